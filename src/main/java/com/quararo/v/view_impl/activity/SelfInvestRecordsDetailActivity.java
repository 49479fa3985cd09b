/*
 * Shows one of the user's investments in detail. Most values come from the list entry passed in
 * the intent, while the rate and the buy time come from SelfInvestRecordDetailPresenter's reply.
 * initView reads the borrow id, the tender id and the entry from the intent. initData then calls
 * getData, which sends the two ids to the presenter, so the ids must be read first or both are
 * sent as 0. The reply arrives in getDataSuccess, which fills the text views. The
 * check_loanitem_detail click forwards the entry's borrow id to LoanItemDetailActivity.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.respEntity.InvestRecordDetail;
import com.quararo.m.respEntity.SelfInvestRecordList;
import com.quararo.presenter.SelfInvestRecordDetailPresenter;
import com.quararo.v.view_interface.ISelfInvestRecordsDetailActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.StrUtils;

public class SelfInvestRecordsDetailActivity extends BaseActivity implements ISelfInvestRecordsDetailActivity {

    /**
     * The list screen passes its values under these same keys. Renaming a key on only one side
     * makes the value arrive as 0 or null.
     */
    public static final String PARAMETER_BORROWID = "borrowId";
    public static final String PARAMETER_TENDERID = "tenderId";
    public static final String PARAMETER_ENTITY = "entity";
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.invest_record_detail_name)
    TextView investRecordDetailName;
    @Bind(R.id.invest_record_detail_amount)
    TextView investRecordDetailAmount;
    @Bind(R.id.invest_record_detail_rate)
    TextView investRecordDetailRate;
    @Bind(R.id.invest_record_detail_profit)
    TextView investRecordDetailProfit;
    @Bind(R.id.invest_record_detail_buytime)
    TextView investRecordDetailBuytime;
    @Bind(R.id.invest_record_detail_endtime)
    TextView investRecordDetailEndtime;
    @Bind(R.id.invest_record_detail_status)
    TextView investRecordDetailStatus;
    /**
     * Stays 0 when the intent carries no long value under its key.
     */
    private long borrowId;
    private long tenderId;


    private SelfInvestRecordList.InterestingListEntity entity;
    private SelfInvestRecordDetailPresenter selfInvestRecordDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_invest_record_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        selfInvestRecordDetailPresenter = new SelfInvestRecordDetailPresenter();
        selfInvestRecordDetailPresenter.attachView(this);
    }

    @Override
    public void initData() {
     getData();
    }

    @Override
    public void initView() {
        borrowId = getIntent().getLongExtra(PARAMETER_BORROWID, 0);
        tenderId = getIntent().getLongExtra(PARAMETER_TENDERID, 0);
        // This is null when no entry was passed. In that case bindTextView writes nothing, even
        // after a reply arrives.
        entity = (SelfInvestRecordList.InterestingListEntity) getIntent().getSerializableExtra(PARAMETER_ENTITY);
    }


    @Override
    public void initTitle() {
        title.setBTitle("我的投资");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void getData() {
        // The ids are sent as decimal strings, for example 1024 becomes "1024".
        selfInvestRecordDetailPresenter.getData(borrowId + "", tenderId + "");
    }

    @Override
    public void getDataSuccess(InvestRecordDetail result) {
        bindTextView(result);
    }


    private void bindTextView(InvestRecordDetail result) {
        // The reply is used only together with the entry, so a missing entry leaves the whole
        // screen at its layout defaults.
        if (entity != null) {
            investRecordDetailName.setText(entity.getBorrowName());
            investRecordDetailAmount.setText(StrUtils.formatAmount(Double.valueOf(entity.getMoney()), 2));
            investRecordDetailRate.setText(result.getApr() + "%");
            investRecordDetailBuytime.setText(result.getTime());
            investRecordDetailEndtime.setText(entity.getRepayTime());
            investRecordDetailProfit.setText(StrUtils.formatAmount(Double.valueOf(entity.getInterest()), 2));
            // Status 5 and 1 each get their own label, 6 and 11 share one, and 3 and 2 share
            // another. Any other code leaves the status text as the layout set it.
            if (entity.getStatus()==5){
                investRecordDetailStatus.setText("计息中");
            }else if (entity.getStatus()==1){
                investRecordDetailStatus.setText("募集中");
            }else if (entity.getStatus()==6||entity.getStatus()==11){
                investRecordDetailStatus.setText("已还款");
            }else if (entity.getStatus()==3||entity.getStatus()==2){
                investRecordDetailStatus.setText("审核中");
            }
        }
    }


    /**
     * No refresh layout or progress dialog is opened here, so there is nothing to stop.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // Only the exact empty string is suppressed.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @OnClick(R.id.check_loanitem_detail)
    public void onClick() {
        // Forwards under the key "loanItem_borrowId". Without an entry the click does nothing.
        if (entity != null) {
            getOperation().addParameter("loanItem_borrowId",entity.getBorrowId());
            getOperation().forward(LoanItemDetailActivity.class);
        }
    }
}
