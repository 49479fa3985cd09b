/*
 * Shows two tabs of coupon choices, each a BonusChooseFragment created with index 1 or 2, in a
 * pager under a title bar whose right button opens InvestDetailActivity. The tender amount, borrow
 * id, usable amount and loan item reach that button only through fields that the four getters fill
 * from the launching Intent. The button sends whatever those fields hold when it is clicked, so a
 * value whose getter has not yet run goes out as null or 0.
 */
package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.MyFragmentPagerAdapter;
import com.quararo.v.view_impl.Fragment.BonusChooseFragment;
import com.quararo.view.TitleView;
import com.quararo.view.myview.ViewPagerIndicator;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BonusChooseActivity extends FragmentActivity {
	/**
	 * Intent extra keys that the getters below read; a caller must put its values under these
	 * names.
	 */
	public static final String PARAMETER_BORROWID = "borrowId";
	public static final String PARAMETER_TENDERMONEY= "tenderMoney";
	public static final String PARAMETER_USABLEMONEY= "usableMoney";
	public static final String PARAMETER_LOANITEM= "loanitem";
	
	@Bind(R.id.mtitle)
	TitleView title; 	
	@Bind(R.id.id_indicator)
	ViewPagerIndicator idIndicator;
	@Bind(R.id.vPager)
	ViewPager vPager;
	
	/**
	 * Tab order matters: the first title belongs to the fragment built with index 1 and the second
	 * to index 2.
	 */
	private List<String> tabTitles = Arrays.asList("红包", "加息券");
	public String tenderMoney;
	private long borrowId;
	private String usableMoney;
	private Serializable loanitem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound before super.onCreate and before initTitle and initView, which use
		// title, idIndicator and vPager right away.
		setContentView(R.layout.choose_bonus_popup);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		initTitle();
		initView();
	}

	public void initView() {
		initFragment();
		idIndicator.setTabItemTitles(tabTitles);
		// The indicator is attached only after initFragment has given the pager its adapter, and
		// it starts on page 0.
		idIndicator.setViewPager(vPager, 0);
		
	}

	public void initTitle() {
		title.setBTitle("选择优惠券");
		title.setRightButton("完成", new TitleView.OnRightButtonClickListener() {
			@Override
			public void onClick(View button) {
				// The extras are sent under keys different from this class's PARAMETER_ names, so
				// InvestDetailActivity reads them by these names.
				Intent intent =new Intent(BonusChooseActivity.this, InvestDetailActivity.class);
				intent.putExtra("invest_amount", tenderMoney);
				intent.putExtra("borrow_id", borrowId);
				intent.putExtra("usable_amount", usableMoney);
				intent.putExtra("loanitem", loanitem);
				startActivity(intent);
			}
		});
	}
	private void initFragment() {
		ArrayList<RxFragment> fragmentsList = new ArrayList<>();
		// Fragments are numbered from 1, so the two tabs get indexes 1 and 2, one per title in
		// tabTitles.
		for (int i = 1; i < tabTitles.size() + 1; i++) {
			BonusChooseFragment fragment = BonusChooseFragment.newInstance(i);
			fragmentsList.add(fragment);
		}
		vPager.setCurrentItem(0);
		// The limit of 4 is more than the two pages, so both fragments stay alive while the user
		// switches tabs.
		vPager.setOffscreenPageLimit(4);
		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentsList);
		vPager.setAdapter(adapter);
	}
	public String getTenderMoney() {
		// Each getter reads the Intent again and overwrites its field; the done button depends on
		// that cached value.
		tenderMoney =getIntent().getStringExtra(PARAMETER_TENDERMONEY);
		return tenderMoney;
	}
	public long getBorrowId() {
		// Returns 0 when the launching Intent has no borrow id.
		borrowId = getIntent().getLongExtra(PARAMETER_BORROWID, 0);
		return borrowId;
	}
	public String getUsableMoney() {
		usableMoney=getIntent().getStringExtra(PARAMETER_USABLEMONEY);
		return usableMoney;
	}
	public Serializable getLoanItem() {
		loanitem=getIntent().getSerializableExtra(PARAMETER_LOANITEM);
		return loanitem;
	}
}
