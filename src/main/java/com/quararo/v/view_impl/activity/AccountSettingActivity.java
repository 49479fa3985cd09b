/*
 * Runs the account settings screen. It shows the user's nickname, avatar and status rows, and it
 * reloads that status through AccountSettingPresenter on every pull-to-refresh, which onResume
 * triggers each time. The presenter reports back through the IAccountSettingView callbacks:
 * getDataSuccess fills the rows, while finishRefresh and showMessage end loading or report errors.
 * Changing the avatar runs as a chain of activity results: a camera or gallery pick (codes 2 or 1)
 * leads to a 150×150 crop (code 3). The cropped image is then Base64-encoded as JPEG and uploaded,
 * and uploadSuccess fetches the status again. Row taps open other screens, choosing among them by
 * the real-name and trade-password flags that G reports.
 */
package com.quararo.v.view_impl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quararo.R;
import com.quararo.m.G;
import com.quararo.m.respEntity.UserBaseInfo;
import com.quararo.presenter.AccountSettingPresenter;
import com.quararo.v.view_interface.IAccountSettingView;
import com.quararo.view.CircleImageView;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;
import com.quararo.view.mydialog.DialogManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import util.ButtonClickUtil;
import util.SPUtils;
import util.StrUtils;

public class AccountSettingActivity extends BaseActivity implements IAccountSettingView {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.personal_photo)
    CircleImageView photoView;
    @Bind(R.id.setting_realname_txt)
    TextView settingRealnameTxt;
    @Bind(R.id.setting_realname_img)
    ImageView settingRealnameImg;
    @Bind(R.id.setting_phone_txt)
    TextView settingPhoneTxt;
    @Bind(R.id.setting_phone_img)
    ImageView settingPhoneImg;
    @Bind(R.id.setting_bankcard_txt)
    TextView settingBankcardTxt;
    @Bind(R.id.setting_modify_gesturepwd_lay)
    LinearLayout settingModifyGesturepwdLay;
    @Bind(R.id.manage_guesture_togglebtn)
    ToggleButton manageGuestureTogglebtn;
    @Bind(R.id.setting_transpwd_txt)
    TextView settingTranspwdTxt;
    @Bind(R.id.setting_nickname_txt)
    TextView settingNicknameTxt;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    /**
     * Holds the last Base64 string sent for upload. It is written only in uploadFile.
     */
    private String uploadPhoto;
    private AccountSettingPresenter accountSettingPresenter;
    /**
     * Gesture-password flag as read from preferences in initData. It decides whether checking the
     * toggle opens the creation screen.
     */
    private boolean gpwFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, the views are bound and the presenter is attached before
        // BaseActivity's onCreate runs, so they already exist when that code executes.
        setContentView(R.layout.account_setting);
        ButterKnife.bind(this);
        accountSettingPresenter = new AccountSettingPresenter();
        accountSettingPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // When the "gpw_flag" key is absent the default false is returned, so the toggle starts
        // off and the modify row is hidden.
        gpwFlag = (Boolean) SPUtils.get(this, "gpw_flag", false);
        manageGuestureTogglebtn.setChecked(gpwFlag);
        settingModifyGesturepwdLay.setVisibility(gpwFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked again on each return, so a step done from a row shows here at once.
        refreshRoot.autoRefresh();
    }

    @Override
    public void initView() {
        // Pull-to-refresh and the autoRefresh in onResume both end up in getUserStatus.
        // uploadSuccess is the only other caller.
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getUserStatus();
            }
        });

    }

    @Override
    public void initTitle() {
        title.setBTitle("设置");
        title.clickLeftGoBack(getWContext());
    }

    /**
     * 上传图片成功
     */
    @Override
    public void uploadSuccess() {
        // Fetching the status again after an upload makes the avatar and rows show the server's
        // state through getDataSuccess.
        getUserStatus();
    }

    @Override
    public void uploadPhotoFinish() {
        hideProgress();
    }

    @Override
    public void finishRefresh() {
        // This callback ends both the pull spinner and any progress dialog, such as the one
        // uploadFile shows, so one presenter call clears both.
        refreshRoot.finishRefresh();
        hideProgress();
    }

    @Override
    public void showMessage(String str) {
        // Only the empty string is suppressed; any other text, null included, is passed to
        // MyToast.
        if (!"".equals(str)) {
            MyToast.toast(str);
        }
    }

    @Override
    public void getDataSuccess(UserBaseInfo userBaseInfo) {
        // The spinner is stopped here too, because a successful load may arrive without a separate
        // finishRefresh call.
        refreshRoot.finishRefresh();
        // The avatar URL comes from the "litpic" preference rather than from userBaseInfo. An
        // empty value leaves the current image in place.
        if(StrUtils.notEmpty((String) SPUtils.get(this, "litpic", ""))){
            Glide.with(this).load((String) SPUtils.get(this, "litpic", "")).into(photoView);
        }
        try {
            // The username arrives URL-encoded. For example, "a%20b" or "a+b" decodes to "a b".
            // UTF-8 is always supported, so the catch only keeps the compiler satisfied, and if it
            // ever ran the nickname text would stay unchanged.
            settingNicknameTxt.setText(URLDecoder.decode(userBaseInfo.getUsername(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The trade-password, real-name, phone and bank-card states all come from G for this
        // context. userBaseInfo supplies only the nickname and the mobile number.
        if (G.isTransPassSetted(this)) {
            settingTranspwdTxt.setText("找回交易密码");
        } else {
            settingTranspwdTxt.setText("设置交易密码");
        }
        if (G.isRealNameAuth(this)) {
            settingRealnameTxt.setText("已认证");
        } else {
            settingRealnameTxt.setText("立即认证");
        }
        if (G.isMobileBind(this)) {
            // The mobile number shown goes through StrUtils.hidePhoneNumber and is not shown as
            // received.
            settingPhoneTxt.setText(StrUtils.hidePhoneNumber(userBaseInfo.getMobile()));
        } else {
            settingPhoneTxt.setText("未绑定");
        }
        if (G.isBindBankCard(this)) {
            settingBankcardTxt.setText("已绑定");
        } else {
            settingBankcardTxt.setText("未绑定");
        }
    }

   @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture-choice dialog is dismissed on every result, whatever the request code.
        DialogManager.dlg.dismiss();
        switch (requestCode) {
            case 2:
                // The camera writes to this fixed file (see cameraListener), so this case reads
                // the file instead of the returned intent data; a cancelled capture crops nothing.
                if (resultCode == RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/quararo.jpg");
                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;
            case 1:
                // The gallery returns the chosen image's Uri in data. Cancelling returns null
                // data, and then no crop is started.
                if (data!=null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case 3:
                // The crop was asked for with return-data, so the bitmap comes back inside the
                // intent's extras rather than as a file.
                if (data!=null) {
                    setPicToView(data);
                }
                break;
            default:
                break;
        }
        // Every result, handled or not, is passed on so the share SDK can finish its own flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {

        // Builds the system crop intent: square aspect 1:1, output scaled to 150×150 (enlarged if
        // smaller), result returned as a bitmap extra. The result comes back under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 上传裁剪之后的图片数据
     */
    private void setPicToView(Intent picdata) {
        // If the extras are missing or hold no "data" bitmap, nothing is uploaded and no progress
        // dialog appears.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if(null!=photo){
                uploadFile(photo);
            }
        }
    }

    // 上传至服务器
    public void uploadFile(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the JPEG of the 150×150 crop at full quality. Base64.DEFAULT wraps the
        // encoded text with line breaks.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        uploadPhoto = Base64.encodeToString(bytes, Base64.DEFAULT);
        // The progress dialog stays up until uploadPhotoFinish or finishRefresh hides it.
        showProgress("头像上传中....");
        accountSettingPresenter.uploadPhoto(uploadPhoto);
    }

    @OnClick({R.id.login_out, R.id.manage_guesture_togglebtn, R.id.setting_bankcard_lay, R.id.setting_modify_gesturepwd_lay,
            R.id.setting_nickname_lay, R.id.setting_transpwd_lay, R.id.setting_realname_lay, R.id.setting_loginpwd_lay,
            R.id.setting_phone_lay, R.id.personal_photo})
    public void onClick(View v) {
        // A second guard on top of the binder's debouncing. A tap that ButtonClickUtil judges too
        // fast is ignored for every id.
        if (ButtonClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.login_out:
                logOut();
                break;
            case R.id.personal_photo:
                // The dialog's two buttons use cameraListener and albumListener, which start the
                // result chain handled in onActivityResult.
                DialogManager.showPicChoseDialog(this, cameraListener, albumListener);
                break;
            case R.id.setting_nickname_lay:
                getOperation().forward(NickNameActivity.class);
                break;
            case R.id.setting_realname_lay:
                // An authenticated user sees their real-name details; anyone else is sent to the
                // authentication flow.
                if (G.isRealNameAuth(this)) {
                    getOperation().forward(RealNameInfoActivity.class);
                } else {
                    getOperation().forward(UserStatusSetRealNameActivity.class);
                }
                break;
            case R.id.setting_loginpwd_lay:
                getOperation().forward(SetPwdActivity.class);
                break;
            case R.id.setting_transpwd_lay:
                // The trade-password row needs real-name authentication first. For example,
                // authenticated with no trade password leads to UserStatusSendMessageActivity,
                // authenticated with one leads to FindTransPwdActivity, and unauthenticated gets a
                // confirm dialog.
                if (G.isRealNameAuth(this)) {
                    if (G.isTransPassSetted(this)) {
                        getOperation().forward(FindTransPwdActivity.class);
                    } else {
                        getOperation().forward(UserStatusSendMessageActivity.class);
                    }
                } else {
                    // Confirming the dialog goes to the real-name screen. Dismissing it does
                    // nothing.
                    DialogManager.showConfirmDialog(this, "您尚未进行实名认证，请先认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(UserStatusSetRealNameActivity.class);
                        }
                    });
                }
                break;
            case R.id.setting_phone_lay:
                getOperation().forward(BindPhoneActivity.class);
                break;
            case R.id.setting_bankcard_lay:
                getOperation().forward(UserBankCardInfoActivity.class);
                break;
            case R.id.setting_modify_gesturepwd_lay:
                getOperation().forward(ModifyGesturePasswordActivity.class);
                break;
            case R.id.manage_guesture_togglebtn:
                // The button has already flipped when this runs. Unchecked now opens the cancel
                // screen. Checked opens the create screen only if gpwFlag was false, so checking
                // it while gpwFlag is true navigates nowhere.
                if (!manageGuestureTogglebtn.isChecked()) {
                    getOperation().forward(CancelGesturePasswordActivity.class);
                } else {
                    if (!gpwFlag) {
                        getOperation().forward(CreateGesturePasswordActivity.class);
                    }
                }
                break;
        }
    }

    private void logOut() {
        // Nothing happens until the user confirms. Then the session is cleared through G, a
        // "logout" broadcast is sent, and MainActivity is opened with mainfragment_id 0.
        DialogManager.showConfirmDialog(this, "确定要退出登录吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                G.logout(AccountSettingActivity.this);
                Intent intent = new Intent("logout");
                sendBroadcast(intent);
                // The parameter must be added before forward so that it travels with the
                // MainActivity launch.
                getOperation().addParameter("mainfragment_id", 0);
                getOperation().forward(MainActivity.class);
            }
        });
    }

    private void getUserStatus() {
        // The activity is passed as the context for the presenter's status request.
        accountSettingPresenter.getUserStatus(this);
    }

    /**
     * The camera is told to write to quararo.jpg in the external storage root. The code-2 case in
     * onActivityResult builds the same path to read the photo back.
     */
    private View.OnClickListener cameraListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/quararo.jpg")));
            startActivityForResult(intent, 2);
        }
    };
    /**
     * Opens the image picker on external media. The chosen Uri returns under request code 1.
     */
    private View.OnClickListener albumListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        }
    };

    //三方授权
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String openid = data.get("openid");//openid是微信登录的用户唯一标识
            String nickname = data.get("screen_name");
            String headimgurl = data.get("profile_image_url");
            getOperation().addParameter("nickname", nickname);
            getOperation().addParameter("openid", openid);
            getOperation().addParameter("headimgurl", headimgurl);
            getOperation().addParameter("from", "account");
            getOperation().forward(LoginWeixinContactActivity.class);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            MyToast.toast("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

}
