/*
 * Shows the user's invite QR code and invite text, both built from the phone number stored through
 * SPUtils. onCreate binds the views, draws the code and installs a listener that keeps the code
 * image square. onResume refreshes the invite text each time the screen comes back. The class
 * extends Activity directly, so it has no title-bar setup or initData and initView hooks.
 */
package com.quararo.v.view_impl.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.view.LogoConfig;

import util.SPUtils;
import util.ZxingUtils;

public class FaceToFaceActivity extends Activity {
    @Bind(R.id.invite_code)
    TextView inviteCode;
    @Bind(R.id.code_img)
    ImageView codeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_facetoface);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        showQrCodeView();
        suiteCodeImg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a changed stored phone number shows when the user
        // returns.
        inviteCode.setText((String) SPUtils.get(this, "phone", ""));
    }

    private void suiteCodeImg() {
        ViewTreeObserver vto = codeImg.getViewTreeObserver();
        // Runs before every draw and sets both width and height to the measured height, centred
        // horizontally, so the code stays square whatever height the layout gives. Returning true
        // lets the draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                LinearLayout.LayoutParams photoImgParams = new LinearLayout.LayoutParams(codeImg.getMeasuredHeight(), codeImg.getMeasuredHeight());
                photoImgParams.gravity = Gravity.CENTER_HORIZONTAL;
                codeImg.setLayoutParams(photoImgParams);
                return true;
            }
        });
    }

    @OnClick(R.id.finish)
    public void onClick() {
        finish();
    }

    private void showQrCodeView() {
        // The link carries the stored phone number as its m query value.
        String url = "https://www.invite.example/wechat/index.html#/friend?m=" + SPUtils.get(this, "phone", "");
        try {
            LogoConfig logoConfig = new LogoConfig();
            logoConfig.modifyLogo(BitmapFactory.decodeResource(getResources(), R.drawable.white_bg),
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon));
            Bitmap bitmap = ZxingUtils.createCode(url);
            // The code is shown, then also saved to a file; a failure in building it leaves the
            // image empty, a failure in saving it does not.
            codeImg.setImageBitmap(bitmap);
            ZxingUtils.saveBitmap(this, bitmap, "invite_code.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
