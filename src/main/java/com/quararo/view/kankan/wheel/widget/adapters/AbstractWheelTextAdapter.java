package com.quararo.view.kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Base of the wheel adapters whose items are plain text: a subclass gives the number of items and
 * the text of each one.
 */
public abstract class AbstractWheelTextAdapter {
    /**
     * Context given at construction, kept for subclasses, for instance to read resources for the
     * item texts.
     */
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    /**
     * The text shown for the item at index.
     */
    public abstract CharSequence getItemText(int index);
}
