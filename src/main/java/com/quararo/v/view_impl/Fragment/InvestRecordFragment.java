/*
 * Lists the investment records of the loan held by LoanItemDetailActivity page by page, under a
 * header with the loan's people count and account remainder. The pullable list layout calls back
 * into getData, getDataList, clearData and moveTofirst. getData asks InvestRecordPresenter for the
 * current pageNumber, and the presenter answers through getDataSuccess or requestFailed, which
 * tell the layout whether the load worked and whether more pages remain. Pulling down returns to
 * the activity's first scroll view instead of reloading; pulling up loads the next page.
 */
package com.quararo.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quararo.view.pullable.PullToRefreshHeaderLayout;
import com.quararo.view.pullable.PullToRefreshLayout;
import com.quararo.view.pullable.PullableListView;
import com.quararo.view.pullable.PullableListViewLayout;

import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

public class InvestRecordFragment extends BaseFragment implements IInvestRecordListFragment, PullableListViewLayout.PullableListDataLoader {


    @Bind(R.id.pull_listview_layout)
    PullableListViewLayout pullListviewLayout;
    private View rootview;
    /**
     * The page the next request asks for, starting at 1; getDataList, lazyLoad and requestFailed
     * change it.
     */
    private int pageNumber = 1;
    private InvestRecordPresenter presenter;
    private List<InvestRecordList> dataList = new ArrayList<>();
    private InvestRecordAdapter adapter;
    private LoanItemDetailActivity mActivity;
    private LoanItemDetail loanItemDetail;
    private View headerView;
    private TextView pepoleNum, accountLeft;
    private ListView listView;

    public static InvestRecordFragment newInstance(int viewType) {
        InvestRecordFragment newFragment = new InvestRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hello", viewType);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootview == null) {
            rootview = inflater.inflate(R.layout.fragment_invest_record, container, false);
        }
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (LoanItemDetailActivity) getActivity();
        presenter = new InvestRecordPresenter();
        presenter.attachView(this);
        // Read once here. With no loan detail, initView leaves the list unset.
        loanItemDetail = mActivity.getLoanItemDetail();
        initView();
    }


    private void initView() {
        adapter = new InvestRecordAdapter(getActivity());
        if (loanItemDetail != null) {
            // Registers this fragment as the layout's data loader, so the layout's loads call
            // getData and getDataList here.
            pullListviewLayout.init(this, PullableListView.Mode.BOTH, PullableListView.Mode.PULL_FROM_END, PullableListView.Mode.PULL_FROM_START);
            listView = pullListviewLayout.getPullableListView();

            headerView = LayoutInflater.from(mActivity).inflate(R.layout.investrecord_head_view, null);
            pepoleNum = (TextView) headerView.findViewById(R.id.invest_num);
            accountLeft = (TextView) headerView.findViewById(R.id.borrow_left);
            pepoleNum.setText("" + loanItemDetail.getPeople());
            accountLeft.setText("" + loanItemDetail.getAccountRemain());
            // Guarded so that building the list again on a reused view adds no second header. The
            // header is added as not selectable.
            if (listView.getHeaderViewsCount() == 0) {
                listView.addHeaderView(headerView, null, false);
            }
            pullListviewLayout.setAdapter(adapter);

            PullToRefreshHeaderLayout pullToRefreshHeaderLayout = pullListviewLayout.getPullToRefreshHeaderLayout();
            pullToRefreshHeaderLayout.setmFreshReleaseText("释放返回详情");
            pullToRefreshHeaderLayout.setmFreshStartText("下拉返回详情");

            PullToRefreshLayout pullToRefreshLayout = pullListviewLayout.getPullToRefreshLayout();
            // A pull down scrolls the activity back to the details and ends at once; a pull up
            // asks for the next page through getDataList.
            pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    mActivity.moveToFirstScrollview();
                    pullToRefreshLayout.onLoadSuccess();

                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    getDataList(false, false);
                }
            });

            pullListviewLayout.setRefreshClearData(true);
            pullListviewLayout.setOnRefreshTag(true);
            pullListviewLayout.startLoading();

        }


    }

    @Override
    public void getData() {
        // With no loan there is nothing to request, so the layout is told the load succeeded with
        // no more pages.
        if (loanItemDetail == null) {
            pullListviewLayout.onLoadSuccess(false);
        } else {
            // Both values are sent as strings: borrowId 42 on page 2 sends "42" and "2".
            presenter.getDataList("" + loanItemDetail.getBorrowId(), "" + pageNumber);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shown again, the list is asked afresh from page 1 and replaced, so no page loaded before
        // is appended a second time.
        if (mActivity != null && isVisible) {
            pageNumber = 1;
            getData();
        }
    }

    @Override
    public void getDataSuccess(int totalPage, List<InvestRecordList> investRecord) {
        // More pages remain while pageNumber is below totalPage: page 2 of 3 leaves more to load,
        // page 3 of 3 does not.
        pullListviewLayout.onLoadSuccess(pageNumber < totalPage);
        if (investRecord != null && investRecord.size() > 0) {
            // Page 1 replaces the rows and later pages are appended to them; dataList is a separate
            // list that clearData empties.
            if (pageNumber > 1) {
                adapter.addItems(investRecord);
            } else {
                adapter.setItems(investRecord);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void requestFailed() {
        // A failed load-more gives its page back, so the next one asks for the same page.
        if (pageNumber > 1) {
            pageNumber--;
        }
        pullListviewLayout.onLoadFailed();
    }

    /**
     * Left empty: the list layout's loading is ended through onLoadSuccess and onLoadFailed
     * instead.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String str) {
        if (StrUtils.notEmpty(str)) {
            MyToast.toast(str);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls pullListviewLayout, while rootview keeps the view for reuse.
        ButterKnife.unbind(this);
    }


    @Override
    public void getDataList(boolean refresh, boolean pullToRefresh) {
        // A plain load-more, with both flags false, moves to the next page; a refresh of either
        // kind goes back to page 1. From page 2, load-more asks for page 3 and a refresh asks for
        // page 1.
        if (!refresh && !pullToRefresh) {
            pageNumber += 1;
        } else {
            pageNumber = 1;
        }
        getData();
    }

    @Override
    public void clearData() {
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void moveTofirst() {
        // Lets the list layout send the user back to the activity's first scroll view.
        mActivity.moveToFirstScrollview();
    }
}
