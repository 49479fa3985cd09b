/*
 * Submits feedback text together with a mobile number and gets a success notice.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface IFeedBackActivity  extends IBaseActivityView{
    void goFeedBack(String feedback_content, String feedback_mobile);
    void onFeedBackSuccess();
}
