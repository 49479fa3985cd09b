/*
 * Shows one stored profit figure with its label and lets the user mask it as asterisks or reveal
 * it. The choice lives in the preference "cansee": onStart applies it, the hide icon flips it, and
 * showView and hideView broadcast each new state on the "cansee" action so that other registered
 * copies follow. The argument picks which figure is shown, and tapping the profit row opens
 * MyInterestActivity.
 */
package com.quararo.v.view_impl.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.v.view_impl.activity.MyInterestActivity;

import util.NumberUtils;
import util.SPUtils;

public class SelfCenterProfitFragment extends BaseFragment {

    @Bind(R.id.profit_str)
    TextView profitStr;
    @Bind(R.id.self_center_hide_img)
    ImageView selfCenterHideImg;

    private View rootView;
    @Bind(R.id.profit_num)
    TextView profitNum;
    /**
     * 0 shows the stored "interestYesterday" value and 1 the stored "currInterest" value; it is
     * read from the arguments in onActivityCreated, which runs before onStart first draws the
     * figure.
     */
    private  int profitType;

    /** The tab's eye: the figure follows it, unless it already shows what it says. */
    private BroadcastReceiver canseeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean cansee = intent.getBooleanExtra("cansee", true);
            // Acts only when the broadcast state differs from what is shown: true while the number
            // is masked, or false while it is visible. A copy already in the sent state, the
            // sender included, does nothing and sends nothing, so broadcasts do not bounce back
            // and forth.
            if (cansee == "****".equals(profitNum.getText().toString())) {
                selfCenterHideImg.setImageResource(cansee ? R.drawable.selfcenter_show_img : R.drawable.selfcenter_hide_img);
                if (cansee) {
                    showView();
                } else {
                    hideView();
                }
            }
        }
    };

    /**
     * num becomes profitType under the "hello" argument key; onActivityCreated expects these
     * arguments to be set, so the fragment should be created through this factory.
     */
    public static SelfCenterProfitFragment newInstance(int num) {
        SelfCenterProfitFragment fragment=new  SelfCenterProfitFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("hello",num);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //取出保存的值
         profitType= this.getArguments().getInt("hello");
        // The receiver is removed in onDestroyView before unbind nulls the views that onReceive
        // writes to.
        getActivity().registerReceiver(canseeReceiver, new IntentFilter("cansee"));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, but binding is repeated each time
        // because onDestroyView's unbind clears the fields.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_selfcenter_profit, container, false);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The stored flag counts as visible when it was never set; applying it here also
        // broadcasts it to the other copies.
        if ((Boolean) SPUtils.get(getActivity(), "cansee", true)) {
            showView();
        } else {
            hideView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(canseeReceiver);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.self_center_hide_img, R.id.profit_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.self_center_hide_img:
                if ((Boolean) SPUtils.get(getActivity(), "cansee", true)) {
                    selfCenterHideImg.setImageResource(R.drawable.selfcenter_hide_img);

                    SPUtils.put(getActivity(), "cansee", false);
                    hideView();
                } else {
                    showView();
                    selfCenterHideImg.setImageResource(R.drawable.selfcenter_show_img);
                    SPUtils.put(getActivity(), "cansee", true);
                }
                break;
            case R.id.profit_lay:
                getOperation().forward(MyInterestActivity.class);
                break;
        }
    }

    private void showView() {
        if (profitType==0){
            profitStr.setText("每日预期收益(元)");
            String interest;
            // A stored yesterday value that parses to zero is replaced by a fixed no-profit
            // message instead of the number.
            if (NumberUtils.parseDouble((String) SPUtils.get(getActivity(), "interestYesterday", ""))==0) {
               interest = "暂无收益";

            } else {
                interest = (String) SPUtils.get(getActivity(), "interestYesterday", "");
            }
            profitNum.setText(interest);

        }else  if (profitType==1){
            profitStr.setText("累计收益(元)");
            String currInterest = (String) SPUtils.get(getActivity(), "currInterest", "");
            profitNum.setText(G.parseAmount(currInterest));
        }

        Intent intent = new Intent("cansee");
        intent.putExtra("cansee", true);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Masking replaces the number; the label still names the figure, as showView sets it.
     */
    private void hideView() {
        if (profitType == 0) {
            profitStr.setText("每日预期收益(元)");
        } else if (profitType == 1) {
            profitStr.setText("累计收益(元)");
        }
            // The mask text is also the marker onReceive compares against to tell whether the
            // figure is hidden.
            profitNum.setText("****");
        Intent intent = new Intent("cansee");
        intent.putExtra("cansee", false);
        getActivity().sendBroadcast(intent);
    }

}
