/*
 * Shows a reusable investment calculator dialog for one loan, configured at construction with the
 * term, its unit, a rate and the loan id. initCalculator builds the dialog the first time it is
 * called; later calls clear the amount and both results before showing it again. Each change to
 * the amount field produces two results: an interest figure fetched from the server by getInterest
 * and a figure computed locally at a fixed rate. The interestSubscription field is shared by the
 * typing, clearing and request paths, so any of them can drop a request that is still pending.
 */
package com.quararo.view.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.Service.LoanService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.LoanInterest;
import com.quararo.view.MyToast;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.MyViewUtils;
import util.NumberUtils;
import util.StrUtils;

/**
 * 收益计算器view
 */
public class MyCalculateView {

    /**
     * Created on the first initCalculator call and reused afterwards; a non-null calculateWindow
     * marks that the view fields below are bound.
     */
    private Dialog calculateDlg;
    private Window calculateWindow;
    private Context context;
    private MaterialEditText et_buy;
    private ImageView img_close;
    private TextView calculate_reward;
    private TextView calculate_yh_reward;
    private MaterialEditText tv_period;
    private TextView tv_period_days;//天、个月

    /**
     * Selects days or months, both for the unit label and for the local profit calculation.
     */
    private boolean isDay;
    /**
     * Shown in the read-only term field and also parsed as an integer term for the local figure.
     */
    private String timeLimit;
    private String apr;
    private String borrowId;
    /**
     * The pending getInterest request, kept so that a newer amount or a cleared field can
     * unsubscribe it; null until the first request.
     */
    private Subscription interestSubscription;

    /**
     * Stores configuration only; no views exist until initCalculator runs, so the Context must
     * still be able to host a dialog at that point.
     */
    public MyCalculateView (Context context,boolean isDay,String timeLimit,String apr,String borrowId){
        this.context = context;
        this.isDay = isDay;
        this.timeLimit = timeLimit;
        this.apr = apr;
        this.borrowId = borrowId;
    }

    /**
     * 显示计算器，首次调用时创建对话框
     */
    public void initCalculator() {
        if (calculateWindow == null) {
            calculateDlg = new Dialog(context);
            calculateWindow = calculateDlg.getWindow();
            // 显示软键盘，输入法打开时窗口整体上推
            calculateWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // A transparent window background leaves only the layout's own background visible,
            // without the default dialog frame.
            calculateWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            calculateWindow.setContentView(R.layout.alert_dialog_calculator);
            calculateWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            calculateWindow.setGravity(Gravity.CENTER);
            et_buy = (MaterialEditText) calculateWindow.findViewById(R.id.et_buy);
            calculate_reward = (TextView) calculateWindow.findViewById(R.id.calculate_reward);
            calculate_yh_reward = (TextView) calculateWindow.findViewById(R.id.calculate_yh_reward);
            img_close = (ImageView) calculateWindow.findViewById(R.id.img_cal_exit);
            tv_period = (MaterialEditText) calculateWindow.findViewById(R.id.tv_period);
            tv_period_days = (TextView) calculateWindow.findViewById(R.id.tv_period_days);

            //初始化期限
            tv_period.setText(timeLimit);
            // Makes the term display-only, so keyboard input goes to et_buy.
            tv_period.setFocusable(false);
            tv_period_days.setText(isDay ? "天" : "个月");

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the keyboard before cancelling, because the window was set to open it.
                    MyViewUtils.hideSoftInput(context, et_buy);
                    calculateDlg.cancel();
                }
            });
            et_buy.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String text=et_buy.getText().toString();
                    if (StrUtils.notEmpty(text)){
                        // Example: text "1000" parses to 1000.0, and string concatenation sends it
                        // to the server as "1000.0".
                        Double investAmount=NumberUtils.parseDouble(text);
                        getInterest(borrowId, investAmount+"");
                        // The second figure uses a fixed rate of 0.35 with the term parsed from
                        // timeLimit in the loan's unit (days or months), formatted to two decimals.
                        calculate_yh_reward.setText(StrUtils.formatAmount(NumberUtils.calculateProfit(investAmount, NumberUtils.parseInt(timeLimit), 0.35, isDay), 2));
                    }else {
                        // an earlier amount's answer still on its way can't overwrite the cleared figure
                        if (interestSubscription != null) {
                            interestSubscription.unsubscribe();
                        }
                        calculate_reward.setText("0.00");
                        calculate_yh_reward.setText("0.00");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any edit StrUtils.setEditTextStyle makes to the editable re-enters this
                    // watcher with the new text.
                    StrUtils.setEditTextStyle(2,editable);
                }
            });
            calculateDlg.show();
        }
        else {
            // Clearing et_buy fires onTextChanged with empty text, which unsubscribes any pending
            // request before both figures are zeroed here.
            et_buy.setText("");
            calculate_reward.setText("0.00");
            calculate_yh_reward.setText("0.00");
            calculateDlg.show();
        }

    }

    /**
     * 获取投资金额对应的利息
     */
    public void getInterest(String borrowId, String tenderMoney) {
        // Extends the common parameter map from G with the loan id and the amount for this
        // request.
        HashMap<String, String> map = G.getCommonMap();
        map.put("borrowId", borrowId);
        map.put("tenderMoney", tenderMoney);
        // an earlier amount's answer may come back last: only the latest amount's is shown
        if (interestSubscription != null) {
            interestSubscription.unsubscribe();
        }
        // The call runs on the io scheduler and is observed on the main thread so that onNext can
        // update views; responses pass through ServerResponseFunc, and errors are routed through
        // HttpResponseFunc before reaching the subscriber.
        interestSubscription = RxService.createApi(LoanService.class).getLoanInterest(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ServerResponseFunc<LoanInterest>())
                .onErrorResumeNext(new HttpResponseFunc<LoanInterest>()).subscribe(new Subscriber<LoanInterest>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // the figure shown may still be an earlier amount's, so the failure is told
                if (e instanceof ApiException) {
                    MyToast.toast(((ApiException) e).message);
                }
            }

            @Override
            public void onNext(LoanInterest loanInterest) {
                // Shows the interest value as returned, through string concatenation with no
                // decimal formatting, unlike the locally computed figure.
                calculate_reward.setText(loanInterest.getInterest()+"");
            }
        });
    }

}
