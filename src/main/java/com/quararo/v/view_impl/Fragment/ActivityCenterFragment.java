/*
 * Shows the activity-center list in a pull-to-refresh layout and opens an entry's page in
 * HtmlActivity when it is tapped. A refresh calls the message presenter's activity-list request,
 * and results come back through getDataListSuccess and finishRefresh. The view is inflated once
 * and rebound on each onCreateView, with a new presenter attached each time.
 */
package com.quararo.v.view_impl.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.ActivityCenterAdapter;
import com.quararo.m.respEntity.ActivityCenterEntity;
import com.quararo.m.respEntity.MessageEntity;
import com.quararo.presenter.HomeMessagePresenter;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_interface.IMessageFragment;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.List;

import util.StrUtils;

public class ActivityCenterFragment extends BaseFragment implements IMessageFragment {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;
    private View rootView;
    private ActivityCenterAdapter adapter;

    public ActivityCenterFragment() {
    }

    private HomeMessagePresenter presenter;

    public static ActivityCenterFragment newInstance(int value) {
        ActivityCenterFragment newFragment = new ActivityCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hello", value);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives onDestroyView, so later calls reuse the same view and only rebind its
        // fields.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_layout_listview, container, false);
        }
        ButterKnife.bind(this, rootView);
        presenter = new HomeMessagePresenter();
        presenter.attachView(this);
        initView();
        return rootView;
    }

    private void initView() {
        adapter = new ActivityCenterAdapter(getActivity());
        listview.setAdapter(adapter);
        // Positions come straight from the adapter, because this list has no header or footer.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityCenterEntity entity = (ActivityCenterEntity) adapter.getItem(position);
                // The tapped entry's URL is put under the "html_url" key before the forward to
                // HtmlActivity.
                getOperation().addParameter("html_url", entity.getUrl());
                getOperation().forward(HtmlActivity.class);
            }
        });
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getDataList();
            }
        });
        // No direct load call follows, so data is requested only through the refresh listener's
        // getDataList.
        refreshRoot.autoRefresh();
    }

    @Override
    public void getDataList() {
        presenter.getActivityList();
    }

    /**
     * The paged message overload does nothing in this list.
     */
    @Override
    public void getDataListSuccess(int totalPage, List<MessageEntity> entityList) {

    }

    @Override
    public void getDataListSuccess(List<ActivityCenterEntity> entityList) {
        // A null or empty result leaves the adapter's items and the empty image as they were.
        if (entityList != null && entityList.size() > 0) {
            adapter.setItems(entityList);
            emptyImageView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishRefresh() {
        refreshRoot.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        // A message that fails StrUtils.notEmpty produces no toast.
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, while rootView is kept for reuse.
        ButterKnife.unbind(this);
    }

}
