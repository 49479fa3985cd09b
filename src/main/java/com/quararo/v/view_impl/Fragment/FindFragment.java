/*
 * Shows a screen of help and account links and acts on taps: each tapped row is routed by its view
 * id to open another screen, a dialog, the dialer, the clipboard or a version check. Screens are
 * opened through getOperation() from the base class, with parameters added before forward. The
 * version check fetches the latest version from the server, compares it with this package's
 * versionCode, and, when the server's is higher, stores a download address in download_url, which
 * the downLoadApk listener reads once the user confirms. The presenter and the cached activity are
 * set up in onActivityCreated, so handlers rely on that having run.
 */
package com.quararo.v.view_impl.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.UserAccountInfo;
import com.quararo.m.respEntity.VersionInfo;
import com.quararo.presenter.FindFragmentPresenter;
import com.quararo.v.APP;
import com.quararo.v.view_impl.activity.ActivityCenterActivity;
import com.quararo.v.view_impl.activity.FeedBackActivity;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.InviteActivity;
import com.quararo.v.view_impl.activity.LoginAndRegisterActivity;
import com.quararo.v.view_impl.activity.MessageActivity;
import com.quararo.v.view_interface.IFindFragmentView;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.mydialog.DialogManager;
import com.trello.rxlifecycle.FragmentEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.AndroidUtils;
import util.NumberUtils;

public class FindFragment extends BaseFragment implements IFindFragmentView {

    /**
     * Kept across view recreation so the layout is inflated only once; ButterKnife binds it again
     * on each onCreateView.
     */
    private View rootView;
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.version_name)
    TextView versionName;
    private FindFragmentPresenter findFragmentPresenter;
    /**
     * Set in onActivityCreated; click handlers, the version check and getVersion all read it.
     */
    private FragmentActivity mActivity;
    /**
     * Written in the version check's onNext just before the confirm dialog opens and read by
     * downLoadApk, so it holds the address from the latest newer-version response and is null
     * before that.
     */
    private String download_url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On a later onCreateView the same view object is returned, keeping whatever state it had.
        if (rootView == null) {
            // 将布局文件转换为View对象,以便获取这个布局内的元素
            rootView = inflater.inflate(R.layout.fragment_find, container, false);
        }
        // Binding must run every time, because onDestroyView's unbind nulls title and versionName.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        findFragmentPresenter = new FindFragmentPresenter();
        // Must come before getUserAccountInfo, which calls through findFragmentPresenter.
        findFragmentPresenter.attachView(this);

        initView();

    }

    private void initView() {
        // title is bound by now because onCreateView runs before onActivityCreated.
        title.setBTitle("发现");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed on each start from G.APPVERSION, not from the package versionCode that
        // getVersion reads.
        versionName.setText(G.APPVERSION);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, title and versionName are null until the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void getUserAccountInfo() {
        findFragmentPresenter.getUserAccountInfo(getActivity());
    }

    @Override
    public void getUserAccountInfoSuccess(UserAccountInfo userAccountInfo) {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String msg) {
        // Empty strings raise no toast.
        if (!"".equals(msg))
            MyToast.toast(msg);
    }

    /**
     * The nine ids here match the nine views the binder wires to this method.
     */
    @OnClick({R.id.find_message_center, R.id.find_feedback, R.id.invite_lay,
            R.id.find_activity_center, R.id.find_aboutus, R.id.find_question, R.id.invite_artificial,
            R.id.version_check_lay,R.id.find_focus_weixin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_message_center:// 消息中心
                // Login is checked at tap time through the application object; when logged out, a
                // confirm dialog offers the login screen instead.
                if (((APP) mActivity.getApplicationContext()).hasLogin())
                    getOperation().forward(MessageActivity.class);
                else
                    DialogManager.showConfirmDialog(mActivity, "您尚未登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                break;
            // Unlike the message center and feedback, the activity center and invite screens open
            // without a login check.
            case R.id.find_activity_center:// 活动中心
                getOperation().forward(ActivityCenterActivity.class);
                break;
            case R.id.find_feedback:// 意见反馈
                if (((APP) mActivity.getApplicationContext()).hasLogin())
                    getOperation().forward(FeedBackActivity.class);
                else
                    DialogManager.showConfirmDialog(mActivity, "您尚未登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOperation().forward(LoginAndRegisterActivity.class);
                        }
                    });
                break;
            case R.id.invite_lay:// 邀请好友
                getOperation().forward(InviteActivity.class);
                break;
            case R.id.find_aboutus:// 关于我们
                // HtmlActivity is opened with a page title and address added under the keys
                // html_title and html_url just before forward.
                getOperation().addParameter("html_title","关于我们");
                getOperation().addParameter("html_url","https://www.portal.example/wechat/index.html#/aboutus");
                getOperation().forward(HtmlActivity.class);
                break;
            case R.id.find_question:// 常见问题
                getOperation().addParameter("html_title","常见问题");
                getOperation().addParameter("html_url","https://www.portal.example/wechat/index.html#/question");
                getOperation().forward(HtmlActivity.class);
                break;
            case R.id.invite_artificial:// 人工咨询
                // The listener runs only when the user picks the call action inside the
                // customer-service dialog.
                DialogManager.showKeFuDialog(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in, so no call-phone
                        // permission is needed at runtime.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+getResources().getString(R.string.contact_tel)));
                        startActivity(intent);
                    }
                });
                break;
            case R.id.version_check_lay:// 检查新版本
                checkVersion();
                break;
            case R.id.find_focus_weixin:// 关注微信
                // The name is copied to the clipboard before the dialog opens, so it can be pasted
                // even if the user never taps the dialog's button.
                final String wx_name = mActivity.getResources().getString(R.string.weixin_name);
                ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text",wx_name));
                // The name is wrapped in a font tag to colour it inside the dialog message.
                DialogManager.showWeixinFocusDialog(mActivity, "公众号已复制，您可在微信-通讯录-公众号-添加公众号中粘贴搜索“<font color='#43b2f7'>"+wx_name+"</font>”,已完成关注", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // getLaunchIntentForPackage returns null when that package is not
                        // installed or has no launchable activity, which is the branch that shows
                        // the install prompt.
                        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");

                        if(intent == null){
                            MyToast.toast("您的手机上尚未安装微信,请先安装");
                        }else{
                            startActivity(intent);
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Built once as a field and reused by every update dialog; it opens download_url with whatever
     * app handles a VIEW of that address.
     */
    private DialogInterface.OnClickListener downLoadApk = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent downloadIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(download_url));
            startActivity(downloadIntent);
        }
    };

    /**
     * Network call runs on an IO thread, results come back on the main thread for dialogs and
     * toasts. Server-level failures become ApiException via the map step; only those show a toast,
     * other errors are silent. The request ends when the fragment is destroyed, so no dialog opens
     * on a finished activity.
     */
    private void checkVersion() {
        RxService
                .createApi(MoreService.class)
                .getVersionInfo(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<VersionInfo>())
                .onErrorResumeNext(new HttpResponseFunc<VersionInfo>())
                .compose(this.<VersionInfo>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<VersionInfo>() {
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
                    public void onNext(VersionInfo versionInfo) {
                        // Compares integers: with an installed versionCode of 12, a reported "13"
                        // opens the update dialog, while "12" or lower shows the up-to-date toast.
                        if (getVersion() < NumberUtils.parseInt(versionInfo.getVersion())) {
                            // Package name is the base address plus "quararo-", the build channel
                            // and ".apk", e.g. base + "quararo-" + channel + ".apk".
                            download_url = versionInfo.getPackageUrl()
                                    + "quararo-"
                                    + AndroidUtils.getChannel(mActivity)
                                    + "" + ".apk";
                            DialogManager.showConfirmDialog(mActivity,
                                    "检测到新版本，是否下载更新？", downLoadApk);
                        } else {
                            MyToast.toast("当前版本已是最新版本");
                        }
                    }
                });
    }

    /**
     * Reads the versionCode of this app's own package through PackageManager; any exception,
     * including a null mActivity, is caught and leaves the default of 1, so after a failed lookup
     * any server version above 1 counts as newer.
     */
    public int getVersion() {
        int versionCode = 1;
        try {
            PackageManager manager = mActivity.getPackageManager();
            PackageInfo info = null;
            info = manager.getPackageInfo(mActivity.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
