/*
 * Shows the "recommend" loan list under a title bar, with pull-to-refresh that asks
 * InvestListPresenter for the list again. The presenter is attached in onActivityCreated and
 * answers through getDataSuccess, finishRefresh and showMessage. initView sets up the adapter, the
 * footer, item clicks and the refresh listener, then starts the refresh. Tapping a loan opens
 * LoanItemDetailActivity, and tapping the footer opens InvestListDoneActivity.
 */
package com.quararo.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.InvestListAdapter;
import com.quararo.m.respEntity.LoanList;
import com.quararo.presenter.InvestListPresenter;
import com.quararo.v.view_impl.activity.InvestListDoneActivity;
import com.quararo.v.view_impl.activity.LoanItemDetailActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_interface.IInvestListFragment;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.List;

import util.Tool;

/**
 * Description 理财的投资列表
 * <p/>
 */

public class InvestListFragment extends BaseFragment implements IInvestListFragment {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;
    @Bind(R.id.listview)
    ListView listview;

    private FragmentActivity mActivity;
    private View rootView;
    protected InvestListAdapter itemListAdapter;
    private InvestListPresenter investListPresenter;

    private View footView;

    protected int pageNumber = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("investFragment", "onCreateView");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.investlist_layout_listview, container, false);
        }
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d("investFragment", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        investListPresenter = new InvestListPresenter();
        investListPresenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (((MainActivity) getActivity()).getLastId() == 0) { //tab第一次响应
            initView();
        } else { //根据lastId判断保存是否需要重新刷新数据
            getDataList();
            refreshRoot.autoRefresh();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initView() {
        title.setBTitle("理财");
        itemListAdapter = new InvestListAdapter(mActivity);
        listview.setAdapter(itemListAdapter);
        // onStart can run initView again on the same list, so the footer is added only while the
        // list has none.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.loan_item_footview, null);
        if (listview.getFooterViewsCount() < 1) {
            listview.addFooterView(footView);
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer comes after the adapter's rows, so a position equal to getCount is
                // the footer. With 5 loans, the rows are positions 0 to 4 and the footer is
                // position 5.
                if(position ==itemListAdapter.getCount()){
                    getOperation().forward(InvestListDoneActivity.class);
                }else{
                    // id is the adapter's item id for the tapped row; it is passed under
                    // loanItem_borrowId to the detail screen.
                    getOperation().addParameter("loanItem_borrowId", id);
                    getOperation().forward(LoanItemDetailActivity.class);
                }

            }
        });
        Tool.setListViewHeightBasedOnChildren(listview);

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
        // The refresh is ended before unbinding, because refreshRoot is null afterwards.
        if (refreshRoot != null) {
            refreshRoot.finishRefresh();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void getDataList() {
        investListPresenter.getDataList("recommend");
    }

    @Override
    public void getDataSuccess(List<LoanList> loanList) {
        // A null or empty result leaves the rows already shown in place.
        if(loanList!=null&&loanList.size()>0){
            itemListAdapter.setItems(loanList);
            itemListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishRefresh() {
        refreshRoot.finishRefresh();
    }

    @Override
    public void showMessage(String str) {
        if(!"".equals(str)){
            MyToast.toast(str);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any refresh indicator still running when the fragment returns to the foreground.
        if (refreshRoot != null) {
            refreshRoot.finishRefresh();
        }
    }
}
