package com.quararo.view.indexrecyclerview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of an indexed list; a ZSideBar scrolls it to the section touched.
 */
public class TouchableRecyclerView extends RecyclerView {

    /**
     * Two-argument constructor, the one called when the list is inflated from an XML layout.
     */
    public TouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
