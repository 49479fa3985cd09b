/*
 * Shows a city picker. ButterKnife binds the title, list and side index bar, a presenter loads the
 * cities, and an adapter fills a RecyclerView with sticky headers and dividers. onCreate creates
 * the presenter and attaches this view to it. initData then asks the presenter for the cities, and
 * results come back through getDataSuccess and showMessage. Tapping a city returns its name and id
 * to the calling screen and closes this one.
 */
package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnora.android.lib.adapter.expand.StickyRecyclerHeadersDecoration;
import com.quararo.R;
import com.quararo.m.adapter.CityListAdapter;
import com.quararo.m.respEntity.CityList;
import com.quararo.presenter.CityListPresenter;
import com.quararo.v.view_interface.ICityListActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.indexrecyclerview.widget.DividerDecoration;
import com.quararo.view.indexrecyclerview.widget.TouchableRecyclerView;
import com.quararo.view.indexrecyclerview.widget.ZSideBar;

import util.StrUtils;

public class CityListActivity extends BaseActivity implements ICityListActivity, CityListAdapter.CityItemClick {
    @Bind(R.id.title)
    TitleView title;

    private CityListPresenter cityListPresenter;

    private CityListAdapter mAdapter;
    /**
     * Extra keys under which cityClick hands back the chosen city's name (a String) and id (a
     * long). The calling screen must read them with these same keys.
     */
    public final static  String PARAMETER_CHOSENCITY = "chosenCity";
    public final static String PARAMETER_CHOSENCITY_ID = "chosenCity_id";

    @Bind(R.id.recyclerview)
    TouchableRecyclerView mRecyclerView;
    @Bind(R.id.contact_zsidebar)
    ZSideBar contactZsidebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_citylist);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        cityListPresenter = new CityListPresenter();
        cityListPresenter.attachView(this);
    }

    public void initData() {
        getCityList();
    }

    /**
     * Builds the adapter, layout manager and decorations only on the first call, while mAdapter is
     * still null; later calls just refresh the existing adapter. Both paths attach the side index
     * bar to the list again.
     */
    public void initView() {
        if (mAdapter == null) {
            mAdapter = new CityListAdapter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);

            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
            mRecyclerView.addItemDecoration(headersDecor);
            mRecyclerView.addItemDecoration(new DividerDecoration(this));

            // The sticky header decoration keeps header views, so they are cleared whenever the
            // whole data set changes. Only onChanged is overridden, so range-specific
            // notifications do not clear them.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
            mAdapter.setCityItemClick(this);
        }else{
            mAdapter.notifyDataSetChanged();
        }
        contactZsidebar.setupWithRecycler(mRecyclerView);
    }

    private void getCityList() {
        cityListPresenter.getCityList(this);
    }

    @Override
    public void initTitle() {
        title.setBTitle("选择城市");
        title.clickLeftGoBack(getWContext());
    }

    /**
     * Appends the cities only when data is non-null and its list is non-empty; otherwise the list
     * keeps what it already shows.
     */
    @Override
    public void getDataSuccess(CityList data) {
        if (data != null && data.getCity_list().size() > 0){
            mAdapter.addAll(data.getCity_list());
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String msg) {
        if (StrUtils.notEmpty(msg)){
            MyToast.toast(msg);
        }
    }

    /**
     * Sets result code 92 with the name and id under the two keys above, then closes, so the
     * caller receives them in onActivityResult.
     */
    @Override
    public void cityClick(String city, long city_id) {
        Intent intent = new Intent();
        intent.putExtra(PARAMETER_CHOSENCITY, city);
        intent.putExtra(PARAMETER_CHOSENCITY_ID, city_id);
        setResult(92, intent);
        finish();
    }
}
