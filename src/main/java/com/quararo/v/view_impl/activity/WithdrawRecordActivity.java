/*
 * Lists the user's withdrawal records ten per page, with pull-to-refresh and load-more. The
 * MaterialRefreshLayout listener sets pageNumber and the refresh flag before getData asks the
 * presenter for that page. getDataSuccess then replaces or appends the adapter's items depending
 * on refresh, and turns load-more off once the last page is reached. The refresh flag is shared
 * state, read later by finishRefresh to stop the matching spinner and by showMessage to undo a
 * failed page advance.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.WithdrawRecordAdapter;
import com.quararo.m.respEntity.WithdrawRecordList;
import com.quararo.presenter.WithdrawRecordPresenter;
import com.quararo.v.view_interface.IWithdrawRecordActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import util.NumberUtils;

public class WithdrawRecordActivity extends BaseActivity implements IWithdrawRecordActivity {

	@Bind(R.id.title) TitleView mTitle;
	@Bind(R.id.listview) ListView mlistView;
	@Bind(R.id.refresh_root) MaterialRefreshLayout materialRefreshLayout;
	@Bind(R.id.empty_image_view) ImageView emptyImageView;
	
	private WithdrawRecordAdapter adapter;
	private WithdrawRecordPresenter withdrawRecordPresenter;
	/**
	 * True for a first load or a pull-to-refresh and false for load-more; it is set before each
	 * request and read when that request's answer arrives.
	 */
	private boolean refresh =true;
	private List<WithdrawRecordList.ListEntity> datalist = new ArrayList<WithdrawRecordList.ListEntity>();
	/**
	 * Page number starting at 1, sent to the presenter as text.
	 */
	private int pageNumber = 1;
	/**
	 * Cleared when the last page arrives and set again on refresh; onfinish hands it back to the
	 * layout.
	 */
	private boolean canLoadMore=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.withdraw_record_layout_listview);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		withdrawRecordPresenter = new WithdrawRecordPresenter();
		withdrawRecordPresenter.attachView(this);
	}
	
	@Override
	public void initData() {
		getData();
	}

	@Override
	public void initView() {
		adapter = new WithdrawRecordAdapter(this);
		mlistView.setAdapter(adapter);
		 materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
             @Override
             public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                 // Restarts at page 1 and allows load-more again, since a fresh first page may
                 // have more pages after it.
                 pageNumber =1;
                 refresh =true;
                 getData();
                 canLoadMore = true;
             }

             @Override
             public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                 // The page is advanced before the request; a failed load-more gives it back in
                 // showMessage.
                 pageNumber++;
                 refresh =false;
                 getData();
             }

             @Override
             public void onfinish() {
                 super.onfinish();
                 // Reapplies canLoadMore after each finish, so load-more stays off once the last
                 // page has been reached.
                 materialRefreshLayout.setLoadMore(canLoadMore);
             }
         });
	}
	

	@Override
	public void initTitle() {
		mTitle.setBTitle("提现记录");
		mTitle.clickLeftGoBack(getWContext());
	}

	@Override
	public void getData() {
        // Page size is fixed at 10, and both values go to the presenter as strings.
        withdrawRecordPresenter.getData(this ,pageNumber+"","10");
	}

	@Override
	public void getDataSuccess(WithdrawRecordList dataInfo) {
		  datalist=dataInfo.getList();
		  // A null list counts as empty: an empty list is used, and the placeholder is shown unless
		  // earlier pages stay listed.
		  if(datalist==null){
			  datalist=new ArrayList<WithdrawRecordList.ListEntity>();
			  if (refresh) {
				  emptyImageView.setVisibility(View.VISIBLE);
			  }
		  }else{
			  emptyImageView.setVisibility(View.GONE);
		  }
			// A refresh replaces the adapter's items; load-more appends to them.
			if (refresh) {
				adapter.setItems(datalist);
			} else {
				adapter.addItems(datalist);
			}
          adapter.notifyDataSetChanged();
          // With totalPage "3", loading page 3 gives 3 >= 3 and load-more is turned off; totalPage
          // arrives as text and is parsed by NumberUtils.
          if(pageNumber >= NumberUtils.parseInt(dataInfo.getTotalPage())){
        	  canLoadMore=false;
        	  materialRefreshLayout.setLoadMore(false);
          }
	}
	
	@Override
	public void finishRefresh() {
		// The null check covers a call that arrives while the layout field is not set.
		if (materialRefreshLayout != null) {
			if(refresh){
				materialRefreshLayout.finishRefresh();
			}else{
				materialRefreshLayout.finishRefreshLoadMore();
			}
		}
	}

	@Override
	public void showMessage(String message) {
		// Only a failed request reports here: a failed load-more's page is fetched again next time.
		if (!refresh) {
			pageNumber--;
		}
		if (!"".equals(message)) {
			MyToast.toast(message);
		}
	}
}
