/*
 * Shows the user's asset breakdown: total, usable, withdrawable, collection, interest and tender
 * freeze amounts. These are loaded through MyAssetDetailPresenter, and its callback getDataSuccess
 * formats each value. Clicks lead back, to SelfDealRecordActivity, or to a tip dialog that
 * explains the assets.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.respEntity.UserAssetDetail;
import com.quararo.presenter.MyAssetDetailPresenter;
import com.quararo.v.view_interface.IMyAssetDetaiActivity;
import com.quararo.view.MyToast;
import com.quararo.view.mydialog.DialogManager;

import util.ButtonClickUtil;
import util.StrUtils;

public class MyAssetDetailActivity extends BaseActivity implements IMyAssetDetaiActivity {
    @Bind(R.id.asset_total_num) TextView assetTotalNum;
    @Bind(R.id.usable_money_text) TextView usableMoneyText;
    @Bind(R.id.withdraw_money_text) TextView withdrawMoneyText;
    @Bind(R.id.invest_money_text) TextView investMoneyText;
    @Bind(R.id.profit_text) TextView profitText;
    @Bind(R.id.money_tender_freeze) TextView moneyFreezeText;

    private MyAssetDetailPresenter assetDetailPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myasset);
        ButterKnife.bind(this);
        assetDetailPresenter = new MyAssetDetailPresenter();
        assetDetailPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Besides being attached as the presenter's view, the activity is passed to getAssetDetail
        // directly.
        assetDetailPresenter.getAssetDetail(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {

    }

    @OnClick({R.id.left_btn, R.id.right_title, R.id.asset_info})
    public void onClick(View view) {
        // ButtonClickUtil.isFastDoubleClick adds a second guard on top of the binder's debouncing.
        // A click that comes soon after the previous one is ignored for all three views.
        if(ButtonClickUtil.isFastDoubleClick()) { return; }
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.right_title:
                getOperation().forward(SelfDealRecordActivity.class);
                break;
            case R.id.asset_info:
                // The dialog body comes from the asset_str string resource.
                DialogManager.showTipDialog(this, "资产说明", getResources().getString(R.string.asset_str));
                break;
        }
    }

    @Override public void getDataSuccess(UserAssetDetail data) {
        // A null result leaves the previous text in place.
        if(data != null) {
            // Each value goes through Double.valueOf and then StrUtils.formatAmount with 2 as its
            // second argument, the same for all six fields. The fields are set in order, so a
            // failure on one leaves the ones after it unset.
            assetTotalNum.setText(StrUtils.formatAmount(Double.valueOf(data.getMoney_total()), 2));
            usableMoneyText.setText(StrUtils.formatAmount(Double.valueOf(data.getMoney_usable()), 2));
            withdrawMoneyText.setText(StrUtils.formatAmount(Double.valueOf(data.getMoney_withdraw()),2));
            investMoneyText.setText(StrUtils.formatAmount(Double.valueOf(data.getMoney_collection()), 2));
            profitText.setText(StrUtils.formatAmount(Double.valueOf(data.getSum_interest()), 2));
            moneyFreezeText.setText(StrUtils.formatAmount(Double.valueOf(data.getMoney_tender_freeze()), 2));
        }
    }

    @Override public void finishRefresh() {

    }

    @Override public void showMessage(String msg) {
        // Null or empty messages are not shown as a toast.
        if(StrUtils.notEmpty(msg)) {
            MyToast.toast(msg);
        }
    }
}
