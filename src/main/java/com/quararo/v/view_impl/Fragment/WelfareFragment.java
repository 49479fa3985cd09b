/*
 * Hosts a tab row over a ViewPager of three child pages: EventFragment, PacketFragment and
 * VoucherFragment. Tapping a tab moves the pager to that tab's index, and every page change, from
 * a tap or a swipe, goes through MyOnPageChangeListener. That listener colours the selected tab,
 * shows the rules tip on pages 1 and 2, and records the index in currIndex. The tip's click
 * handler reads currIndex to choose which rules dialog to open, and all of this is bound and wired
 * again on each onCreateView.
 */
package com.quararo.v.view_impl.Fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.WelfareFragmentAdapter;
import com.quararo.view.TitleView;
import com.quararo.view.mydialog.DialogManager;

import java.util.ArrayList;

public class WelfareFragment extends BaseFragment {


    private ArrayList<Fragment> fragmentsList;
    private EventFragment eventFragment;
    private PacketFragment packetFragment;
    private VoucherFragment voucherFragment;

    @Bind(R.id.welfare_title)
    TitleView welfare_title;
    @Bind(R.id.welfare_event)
    RadioButton welfare_event;
    @Bind(R.id.welfare_packet)
    RadioButton welfare_packet;
    @Bind(R.id.welfare_ticket)
    RadioButton welfare_ticket;
    @Bind(R.id.welfare_financial)
    RadioButton welfare_financial;
    @Bind(R.id.welfare_Pager)
    ViewPager welfare_Pager;
    @Bind(R.id.welfare_group)
    RadioGroup welfare_group;
    @Bind(R.id.tip_lay)
    LinearLayout tip_lay;



    private View rootView;
    private Resources resources;
    /**
     * Index of the page last passed to onPageSelected; the tip click reads it, so it only means
     * something once InitViewPager has run.
     */
    private int currIndex = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_welfare, container, false);
        }
        ButterKnife.bind(this, rootView);
        // Must be set before InitViewPager, whose forced onPageSelected(0) already reads tab
        // colours through it.
        resources = getResources();
        InitTextView();
        InitViewPager();
        return rootView;
    }

    /**
     * 初始化头标
     */
    private void InitTextView() {
        welfare_event.setOnClickListener(new MyOnClickListener(0));
        welfare_packet.setOnClickListener(new MyOnClickListener(1));
        welfare_ticket.setOnClickListener(new MyOnClickListener(2));
        welfare_financial.setOnClickListener(new MyOnClickListener(3));

        tip_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pages 1 and 2 have rules to show; on page 0 the tip row is hidden, and a
                // click there would open nothing.
                if (currIndex==1){
                    DialogManager.showTipDialog(getActivity(), "红包使用规则", getResources().getString(R.string.bonus_str));
                }else if (currIndex==2){
                    DialogManager.showTipDialog(getActivity(), "加息券使用规则", getResources().getString(R.string.ticket_str));
                }
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        fragmentsList = new ArrayList<Fragment>();

        eventFragment = new EventFragment();
        packetFragment = new PacketFragment();
        voucherFragment = new VoucherFragment();

        // This order is the index order the tabs, onPageSelected and the tip handler rely on: 0
        // event, 1 packet, 2 voucher.
        fragmentsList.add(eventFragment);
        fragmentsList.add(packetFragment);
        fragmentsList.add(voucherFragment);

        //给ViewPager设置适配器
        welfare_Pager.setAdapter(new WelfareFragmentAdapter(getChildFragmentManager(), fragmentsList));
        //给ViewPager设置页面滑动的监听事件,
        MyOnPageChangeListener pageChangeListener = new MyOnPageChangeListener();
        welfare_Pager.setOnPageChangeListener(pageChangeListener);
        // Selecting the current page 0 may not fire onPageSelected, so it is called here: the kept
        // view may still show another page's tab colours, tip and index.
        welfare_Pager.setCurrentItem(0);//初始页面为第一页
        pageChangeListener.onPageSelected(0);
    }


    /**
     * 头标点击监听事件
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Moving to a different page makes the pager call onPageSelected, which recolours the
            // tabs; tapping the tab of the page already shown changes nothing.
            welfare_Pager.setCurrentItem(index);
        }
    }


    /**
     * 页卡滑动监听事件
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // The selected tab turns actionsheet_red and the other two of these three tabs take
            // diag_title_color; for example, a swipe to page 2 turns the ticket tab red and gives
            // the event and packet tabs the title colour.
            switch (i) {
                case 0:
                    welfare_packet.setTextColor(resources.getColor(R.color.diag_title_color));
                    welfare_ticket.setTextColor(resources.getColor(R.color.diag_title_color));
                    welfare_event.setTextColor(resources.getColor(R.color.actionsheet_red));
                    tip_lay.setVisibility(View.GONE);

                    break;
                case 1:
                    welfare_event.setTextColor(resources.getColor(R.color.diag_title_color));
                    welfare_ticket.setTextColor(resources.getColor(R.color.diag_title_color));
                    welfare_packet.setTextColor(resources.getColor(R.color.actionsheet_red));
                    tip_lay.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    welfare_packet.setTextColor(resources.getColor(R.color.diag_title_color));
                    welfare_event.setTextColor(resources.getColor(R.color.diag_title_color));
                    welfare_ticket.setTextColor(resources.getColor(R.color.actionsheet_red));
                    tip_lay.setVisibility(View.VISIBLE);

                    break;
                default:
                    break;
            }
            // Recorded for every index, including ones the switch does not handle.
            currIndex = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            //对应0 1 2
        }
    }


}
