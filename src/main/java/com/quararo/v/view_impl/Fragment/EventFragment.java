/*
 * Shows the event list in a pull-to-refresh layout and opens an entry's page in HtmlActivity when
 * that entry is active. The presenter is attached in onActivityCreated. Every onStart rebuilds the
 * adapter and listeners and starts a refresh, whose getDataList call reaches the presenter.
 * Results return through getDataListSuccess and finishRefresh, and both of these tolerate a view
 * that has already been unbound.
 */
package com.quararo.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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
import com.quararo.presenter.WelfareCenterPresenter;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_interface.IWelfareCenterFragment;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.Collections;
import java.util.List;

/**
 *
 * 活动中心列表
 */
public class EventFragment extends BaseFragment implements IWelfareCenterFragment {

    @Bind(R.id.listview)
    ListView listview;
    private FragmentActivity mActivity;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    private View rootView;
    private WelfareCenterPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view destruction and rebound each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_event, container, false);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d("investFragment", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // The presenter is attached here, after the view exists, so the getDataList call that
        // initView sets up in onStart has a presenter to call.
        presenter = new WelfareCenterPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to the fragment, for example from HtmlActivity,
        // replaces the adapter and reloads the list.
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private ActivityCenterAdapter adapter;

    public void initView() {
        adapter = new ActivityCenterAdapter(getActivity());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityCenterEntity entity = (ActivityCenterEntity) adapter.getItem(position);
                // Only entries with status 1 open a page. Tapping any other entry does nothing.
                if (entity.getStatus() == 1) {
                    getOperation().addParameter("html_url", entity.getUrl());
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
        refreshRoot.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshRoot != null) {
            // Any running refresh is stopped while the field is still bound, before unbind clears
            // it.
            refreshRoot.finishRefresh();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void getDataList() {
        presenter.getDataList();
    }

    @Override
    public void getDataListSuccess(List<ActivityCenterEntity> list) {
        // The request outlives the view: when the welfare pager has let go of this page, unbind
        // has cleared the fields and the list is dropped; the next onStart asks again.
        if (emptyImageView == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            emptyImageView.setVisibility(View.GONE);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty result clears the earlier items rather than leaving them behind the
            // empty image.
            adapter.setItems(Collections.<ActivityCenterEntity>emptyList());
            adapter.notifyDataSetChanged();
            emptyImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishRefresh() {
        // Callbacks can arrive after unbind has set the layout to null, and in that case the call
        // is skipped.
        if (refreshRoot != null) {
            refreshRoot.finishRefresh();
        }
    }

    @Override
    public void showMessage(String message) {
        // Only the exact empty string is skipped, so a null message still reaches MyToast.toast.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }
}
