/*
 * Stand-in for android.support.v7.widget.RecyclerView (support library recyclerview-v7, not served
 * by any registry here): hands on to the framework's hidden
 * com.android.internal.widget.RecyclerView, whose nested types (Adapter, ViewHolder,
 * ItemDecoration, State, ...) it inherits.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
