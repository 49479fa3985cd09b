/*
 * Shows a full-width picture whose height is scaled to the screen width, with a button that opens
 * the login and register screen. initView reads the stored screen width and sizes the image and
 * its surrounding layout from the picture's bounds. initData does nothing.
 */
package com.quararo.v.view_impl.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.view.TitleView;

import util.SPUtils;

public class FairylandActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.lay)
    LinearLayout lay;

    private int screenWidth;
    /**
     * Drawables matched by position to the views passed to suiteImage, so there must be at least
     * as many views as ids.
     */
    private int[] ids = {
            R.drawable.fairtland_bg,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fairyland);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    public void initData() {

    }

    public void initView() {
        screenWidth = Integer.parseInt((String) SPUtils.get(this, "screenWidth", "0"));
        suiteImage(ids, image1);
    }

    @Override // 标题栏
    public void initTitle() {
        title.setBTitle("新手乐园");
        title.clickLeftGoBack(getWContext());
    }

    private void suiteImage(int[] resIds, View... imageView) {
        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inSampleSize = 1;//设置缩放比例
        // Reads only the picture's width and height into opts, without decoding any pixels.
        opts.inJustDecodeBounds = true;

        int bitmapHeight = 0;
        for (int i = 0; i < resIds.length; i++) {
            BitmapFactory.decodeResource(getResources(), resIds[i], opts);//读取图片长款到options中
            // Scales the height by screenWidth / outWidth, multiplying first so integer division
            // does not drop the ratio to zero. Example: a 750 by 1334 picture on a 1080-wide
            // screen gives 1334 * 1080 / 750 = 1920.
            bitmapHeight = opts.outHeight * screenWidth / opts.outWidth;

            if (imageView[i].getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams photoImgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bitmapHeight);
                imageView[i].setLayoutParams(photoImgParams);
            } else if (imageView[i].getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams photoImgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bitmapHeight);
                imageView[i].setLayoutParams(photoImgParams);
            }
            imageView[i].requestLayout();
        }
        // Uses the height of the last picture in the loop; with the single id here, that is the
        // same height as image1.
        lay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bitmapHeight));
    }

    @OnClick(R.id.image_btn1)
    public void onClick() {
        getOperation().forward(LoginAndRegisterActivity.class);
    }
}
