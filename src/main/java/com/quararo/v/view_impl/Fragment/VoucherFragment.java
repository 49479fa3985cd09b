package com.quararo.v.view_impl.Fragment;

import android.os.Bundle;

import com.quararo.presenter.MyBonusPresenter;

/**
 * The third page of the welfare tab: the user's vouchers (加息券), in the form of PacketFragment,
 * asked from hongbao_list.html with the voucher status.
 */
public class VoucherFragment extends PacketFragment {

    /**
     * hongbao_list.html status of the welfare tab's vouchers; PacketFragment asks "4" for its
     * packets.
     */
    public static final String STATUS_VOUCHER = "5";

    /**
     * Created with the fragment, so getData can use it as soon as it is attached.
     */
    private final MyBonusPresenter voucherPresenter = new MyBonusPresenter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Attached before super.onActivityCreated, so it already has its view while
        // PacketFragment's setup runs.
        voucherPresenter.attachView(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void getData() {
        // Replaces PacketFragment's request, asking for status "5" instead of "4".
        voucherPresenter.getData(getActivity(), STATUS_VOUCHER);
    }
}
