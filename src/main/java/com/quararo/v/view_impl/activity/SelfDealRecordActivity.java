/*
 * Shows the user's transaction records as three swipeable tabs: all, income and expense. initView
 * builds one MyDealFragment per tab title into a ViewPager through MyFragmentPagerAdapter, then
 * links the ViewPagerIndicator to the pager and hands the pager to the swipe-back layout. No data
 * is loaded at this level; initData is empty.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.MyFragmentPagerAdapter;
import com.quararo.v.view_impl.Fragment.MyDealFragment;
import com.quararo.view.TitleView;
import com.quararo.view.myview.ViewPagerIndicator;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelfDealRecordActivity extends BaseActivity {


    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.vPager)
    ViewPager vPager;
    @Bind(R.id.id_indicator)
    ViewPagerIndicator idIndicator;

    private List<String> tabTitles = Arrays.asList("全部", "收入", "支出");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dealrecord);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initFragment();

        idIndicator.setTabItemTitles(tabTitles);
        // The indicator is linked after initFragment has set the adapter, and it starts on the
        // first tab.
        idIndicator.setViewPager(vPager, 0);
        getSwipeBackLayout().setViewPager(vPager);
    }

    @Override
    public void initTitle() {
        title.setBTitle("交易记录");
        title.clickLeftGoBack(getWContext());
    }

    private void initFragment() {

        ArrayList<RxFragment> fragmentsList = new ArrayList<RxFragment>();
        // Fragments get 1-based indices in tab order: 全部 is 1, 收入 is 2 and 支出 is 3.
        for (int i = 1; i < tabTitles.size() + 1; i++) {
            fragmentsList.add(MyDealFragment.newInstance(i));
        }

        vPager.setCurrentItem(0);
        // A limit of 4 is more than the three pages, so all three fragments stay alive once
        // created.
        vPager.setOffscreenPageLimit(4);
        vPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentsList));
    }
}
