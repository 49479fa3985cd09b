/*
 * Fragment view contract pairing a loan type list request with its LoanTypeList result.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.LoanTypeList;
import com.quararo.v.IBaseFragmentView;

public interface IActiveFragment extends IBaseFragmentView {
    void getTypeList();
    void getTypeListSuccess(LoanTypeList loanTypeList);
}
