/*
 * Drives the home screen: a featured loan, a loan list, a scrolling notice list, a banner and a
 * one-line marquee message delivered by broadcast. onCreateView inflates the layout once and keeps
 * it, and onActivityCreated binds views, attaches a new HomePresenter and registers the
 * "mimessage" receiver that onDestroyView unregisters. Requests go out through the presenter, and
 * results come back through IHomeFragment callbacks such as getDataSuccess and getHomeListSuccess,
 * which fill the bound views. onStart loads data only when the host MainActivity reports
 * getLastId() as 0. Clicks are dispatched by view id, and several of them require a login first.
 */
package com.quararo.v.view_impl.Fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.m.adapter.HomeListAdapter;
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
import com.quararo.v.view_interface.IHomeFragment;
import com.quararo.view.BannerView;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;
import com.quararo.view.mydialog.DialogManager;
import com.quararo.view.myview.MarqueeTextView;
import com.quararo.view.myview.MarqueeView;
import com.quararo.view.myview.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.SPUtils;
import util.StrUtils;
import util.SystemStatusManager;

@SuppressWarnings("deprecation")
public class HomeFragment extends BaseFragment implements IHomeFragment, MarqueeTextView.IMarqueeTextView {

    /**
     * Kept across view recreation, so the layout is inflated only the first time onCreateView
     * runs.
     */
    private View rootView;
    private View mParent;
    private FragmentActivity mActivity;
    @Bind(R.id.bannerview)
    BannerView bannerView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;
    protected int pageNumber = 1;
    @Bind(R.id.home_list)
    MyListView homeList;
    @Bind(R.id.home_first_lay)
    LinearLayout homeFirstLay;
    @Bind(R.id.blank1)
    View blank1;
    @Bind(R.id.blank2)
    View blank2;
    @Bind(R.id.blank3)
    View blank3;
    @Bind(R.id.blank4)
    View blank4;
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
    @Bind(R.id.borrow_type_img)
    ImageView borrowTypeImg;
    @Bind(R.id.notice_list)
    MarqueeView noticeList;

    private HomePresenter homeFragmentPresenter;

    private HomeListAdapter homeListAdapter;

    private int homeFirstHeight;

    /**
     * Set true in onActivityCreated and cleared when the login prompt is shown, so onStart prompts
     * at most once per activity-created cycle.
     */
    private boolean isFirst;

    /**
     * Last featured loan that had non-null borrow data; it stays null until the first successful
     * load, and the home_button click reads it.
     */
    private HomeBorrow homeBorrow;

    /**
     * Created and registered in onActivityCreated, unregistered in onDestroyView.
     */
    private MyBroadCastReceiver broadCastReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        mParent = rootView;
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // getView() returns the same rootView that onCreateView returned, so this second bind
        // assigns the same views again.
        mParent = getView();
        ButterKnife.bind(this, mParent);

        // Presenter replies arrive through the IHomeFragment methods of the view passed to
        // attachView.
        homeFragmentPresenter = new HomePresenter();
        homeFragmentPresenter.attachView(this);

        setTranslucentStatus();
        isFirst = true;
        initView();

        broadCastReceiver = new MyBroadCastReceiver();
        // Registered on the activity, so a broadcast with action "mimessage" reaches
        // initMarqueeTextView while this receiver is registered.
        mActivity.registerReceiver(broadCastReceiver, new IntentFilter("mimessage"));

    }

    private void initView() {
        bannerView.setFocusable(true);
        bannerView.setFocusableInTouchMode(true);
        bannerView.requestFocus();

        // Pull-to-refresh reloads the featured loan and the list and restarts the banner;
        // finishRefresh stops the spinner.
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getData();
                bannerView.onShow(getActivity());
            }
        });


        homeListAdapter = new HomeListAdapter(mActivity);
        homeList.setAdapter(homeListAdapter);

        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id the adapter reports is passed as the borrow id for the detail screen.
                getOperation().addParameter("loanItem_borrowId", id);
                getOperation().forward(LoanItemDetailActivity.class);
            }
        });
        // ListView divider height is in pixels, so this is 20 px regardless of screen density.
        homeList.setDividerHeight(20);
        // Lets the marquee call finishMarquee back when it is done scrolling.
        marqueeText.setiMarqueeTextView(this);
    }

    private void initMarqueeTextView(String data) {
        // A message that StrUtils.isEmpty rejects leaves the marquee views unchanged.
        if (!StrUtils.isEmpty(data)) {
            marqueeTextLay.setVisibility(View.VISIBLE);
            marqueeText.setVisibility(View.VISIBLE);
            // finishMarquee left the shadow invisible after the message before.
            shadowView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.common_push_left_in);
            // Fill-after holds the shadow at the animation's final position instead of snapping
            // back.
            animation.setFillAfter(true);
            shadowView.startAnimation(animation);
            // The counters and speed are reset before setText, so each new message runs under the
            // same settings as the last one.
            marqueeText.resetTimes();
            marqueeText.setmCount(1);
            marqueeText.setSpeed(5);
            marqueeText.setText(data);
        }
    }

    private void setHomeFirstLay() {
        // Available height is the stored screen height minus the stored indicator height.
        // screenHeight must be stored as a numeric string, or parseInt throws. Example: 1920 − 150
        // gives 1770.
        final int height = Integer.parseInt((String) SPUtils.get(mActivity, "screenHeight", "")) - (int) SPUtils.get(mActivity, "indicatorHeight", 0);
        final ViewTreeObserver viewTreeObserver = homeFirstLay.getViewTreeObserver();
        // The listener is never removed, so it runs before every draw; returning true lets each
        // draw proceed.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                homeFirstHeight = homeFirstLay.getMeasuredHeight();
                // Example: a measured height of 1200 against 1770 pins the layout to 1770. The
                // four zero-height blanks with weight 1 then share the spare 570 px equally, about
                // 142 px each.
                if (homeFirstHeight < height) {
                    // One params object is shared by all four blanks.
                    LinearLayout.LayoutParams blankParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    homeFirstLay.setLayoutParams(params);
                    blank1.setLayoutParams(blankParams);
                    blank2.setLayoutParams(blankParams);
                    blank3.setLayoutParams(blankParams);
                    blank4.setLayoutParams(blankParams);
                }
                return true;
            }
        });
    }

    @SuppressLint("InlinedApi")
    private void setTranslucentStatus() {
        // 兼容4.4以上版本透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = mActivity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // OR adds the translucent flag and keeps the window's other flags.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }

    /* 创建状态栏的管理实例 */
        SystemStatusManager tintManager = new SystemStatusManager(mActivity);
    /* 激活状态栏 */
        tintManager.setStatusBarTintEnabled(true);
    /* 设置状态栏着色资源 */
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires the host to be MainActivity. Loading, the banner and the login prompt
        // all happen only when getLastId() returns 0.
        if (((MainActivity) getActivity()).getLastId() == 0) {
            getData();
            showBanner();
            if (!((APP) mActivity.getApplicationContext()).hasLogin() && isFirst) {
                isFirst = false;
                DialogManager.showHomeDialog(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOperation().forward(LoginAndRegisterActivity.class);
                        // DialogManager.dlg is a static field, so it is null-checked before the
                        // dialog is cancelled.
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
        // Analytics resume and pause are paired across onResume and onPause.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // bannerView is null once ButterKnife.unbind has run in onDestroyView.
        if (bannerView != null) {
            bannerView.onPause();
        }
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy runs after onDestroyView has unbound the fields, hence the null check.
        if (bannerView != null) {
            bannerView.onDestroy();
        }
    }

    @Override
    public void getData() {
        // The featured loan and the loan list are two separate presenter requests, each answered
        // by its own callback.
        homeFragmentPresenter.getHomeData();
        getHomeList();
    }

    @Override
    public void getDataSuccess(HomeBorrow homeBorrow) {
        // With no borrow data, a "no data" toast appears and the previous views and homeBorrow
        // stay as they were.
        if (homeBorrow.getBorrowData() == null) {
            MyToast.toast("暂无数据");
        } else {
            this.homeBorrow = homeBorrow;
            homeBorrowName.setText(homeBorrow.getBorrowData().getBorrowName());
            homeBorrowRate.setText(homeBorrow.getBorrowData().getApr() + "");
            homeBorrowLowestAmount.setText(homeBorrow.getBorrowData().getLowestAccount() + "元起投");
            // isDay 1 means the term is counted in days; any other value means months. For
            // example, a validTime of 30 gives "期限30天" or "期限30个月".
            if (homeBorrow.getBorrowData().getIsDay() == 1) {
                homeBorrowTimelimit.setText("期限" + homeBorrow.getBorrowData().getValidTime() + "天");
            } else {
                homeBorrowTimelimit.setText("期限" + homeBorrow.getBorrowData().getValidTime() + "个月");
            }
            homeBorrowProgress.setText("已融资" + homeBorrow.getBorrowData().getPercent() + "%");

            // Type 3 shows the new tag and type 2 the hot tag; any other type hides the image with
            // INVISIBLE, which keeps its space in the layout.
            if (homeBorrow.getBorrowData().getType() == 3) {
                borrowTypeImg.setImageResource(R.drawable.loan_itemdetail_new);
            } else if (homeBorrow.getBorrowData().getType() == 2) {
                borrowTypeImg.setImageResource(R.drawable.loan_itemdetail_tag_hot);
            } else {
                borrowTypeImg.setVisibility(View.INVISIBLE);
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
        List<String> noticeNames = new ArrayList<String>();
        // Names are added in list order, so marquee position i maps back to
        // messageEntityList.get(i) in the click handler.
        for (MessageEntity messageEntity : messageEntityList) {
            noticeNames.add(messageEntity.getName());
        }
        noticeList.startWithList(noticeNames);
        noticeList.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // When logged in, the detail page opens with the message id and the stored phone
                // appended to the URL; otherwise a confirm dialog leads to login.
                if (((APP) mActivity.getApplicationContext()).hasLogin()) {
                    getOperation().addParameter("html_url", "https://www.lender.example/wechat/index.html#/msgdetail" + messageEntityList.get(position).getId() +
                            "?tel=" + SPUtils.get(mActivity, "phone", "")
                    );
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
    public void getHomeListSuccess(List<LoanList> loanList) {

        // A null or empty result leaves the adapter's current rows on screen.
        if (loanList != null && loanList.size() > 0) {
                homeListAdapter.setItems(loanList);
                homeListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getActivation() {

    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before unbind, so no broadcast can touch views whose fields
        // are being cleared.
        super.onDestroyView();
        // onActivityCreated registers the receiver again with the next view, and a message with
        // no view bound must not reach it.
        mActivity.unregisterReceiver(broadCastReceiver);
        // After unbind the bound fields are null, which is why finishRefresh, onPause and
        // onDestroy check them.
        ButterKnife.unbind(this);
    }

    @Override
    public void finishRefresh() {
        // A presenter reply can arrive after the view is gone and refreshRoot has been cleared.
        if (refreshRoot != null) {
            refreshRoot.finishRefresh();
        }
    }

    @Override
    public void showMessage(String msg) {
        // An empty string produces no toast.
        if (!"".equals(msg)) {
            MyToast.toast(msg);
        }

    }


    @OnClick({R.id.home_button, R.id.home_invite_lay, R.id.message_img, R.id.home_fairy_lay, R.id.home_safety, R.id.daily_activity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_button:
                // Until a featured loan has loaded, homeBorrow is null and this button does
                // nothing.
                if (homeBorrow != null && !homeBorrow.equals("null") && !homeBorrow.equals("")) {
                    getOperation().addParameter("loanItem_borrowId", homeBorrow.getBorrowData().getBorrowId());
                    getOperation().forward(LoanItemDetailActivity.class);
                }
                break;
            case R.id.home_invite_lay:
                getOperation().forward(InviteActivity.class);
                break;
            case R.id.message_img:
                // Opening messages requires a login; without one, a confirm dialog forwards to
                // login.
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
            case R.id.home_fairy_lay:
                // This entry only shows a toast.
                MyToast.toast("敬请期待");
                break;
            case R.id.home_safety:
                getOperation().addParameter("html_title", "安全保障");
                // Opens a fixed page titled "安全保障" in HtmlActivity; no login is required.
                getOperation().addParameter("html_url", "https://www.lender.example/wechat/index.html#/safe");
                getOperation().forward(HtmlActivity.class);
                break;
            case R.id.daily_activity:
                if (((APP) mActivity.getApplicationContext()).hasLogin()) {
                    getOperation().addParameter("html_title", "每日活动");
                    // The URL is G.TURNTABLE with productId=1 and the stored user_id, which
                    // defaults to 0. For example, G.TURNTABLE + "?productId=1&userId=42".
                    getOperation().addParameter("html_url", G.TURNTABLE + "?" + "productId=1" + "&userId=" + SPUtils.get(mActivity, "user_id", 0));
                    getOperation().forward(HtmlActivity.class);
                } else {
                    DialogManager.showConfirmDialog(mActivity, "您尚未登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles only the "mimessage" action and reads the message text from an extra with the same
     * key.
     */
    private class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("mimessage".equals(action)) {
                String message = intent.getStringExtra("mimessage");
                initMarqueeTextView(message);
            }
        }
    }

    @Override
    public void finishMarquee() {
        // Slides the shadow out, then hides both the shadow and the marquee text; marqueeTextLay
        // stays visible.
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
                // Clearing the animation drops the fill-after transform, so the next slide-in in
                // initMarqueeTextView starts from the view's laid-out position.
                shadowView.clearAnimation();
                shadowView.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
