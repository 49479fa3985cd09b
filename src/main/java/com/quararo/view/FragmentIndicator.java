/*
 * Draws the main screen's bottom tab bar and tracks which of five tabs is selected. It has two
 * alternative rows, a default one and a "huodong" one whose icons and highlight colour come from
 * the presenter's getTabImgSuccess callback. The constructor inflates the layout, attaches the
 * presenter, requests the tab images and then binds the views. A click maps the tapped layout to
 * an index 0–4, notifies the OnIndicateListener, then calls setIndicator to restyle the previously
 * selected tab and the new one. The selected index lives in a static field shared by all
 * instances, and onMeasure stores the bar's height in preferences.
 */
package com.quararo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quararo.R;
import com.quararo.m.respEntity.MainTabImgEntity;
import com.quararo.presenter.MainTabImgPresenter;
import com.quararo.v.view_interface.IMainTabImgView;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import util.SPUtils;

/**
 * 主页底部的 tab
 */
public class FragmentIndicator extends LinearLayout implements IMainTabImgView {
    @Bind(R.id.relative)
    RelativeLayout relative;
    @Bind(R.id.bottomImg1)
    ImageView img1;
    @Bind(R.id.bottomText1)
    TextView textView1;
    @Bind(R.id.bottomImg2)
    ImageView img2;
    @Bind(R.id.bottomText2)
    TextView textView2;
    @Bind(R.id.bottomImg4)
    ImageView img4;
    @Bind(R.id.bottomText4)
    TextView textView4;
    @Bind(R.id.bottomImg5)
    ImageView img5;
    @Bind(R.id.bottomText5)
    TextView textView5;
    @Bind(R.id.bottomLy3)
    FrameLayout bottomLy3;
    @Bind(R.id.bottomImg3)
    ImageView img3;

    @Bind(R.id.huodong_relative)
    RelativeLayout huodong_relative;
    @Bind(R.id.huodong_bottomImg1)
    ImageView huodong_img1;
    @Bind(R.id.huodong_bottomText1)
    TextView huodong_textView1;
    @Bind(R.id.huodong_bottomImg2)
    ImageView huodong_img2;
    @Bind(R.id.huodong_bottomText2)
    TextView huodong_textView2;
    @Bind(R.id.huodong_bottomImg4)
    ImageView huodong_img4;
    @Bind(R.id.huodong_bottomText4)
    TextView huodong_textView4;
    @Bind(R.id.huodong_bottomImg5)
    ImageView huodong_img5;
    @Bind(R.id.huodong_bottomText5)
    TextView huodong_textView5;

    /**
     * Static, so it is shared by every instance and outlives any single view. The constructor
     * resets it to mDefaultIndicator (0). Index mapping: 0 = Ly1/img1, 1 = Ly2/img2, 2 = Ly4/img4,
     * 3 = Ly5/img5, 4 = Ly3/img3.
     */
    public static int mCurIndicator = 0;
    private int mDefaultIndicator = 0;
    private FragmentIndicatorInterface indicatorInterface;
    private MainTabImgPresenter mainTabImgPresenter;
    /**
     * Grey used for unselected huodong labels.
     */
    private int textColorOff = Color.rgb(153, 153, 153);
    /**
     * Kept as a string and parsed by Color.parseColor at each use. Color.parseColor throws
     * IllegalArgumentException on text it cannot parse, and getTabImgSuccess replaces this value
     * with colours from the server data.
     */
    private String textColorOn = "#44b2f7";
    /**
     * Called on every tab change without a null check, so it must be set before a click that
     * changes tabs.
     */
    private OnIndicateListener mOnIndicateListener;
    private Context context;

    /**
     * Only sets the context: it neither inflates nor binds, so no field-based method works on an
     * instance built this way.
     */
    private FragmentIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public FragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bottom_tab_view_test, this, true);
        // The presenter is attached before doTabImg, so that the getTabImgData request has a view
        // to report back to through getTabImgSuccess.
        mainTabImgPresenter = new MainTabImgPresenter();
        mainTabImgPresenter.attachView(this);
        doTabImg();
        // In the layout editor's preview, construction stops after inflation, so the fields stay
        // unbound and the static index keeps its previous value.
        if (isInEditMode())
            return;
        ButterKnife.bind(this);
        // Treats tab 0 as selected. The next setIndicator call therefore first resets tab 0's icon
        // and label before highlighting the new tab.
        mCurIndicator = mDefaultIndicator;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass, so the stored "indicatorHeight" is whatever the last pass
        // measured.
        SPUtils.put(context,"indicatorHeight",getMeasuredHeight());

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        // Returns null, so callers get no transformer from this view.
        return null;
    }

    @Override
    public <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event) {
        return null;
    }

    /**
     * Used only when tab 2 is tapped, to check login and to send the user to log in.
     */
    public void setFragmentIndicatorInterface(FragmentIndicatorInterface indicatorInterface) {
        this.indicatorInterface = indicatorInterface;
    }

    /**
     * Works in two steps: it returns the tab at mCurIndicator to normal, then highlights which.
     * For example, with current 1 and which 3: img2 gets the normal icon and grey text, then img5
     * gets the focused icon, textView5 turns rgb(80,140,238) and huodong_textView5 takes
     * textColorOn. Only the huodong row's label colours change, never its images. Tab 4 has no
     * label and shows the same icon in both states.
     */
    public void setIndicator(int which) {
        //去除之前选中的状态
        switch (mCurIndicator) {
            case 0:
                img1.setImageResource(R.drawable.ic_home_normal);
                textView1.setTextColor(Color.rgb(153, 153, 153));

                huodong_textView1.setTextColor(textColorOff);
                break;
            case 1:
                img2.setImageResource(R.drawable.ic_invests_normal);
                textView2.setTextColor(Color.rgb(153, 153, 153));

                huodong_textView2.setTextColor(textColorOff);
                break;
            case 2:
                img4.setImageResource(R.drawable.ic_selfcenter_normal);
                textView4.setTextColor(Color.rgb(153, 153, 153));

                huodong_textView4.setTextColor(textColorOff);
                break;
            case 3:
                img5.setImageResource(R.drawable.ic_find_normal);
                textView5.setTextColor(Color.rgb(153, 153, 153));

                huodong_textView5.setTextColor(textColorOff);
                break;
            case 4:
                img3.setImageResource(R.drawable.icon_fuli);
                break;
        }
        //选中效果
        switch (which) {
            case 0:
                img1.setImageResource(R.drawable.ic_home_focused);
                textView1.setTextColor(Color.rgb(80, 140, 238));
                huodong_textView1.setTextColor(Color.parseColor(textColorOn));
                break;
            case 1:
                img2.setImageResource(R.drawable.ic_invests_focused);
                textView2.setTextColor(Color.rgb(80, 140, 238));
                huodong_textView2.setTextColor(Color.parseColor(textColorOn));
                break;
            case 2:
                img4.setImageResource(R.drawable.ic_selfcenter_focused);
                textView4.setTextColor(Color.rgb(80, 140, 238));
                huodong_textView4.setTextColor(Color.parseColor(textColorOn));
                break;
            case 3:
                img5.setImageResource(R.drawable.ic_find_focused);
                textView5.setTextColor(Color.rgb(80, 140, 238));

                huodong_textView5.setTextColor(Color.parseColor(textColorOn));
                break;
            case 4:
                img3.setImageResource(R.drawable.icon_fuli);
                break;
        }
        // Stored even when which matches no case, so a later call resets nothing for it.
        mCurIndicator = which;
    }

    public void setOnIndicateListener(OnIndicateListener listener) {
        mOnIndicateListener = listener;
    }

    @OnClick({R.id.bottomLy1, R.id.bottomLy2, R.id.bottomLy3, R.id.bottomLy4, R.id.bottomLy5,
            R.id.huodong_bottomLy1, R.id.huodong_bottomLy2, R.id.huodong_bottomLy4, R.id.huodong_bottomLy5})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottomLy1:
            case R.id.huodong_bottomLy1:
                if (mCurIndicator != 0) {
                    mOnIndicateListener.onIndicate(v, 0);
                    setIndicator(0);
                }
                break;
            case R.id.bottomLy2:
            case R.id.huodong_bottomLy2:
                if (mCurIndicator != 1) {
                    mOnIndicateListener.onIndicate(v, 1);
                    setIndicator(1);
                }
                break;
            case R.id.bottomLy3:
                if (mCurIndicator != 4) {
                    mOnIndicateListener.onIndicate(v, 4);
                    setIndicator(4);
                }
                break;
            case R.id.bottomLy4:
            case R.id.huodong_bottomLy4:
                if (mCurIndicator != 2) {
                    // Tab 2 needs a logged-in user. Without one, goLogin is called and the method
                    // returns, leaving the selection, its styling and the listener untouched.
                    if (!indicatorInterface.hasLogin()) {
                        indicatorInterface.goLogin();
                        return;
                    }
                    mOnIndicateListener.onIndicate(v, 2);
                    setIndicator(2);
                }
                break;
            case R.id.bottomLy5:
            case R.id.huodong_bottomLy5:
                if (mCurIndicator != 3) {
                    mOnIndicateListener.onIndicate(v, 3);
                    setIndicator(3);
                }
                break;

        }
    }

    @Override
    public void doTabImg() {
        // The result arrives through getTabImgSuccess.
        mainTabImgPresenter.getTabImgData();
    }

    @Override
    public void getTabImgSuccess(List<MainTabImgEntity> mainTabImgEntities) {
        List<String> pic_list=new ArrayList<>();
        if (mainTabImgEntities !=null && mainTabImgEntities.size()>0){
            for (int i=0;i<mainTabImgEntities.size();i++){
                pic_list.add(mainTabImgEntities.get(i).getPicture()+"");
                textColorOn=mainTabImgEntities.get(i).getColor();
            }
            if (pic_list.size()==4){
                huodong_relative.setVisibility(View.VISIBLE);
                relative.setVisibility(View.GONE);

                Glide.with(getContext()).load(pic_list.get(0)).into(huodong_img1);
                Glide.with(getContext()).load(pic_list.get(1)).into(huodong_img2);
                Glide.with(getContext()).load(pic_list.get(2)).into(huodong_img4);
                Glide.with(getContext()).load(pic_list.get(3)).into(huodong_img5);

                // Colours the first tab's label as selected whatever mCurIndicator is.
                huodong_textView1.setTextColor(Color.parseColor(textColorOn));
            }
        }else {
            // A null or empty list shows the default row again and greys the huodong row's first
            // label.
            huodong_relative.setVisibility(View.GONE);
            relative.setVisibility(View.VISIBLE);

            huodong_textView1.setTextColor(textColorOff);
        }

    }

    /**
     * which is the tab index from onClick's mapping, 0 to 4.
     */
    public interface OnIndicateListener {
        public void onIndicate(View v, int which);
    }

    /**
     * Consulted only for tab 2: hasLogin gates the switch and goLogin runs when it returns false.
     */
    public interface FragmentIndicatorInterface {
        public void goLogin();

        public boolean hasLogin();
    }
}
