/*
 * Activity view with a single notice that the nickname was saved.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface INickNameActivity extends IBaseActivityView{
    void saveNickNameSuccess();
}
