/*
 * Home screen fragment that shows one borrow item's details, a banner, a scrolling notice list and
 * a broadcast-driven marquee, and routes taps to other screens. onCreateView inflates the layout
 * once and caches it. onActivityCreated binds the views, creates the presenter and registers the
 * receiver. onStart asks the presenter for data, which comes back through callbacks such as
 * getDataSuccess and finishRefresh. A "mimessage" broadcast feeds initMarqueeTextView, and
 * finishMarquee hides the marquee again. Several tap targets check the application's login flag
 * and offer a login prompt when it is false.
 */
package com.quararo.v.view_impl.Fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.respEntity.HomeBorrow;
import com.quararo.m.respEntity.LoanList;
import com.quararo.m.respEntity.MessageEntity;
import com.quararo.presenter.HomePresenter;
import com.quararo.v.APP;
import com.quararo.v.view_impl.activity.HomeMessageActivity;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.InviteActivity;
import com.quararo.v.view_impl.activity.LoanItemDetailActivity;
import com.quararo.v.view_impl.activity.LoginAndRegisterActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.MyBonusActivity;
import com.quararo.v.view_interface.IHomeFragment;
import com.quararo.view.BannerView;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;
import com.quararo.view.mydialog.DialogManager;
import com.quararo.view.myview.MarqueeTextView;
import com.quararo.view.myview.MarqueeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.MD5;
import util.SPUtils;
import util.StrUtils;
import util.SystemStatusManager;

/**
 * Implements IMarqueeTextView so the marquee text view can call finishMarquee on this fragment.
 */
public class HomeFragmentText extends BaseFragment implements IHomeFragment, MarqueeTextView.IMarqueeTextView {

    @Bind(R.id.bannerview)
    BannerView bannerView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    @Bind(R.id.home_first_lay)
    LinearLayout homeFirstLay;
    @Bind(R.id.home_borrow_name)
    TextView homeBorrowName;

    @Bind(R.id.home_borrow_rate)
    TextView homeBorrowRate;

    @Bind(R.id.home_borrow_lowest_amount)
    TextView homeBorrowLowestAmount;


    @Bind(R.id.home_borrow_timelimit)
    TextView homeBorrowTimelimit;


    @Bind(R.id.home_borrow_progress)
    TextView homeBorrowProgress;

    @Bind(R.id.marqueeText)
    MarqueeTextView marqueeText;

    @Bind(R.id.marqueeText_lay)
    RelativeLayout marqueeTextLay;

    @Bind(R.id.shadow_view)
    View shadowView;

    /**
     * Only its visibility changes, driven by the borrow type in getDataSuccess.
     */
    @Bind(R.id.borrow_type_img)
    TextView borrowTypeImg;

    @Bind(R.id.notice_list)
    MarqueeView noticeList;


    @Bind(R.id.home_kefu)
    ImageView home_kefu;

    /**
     * Shows the extra rate as "+x%" when the borrow data flags it, and is gone otherwise.
     */
    @Bind(R.id.home_jiaxi)
    TextView home_jiaxi;


    private HomePresenter homeFragmentPresenter;
    private FragmentActivity mActivity;
    private View mParent;
    protected int pageNumber = 1;


    private int homeFirstHeight;

    /**
     * Holds the last response whose borrow details were non-null. It stays null until the first
     * such load, and the invest tap does nothing while it is null.
     */
    private HomeBorrow homeBorrow;

    /**
     * Kept across view destruction, so a returning fragment reuses the same inflated hierarchy
     * instead of inflating again.
     */
    private View rootView;  //缓存Fragment view
    /**
     * Set true on every onActivityCreated and cleared once the logged-out dialog is shown. This
     * limits that dialog to once per view creation.
     */
    private boolean isFirst;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 初始化view
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_home_text, container,
                    false);
        }
        mParent = rootView;
        // Binding here makes the fields usable before onActivityCreated, which binds again against
        // the same view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private MyBroadCastReceiver broadCastReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        mParent = getView();
        // 注解框架
        ButterKnife.bind(this, mParent);

        // 持有activity
        homeFragmentPresenter = new HomePresenter();
        // The presenter must exist before onStart, because getData and the notice and list
        // requests all go through it.
        homeFragmentPresenter.attachView(this);

        // Runs after mActivity is set, since it changes the activity's window.
        setTranslucentStatus();

        isFirst = true;
        // initView uses the bound fields, so it must come after the bind above.
        initView();

        broadCastReceiver = new MyBroadCastReceiver();
        // The receiver is registered on the activity with each new view and removed in
        // onDestroyView, so a message never reaches unbound views. Registration and
        // unregistration must stay paired across these two callbacks.
        mActivity.registerReceiver(broadCastReceiver,new IntentFilter("mimessage"));


    }

    private void initView() {


        bannerView.setFocusable(true);
        bannerView.setFocusableInTouchMode(true);
        bannerView.requestFocus();
        // A pull-down both reloads data and reshows the banner. The spinner stops only when
        // finishRefresh is called.
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新回调
                getData();
                bannerView.onShow(getActivity());
            }
        });
        marqueeText.setiMarqueeTextView(this);
    }

    private void initMarqueeTextView(String message) {

        // Messages that StrUtils.isEmpty rejects leave the marquee as it was.
        if (!StrUtils.isEmpty(message)) {
            marqueeTextLay.setVisibility(View.VISIBLE);
            marqueeText.setVisibility(View.VISIBLE);
            // finishMarquee left the shadow invisible after the message before.
            shadowView.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.common_push_left_in);
            // fillAfter keeps the shadow at the animation's end position instead of snapping back.
            animation.setFillAfter(true);
            shadowView.startAnimation(animation);

            // The count is reset before the new text is set, so each message starts fresh with a
            // count of 1 and speed 5.
            marqueeText.resetTimes();
            marqueeText.setmCount(1);
            marqueeText.setSpeed(5);
            marqueeText.setText(message);

        }
    }

    @SuppressLint("InlinedApi")
    private void setTranslucentStatus() {
        // The translucent status flag exists only from KitKat on; older devices skip it and get
        // only the tint setup below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = mActivity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(mActivity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Data is loaded only while MainActivity's getLastId() returns 0; any other value leaves
        // the home content as it was.
        if (((MainActivity) getActivity()).getLastId() == 0) {
            getData();
            showBanner();


            // Both conditions are needed: a logged-out user sees the dialog at most once per view
            // creation, although onStart runs each time the fragment starts.
            if (!((APP) mActivity.getApplicationContext()).hasLogin()&&isFirst) {//防止同一个对话框出现两次
                isFirst = false;
                DialogManager.showHomeDialog(mActivity, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getOperation().forward(LoginAndRegisterActivity.class);
                        // dlg is the static handle DialogManager keeps; it is cancelled after
                        // forwarding so the dialog is gone when the user comes back.
                        if (DialogManager.dlg != null) {
                            DialogManager.dlg.cancel();
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(getActivity()); // 友盟帐号统计
    }

    @Override
    public void onPause() {
        super.onPause();
        // bannerView is null once ButterKnife.unbind has run in onDestroyView, hence the check.
        if (bannerView != null) {
            bannerView.onPause();
        }
        MobclickAgent.onPause(getActivity());//友盟账户统计
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.onDestroy();
        }
    }






    @Override
    public void getData() {
        // Sends the home data request and the activation report together; results arrive through
        // the presenter's callbacks.
        homeFragmentPresenter.getHomeData();
        getActivation();
    }

    @Override
    public void getDataSuccess(HomeBorrow homeBorrow) {
        // When borrow details are missing, a toast is shown, and the views and homeBorrow keep
        // their previous values.
        if (homeBorrow.getBorrowData() == null) {
            MyToast.toast("暂无数据");
        } else {
            this.homeBorrow = homeBorrow;
            if (homeBorrow.getBorrowData().getIsActivity() == 1) {
                homeBorrowName.setText(homeBorrow.getBorrowData().getBorrowName());
            } else {
                homeBorrowName.setText(homeBorrow.getBorrowData().getBorrowName());
            }

            homeBorrowRate.setText(homeBorrow.getBorrowData().getApr() + "");
            homeBorrowLowestAmount.setText(homeBorrow.getBorrowData().getLowestAccount() + "元起投");
            // getIsDay picks the unit: a valid time of 30 with isDay 1 reads "期限30天", and 6 with
            // any other value reads "期限6个月".
            if (homeBorrow.getBorrowData().getIsDay() == 1) {
                homeBorrowTimelimit.setText("期限" + homeBorrow.getBorrowData().getValidTime() + "天");
            } else {
                homeBorrowTimelimit.setText("期限" + homeBorrow.getBorrowData().getValidTime() + "个月");
            }
            homeBorrowProgress.setText("剩余可投" + homeBorrow.getBorrowData().getAvaiableAccount() + "元");
            // Type 3 shows the label, type 2 removes it from the layout, and any other type hides
            // it but keeps its space.
            if (homeBorrow.getBorrowData().getType() == 3)
                borrowTypeImg.setVisibility(View.VISIBLE);
            else if(homeBorrow.getBorrowData().getType() == 2)
                borrowTypeImg.setVisibility(View.GONE);
            else borrowTypeImg.setVisibility(View.INVISIBLE);

            // With the flag at 1 and a raise of 1.5, the label reads "+1.5%".
            if(homeBorrow.getBorrowData().getIsraiserates() == 1){
                home_jiaxi.setVisibility(View.VISIBLE);
                home_jiaxi.setText("+"+homeBorrow.getBorrowData().getRaiserates()+"%");
            }else{
                home_jiaxi.setVisibility(View.GONE);
            }

        }


    }


    @Override
    public void showBanner() {
        bannerView.onShow(getActivity());

    }

    @Override
    public void getNoticeList() {
        homeFragmentPresenter.getNoticeList();
    }

    @Override
    public void getNoticeListSuccess(final List<MessageEntity> messageEntityList) {
        // Names are copied in order, so a clicked position indexes the same element of
        // messageEntityList. That list is final so the listener can use it.
        List<String> list = new ArrayList<>();
        for (MessageEntity messageEntity : messageEntityList
                ) {
            list.add(messageEntity.getName());
        }
        noticeList.startWithList(list);
        noticeList.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {

                // Logged-in users open the message detail page with the message id and the stored
                // phone number appended (empty if none is stored); others get a login prompt.
                if (((APP) mActivity.getApplicationContext()).hasLogin()) {
                    getOperation().addParameter("html_url", "https://www.lending-site.example/wechat/index.html#/msgdetail" + messageEntityList.get(position).getId() + "?tel=" + SPUtils.get(mActivity, "phone", ""));
                    getOperation().forward(HtmlActivity.class);
                } else {

                    DialogManager.showConfirmDialog(mActivity, "您尚未登录，请先登录", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getHomeList() {

        homeFragmentPresenter.getHomeList();
    }

    @Override
    public void getHomeListSuccess(List<LoanList> loanList) {//获取标的列表


    }

    @Override
    public void getActivation() {// 激活
        // The device id is hashed with MD5 before it is sent, together with the MAC address from
        // StrUtils.getLocalMacAddressFromIp.
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        homeFragmentPresenter.goactivation(MD5.getMD5ofStr(tm.getDeviceId()), StrUtils.getLocalMacAddressFromIp());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is removed before unbinding, so a broadcast cannot reach
        // initMarqueeTextView once the fields are null.
        mActivity.unregisterReceiver(broadCastReceiver);
        ButterKnife.unbind(this);
    }

    @Override
    public void finishRefresh() {
        // Guards calls that arrive after onDestroyView, when unbind has set refreshRoot to null.
        if (refreshRoot != null) {
            refreshRoot.finishRefresh();
        }

    }

    @Override
    public void showMessage(String message) {
        // An empty message produces no toast.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }

    }


    /**
     * One handler for all tap targets, dispatched by view id; the binder wires each id listed here
     * to it.
     */
    @OnClick({R.id.home_invite_lay, R.id.message_img, R.id.home_invite, R.id.home_fairy_lay, R.id.home_safety, R.id.home_button, R.id.daily_activity,R.id.home_kefu})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.home_kefu:
                DialogManager.showKeFuDialog(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialer opens with the number, which needs no call-phone permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.contact_tel)));
                        startActivity(intent);
                    }
                });
                break;
            case R.id.home_button://投资
                // homeBorrow is only assigned when its borrow details are non-null, so
                // getBorrowData() has a value whenever this check passes.
                if (homeBorrow != null && !homeBorrow.equals("null") && !homeBorrow.equals("")) {
                    getOperation().addParameter("loanItem_borrowId", homeBorrow.getBorrowData().getBorrowId());
                    getOperation().forward(LoanItemDetailActivity.class);
                }
                break;
            // 分享有赏
            case R.id.home_invite_lay:
                // This and the message, invite and safety targets share one pattern: continue when
                // the application reports a login, otherwise show a confirm dialog whose positive
                // action opens the login screen.
                if (((APP) mActivity.getApplicationContext()).hasLogin()) {
                    getOperation().forward(MyBonusActivity.class);
                } else {

                    DialogManager.showConfirmDialog(mActivity, "您尚未登录，请先登录", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                }
                break;
            // 消息
            case R.id.message_img:
                if (((APP) mActivity.getApplicationContext()).hasLogin()) {
                    getOperation().forward(HomeMessageActivity.class);
                } else {
                    DialogManager.showConfirmDialog(mActivity, "您尚未登录，请先登录", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                }
                break;

            // 好友邀请
            case R.id.home_invite:
                if (((APP) mActivity.getApplicationContext()).hasLogin()) {
                    getOperation().forward(InviteActivity.class);
                } else {

                    DialogManager.showConfirmDialog(mActivity, "您尚未登录，请先登录", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                }
                break;
            case R.id.home_fairy_lay:
                // Opens the web screen with a title and a page address, with no login check.
                getOperation().addParameter("html_title", "安全保障");
                getOperation().addParameter("html_url", "https://www.lending-site.example/wechat/index.html#/safe");
                getOperation().forward(HtmlActivity.class);
                break;
            case R.id.home_safety:
                if (((APP) mActivity.getApplicationContext()).hasLogin()) {
                    getOperation().forward(HomeMessageActivity.class);
                } else {
                    DialogManager.showConfirmDialog(mActivity, "您尚未登录，请先登录", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                }
                break;

            // 每日活动
            case R.id.daily_activity:
                getOperation().addParameter("html_title", "资质证明");
                getOperation().addParameter("html_url", "https://www.lending-site.example/wechat/index.html#/zzzm");
                getOperation().forward(HtmlActivity.class);
                break;

        }
    }

    @Override
    public void finishMarquee() {
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.common_push_left_out);
        animation.setFillAfter(true);
        shadowView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shadowView.setVisibility(View.INVISIBLE);
                marqueeText.setVisibility(View.INVISIBLE);
                // clearAnimation drops the filled-after transform, so the invisible state and any
                // later animation start from the view's own position.
                shadowView.clearAnimation();
                shadowView.requestLayout();


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * An inner class, so it can call initMarqueeTextView on this fragment.
     */
    private class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("mimessage".equals(action)) {
                // The message text travels in an extra with the same name as the action.
                String message = intent.getStringExtra("mimessage");
                initMarqueeTextView(message);
            }

        }
    }
}
