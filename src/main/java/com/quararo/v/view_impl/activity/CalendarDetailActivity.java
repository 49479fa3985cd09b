/*
 * Shows the details of one repayment. initData reads the id and the day from the launching Intent,
 * shows the day at once, and asks CalendarDetailPresenter for the record by id. The presenter
 * hands the result back through getDataSuccess, which fills in the name, amounts and tender time.
 * A null result leaves those views unchanged.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.respEntity.CalendarDetailEntity;
import com.quararo.presenter.CalendarDetailPresenter;
import com.quararo.v.view_interface.ICalendarDetaiActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.StrUtils;

public class CalendarDetailActivity extends BaseActivity implements ICalendarDetaiActivity {
    /**
     * The collection's id (a long) and its repayment day (a string).
     */
    public static final String PARAMETER_ID = "id";
    public static final String PARAMETER_TIME = "time";
    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.repay_time)
    TextView repayTime;
    @Bind(R.id.repat_account)
    TextView repatAccount;
    @Bind(R.id.capital)
    TextView capital;
    @Bind(R.id.interest)
    TextView interest;
    @Bind(R.id.tender_time)
    TextView tenderTime;

    private CalendarDetailPresenter presenter;
    private long id;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_calendar_detail);
        ButterKnife.bind(this);
        presenter = new CalendarDetailPresenter();
        // The presenter is attached before super.onCreate, unlike in CalendarActivity.
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        time = getIntent().getStringExtra(PARAMETER_TIME);
        // Falls back to 0 when the Intent has no id, and the request is then sent with "0".
        id = getIntent().getLongExtra(PARAMETER_ID, 0);
        repayTime.setText(time);
        getData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        title.setBTitle("回款详情");
        title.clickLeftGoBack(getWContext());
    }

    private void bindTextView(CalendarDetailEntity entity) {
        if (entity != null) {
            name.setText(entity.getName());
            // Appending "" makes setText get a string rather than a number; a bare int would be
            // read as a resource id.
            repatAccount.setText(entity.getRepay_account() + "");
            capital.setText(entity.getCapital() + "");
            interest.setText(entity.getInterest() + "");
            tenderTime.setText(entity.getTender_time());
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        if (StrUtils.notEmpty(message))
            MyToast.toast(message);
    }

    @Override
    public void getData() {
        // The id is sent to the presenter as its decimal string.
        presenter.getData(id + "");
    }

    @Override
    public void getDataSuccess(CalendarDetailEntity entity) {
        bindTextView(entity);
    }
}
