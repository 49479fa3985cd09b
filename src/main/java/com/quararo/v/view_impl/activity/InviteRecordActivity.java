/*
 * Shows an invite record: totals of invited people and money above a refreshable list. onCreate
 * binds the views and attaches an InviteRecordPresenter. initView sets the adapter and the refresh
 * listener and starts a first refresh, which calls presenter.getDataList with no arguments. The
 * view-interface methods getDataListSuccess, finishRefresh and showMessage are the entry points
 * for what the presenter reports.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.InviteRecordAdapter;
import com.quararo.m.respEntity.InviteRecordEntity;
import com.quararo.presenter.InviteRecordPresenter;
import com.quararo.v.view_interface.IInviteRecordActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import util.StrUtils;

public class InviteRecordActivity extends BaseActivity implements IInviteRecordActivity{

	@Bind(R.id.title)
    TitleView title;
    @Bind(R.id.invite_person)
    TextView invitePerson;
    @Bind(R.id.invite_money)
    TextView inviteMoney;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
	ImageView emptyImageView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    InviteRecordPresenter presenter;
    InviteRecordAdapter adapter;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Binding and the presenter attach come before super.onCreate, so the base class finds the
		// fields set.
		setContentView(R.layout.activity_inviterecord);
		ButterKnife.bind(this);
		
		presenter = new InviteRecordPresenter();
		presenter.attachView(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initView() {
		adapter = new InviteRecordAdapter(this);
		listview.setAdapter(adapter);
		refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				getDataList();
			}
		});
		// Loads the record as the screen opens, without a pull.
		refreshRoot.autoRefresh();
	}

	@Override
	public void initTitle() {
		title.setBTitle("邀请记录");
		title.clickLeftGoBack(getWContext());
	}

	@Override
	public void getDataList() {
		presenter.getDataList();
	}

	@Override
	public void getDataListSuccess(InviteRecordEntity inviteRecord) {
		// Only the list decides the empty image; a null or empty list leaves the adapter's earlier
		// rows in place.
		if(inviteRecord.getList() != null && inviteRecord.getList().size() > 0){
			adapter.setItems(inviteRecord.getList());
			adapter.notifyDataSetChanged();
			emptyImageView.setVisibility(View.GONE);
		}else {
			emptyImageView.setVisibility(View.VISIBLE);
		}
		// The totals are set in both branches, and concatenating with "" turns whatever
		// getAllPeople and getAllMoney return into text.
		invitePerson.setText("" + inviteRecord.getAllPeople());
		inviteMoney.setText("" + inviteRecord.getAllMoney());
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
