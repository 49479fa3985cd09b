/*
 * Shows an image carousel that advances by itself, filled from the banner list the server returns
 * for id 58. Each delivered list goes to setResult, which builds the indicator dots, hands the
 * list to the inner adapter and posts a tick to BannerHandler. The handler moves currentItem
 * forward every five seconds while the view is shown. BannerPageChangeListener keeps currentItem
 * and the dot highlights matched to the pager's page, and wraps around at either end after a drag.
 * Every tap on a page with a url opens HtmlActivity; the host's onPause, onShow and onDestroy
 * calls switch advancing and page creation on and off.
 */
package com.quararo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quararo.R;
import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.BannerItem;
import com.quararo.m.respEntity.ListBanner;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.view.myview.CycleViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindBannerView extends LinearLayout {
    /**
     * Milliseconds between auto-advance ticks, for the first message and for every re-post.
     */
    private static final long TIME_INTERVAL = 5000;

    /**
     * Shared by the handler, the listener and setResult; it always names the page the dots
     * highlight.
     */
    private int currentItem = 0;
    private CycleViewPager viewPager;
    private BannerPagerAdapter adapter;
    private LinearLayout dotLayout;
    private List<View> dotViewsList;
    private BannerHandler handler;
    private BannerPageChangeListener listener;
    private Activity activity;
    private ListBanner listBanner = new ListBanner();
    private List<BannerItem> bannerItems = new ArrayList<>();
    /**
     * Guards the one-time height calculation in onLayout.
     */
    private boolean initSize = false;
    /**
     * While false the handler still re-posts but does not move the page.
     */
    private boolean isShown = true;
    /**
     * Set by onDestroy; stops the tick chain and page creation.
     */
    private boolean isDestroy = false;

    public FindBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edit mode skips inflation and the network call so the layout preview can render.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public FindBannerView(Context context) {
        super(context);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    private void initView(Context context) {
        View viewGroup = LayoutInflater.from(context).inflate(R.layout.layout_banner_view, this, true);
        viewPager = (CycleViewPager) viewGroup.findViewById(R.id.view_pager);
        dotLayout = (LinearLayout) viewGroup.findViewById(R.id.dot_layout);
        listener = new BannerPageChangeListener();
        viewPager.setOnPageChangeListener(listener);
        // The weak reference inside the handler lets this view be collected even while tick
        // messages are queued.
        handler = new BannerHandler(this);
        initData();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Height is width / 4.6875, taken once from the first layout: a width of 1080 px gives
        // (int)230.4 = 230 px. Without the flag, each layout pass would set the params again.
        if (!initSize) {
            initSize = true;

            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = (r - l);
            params.height = (int) ((r - l) / 4.6875);
            setLayoutParams(params);
        }
    }

    private void initData() {
        getBannerList();
    }

    /**
     * Sends the common parameters with id 58. The result is unwrapped by ServerResponseFunc on the
     * main thread because observeOn precedes map. Errors are passed to HttpResponseFunc, and only
     * an ApiException that reaches onError is shown, as a toast.
     */
    public void getBannerList() {
        HashMap<String, String> map = G.getCommonMap();
        map.put("id", "58");

        RxService.createApi(MoreService.class)
                .getBannerItem(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<List<BannerItem>>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribe(new Subscriber<List<BannerItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            MyToast.toast(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(List<BannerItem> bannerList) {
                        bannerItems = bannerList;
                        listBanner.setData(bannerList);

                        // The first successful response creates and attaches the adapter; later
                        // ones keep it and swap the list through setResult.
                        if (adapter == null) {
                            adapter = new BannerPagerAdapter(getContext());
                            viewPager.setAdapter(adapter);
                        }
                        Log.d("BannerView", "获取banner成功");

                        setResult(bannerItems);
                    }
                });
    }

    /**
     * Rebuilds the dots and page list for a new response. If the old index no longer fits, for
     * example currentItem 5 with 2 items, it restarts at 0.
     */
    private void setResult(List<BannerItem> bannerItems) {
        dotLayout.removeAllViews();
        int length = bannerItems.size();
        if (currentItem >= length) {
            currentItem = 0;
        }
        ImageView dotImageView;
        dotViewsList = new ArrayList<>(length);
        // Each item gets a 15 by 15 pixel dot with 4 pixel margins on both sides, rebuilt each
        // time so the dots match the list.
        for (int i = 0; i < length; i++) {
            dotImageView = new ImageView(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                    15, 15);
            dotParams.leftMargin = 4;
            dotParams.rightMargin = 4;
            dotLayout.addView(dotImageView, dotParams);
            dotViewsList.add(dotImageView);
        }
        adapter.setBannerList(bannerItems);
        viewPager.setCurrentItem(currentItem);

        // Invoked by hand so the highlighted dot follows currentItem even if the pager fires no
        // selection callback.
        listener.onPageSelected(currentItem);

        // Tags the tick with the index at posting time, which the handler compares against
        // currentItem before advancing.
        handler.sendMessageDelayed(handler.obtainMessage(0, currentItem), TIME_INTERVAL);
    }

    /**
     * Inflates one image page per item and attaches the item to the image as a tag so onClick can
     * retrieve it.
     */
    public class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
        private LayoutInflater inflater;
        private List<BannerItem> bannerList;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view doubles as its own key, which is what instantiateItem returns.
            return view.equals(object);
        }

        BannerPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        void setBannerList(List<BannerItem> bannerList) {
            this.bannerList = bannerList;
            notifyDataSetChanged();
        }

        BannerItem getBannerItem(int position) {
            // Out-of-range positions and a null list give null rather than an exception.
            return bannerList != null && position > -1 && position < bannerList.size() ? bannerList.get(position) : null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Null keys come from instantiateItem skipping a page and have nothing to remove.
            if (object != null) {
                View view = (View) object;
                SimpleDraweeView imageView = ((SimpleDraweeView) view.findViewById(R.id.simple_image));

                imageView.destroyDrawingCache();
                container.removeView(view);
            }
        }

        @Override
        public int getCount() {
            return bannerList != null ? bannerList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // a reloaded list may hold other banners, so every page is built again from it
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns null without adding a view when the view is destroyed, or when the position
            // has no item or the item has no picture.
            if (isDestroy) {
                return null;
            }
            BannerItem bannerItem = getBannerItem(position);
            if (bannerItem == null) {
                return null;
            }
            Log.d("Banner", System.currentTimeMillis() + "b");
            View view = inflater.inflate(R.layout.layout_other_banner_item, container, false);
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.simple_image);
            String path = bannerItem.getPicture();
            if (path == null) {
                return null;
            }

            if (path.startsWith("/")) {
                path = "file://" + path;
            }

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(path))
                    .build();
            imageView.setController(controller);
            imageView.setAspectRatio(2.2727273f);
            imageView.setTag(R.id.simple_image, bannerItem);
            imageView.setOnClickListener(this);

            container.addView(view, 0);
            return view;
        }

        @Override
        public void onClick(View view) {
            BannerItem bannerItem = (BannerItem) view.getTag(R.id.simple_image);
            // Nothing happens for a null or empty url; otherwise the url goes to HtmlActivity in
            // the html_url extra.
            if (bannerItem == null || bannerItem.getUrl() == null || "".equals(bannerItem.getUrl())) {
                return;
            }
            startHtmlActivity(bannerItem.getUrl(), "");
        }
        private void startHtmlActivity(String bannerUrl, String title) {
            Intent intent = new Intent(getContext(), HtmlActivity.class);
            intent.putExtra("html_url", bannerUrl);
            getContext().startActivity(intent);

        }
    }

    /**
     * Keeps itself running by posting a new message after each one it handles, until the view is
     * collected, still lacks an adapter or is destroyed.
     */
    static class BannerHandler extends Handler {
        WeakReference<FindBannerView> mReference;

        public BannerHandler(FindBannerView bannerView) {
            mReference = new WeakReference<FindBannerView>(bannerView);
        }

        @Override
        public void handleMessage(final Message msg) {
            FindBannerView bannerView = mReference.get();
            if (bannerView == null || bannerView.adapter == null || bannerView.isDestroy) {
                return;
            }
            if (bannerView.isShown && bannerView.adapter.getCount() > 0) {
                // A message advances the page only if its index still matches currentItem, so a
                // user swipe during the delay skips that step. With 4 items, index 3 wraps to (3 +
                // 1) % 4 = 0.
                if (msg.obj != null && msg.obj.equals(bannerView.currentItem)) {
                    bannerView.currentItem = (bannerView.currentItem + 1) % bannerView.adapter.getCount();
                    bannerView.viewPager.setCurrentItem(bannerView.currentItem);
                }
            }
            // Always re-posts with the latest index, including while paused, so advancing resumes
            // once onShow sets isShown again.
            sendMessageDelayed(obtainMessage(0, bannerView.currentItem), TIME_INTERVAL);
        }
    }

    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Becomes true when the pager starts settling and false when a drag begins, so at idle it
         * shows whether the last gesture settled.
         */
        boolean isAutoPlay = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isAutoPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isAutoPlay = true;
                    break;
                // A drag ending idle with no settling phase moves the last page to page 0 and page
                // 0 to the last page; settled scrolls are left alone.
                case ViewPager.SCROLL_STATE_IDLE:
                    // 当视图在第一个并试图往左拉时,切换到最后一个
                    // 当视图在最后一个是并视图往右拉时,切换到第一个
                    if (viewPager.getCurrentItem() == (viewPager.getAdapter().getCount() - 1) && !isAutoPlay) {
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            currentItem = pos;
            if (dotViewsList != null) {
                int len = dotViewsList.size();
                for (int i = 0; i < len; i++) {
                    if (i == pos || i + len == pos) {
                        dotViewsList.get(i).setBackgroundResource(
                                R.drawable.guide_dot_focus);
                    } else {
                        dotViewsList.get(i).setBackgroundResource(
                                R.drawable.guide_dot_blur);
                    }
                }
            }
        }
    }

    /**
     * Stops advancing only; the tick chain keeps running.
     */
    public void onPause() {
        isShown = false;
    }

    /**
     * Resumes advancing and refetches the list, which runs setResult again and posts a new tick on
     * success.
     */
    public void onShow(Activity activity) {
        this.activity = activity;
        isShown = true;
        getBannerList();
    }

    /**
     * Ends the tick chain at its next message and blocks new pages.
     */
    public void onDestroy() {
        isDestroy = true;
    }
}
