/*
 * Shows the user's available, monthly and total score, and links to the score record and score
 * earning screens. The getScoreDataSuccess callback carries no data, so the available score is
 * read from SPUtils under "creditUsed" when it fires. The monthly and total values come straight
 * from the UserMonthScore passed to getScoreMonthSuccess. initData and the pull-to-refresh
 * listener both request the two loads separately.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.respEntity.UserMonthScore;
import com.quararo.presenter.MyScorePresenter;
import com.quararo.v.view_interface.IMyScoreActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import util.ButtonClickUtil;
import util.SPUtils;
import util.StrUtils;

public class MyScoreActivity extends BaseActivity implements IMyScoreActivity {
    @Bind(R.id.title)
    TitleView title;

    private MyScorePresenter myScorePresenter;

    @Bind(R.id.my_score_available)
    TextView myScoreAvailable;


    @Bind(R.id.my_score_month)
    TextView myScoreMonth;

    @Bind(R.id.my_score_total)
    TextView myScoreTotal;


    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myscore);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        myScorePresenter = new MyScorePresenter();
        myScorePresenter.attachView(this);
    }

    @Override
    public void initData() {
        // Month totals and the available score are requested separately, and neither request waits
        // for the other.
        getScoreMonth();
        getScoreData();
    }

    @Override
    public void initView() {
        // There is no autoRefresh here: the first load comes from initData, and this listener
        // handles only pulls.
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getScoreData();
                getScoreMonth();
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("我的积分");
        title.clickLeftGoBack(getWContext());
    }

    @OnClick({
            R.id.my_goldcoin_detail_layout, R.id.my_goldcoin_earn_layout})
    public void onClick(View view) {
        // A tap that ButtonClickUtil counts as a fast double click is ignored, on top of the
        // binder's debouncing.
        if (ButtonClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.my_goldcoin_detail_layout:
                getOperation().forward(MyScoreRecordActivity.class);
                break;
            case R.id.my_goldcoin_earn_layout:
                getOperation().forward(EarnScoreActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void getScoreData() {
        myScorePresenter.getScoreData(this);
    }

    @Override
    public void getScoreDataSuccess() {
        freshView();
    }

    private void freshView() {
        // The stored value defaults to "0" when the key is absent. An empty stored string is also
        // replaced with "0" before display.
        String scoreUsable = (String) SPUtils.get(this, "creditUsed", "0");
        if (StrUtils.isEmpty(scoreUsable)) {
            scoreUsable = "0";
        }
        myScoreAvailable.setText(scoreUsable);
    }


    @Override
    public void getScoreMonth() {
        myScorePresenter.getMonthScore(this);
    }

    @Override
    public void getScoreMonthSuccess(UserMonthScore userMonthScore) {
        // Each text view keeps its previous text when the matching field is empty, so a partial
        // response does not blank it.
        if (!StrUtils.isEmpty(userMonthScore.getMonthTotal())) {
            myScoreMonth.setText(userMonthScore.getMonthTotal());
        }
        if (!StrUtils.isEmpty(userMonthScore.getTotalAmount())) {
            myScoreTotal.setText(userMonthScore.getTotalAmount());
        }
    }

    @Override
    public void finishRefresh() {
        refreshRoot.finishRefresh();
    }

    @Override
    public void showMessage(String str) {
        // Only the exact empty string is skipped here; any other value, including null, is passed
        // to MyToast.
        if (!"".equals(str)) {
            MyToast.toast(str);
        }
    }
}
