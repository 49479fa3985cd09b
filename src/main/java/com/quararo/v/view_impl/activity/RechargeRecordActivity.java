/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more, fetching
 * pages through RechargeRecordPresenter. A refresh resets to page 1 and replaces the adapter's
 * items, while load-more advances the page and appends. The refresh flag records which kind of
 * request is pending, and getDataSuccess, finishRefresh and showMessage branch on it. canLoadMore
 * is cleared once the last page arrives and is reapplied to the refresh layout whenever it
 * finishes.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.RechargeRecordAdapter;
import com.quararo.m.respEntity.RechargeRecordList;
import com.quararo.presenter.RechargeRecordPresenter;
import com.quararo.v.view_interface.IRechargeRecordActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import util.NumberUtils;

public class RechargeRecordActivity extends BaseActivity implements IRechargeRecordActivity {


    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.listview)
    ListView mlistView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    private RechargeRecordAdapter adapter;
    private RechargeRecordPresenter rechargeRecordPresenter;
    /**
     * Starts true, so the first load from initData is handled like a refresh and replaces the
     * list.
     */
    private boolean refresh = true;
    private List<RechargeRecordList.ListEntity> datalist = new ArrayList<>();
    /**
     * 1-based number of the page to request next.
     */
    private int pageNumber = 1;
    /**
     * Set false when the current page reaches the total page count, and set true again on
     * pull-to-refresh.
     */
    private boolean canLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.recharge_record_layout_listview);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        rechargeRecordPresenter = new RechargeRecordPresenter();
        // Attaching lets the presenter call back into this activity through the
        // IRechargeRecordActivity methods.
        rechargeRecordPresenter.attachView(this);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        adapter = new RechargeRecordAdapter(this);
        mlistView.setAdapter(adapter);

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNumber = 1;
                refresh = true;
                getData();
                canLoadMore = true;
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more advances the page before fetching; getDataSuccess appends when refresh
                // is false, and a failure gives the page back in showMessage.
                pageNumber++;
                refresh = false;
                getData();
            }

            @Override
            public void onfinish() {
                super.onfinish();
                // Reapplies canLoadMore when a refresh or load-more ends, so a refresh turns
                // load-more back on and the last page keeps it off.
                materialRefreshLayout.setLoadMore(canLoadMore);
            }
        });
    }

    @Override
    public void initTitle() {
        mTitle.setBTitle("充值记录");
        mTitle.clickLeftGoBack(getWContext());
    }

    @Override
    public void getData() {
        // Sends the page number as text, e.g. page 3 goes as "3", together with the fixed "10".
        rechargeRecordPresenter.getData(this, pageNumber + "", "10");
    }

    @Override
    public void getDataSuccess(RechargeRecordList rechargeRecordList) {
        // A null list is treated as empty: the adapter gets an empty list, and the empty image
        // shows unless earlier pages stay listed.
        datalist = rechargeRecordList.getList();
        if (datalist == null) {
            datalist = new ArrayList<>();
            if (refresh) {
                emptyImageView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyImageView.setVisibility(View.GONE);
        }
        // A refresh replaces what the adapter holds; a load-more keeps the earlier pages and adds
        // the new one after them.
        if (refresh) {
            adapter.setItems(datalist);
        } else {
            adapter.addItems(datalist);

        }
        adapter.notifyDataSetChanged();
        // Example: with a total page count of "3", the response for page 3 gives 3 >= 3, so
        // load-more is switched off at once and stays off until the next refresh.
        if (pageNumber >= NumberUtils.parseInt(rechargeRecordList.getTotalPage())) {
            canLoadMore = false;
            materialRefreshLayout.setLoadMore(false);
        }
    }

    @Override
    public void finishRefresh() {
        if (materialRefreshLayout != null) {
            // Stops the spinner that matches the pending request, either the pull-down one or the
            // load-more one.
            if (refresh) {
                materialRefreshLayout.finishRefresh();
            } else {
                materialRefreshLayout.finishRefreshLoadMore();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Only a failed request reports here: a failed load-more's page is fetched again next time.
        if (!refresh) {
            // Example: load-more moved the page from 2 to 3; on failure it goes back to 2.
            pageNumber--;
        }
        // An empty message produces no toast.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }
}
