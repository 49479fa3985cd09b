/*
 * Activity view with a single notice that real-name verification succeeded.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface IRealNameActivity extends IBaseActivityView{
    void realNameSuccess();
}
