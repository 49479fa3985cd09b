/*
 * Shows a list of daily interest entries together with yesterday's profit and total profit, loaded
 * through a presenter. onCreate inflates the layout, binds the views and attaches the presenter.
 * initView wires a pull-to-refresh listener that asks the presenter for data, then triggers one
 * refresh at once. The presenter reports back through getDataSuccess, finishRefresh and
 * showMessage, so the adapter and text views are updated only from those callbacks.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.MyInterestAdapter;
import com.quararo.m.respEntity.InterestList;
import com.quararo.presenter.MyInterestPresenter;
import com.quararo.v.view_interface.IMyInterestActivity;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import util.StrUtils;

public class MyInterestActivity extends BaseActivity implements IMyInterestActivity {

    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;

    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    @Bind(R.id.yesterday_profit)
    TextView yesterdayProfit;

    @Bind(R.id.total_profit)
    TextView totalProfit;

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.left_btn)
    ImageView leftBtn;

    private MyInterestAdapter adapter;

    private MyInterestPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, binding and presenter attachment all happen before super.onCreate, so they are
        // already in place for whatever the base class does next.
        setContentView(R.layout.activity_interest);
        ButterKnife.bind(this);
        presenter = new MyInterestPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        adapter = new MyInterestAdapter(this);
        listview.setAdapter(adapter);
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getData();
            }
        });
        // autoRefresh starts the first load through the same listener, so opening the screen and
        // pulling down share one path into getData.
        refreshRoot.autoRefresh();
    }

    @Override
    public void initTitle() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getDataSuccess(InterestList interestList) {
        if (null != interestList) {
            // The adapter and the empty image change only when the response holds at least one
            // daily entry. A null or empty list leaves both as they were.
            if (interestList.getTender_daily_list()!=null && interestList.getTender_daily_list().size() > 0) {
                adapter.setItems(interestList.getTender_daily_list());
                emptyImageView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }


            // Both amounts are parsed to double and passed to StrUtils.formatAmount with scale 2.
            // For example, "1234.5" is passed as 1234.5 with scale 2.
            totalProfit.setText(StrUtils.formatAmount(Double.valueOf(interestList.getMyinterest()), 2));
            yesterdayProfit.setText(StrUtils.formatAmount(Double.valueOf(interestList.getSum_daily_interest()), 2));
        }
    }

    @Override
    public void finishRefresh() {
        refreshRoot.finishRefresh();
    }

    @Override
    public void showMessage(String str) {
        if (StrUtils.notEmpty(str)) {
            MyToast.toast(str);
        }
    }

    private void getData() {
        presenter.getData();
    }
}
