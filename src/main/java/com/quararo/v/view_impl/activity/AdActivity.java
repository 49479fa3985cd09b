/*
 * Runs the launch splash screen, which shows one ad banner with a skip countdown and then opens
 * MainActivity. initView first closes a duplicate launcher start and sends first-time users to
 * GuideActivity. Otherwise init shows a banner passed in the intent or fetches one, and starts a
 * one-second Timer. The Timer thread and setADEntity post SPLASH_TIME and GOTO_NEXT messages to
 * MyHandler, which updates the skip label and makes the timed jump on the handler's thread. The
 * skip label, the ad image and the GOTO_NEXT message each lead out of the screen, and
 * timedJumpAllowed and removeMessages stop a second jump from following.
 */
package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararo.R;
import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.BannerItem;
import com.quararo.view.MyToast;
import com.quararo.view.sbackapp.SwipeBackLayout;
import com.trello.rxlifecycle.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;
import util.StrUtils;

/***
 * 广告页
 */
public class AdActivity extends BaseActivity {


    /**
     * Wait in milliseconds before the automatic GOTO_NEXT jump. It is counted from the moment a
     * banner is shown, or from the moment the fetch fails or returns nothing.
     */
    private static long SPLASH_DELAY_MILLIS = 3000;
    /**
     * Intent extra key for a BannerItem; init reads the same literal "bannerList".
     */
    public static final String BANNERLIST = "bannerList";
    /**
     * Message codes for MyHandler: SPLASH_TIME rewrites the skip label from arg1, and GOTO_NEXT
     * opens MainActivity.
     */
    private static final int SPLASH_TIME = 1001;
    private static final int GOTO_NEXT = 1002;
    /**
     * Read from preferences with a default of true, so a missing entry counts as a first start.
     */
    private boolean isFirstIn = false;
    /**
     * 参数
     */
    public static int width, height;
    /**
     * 计时器
     */
    private int splashTime = 3;
    /**
     * 滑动返回
     */
    private SwipeBackLayout mSwipeBackLayout;
    /**
     * View
     */
    private Timer previewTimer = null;
    private TextView time;
    private ImageView imgAd;
    private View view;
    private BannerItem entity;
    /**
     * 处理线程
     */
    private MyHandler myHandler;
    private String hrefurl;
    /**
     * Cleared only by the listener that each SPLASH_TIME tick installs on the skip label; while it
     * is false, GOTO_NEXT messages are ignored.
     */
    private boolean timedJumpAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be in place before init() looks up splash_time and img_ad.
        setContentView(R.layout.activity_ad);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        // When another activity already sits below this one in the task and this start came from
        // the launcher (MAIN action, LAUNCHER category), this copy closes instead of showing the
        // splash again.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        isFirstIn = (Boolean) SPUtils.get(this, G.SP_ISFIRSTIN, true);
        // A first start goes to GuideActivity instead and never reaches init().
        if (isFirstIn) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        // Turns off the analytics library's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(0);
        // Created before init(), because the banner code and the Timer task in init() post to it.
        myHandler = new MyHandler(this);
        init();
    }


    /**
     * Shows the banner picture and makes the image clickable only when the banner has a url, which
     * is kept in hrefurl for adClickListener. It then queues the timed jump, e.g. 3000 ms after
     * the banner arrives.
     */
    private void setADEntity(BannerItem entity) {
        Glide.with(this)
                .load(entity.getPicture())
                .into(imgAd);

        if (!StrUtils.isEmpty(entity.getUrl())) {
            hrefurl = entity.getUrl();
            imgAd.setEnabled(true);
        } else {
            imgAd.setEnabled(false);
        }

        myHandler.sendEmptyMessageDelayed(GOTO_NEXT, SPLASH_DELAY_MILLIS);
    }

    @Override
    public void initTitle() {

    }

    /**
     * Wires up the skip label and the ad image, then shows the banner from the intent or fetches
     * one. The countdown starts in both cases, but the timed jump is queued only once a banner is
     * shown or the fetch ends.
     */
    private void init() {
        // 获取广告信息
        entity = (BannerItem) getIntent().getSerializableExtra("bannerList");
        // 初始化View
        time = (TextView) findViewById(R.id.splash_time);
        imgAd = (ImageView) findViewById(R.id.img_ad);
        imgAd.setOnClickListener(adClickListener);
        // 设置跳转按钮
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This first listener lasts only until the first SPLASH_TIME message replaces it.
                gotoNext();
            }
        });


        if (entity != null) {
            setADEntity(entity);
        } else {
            getAD();
        }


        // 设置定时器
        previewTimer = new Timer();
        // Ticks every 1000 ms starting at once, so the label shows 3, 2, 1. On the fourth tick
        // splashTime is 0 and the task cancels itself; the timer ends with the screen (onDestroy).
        // Leaving the screen is left to GOTO_NEXT or a click.
        previewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread. Only the Handler message touches views, and the
                // Handler is bound to the looper of the thread that created it in initView. The
                // message carries the second it shows, since splashTime changes on this thread.
                if (splashTime > 0) {
                    myHandler.obtainMessage(SPLASH_TIME, splashTime, 0).sendToTarget();
                } else {
                    cancel();
                }
                splashTime--;
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left by back, the jump or the ad ends its countdown and any jump still queued.
        if (previewTimer != null) {
            previewTimer.cancel();
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Opens MainActivity, passing on the "MiMessage" bundle from the launch intent when there is
     * one, and closes the splash so that back does not return to it.
     */
    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getBundleExtra("MiMessage") != null) {
            intent.putExtra("MiMessage", getIntent().getBundleExtra("MiMessage"));
        }
        startActivity(intent);
        finish();
    }

    /**
     * Single exit shared by the skip label and GOTO_NEXT.
     */
    private void gotoNext() {
        goHome();
    }

    View.OnClickListener adClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Drops the queued timed jump so MainActivity does not open over the ad page; the
            // Timer keeps ticking until onDestroy cancels it.
            myHandler.removeMessages(GOTO_NEXT);
            getOperation().addParameter("html_url", hrefurl);
            getOperation().addParameter("html_from", "ad");
            // HtmlActivity receives the ad url under html_url and the source "ad" under html_from.
            getOperation().forward(HtmlActivity.class);
            finish();

        }
    };

    /**
     * 获取广告
     */
    public void getAD() {
        // Fetches the banner list using the common request parameters plus the fixed id. The
        // network call runs on the io scheduler; the mapping, the error conversion and the
        // subscriber run on the main thread.
        HashMap<String, String> params = G.getCommonMap();
        params.put("id", "61");
        // Binding the stream to DESTROY means results that arrive after the screen ends are not
        // delivered.
        RxService.createApi(MoreService.class)
                .getBannerItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<List<BannerItem>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BannerItem>>())
                .compose(this.<List<BannerItem>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<List<BannerItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an ApiException carries a message to show, but any failure still
                        // queues the timed jump, so a failed fetch ends in MainActivity after the
                        // delay.
                        if (e instanceof ApiException) {
                            MyToast.toast(((ApiException) e).message);
                        }
                        myHandler.sendEmptyMessageDelayed(GOTO_NEXT, SPLASH_DELAY_MILLIS);
                    }

                    @Override
                    public void onNext(final List<BannerItem> bannerItems) {
                        // Only the first banner is shown; without one, MainActivity follows after
                        // the same delay.
                        if (bannerItems.isEmpty()) {
                            myHandler.sendEmptyMessageDelayed(GOTO_NEXT, SPLASH_DELAY_MILLIS);
                        } else {
                            setADEntity(bannerItems.get(0));
                        }
                    }
                });

    }

    private class MyHandler extends Handler {

        WeakReference<AdActivity> mActivityReference;

        MyHandler(AdActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case SPLASH_TIME:
                    // arg1 is the second sent by the Timer task, e.g. 3 gives "跳过 3s".
                    time.setText("跳过 " + msg.arg1 + "s");
                    // Each tick replaces the skip listener. The new one also cancels the timer and
                    // clears timedJumpAllowed, so a GOTO_NEXT that arrives later does not start
                    // MainActivity a second time.
                    time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (previewTimer != null)
                                previewTimer.cancel();
                            timedJumpAllowed = false;
                            gotoNext();
                        }
                    });
                    break;
                case GOTO_NEXT:
                    // False once the skip label has been used, so a GOTO_NEXT queued by
                    // setADEntity or getAD does not open MainActivity again.
                    if (timedJumpAllowed) {
                        gotoNext();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
