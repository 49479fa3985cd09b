/*
 * Shows the investment records of one loan, taken from the host LoanItemDetailActivity, in a paged
 * list under a header with the investor count and the remaining amount. onActivityCreated attaches
 * a presenter and builds the view. The refresh layout's pull-down and load-more callbacks set
 * pageNumber and the refresh flag, then call getData, which asks the presenter for that page. The
 * presenter answers through getDataSuccess, requestFailed and finishRefresh, which read the same
 * two fields to choose between replacing and appending items, and between stopping the pull-down
 * or the load-more indicator. The adapter, header and refresh listener are set only when the loan
 * detail is present.
 */
package com.quararo.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.InvestRecordAdapter;
import com.quararo.m.respEntity.InvestRecordList;
import com.quararo.m.respEntity.LoanItemDetail;
import com.quararo.presenter.InvestRecordPresenter;
import com.quararo.v.view_impl.activity.LoanItemDetailActivity;
import com.quararo.v.view_interface.IInvestRecordListFragment;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

/**
 * 投资记录
 */

public class InvestRecordFragmentMaterial extends BaseFragment implements IInvestRecordListFragment {
    /**
     * Root view kept across view recreation, so onCreateView inflates it only once and later calls
     * reuse it.
     */
    private View rootview;
    @Bind(R.id.listview)
    ListView listview;
    private InvestRecordAdapter adapter;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    private LoanItemDetailActivity mActivity;
    private LoanItemDetail loanItemDetail;
    private InvestRecordPresenter presenter;
    /**
     * Page requested next, counted from 1. Load-more raises it before asking.
     */
    private int pageNumber = 1;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    /**
     * True while the current request is a pull-down or first load, which replaces the list; false
     * for load-more, which appends.
     */
    private boolean refresh;
    private List<InvestRecordList> dataList = new ArrayList<>();
    private View headerView;
    private TextView pepoleNum, accountLeft;
    /**
     * Stores viewType in the arguments under the key "hello".
     */
    public static InvestRecordFragmentMaterial newInstance(int viewType) {
        InvestRecordFragmentMaterial fragment = new InvestRecordFragmentMaterial();
        Bundle bundle = new Bundle();
        bundle.putInt("hello", viewType);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootview == null) {
            rootview = inflater.inflate(R.layout.fragment_invest_record2, container, false);


        }
        // Binding runs on every call, because onDestroyView unbinds the fields even when the root
        // view is kept.
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a LoanItemDetailActivity. The loan detail is read once
        // here and drives every later request.
        mActivity = (LoanItemDetailActivity) getActivity();
        presenter = new InvestRecordPresenter();
        presenter.attachView(this);
        loanItemDetail = mActivity.getLoanItemDetail();
        initView();
    }
    /**
     * Counts pull-downs since initView. It starts at 1, so the first refresh brings it to 2.
     */
    private int backTag;
    private void initView() {
        adapter = new InvestRecordAdapter(getActivity());
        backTag = 1;
        if(loanItemDetail != null){
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.investrecord_head_view, null);

            pepoleNum = (TextView) headerView.findViewById(R.id.invest_num);
            accountLeft = (TextView) headerView.findViewById(R.id.borrow_left);

            pepoleNum.setText(""+loanItemDetail.getPeople());
            accountLeft.setText(""+loanItemDetail.getAccountRemain());
            // The cached root view keeps its list and its header, so a header is added only while
            // none is there.
            if(listview.getHeaderViewsCount() == 0){
                listview.addHeaderView(headerView, null, false);
            }

        listview.setAdapter(adapter);
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh = true;
                backTag ++;
                // Every later pull-down (backTag 3, 4, ...) fetches nothing. It scrolls the host
                // activity back to its first scroll view and ends the refresh indicator. The one
                // that fetches starts again at page 1, also when initView runs on a recreated view.
                if(backTag == 2){
                    pageNumber = 1;
                    getData();                    //与服务器获取数据
                }else{
                    mActivity.moveToFirstScrollview();
                    refreshRoot.finishRefresh();    //回到topView
                }

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Raised before the request so that getData sends the next page.
                pageNumber++;
                refresh = false;
                getData();
            }

        });
        refreshRoot.autoRefresh();
    }}

    @Override
    public void getData() {
        // Without loan detail there is no borrow id, so nothing is requested.
        if (loanItemDetail != null) {
            presenter.getDataList(loanItemDetail.getBorrowId()+"",pageNumber+"");   //获取投资记录列表
                }


    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // mActivity is set in onActivityCreated, so this skips loads that arrive before the
        // presenter exists. Shown again, the list is asked afresh from page 1 and replaced, so
        // no page loaded before is appended a second time.
        if (mActivity != null && isVisible) {
            pageNumber = 1;
            refresh = true;
            getData();
        }
    }

    @Override
    public void getDataSuccess(int tatolPage, List<InvestRecordList> dataList) {
        // Load-more stays on while pages remain. With pageNumber 2 of 3 it is enabled; with 3 of 3
        // it is turned off.
        refreshRoot.setLoadMore(pageNumber < tatolPage);
        // A page number past the total leaves the list and the empty image unchanged. An empty
        // page changes no items but still updates the empty image.
        if (pageNumber <= tatolPage) {
            if (dataList != null && dataList.size() > 0) {
                if (refresh) {
                    this.adapter.setItems(dataList);
                } else {
                    this.adapter.addItems(dataList);
                }
                this.adapter.notifyDataSetChanged();

            }
            // The empty image follows the adapter's total count, not this page's size, so an empty
            // later page keeps the rows already shown.
            if (adapter.getCount() == 0) {
                emptyImageView.setVisibility(View.VISIBLE);
            } else {
                emptyImageView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void requestFailed() {
        // A failed load-more gives its page back, so the next one asks for the same page.
        if (!refresh) {
            pageNumber--;
        }
        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        // The refresh flag set by the last request picks which of the two indicators is stopped.
        if (refresh) {
            refreshRoot.finishRefresh();
        } else {
            refreshRoot.finishRefreshLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the root view itself stays cached for the next onCreateView.
        ButterKnife.unbind(this);
    }
}
