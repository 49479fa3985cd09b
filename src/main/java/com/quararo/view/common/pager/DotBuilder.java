/*
 * Returns the indicator ImageView to show for the given page position.
 */
package com.quararo.view.common.pager;

import android.widget.ImageView;

public interface DotBuilder{

    ImageView getDot(int position);
}
