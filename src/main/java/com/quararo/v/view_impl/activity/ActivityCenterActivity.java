/*
 * Lists activity entries in a refreshable ListView. initView installs the adapter and starts an
 * automatic refresh, whose listener calls getDataList. The presenter answers through
 * getDataListSuccess, finishRefresh and showMessage. A non-empty result replaces the adapter's
 * items and hides the empty image; an empty or null result only shows that image. Tapping an entry
 * whose status is 1 opens its URL in HtmlActivity.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.ActivityCenterAdapter;
import com.quararo.m.respEntity.ActivityCenterEntity;
import com.quararo.presenter.ActivityCenterPresenter;
import com.quararo.v.view_interface.IActivityCenterActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.List;

import util.StrUtils;

public class ActivityCenterActivity extends BaseActivity implements IActivityCenterActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;

    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    private ActivityCenterAdapter adapter;
    private ActivityCenterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This layout is shared with other list screens and supplies every id the binder looks up.
        setContentView(R.layout.common_listview_with_title);
        ButterKnife.bind(this);
        presenter = new ActivityCenterPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        adapter = new ActivityCenterAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityCenterEntity entity = (ActivityCenterEntity)adapter.getItem(position);
                // Only entries with status 1 react to a tap, and their URL is passed to
                // HtmlActivity as "html_url". Entries with any other status ignore the tap.
                if(entity.getStatus()==1){
                    getOperation().addParameter("html_url",entity.getUrl());
                    getOperation().forward(HtmlActivity.class);
                }

            }
        });
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getDataList();
            }
        });
        // Runs after the refresh listener is set, so this first refresh already reaches
        // getDataList.
        refreshRoot.autoRefresh();
    }

    @Override
    public void initTitle() {
        title.setBTitle("活动中心");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void getDataList() {
        presenter.getDataList();
    }

    @Override
    public void getDataListSuccess(List<ActivityCenterEntity> data) {
        // Null and empty lists take the same branch. In that case the adapter is left with
        // whatever items it had before.
        if(null!=data&&data.size()>0){
            emptyImageView.setVisibility(View.GONE);
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }else{
            emptyImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishRefresh() {
        refreshRoot.finishRefresh();
    }

    @Override
    public void showMessage(String str) {
        // Only messages that StrUtils.notEmpty accepts are shown as a toast.
        if(StrUtils.notEmpty(str)){
            MyToast.toast(str);
        }
    }
}
