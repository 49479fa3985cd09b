/*
 * Returns the View to show as the page at the given position.
 */
package com.quararo.view.common.pager;

import android.view.View;

public interface PageBuilder{
    View getPage(int position);
}
