/*
 * Shows a refreshable list of loan items fetched with the "sell_out" filter. onCreate inflates the
 * layout, binds the views and attaches an InvestListDonePresenter. initView wires the adapter, a
 * row-click handler and the refresh listener, then starts a first refresh. Each refresh calls
 * presenter.getDataList, and the view-interface methods getDataListSuccess, finishRefresh and
 * showMessage are the entry points for what the presenter reports back.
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
import com.quararo.m.adapter.LoanItemListAdapter;
import com.quararo.m.respEntity.LoanList;
import com.quararo.presenter.InvestListDonePresenter;
import com.quararo.v.view_interface.IInvestListDoneActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.List;

import util.StrUtils;

public class InvestListDoneActivity extends BaseActivity implements IInvestListDoneActivity {

	@Bind(R.id.title)
	TitleView title;
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.empty_image_view)
	ImageView emptyImageView;
	@Bind(R.id.refresh_root)
	MaterialRefreshLayout refreshRoot;

	private InvestListDonePresenter presenter;
	private LoanItemListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout, bindings and presenter are in place before super.onCreate, so anything the
		// base class runs from there finds these fields already set.
		setContentView(R.layout.common_listview_with_title);
		ButterKnife.bind(this);

		presenter = new InvestListDonePresenter();
		presenter.attachView(this);
		super.onCreate(savedInstanceState);
	}


	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		adapter = new LoanItemListAdapter(InvestListDoneActivity.this);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// id is the row id the adapter reports for the clicked position; it is passed on
				// as the borrow id, together with the "sell_out" marker, before forwarding to
				// LoanItemDetailActivity.
				getOperation().addParameter("loanItem_borrowId", id);
				getOperation().addParameter("loanItem_borrow_sellout", "sell_out");
				getOperation().forward(LoanItemDetailActivity.class);
			}
		});

		refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				getDataList();
			}
		});
		// Starts a refresh at once, so the list loads without the user pulling down.
		refreshRoot.autoRefresh();

	}

	@Override
	public void initTitle() {
		title.setBTitle("已售罄/已兑付");
		title.clickLeftGoBack(getWContext());
	}

	@Override
	public void getDataList() {
		presenter.getDataList("sell_out");
	}

	@Override
	public void getDataListSuccess(List<LoanList> loanList) {
		// A null or empty result only shows the empty image; the adapter keeps whatever items it
		// already had.
		if (loanList != null && loanList.size() > 0) {
			emptyImageView.setVisibility(View.GONE);
			adapter.setItems(loanList);
			adapter.notifyDataSetChanged();
		}else {
			emptyImageView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finishRefresh() {
		refreshRoot.finishRefresh();
	}

	@Override
	public void showMessage(String str) {
		// Messages that fail StrUtils.notEmpty produce no toast.
		if (StrUtils.notEmpty(str)) {
			MyToast.toast(str);
		}
	}
}
