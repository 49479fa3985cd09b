/*
 * Activity view contract that starts binding, then receives the resulting BindBankEntity on
 * success.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.BindBankEntity;
import com.quararo.v.IBaseActivityView;

public interface IBindBankVIew extends IBaseActivityView {
    public void goBind();
    void bindSuccess(BindBankEntity bankEntity);
}
