/*
 * Screen that scales two images to the screen width and offers sharing, a rules dialog, an invite
 * record link and a title-bar button that opens FaceToFaceActivity. initView reads the stored
 * screen width and resizes image1 and image3 to their drawables' aspect ratios. Sharing, the
 * record link and the title-bar button first check hasLogin; when the user is logged out, they
 * show a confirm dialog that forwards to LoginAndRegisterActivity.
 */
package com.quararo.v.view_impl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.view.TitleView;
import com.quararo.view.mydialog.DialogManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import util.SPUtils;

public class InviteActivity extends BaseActivity{
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.image3)
    ImageView image3;
    @Bind(R.id.image_btn1)
    Button imageBtn1;
    @Bind(R.id.invite_record)
    TextView inviteRecord;
    @Bind(R.id.invite_record_lay)
    RelativeLayout inviteRecordLay;
    @Bind(R.id.image_btn2)
    ImageView imageBtn2;
    @Bind(R.id.title)
    TitleView title;
    /**
     * Drawables paired by index with the views passed to suiteImage: invite_img1 sizes image1 and
     * invite_img3 sizes image3.
     */
    private int[] ids={R.drawable.invite_img1,R.drawable.invite_img3};
    /**
     * Width read in initView; suiteImage derives every scaled height from it.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and bindings are set before super.onCreate, so anything the base class runs
        // from there finds the fields ready.
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The stored value is cast to String and parsed, so it must be kept as a decimal string;
        // otherwise parseInt throws NumberFormatException.
        screenWidth = Integer.parseInt((String) SPUtils.get(this, "screenWidth","0"));
        // Only image1 and image3 are resized; image2 keeps its layout size.
        suiteImage(ids,image1,image3);
    }

    @Override
    public void initTitle() {
        title.setBTitle("\u63A8\u8350\u6709\u793C");
        title.clickLeftGoBack(getWContext());
        title.setRightImageButton(R.drawable.invite_imgcode, new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                // When the user is logged out, the tap shows a confirm dialog whose button
                // forwards to LoginAndRegisterActivity instead.
                if (getApplicationContext().hasLogin()) {
                    getOperation().forward(FaceToFaceActivity.class);
                } else {
                    DialogManager.showConfirmDialog(InviteActivity.this, "\u60A8\u5C1A\u672A\u767B\u5F55\uFF0C\u8BF7\u5148\u767B\u5F55", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                }
            }
        });
    }

    /**
     * 按比例缩放图片
     */
    private void suiteImage(int[] ids, View... imageView) {
        // The loop walks ids, so there must be at least ids.length views; view i takes the ratio
        // of drawable i.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = true;  //为true的时候不会真正加载图片，而是得到图片的宽高信息。
        for (int i = 0; i < ids.length; i++) {
            // With inJustDecodeBounds set, no bitmap is kept: the call only fills opts.outWidth
            // and opts.outHeight, and the same opts is reused for each id.
            BitmapFactory.decodeResource(this.getResources(), ids[i], opts);
            // Multiplying before dividing keeps precision in integer math. For a width of 1080 and
            // a 750 by 1334 drawable, 1080 * 1334 / 750 gives 1920 after truncation, which keeps
            // the drawable's ratio.
            int imgHeight = screenWidth * opts.outHeight / opts.outWidth;
            // New params of the parent's layout type set full width and the scaled height; a view
            // with any other params type keeps its old size.
            if (imageView[i].getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
                imageView[i].setLayoutParams(layoutParams);
            } else if (imageView[i].getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
                imageView[i].setLayoutParams(layoutParams);
            }
            imageView[i].requestLayout();
        }
    }

    /**
     * One handler for three views, told apart by id; only the share button and the record link
     * require login.
     */
    @OnClick({R.id.image_btn1, R.id.image_btn2, R.id.invite_record_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_btn1:
                if (getApplicationContext().hasLogin()) {
                    startShare();
                } else {
                    DialogManager.showConfirmDialog(InviteActivity.this, "\u60A8\u5C1A\u672A\u767B\u5F55\uFF0C\u8BF7\u5148\u767B\u5F55", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                }
                break;
            case R.id.image_btn2:
                // The rules text comes from R.string.invite_rule_str and opens for any user,
                // logged in or not.
                DialogManager.showTipDialog(this, "\u6D3B\u52A8\u89C4\u5219", getResources().getString(R.string.invite_rule_str));
                break;
            case R.id.invite_record_lay:
                if (getApplicationContext().hasLogin()) {
                    getOperation().forward(InviteRecordActivity.class);
                } else {
                    DialogManager.showConfirmDialog(InviteActivity.this, "\u60A8\u5C1A\u672A\u767B\u5F55\uFF0C\u8BF7\u5148\u767B\u5F55", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                }
                break;
        }
    }

    /**
     * The same listener reports success, error and cancel; each toast starts with the share
     * target's string form.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(InviteActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(InviteActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(InviteActivity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an Intent are passed to UMShareAPI; other results stop after the
        // base handling.
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void startShare() {
        // Opens a panel of four share targets with fixed text, title and app icon; the stored
        // "phone" value is appended to the link as its m parameter.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText("示例平台，让财富离你更近!")
                .withTitle("示例平台，一个靠谱的理财平台")
                .withTargetUrl("https://www.app.example/wechat/index" +
                        ".html#/friend?m=" + SPUtils.get(this, "phone", ""))
                .withMedia(new UMImage(this, R.drawable.icon))
                .setListenerList(umShareListener, umShareListener)
                .open();
    }
}
