/*
 * Shows the user's account page: total, usable and cumulative amounts, yesterday's income, display
 * name and avatar, plus shortcuts to account screens. SelfCenterPresenter fetches the data, and
 * its callbacks stop the pull-to-refresh and redraw from values re-read through SPUtils. A stored
 * "cansee" flag picks between showView, which fills in the figures, and hideView, which masks them
 * with "****". Both broadcast the choice under the "cansee" action, which this fragment's own
 * receiver also hears. Views are bound in onCreateView before onActivityCreated reads them in
 * initView and registers the receiver.
 */
package com.quararo.v.view_impl.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quararo.R;
import com.quararo.m.G;
import com.quararo.presenter.SelfCenterPresenter;
import com.quararo.v.APP;
import com.quararo.v.view_impl.activity.AccountSettingActivity;
import com.quararo.v.view_impl.activity.CalendarActivity;
import com.quararo.v.view_impl.activity.HomeMessageActivity;
import com.quararo.v.view_impl.activity.InviteActivity;
import com.quararo.v.view_impl.activity.LoginAndRegisterActivity;
import com.quararo.v.view_impl.activity.MyAssetDetailActivity;
import com.quararo.v.view_impl.activity.MyBonusActivity;
import com.quararo.v.view_impl.activity.RechargeActivity;
import com.quararo.v.view_impl.activity.SelfDealRecordActivity;
import com.quararo.v.view_impl.activity.SelfInvestRecordActivity;
import com.quararo.v.view_impl.activity.UserStatusBindBankActivity;
import com.quararo.v.view_impl.activity.UserStatusSendMessageActivity;
import com.quararo.v.view_impl.activity.UserStatusSetRealNameActivity;
import com.quararo.v.view_impl.activity.WithdrawActivity;
import com.quararo.v.view_interface.ISelfCenterFragment;
import com.quararo.view.CircleImageView;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;
import com.quararo.view.mydialog.DialogManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import util.ButtonClickUtil;
import util.NumberUtils;
import util.SPUtils;
import util.StrUtils;

/**
 * 我的个人中心
 */

public class SelfCenterFragment extends BaseFragment implements ISelfCenterFragment {


    /**
     * Overlay that is visible only while no user is logged in; see onStart.
     */
    @Bind(R.id.login_view_lay)
    LinearLayout loginViewLay;

    /**
     * Inflated once and kept across view recreation, so onCreateView re-binds the same tree.
     */
    private View rootView;

    /**
     * Set in onActivityCreated. The receiver is registered and unregistered on this same activity.
     */
    private FragmentActivity mActivity;

    //下拉刷新
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    /**
     * Its text also serves as the mask state: canseeReceiver treats "****" here as hidden.
     */
    @Bind(R.id.my_total_account)
    TextView myTotalAccount;
    @Bind(R.id.my_usable_account)
    TextView myUsableAccount;
    @Bind(R.id.profit_num_all)
    TextView profitNumAll;

    @Bind(R.id.setting_img)
    CircleImageView settingImg;

    @Bind(R.id.profit_num)
    TextView profit_num;

    @Bind(R.id.self_center_hide_img)
    ImageView self_center_hide_img;

    @Bind(R.id.self_name)
    TextView self_name;

    /**
     * Created and attached in onActivityCreated; every fetch goes through it.
     */
    private SelfCenterPresenter selfCenterPresenter;

    /** The profit area's eye: the amounts follow it, unless they already show what it says. */
    private BroadcastReceiver canseeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no extra the value is false, which means hide.
            boolean cansee = intent.getBooleanExtra("cansee", false);
            // Acts only on a mismatch. cansee true with "****" showing runs showView, and cansee
            // false with figures showing runs hideView. Both of those broadcast again, but the
            // echo then matches the new state (true and not masked gives true == false) and is
            // ignored, which stops a loop. The stored "cansee" preference is not written here.
            if (cansee == "****".equals(myTotalAccount.getText().toString())) {
                self_center_hide_img.setImageResource(cansee ? R.drawable.icon_selfcenter_display : R.drawable.icon_selfcenter_hide);
                if (cansee) {
                    showView();
                } else {
                    hideView();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only the first time; later calls reuse rootView.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_selfcenter_test, container, false);
        }
        // Bind on every call, because onDestroyView unbinds and nulls the fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // A new presenter on each onActivityCreated, attached before initView installs the refresh
        // listener that calls it.
        selfCenterPresenter = new SelfCenterPresenter();
        selfCenterPresenter.attachView(this);
        initView();
        // Registered after initView and paired with unregisterReceiver in onDestroyView.
        mActivity.registerReceiver(canseeReceiver, new IntentFilter("cansee"));
    }


    @Override
    public void onStart() {
        super.onStart();
        // The default here is true, while initView and onClick use false. initView stores the key
        // in both of its branches, and onActivityCreated runs before onStart, so the key is
        // already set by this point.
        if ((boolean) SPUtils.get(getActivity(), "cansee", true)) {
            showView();
        } else {
            hideView();
        }

        // Logged out: show the login overlay and skip the account fetch. Logged in: hide it and
        // fetch account figures. onResume fetches user info separately.
        if (!((APP) mActivity.getApplicationContext()).hasLogin()) {
            loginViewLay.setVisibility(View.VISIBLE);
        } else {
            loginViewLay.setVisibility(View.GONE);
            getUserAccountInfo();  //获取用户账户信息;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((APP) mActivity.getApplicationContext()).hasLogin()) {
            getUserInfo();  //获取用户信息;
        }
    }

    /*初始化控件*/
    private void initView() {
        // The flag is written back in both branches so the key exists for later reads. Then the
        // icon and figures are set to match.
        if ((boolean) SPUtils.get(getActivity(), "cansee", false)) {
            self_center_hide_img.setImageResource(R.drawable.icon_selfcenter_display);
            SPUtils.put(getActivity(), "cansee", true);
            showView();
        } else {
            self_center_hide_img.setImageResource(R.drawable.icon_selfcenter_hide);
            SPUtils.put(getActivity(), "cansee", false);
            hideView();
        }
        // Puts a fresh SelfCenterProfitFragment, built with 0, into the selfcenter_profit
        // container each time onActivityCreated runs.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.selfcenter_profit, SelfCenterProfitFragment.newInstance(0)).commit();
        //下拉刷新
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getUserInfo();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregister before unbinding, since the receiver touches bound views and must not fire
        // after the fields are nulled.
        mActivity.unregisterReceiver(canseeReceiver);
        ButterKnife.unbind(this);
    }

    @Override
    public void getUserInfo() {
        selfCenterPresenter.getUserInfo( getActivity() );
    }

    @Override
    public void getUserInfoSuccess() {
        refreshRoot.finishRefresh();
        // The avatar loads only when a non-empty "litpic" is stored; otherwise the current image
        // stays.
        if( StrUtils.notEmpty( (String) SPUtils.get( mActivity ,"litpic" ,"" ) ) ){
            Glide.with(mActivity).load((String) SPUtils.get(mActivity, "litpic", "")).into(settingImg);
        }
    }

    @Override
    public void getUserAccountInfo() {
        selfCenterPresenter.getUserAccountInfo( getActivity() );
    }

    @Override
    public void getUserAccountSuccess() {
        refreshRoot.finishRefresh();
        // Redraws from stored values but keeps the mask: with cansee false the new figures stay
        // hidden.
        if ((boolean) SPUtils.get(getActivity(), "cansee", true)) {
            showView();
        } else {
            hideView();
        }
    }

    private void showView() {
        String interest;
        // Yesterday's income shows "暂无收益" when it parses to 0. Otherwise it shows the raw stored
        // string, not formatted by G.parseAmount like the other amounts.
        if (NumberUtils.parseDouble((String) SPUtils.get(getActivity(), "interestYesterday", "")) == 0) {
            interest = "暂无收益";
        } else {
            interest = (String) SPUtils.get(getActivity(), "interestYesterday", "");
        }
        profit_num.setText(interest);


        myTotalAccount.setText(G.parseAmount((String) SPUtils.get(mActivity, "accountTotal", "")));
        myUsableAccount.setText(G.parseAmount((String) SPUtils.get(mActivity, "accountUsable", "")));
        profitNumAll.setText(G.parseAmount((String) SPUtils.get(mActivity, "currInterest", "")));

        // Cumulative income follows the same zero rule, but non-zero values are formatted with
        // G.parseAmount.
        if (NumberUtils.parseDouble((String) SPUtils.get(getActivity(), "currInterest", "")) == 0) {
            profitNumAll.setText("暂无收益");
        } else {
            profitNumAll.setText(G.parseAmount((String) SPUtils.get(getActivity(), "currInterest", "")));
        }
        String realname = (String) SPUtils.get(getActivity(), "realname", "");
        String nickname = (String) SPUtils.get(getActivity(), "username", "");
        String phone = (String) SPUtils.get(getActivity(), "phone", "");

        // Name priority is the URL-decoded username, then realname via StrUtils.formatname, then
        // phone via StrUtils.formatphone. The literal "null" counts as missing, so username "null"
        // with realname "" falls through to the phone.
        if (!nickname.equals("") && !nickname.equals("null") && nickname != null) {
            try {
                nickname = URLDecoder.decode(nickname, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            self_name.setText(nickname);
        } else if (!realname.equals("") && !realname.equals("null") && realname != null) {
            self_name.setText(StrUtils.formatname(realname));
        } else {
            self_name.setText(StrUtils.formatphone(phone));
        }

        // Announces the shown state. This fragment's receiver gets it too and ignores it, because
        // myTotalAccount no longer reads "****".
        Intent intent = new Intent("cansee");
        intent.putExtra("cansee", true);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Names stay visible while masked; only the four amount fields become "****".
     */
    private void hideView() {
        String realname = (String) SPUtils.get(getActivity(), "realname", "");
        String nickname = (String) SPUtils.get(getActivity(), "username", "");
        String phone = (String) SPUtils.get(getActivity(), "phone", "");

        if (!nickname.equals("") && !nickname.equals("null") && nickname != null) {
            try {
                nickname = URLDecoder.decode(nickname, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            self_name.setText(nickname);
        } else if (!realname.equals("") && !realname.equals("null") && realname != null) {
            self_name.setText(StrUtils.formatname(realname));
        } else {
            self_name.setText(StrUtils.formatphone(phone));
        }

        // myTotalAccount must get exactly "****", because canseeReceiver reads it to decide the
        // current state.
        myTotalAccount.setText("****");
        myUsableAccount.setText("****");
        profitNumAll.setText("****");
        profit_num.setText("****");
        Intent intent = new Intent("cansee");
        intent.putExtra("cansee", false);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void finishRefresh() {
        refreshRoot.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        // Empty messages are dropped, so callers can pass "" when there is nothing to show.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @OnClick({R.id.login, R.id.register, R.id.self_asset_detail, R.id.self_center_hide_img,
            R.id.self_dealrecord,R.id.self_investrecord,R.id.self_mybonus,  R.id.selfcenter_withdraw,R.id.unclick_view,
            R.id.selfcenter_recharge, R.id.selfcenter_message,R.id.selfcenter_calendar,R.id.setting_img,
            R.id.selfcenter_invite,R.id.setting_lay,R.id.selfcenter_data})
    public void onClick(View view) {
        // Clicks within 100 ms of the previous one are dropped, and unclick_view taps are always
        // ignored.
        if (ButtonClickUtil.isFastDoubleClick(100L) || view.getId() == R.id.unclick_view) {
            return;
        }

        switch (view.getId()) {
            case R.id.register: //注册
                getOperation().forward(LoginAndRegisterActivity.class);
                break;
            case R.id.login:  //登录
                getOperation().forward(LoginAndRegisterActivity.class);
                break;
            case R.id.self_asset_detail: //资金明细
                getOperation().forward(MyAssetDetailActivity.class);  //跳转到资金明细界面
                break;
            // Three ids share one destination.
            case R.id.selfcenter_data:   //个人资料
            case R.id.setting_img:
            case R.id.setting_lay:
                getOperation().forward( AccountSettingActivity.class );  //跳转到账号信息界面
                break;
            case R.id.self_center_hide_img://隐藏和展示接口数据
                // Toggles from the stored flag, treating a missing key as false. Stored true masks
                // the figures and stores false; stored false shows them and stores true.
                if ((boolean) SPUtils.get(getActivity(), "cansee", false)) {
                    self_center_hide_img.setImageResource(R.drawable.icon_selfcenter_hide);
                    SPUtils.put(getActivity(), "cansee", false);
                    hideView();
                } else {
                    showView();
                    self_center_hide_img.setImageResource(R.drawable.icon_selfcenter_display);
                    SPUtils.put(getActivity(), "cansee", true);
                }
                break;

            case R.id.self_dealrecord: //成交记录
                getOperation().forward( SelfDealRecordActivity.class );
                break;
            case R.id.self_investrecord://投资记录
                getOperation().forward( SelfInvestRecordActivity.class );
                break;
            case R.id.self_mybonus:  //我的红包
                getOperation().forward( MyBonusActivity.class );
                break;
            case R.id.selfcenter_withdraw: //提现
                // Withdraw and recharge open only when checkStatus passes. Otherwise checkStatus
                // has already shown a dialog.
                if( checkStatus()) getOperation().forward( WithdrawActivity.class );
                break;
            case R.id.selfcenter_recharge: //充值
                if( checkStatus() ) getOperation().forward( RechargeActivity.class );
                break;
            case R.id.selfcenter_message:  //我的消息
                getOperation().forward( HomeMessageActivity.class );
                break;
            case R.id.selfcenter_invite:  //邀请好友
                getOperation().forward( InviteActivity.class );
                break;
            case R.id.selfcenter_calendar: //我的日历
                getOperation().forward( CalendarActivity.class );
                break;
            default:
                break;
        }
    }

    /**
     * 检测用户身份,同时对用户进行相应的提示
     */
    private boolean checkStatus(){
        // The checks run in order and stop at the first failure: real name, then trade password,
        // then bank card. For example, a user with a verified real name but no trade password gets
        // the password dialog and false, and the bank card is never checked.
        boolean statusOk = false ;
        if( !G.isRealNameAuth( mActivity ) ){
            // The listener passed in opens the screen that fixes the missing step. This call still
            // returns false, since statusOk stays false.
            DialogManager.showConfirmDialog(mActivity, "您尚未进行实名认证，请先认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getOperation().forward( UserStatusSetRealNameActivity.class );
                }
            });
        }else if( !G.isTransPassSetted( mActivity ) ){
            DialogManager.showConfirmDialog(mActivity, "您尚未设置交易密码，请先设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getOperation().forward(UserStatusSendMessageActivity.class);
                }
            });
        }else if( !G.isBindBankCard( mActivity ) ){
            DialogManager.showConfirmDialog(mActivity, "您尚未绑定银行卡,请先绑定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getOperation().forward(UserStatusBindBankActivity.class);
                }
            });
        }else{
            // Reached only when all three checks pass.
            statusOk = true ;
        }
        return statusOk ;
    }
}
