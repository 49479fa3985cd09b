/*
 * Shows an image carousel that advances by itself. On creation it requests a banner list from the
 * server through RxService. Each delivered list goes to setResult, which builds one indicator dot
 * per item, hands the list to the inner pager adapter and posts the first tick to BannerHandler.
 * The handler advances currentItem every five seconds while the view is shown.
 * BannerPageChangeListener keeps currentItem and the dot highlights in step with the page the
 * pager lands on, whether it got there by a tick or a swipe. The host calls onPause, onShow and
 * onDestroy to flip the flags that the handler and adapter check.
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
import com.quararo.v.view_impl.activity.InviteActivity;
import com.quararo.view.myview.CycleViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BannerView extends LinearLayout {
    /**
     * Delay in milliseconds between auto-advance ticks, used for the first message from setResult
     * and for every re-post in BannerHandler.
     */
    private static final long TIME_INTERVAL = 5000;

    /**
     * Index of the shown page; written by onPageSelected and by the handler, and reset to 0 in
     * setResult when a new list is too short for it.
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
     * Set after the first onLayout so the height is derived only once.
     */
    private boolean initSize = false;
    /**
     * Cleared by onPause and set by onShow; while false the handler keeps ticking but does not
     * advance.
     */
    private boolean isShown = true;
    /**
     * Once set by onDestroy, the handler stops re-posting and instantiateItem builds no more
     * pages.
     */
    private boolean isDestroy = false;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor so no inflation or network request runs there.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public BannerView(Context context) {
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
        // The handler holds this view only through a weak reference, so delayed messages still
        // queued do not keep it reachable.
        handler = new BannerHandler(this);
        initData();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Fixes the height from the first laid-out width at a ratio of about 2.27 to 1: a width of
        // 1080 px gives (int)(1080 / 2.2727) = 475 px. setLayoutParams requests another layout
        // pass, and the flag stops that pass from repeating the step.
        if (!initSize) {
            initSize = true;

            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = (r - l);
            params.height = (int) ((r - l) / 2.272727272727273);
            setLayoutParams(params);
        }
    }

    private void initData() {
        getBannerList();
    }

    /**
     * Requests the list with the common parameters plus id 56. Because observeOn comes before map,
     * ServerResponseFunc unwraps the response on the main thread, and failures pass through
     * HttpResponseFunc. An ApiException that reaches onError has its message toasted; other errors
     * are dropped.
     */
    public void getBannerList() {
        HashMap<String, String> map = G.getCommonMap();
        map.put("id", "56");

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

                        // The adapter is created and attached only on the first successful
                        // response; later responses reuse it, and setResult swaps in the new list.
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
     * Runs on the main thread for each delivered list. For example, if currentItem is 4 and the
     * new list has 3 items, currentItem resets to 0 so the pager and dots stay in range.
     */
    private void setResult(List<BannerItem> bannerItems) {
        dotLayout.removeAllViews();
        int length = bannerItems.size();
        if (currentItem >= length) {
            currentItem = 0;
        }
        ImageView dotImageView;
        dotViewsList = new ArrayList<>(length);
        // Adds one 15 by 15 pixel dot with 4 pixel side margins per item, rebuilt each time so
        // that onPageSelected indexes dots matching the current list size.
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

        // Called directly so the dots light up for currentItem whether or not setCurrentItem
        // raised a selection event.
        listener.onPageSelected(currentItem);

        // The message carries the index it was posted for; BannerHandler advances only if the page
        // is still at that index when the message fires.
        handler.sendMessageDelayed(handler.obtainMessage(0, currentItem), TIME_INTERVAL);
    }

    /**
     * Builds one clickable image page per BannerItem and stores the item as a tag on the image, so
     * onClick can read it back.
     */
    public class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
        private LayoutInflater inflater;
        private List<BannerItem> bannerList;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page itself as the key object, so an equality
            // check between view and key is enough.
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
            // Returns null for a missing list or for an index outside 0..size-1 instead of
            // throwing.
            return bannerList != null && position > -1 && position < bannerList.size() ? bannerList.get(position) : null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem can return null, and such keys have no view to remove.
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
            // After onDestroy, or for an index with no item or no picture, no page is added and
            // null is returned as the key.
            if (isDestroy) {
                return null;
            }
            BannerItem bannerItem = getBannerItem(position);
            if (bannerItem == null) {
                return null;
            }
            Log.d("Banner", System.currentTimeMillis() + "b");
            View view = inflater.inflate(R.layout.layout_banner_item, container, false);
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
            // Taps on items with a null or empty url do nothing.
            if (bannerItem == null || bannerItem.getUrl() == null || "".equals(bannerItem.getUrl())) {
                return;
            }
            // A url containing the friend invite route opens InviteActivity; any other url opens
            // HtmlActivity with the url in the html_url extra.
            if (bannerItem.getUrl().contains("index.html#/friend?m=")) {
                Intent intent = new Intent(getContext(), InviteActivity.class);
                getContext().startActivity(intent);
            } else {
                startHtmlActivity(bannerItem.getUrl(), "");
            }
        }

        private void startHtmlActivity(String bannerUrl, String title) {
            Intent intent = new Intent(getContext(), HtmlActivity.class);
            intent.putExtra("html_url", bannerUrl);
            getContext().startActivity(intent);
        }
    }

    /**
     * Drives auto-advance by re-posting itself every TIME_INTERVAL. The chain ends only when the
     * view has been collected, has no adapter yet, or has been destroyed.
     */
    static class BannerHandler extends Handler {
        WeakReference<BannerView> mReference;

        public BannerHandler(BannerView bannerView) {
            mReference = new WeakReference<BannerView>(bannerView);
        }

        @Override
        public void handleMessage(final Message msg) {
            BannerView bannerView = mReference.get();
            if (bannerView == null || bannerView.adapter == null || bannerView.isDestroy) {
                return;
            }
            if (bannerView.isShown && bannerView.adapter.getCount() > 0) {
                // Advances only when the index in the message still equals currentItem, so a swipe
                // during the wait cancels that step. With 3 items, currentItem 2 wraps to (2 + 1)
                // % 3 = 0.
                if (msg.obj != null && msg.obj.equals(bannerView.currentItem)) {
                    bannerView.currentItem = (bannerView.currentItem + 1) % bannerView.adapter.getCount();
                    bannerView.viewPager.setCurrentItem(bannerView.currentItem);
                }
            }
            // Re-posts with the current index whether or not it advanced, including while paused,
            // so advancing resumes as soon as isShown is true again.
            sendMessageDelayed(obtainMessage(0, bannerView.currentItem), TIME_INTERVAL);
        }
    }

    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * True once the pager has entered the settling phase since the last drag began; a drag
         * that returns to idle without settling leaves it false.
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
                // Acts only when the pager reaches idle straight from dragging, with no settling
                // phase in between. At the last page it jumps to page 0, and at page 0 it jumps to
                // the last page.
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
     * Pauses advancing only; messages already queued keep re-posting.
     */
    public void onPause() {
        isShown = false;
    }

    /**
     * Stores the activity, resumes advancing and fetches the list again; each successful fetch
     * runs setResult, which posts another tick message.
     */
    public void onShow(Activity activity) {
        this.activity = activity;
        isShown = true;
        getBannerList();
    }

    /**
     * The handler ends its chain on its next message, and instantiateItem stops creating pages.
     */
    public void onDestroy() {
        isDestroy = true;
    }
}
