/*
 * Shows the message centre as two swipeable pages, MessageFragment then ActivityCenterFragment,
 * with a tab indicator bound to the same ViewPager. The fragments' order in the adapter list must
 * match tabTitles, because the indicator labels pages by index.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.quararo.R;
import com.quararo.m.adapter.MyFragmentPagerAdapter;
import com.quararo.v.view_impl.Fragment.ActivityCenterFragment;
import com.quararo.v.view_impl.Fragment.MessageFragment;
import com.quararo.view.TitleView;
import com.quararo.view.myview.ViewPagerIndicator;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息中心: the messages and the activities as two tabs.
 */
public class HomeMessageActivity extends BaseActivity {

    private TitleView title;
    private ViewPagerIndicator idIndicator;
    private ViewPager vPager;

    /**
     * The tab titles, in page order: messages, activities.
     */
    private List<String> tabTitles = Arrays.asList("消息", "活动");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_message);
        title = (TitleView) findViewById(R.id.title);
        idIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
        vPager = (ViewPager) findViewById(R.id.vPager);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // List index is page index: 0 is messages, 1 is activities, matching tabTitles.
        ArrayList<RxFragment> fragmentsList = new ArrayList<RxFragment>();
        fragmentsList.add(MessageFragment.newInstance(1));
        fragmentsList.add(ActivityCenterFragment.newInstance(2));
        vPager.setCurrentItem(0);
        // The adapter keeps the pages in the activity's support fragment manager.
        vPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        idIndicator.setTabItemTitles(tabTitles);
        // The indicator starts on tab 0 and from then on follows the pager's page changes.
        idIndicator.setViewPager(vPager, 0);
        // Horizontal page swipes must not start swipe-back.
        getSwipeBackLayout().setViewPager(vPager);
    }

    @Override
    public void initTitle() {
        title.setBTitle("消息中心");
        title.clickLeftGoBack(getWContext());
    }
}
