/*
 * Lists MyBonus entries fetched through a presenter, passing the fixed argument "1". onCreate
 * binds the views and attaches the presenter. initView installs the adapter and a pull-to-refresh
 * listener, then starts one refresh right away. Results arrive in getDataSuccess, which either
 * fills the adapter or shows the empty image, and finishRefresh stops the refresh indicator.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.MyInvalidBonusAdapter;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.presenter.MyInvalidBonusPresenter;
import com.quararo.v.view_interface.IMyInvalidBonusActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.List;

import util.StrUtils;

public class MyInvalidBonusActivity extends BaseActivity implements IMyInvalidBonusActivity {


    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;

    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;


    private MyInvalidBonusPresenter presenter;
    private MyInvalidBonusAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invalidbonus);
        ButterKnife.bind(this);
        presenter = new MyInvalidBonusPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {

    }

    /**
     * The list loads on opening, and again when the user pulls to refresh.
     */
    @Override
    public void initView() {

        adapter = new MyInvalidBonusAdapter(this);
        listview.setAdapter(adapter);


        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getData();
            }
        });
        refreshRoot.autoRefresh();
    }

    @Override
    public void initTitle() {
        title.setBTitle("已失效");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void getData() {
        // The activity passes itself and the constant "1" on every call, so every refresh makes
        // the same request.
        presenter.getData(this, "1");
    }

    @Override
    public void getDataSuccess(List<MyBonus> list) {
        // A non-empty list replaces the adapter's items and hides the empty image. A null or empty
        // list only makes the empty image visible, and the adapter keeps whatever items it had.
        if (null != list && list.size() > 0) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            emptyImageView.setVisibility(View.GONE);
        } else {
            emptyImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishRefresh() {
        // refreshRoot is null whenever the view fields are not bound, and this check skips the
        // call in that case.
        if (null != refreshRoot) {
            refreshRoot.finishRefresh();
        }
    }

    @Override
    public void showMessage(String str) {
        if (StrUtils.notEmpty(str)) {
            MyToast.toast(str);
        }
    }
}
