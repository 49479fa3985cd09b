/*
 * Shows score records in two swipeable tabs, with one MyScoreRecordFragment per title in tabTitles
 * and a ViewPagerIndicator showing the titles above the pager. No presenter is attached to this
 * screen; all of its setup happens in initView and initTitle.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.MyFragmentPagerAdapter;
import com.quararo.v.view_impl.Fragment.MyScoreRecordFragment;
import com.quararo.view.TitleView;
import com.quararo.view.myview.ViewPagerIndicator;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyScoreRecordActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.id_indicator)
    ViewPagerIndicator idIndicator;

    @Bind(R.id.vPager)
    ViewPager vPager;

    /**
     * This list sets the tab count and order, and the loop in initView creates one fragment per
     * entry, so the pager and indicator follow its size.
     */
    private List<String> tabTitles = Arrays.asList("收入", "支出");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myscore_record);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ArrayList<RxFragment> fragmentsList = new ArrayList<RxFragment>();
        // Fragments are numbered from 1, not 0. With two titles, the loop creates newInstance(1)
        // and newInstance(2), so fragment i sits at pager index i-1.
        for (int i = 1; i < tabTitles.size() + 1; i++) {
            fragmentsList.add(MyScoreRecordFragment.newInstance(i));
        }
        vPager.setCurrentItem(0);
        vPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        idIndicator.setTabItemTitles(tabTitles);
        idIndicator.setViewPager(vPager, 0);
        // The same pager is also registered with the swipe-back layout from the base class.
        getSwipeBackLayout().setViewPager(vPager);
    }

    @Override
    public void initTitle() {
        title.setBTitle("积分记录");
        title.setLeftButton(new TitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
    }
}
