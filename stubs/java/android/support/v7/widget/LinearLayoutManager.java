/*
 * Stand-in for android.support.v7.widget.LinearLayoutManager (support library recyclerview-v7, not
 * served by any registry here): hands on to the framework's hidden
 * com.android.internal.widget.LinearLayoutManager.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends com.android.internal.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
