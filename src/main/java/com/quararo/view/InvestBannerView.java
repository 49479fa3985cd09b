/*
 * Shows a rotating banner strip: it fetches banner items from the server, builds one image page
 * per item in a CycleViewPager with a matching row of indicator dots, and moves to the next page
 * every five seconds. A fetch runs when the view is built and again on each onShow. Each
 * successful result replaces the list, creates the pager adapter the first time, rebuilds the dots
 * and posts a rotation message to the handler. currentItem is shared by the page listener, the
 * handler and the result setup. Before moving a page, the handler checks isShown and isDestroy,
 * which onPause, onShow and onDestroy set.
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

public class InvestBannerView extends LinearLayout{
    private CycleViewPager viewPager;
    /**
     * Index of the page in view. The handler compares it with the index saved in its message to
     * tell whether the page moved since the last tick.
     */
    private int currentItem = 0;
    private LinearLayout dotLayout;
    private List<View> dotViewsList;
    private BannerPagerAdapter adapter;
    private BannerHandler handler;
    private BannerPageChangeListener listener;
    private ListBanner listBanner = new ListBanner();
    private List<BannerItem> bannerItems = new ArrayList<>();
    /**
     * 界面初始化的大小设置
     */
    private boolean initSize = false;

    /**
     * 控制自动轮播的时间间隔
     */
    private static final long TIME_INTERVAL = 5000;
    /**
     * 是否正在显示界面当中
     */
    private boolean isShown = true;

    /**
     * 判断界面是否被destroy
     */
    private boolean isDestroy = false;

    private Activity activity;

    public InvestBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edit mode is the layout editor preview, where inflation, the listener, the handler and
        // the network request are all skipped.
        if(!this.isInEditMode()){
            initView(context);
        }
    }

    public InvestBannerView(Context context) {
        super(context);
        if(!this.isInEditMode()){
            initView(context);
        }
    }


    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_view, this, true);
        viewPager = (CycleViewPager) view.findViewById(R.id.view_pager);
        dotLayout = (LinearLayout) view.findViewById(R.id.dot_layout);

        listener = new BannerPageChangeListener();
        viewPager.setOnPageChangeListener(listener);

        // A Handler binds to the looper of the thread that constructs it, which is the UI thread
        // for inflated views, so its page changes run there.
        handler = new BannerHandler(this);

        initData();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on the first layout only, and sets the height from the laid-out width. For example,
        // a 1080 px width gives 1080 / 4.6875 = 230.4, which is cut to 230 px.
        if(!initSize){
            initSize = true;
            ViewGroup.LayoutParams params = getLayoutParams();
            double width = r - l;
            params.width = r - l;
            //宽高比 4.6875:1
            params.height = (int) (width/4.6875);
            setLayoutParams(params);
        }
    }



    private void initData(){
        getBannerList();
    }


    /**
     * Requests the banner list for a fixed id on the io scheduler and delivers results on the main
     * thread. ServerResponseFunc maps the server response to the item list, and HttpResponseFunc
     * turns failures into an error. Every call replaces the shown banners when it succeeds.
     */
    public void getBannerList(){
            HashMap<String, String> query= G.getCommonMap();
            query.put("id", "57");
            RxService.createApi(MoreService.class).getBannerItem(query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new ServerResponseFunc<List<BannerItem>>())
                    .onErrorResumeNext(new HttpResponseFunc<List<BannerItem>>())
                    .subscribe(new Subscriber<List<BannerItem>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Only ApiException errors reach the user as a toast; any other error
                            // leaves the current banners as they are.
                            if (throwable instanceof ApiException)
                                MyToast.toast(((ApiException) throwable).message);
                        }

                        @Override
                        public void onNext(List<BannerItem> bannerList) {
                            bannerItems = bannerList;
                            listBanner.setData(bannerItems);

                            // The adapter is made once and kept across fetches; later results only
                            // hand it a new list through setResult.
                            if(adapter == null){
                                adapter = new BannerPagerAdapter(getContext());
                                viewPager.setAdapter(adapter);
                            }

                            Log.d("BannerView","获取banner成功");
                            setResult(bannerItems);
                        }
                    });
    }

    /**
     *  设置图片
     * @param itemList
     */
    private void setResult(List<BannerItem> itemList){
        dotLayout.removeAllViews();
        // banner 数量
        int totalSize = itemList.size();
        // Keeps the saved index inside the new list. For example, index 4 with three items, or any
        // index with an empty list, resets to 0.
        if (currentItem >= totalSize){
            currentItem = 0;
        }
        dotViewsList = new ArrayList<>(totalSize);
        for (int i = 0; i < totalSize; i++) {
            ImageView dot = new ImageView(getContext());
            // These values are in pixels: each dot is 15 x 15 with 4 px on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.leftMargin = 4;
            params.rightMargin = 4;
            dotLayout.addView(dot,params);
            dotViewsList.add(dot);
        }
        adapter.setBannerList(itemList);
        viewPager.setCurrentItem(currentItem);
        // Called directly so the new dots get their focus or blur backgrounds even when the index
        // is unchanged, because ViewPager reports a selection only when the item changes. After
        // this, the first rotation message is posted carrying this index.
        listener.onPageSelected(currentItem);
        // 开始轮播效果
        handler.sendMessageDelayed(handler.obtainMessage(0, currentItem), TIME_INTERVAL);
    }


    public void onPause(){
        //界面被覆盖时不进行轮播
        isShown = false;
    }

    /**
     * Marks the view as visible again so the handler resumes advancing, and refetches the banners.
     */
    public void onShow(Activity activity){
        this.activity = activity;
        isShown = true;
        getBannerList();
    }

    public void onDestroy(){
        //界面销毁时结束ViewPager的轮播效果
        isDestroy = true;
    }

    /**
     * Builds one page per banner item and opens the item's URL in HtmlActivity when its image is
     * tapped.
     */
    public class BannerPagerAdapter extends PagerAdapter implements OnClickListener {
        private List<BannerItem> bannerList;
        private LayoutInflater inflater;

        BannerPagerAdapter(Context context){
            inflater = LayoutInflater.from(context);
        }

        void setBannerList(List<BannerItem> bannerList){
            this.bannerList = bannerList;
            notifyDataSetChanged();
        }

        BannerItem getBannerItem(int position){
            // Returns null when there is no list or the position is out of range; instantiateItem
            // then adds no page.
            if (bannerList == null || position <= -1 || position >= bannerList.size())
                return null;
            return bannerList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages for which instantiateItem returned null have no view to remove.
            if (object != null){
                View layout = (View) object;
                SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.simple_image);
                imageView.destroyDrawingCache();
                container.removeView(layout);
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

        /**
         * Returns null without adding anything when the view is destroyed, the item is missing or
         * it has no picture. Otherwise it inflates the page, loads the picture through Fresco and
         * tags the image with its item.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 立马销毁的处理
            if (isDestroy)
                return null;
            BannerItem item = getBannerItem(position);
            if (item == null)
                return null;
            Log.d("Banner",System.currentTimeMillis()+"b");
            View imageLayout = inflater.inflate(R.layout.layout_other_banner_item, container, false);
            SimpleDraweeView imageView = (SimpleDraweeView) imageLayout.findViewById(R.id.simple_image);
            String imagePath = item.getPicture();

            if (imagePath == null)
                return null;
            if (imagePath.startsWith("/"))
                imagePath = "file://"+imagePath;
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(imagePath))
                    .build();
            imageView.setController(controller);
            // Width over height is 50/22, about 2.27.
            imageView.setAspectRatio(50/22f);
            // Stores the item on the image under this id so onClick can read back which banner was
            // tapped.
            imageView.setTag(R.id.simple_image, item);
            imageView.setOnClickListener(this);
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its own root view, so a view matches only the key it was
            // returned as.
            return arg0.equals(arg1);
        }

        @Override
        public void onClick(View v) {
            BannerItem item = (BannerItem) v.getTag(R.id.simple_image);
            // Items with a null or empty URL ignore taps.
            if (item != null && item.getUrl() != null && !"".equals(item.getUrl())){
                startHtmlActivity(item.getUrl(),"");
            }
        }

        private void startHtmlActivity(String url,String title){
            // Only the URL goes into the intent, under html_url.
            Intent intent = new Intent(getContext(), HtmlActivity.class);
            intent.putExtra("html_url", url);
            getContext().startActivity(intent);
        }


    }

    /**
     * Keeps the dot highlight in step with the page and turns a drag past either end into a jump
     * to the other end.
     */
    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener{
        boolean isAutoPlay = false;

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // SETTLING marks a released swipe or programmatic move, so isAutoPlay is true.
            // Reaching IDLE straight after DRAGGING, with no settle, on the last page jumps to the
            // first, and on the first page jumps to the last.
            switch(arg0 ){
                case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
                    isAutoPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
                    isAutoPlay = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:// 滑动结束
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() -1 && !isAutoPlay) {
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            currentItem = pos;
            if(dotViewsList != null){
                int len = dotViewsList.size();
                for(int i=0;i < len;i++){
                    // The i + len case also highlights a dot when the position is one full lap
                    // ahead. For example, with len 3, pos 4 focuses dot 1.
                    if(i==pos || i+len==pos){
                        dotViewsList.get(i).setBackgroundResource(R.drawable.guide_dot_focus);
                    }else {
                        dotViewsList.get(i).setBackgroundResource(R.drawable.guide_dot_blur);
                    }
                }
            }
        }
    }

    /**
     * 处理轮播
     */
    static class BannerHandler extends Handler {
        /**
         * Holding the view weakly lets it be collected while messages are queued; once it is gone,
         * the next message ends the loop.
         */
        WeakReference<InvestBannerView> mReference;

        public BannerHandler(InvestBannerView bannerView){
            mReference = new WeakReference<>(bannerView);
        }

        @Override
        public void handleMessage(Message msg) {
            //接收message并且发送message
            InvestBannerView bannerView = mReference.get();
            // Each of these early returns skips the repost below, which stops the rotation for
            // good.
            if (bannerView == null)
                return;
            BannerPagerAdapter adapter = bannerView.adapter;
            if (adapter == null)
                return;
            if (bannerView.isDestroy)
                return;
            // While hidden, the handler does not move the page but still reposts, so rotation
            // resumes once onShow sets isShown again.
            if (bannerView.isShown) {
                // 获取上一次轮播的位置
                Object obj = msg.obj;
                int adCount = adapter.getCount();
                // obj is the boxed index captured when the message was posted. If the user swiped
                // since then, onPageSelected has changed currentItem, this check fails and the
                // page is left alone for one interval.
                if (adCount > 0 && obj != null && obj.equals(bannerView.currentItem)) {
                    // Wraps past the end. For example, with 3 banners, index 2 goes to 0.
                    bannerView.currentItem = (bannerView.currentItem + 1) % adCount;
                    bannerView.viewPager.setCurrentItem(bannerView.currentItem);
                }
            }
            // 轮播时间循环
            sendMessageDelayed(obtainMessage(0, bannerView.currentItem), TIME_INTERVAL);
        }
    }


}
