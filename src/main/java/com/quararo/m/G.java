/*
 * Holds app-wide constants and a few static helpers: server endpoint paths, web page addresses,
 * preference key names, and functions that read and write the signed-in user's state through
 * SPUtils. saveUserBaseInfo writes a profile under the SP_ keys with isLogin set to "1", logout
 * overwrites the same keys with blanks and isLogin "0", and the isXxx checks read the status keys
 * back, so all three must keep using identical key names. A few non-final statics such as
 * APPVERSION and DEVICE_ID are process-wide values that getCommonMap and other callers read at
 * call time.
 */
package com.quararo.m;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.quararo.m.respEntity.UserBaseInfo;

import java.util.HashMap;

import util.NumberUtils;
import util.SPUtils;
import util.StrUtils;

public final class G {
    /**
     * The private constructor stops instances from being created outside the class; everything is
     * used statically.
     */
    private G() {

    }
    public static final boolean FY_MODE =true;
    /**
     * BASE_URL and H5_URL_PREFIX end with a slash while URL_PREFIX and URL_PREFIX1 do not, so text
     * appended to the latter must bring its own leading slash, as REQUEST_URL_WEBVIEW does.
     */
    public static final String BASE_URL ="https://www.lending-app.example/wap/";
    public static final String H5_URL_PREFIX = "https://www.lending-app.example/";
    public static final String URL_PREFIX = "https://www.lending-app.example";
    public static final String URL_PREFIX1 = "https://www.lending-app.example";
    public static final String REQUEST_URL_WEBVIEW = URL_PREFIX+"/eps/appService/appGateway.htm";
    /**
     * A relative path with no host, unlike the absolute page addresses that follow it.
     */
    public static final String REQUEST_URL_YIBAO =  "app/center.html";
    public static final String REGISTER_AGREEMENT = "https://www.lending-app.example/wechat/index.html#/zcxy";
    public static final String APTITUDE_PROVE =  "https://www.lending-app.example/wechat/index.html#/zzzm";
    public static final String RANKING_LIST =  "https://www.lending-app.example/wechat/ranking_list.html?source=app";
    public static final String LIMIT_MARK =  "https://www.lending-app.example/wechat/money_limit.html?source=app";
    public static final String QUESTION =  "https://www.lending-app.example/wechat/index.html#/question";
    public static final String INVETE_URL =  "https://www.lending-app.example/wechat/register-share.html";
    /**
     * The three borrow page addresses end in borrowId= and INVITE_URL ends in m=, so callers
     * append the value directly. Appending 123 to BORROW_PROJECT_DETAILS gives a query ending in
     * borrowId=123, and nothing here encodes the appended value.
     */
    public static final String BORROW_PROJECT_DETAILS = "https://www.lending-app.example/wechat/index.html#/xmxq?borrowId=";
    public static final String BORROW_FINANCING_LIST = "https://www.lending-app.example/wechat/index.html#/tzjl?borrowId=";
    public static final String BORROW_SECURITY_ENSURE = "https://www.lending-app.example/wechat/index.html#/aqbz?borrowId=";
    public static final String INVITE_URL = "https://www.lending-app.example/wechat/index.html#/friend?m=";
    public static final String SAFETY =  "https://www.lending-app.example/wechat/index.html#/safe";
    public static final String ABOUTUS =  "https://www.lending-app.example/wechat/index.html#/aboutus";
    public static final String TURNTABLE =  "https://www.lending-app.example/wechat/index.html#/turntablesj";
    //登录、注册
    public static final String SEND_SMSCODE = "send_code.html";//发送短信验证码
    public static final String USER_REGISTER = "signup.html";//注册

    /*******
     * 用户登录设置
     */
    public static final String USER_LOGIN_STEP1 = "login_step1.html";//登录
    public static final String USER_LOGIN_STEP2 = "login_step2.html";//登录
    public static final String WECHAT_LOGIN_STEP1 = "wechat_isBanding.html";//微信登录第一步
    public static final String INVITE_RECORD = "myhome/invitation_record.html";//邀请记录列表

    /*******
     * 用户账户设置
     */
    public static final String USER_ACCOUNTINFO = "myhome/user-index.html";//用户账户首页
    public static final String USER_REALNAME_AUTH = "myhome/realname_setting.html";//实名认证
    public static final String USER_GET_WEIXINSTATUS = "myhome/wechat_setting.html";//获取微信状态
    public static final String USER_BINDWEIXIN = "myhome/wechat_binding.html";//绑定微信
    public static final String USER_BINDBANK = "myhome/binding_card.html";//绑定银行卡
    public static final String USER_BINDPHONE = "myhome/mobile_setting.html";//绑定手机
    public static final String USER_USERSTATUS = "myhome/setting.html";//用户签约状态
    public static final String USER_NICKNAME = "myhome/username_setting.html";//修改昵称
    public static final String USER_IMGURL = "myhome/litpic_setting.html";//修改头像
    public static final String USER_MODIFYPASS = "myhome/updatePWD.html";//修改密码
    public static final String USER_FINDPASS = "forgetPWD.html";//忘记密码
    public static final String USER_FORGET_PAYPASS_STEP1 = "myhome/findPWD_step1.html";//忘记支付密码
    public static final String USER_FORGET_PAYPASS_STEP2 = "myhome/findPWD_step2.html";//忘记支付密码

    /*******
     * 用户投资管理
     */
    public static final String USER_ASSESTINFO = "myhome/iCount.html";//获取资产详情
    public static final String USER_INVEST_RECORD = "myhome/tblist.html";//获取投资列表
    public static final String USER_INVEST_RECORD_DETAIL = "myhome/tender_detail.html";//获取投资详情
    public static final String USER_CALENDAR = "myhome/collection_calendar.html";//获取收款日历
    public static final String USER_CALENDAR_DETAIL= "myhome/collection_detail.html";//获取收款详情
    public static final String USER_BONUS_RECORD = "myhome/hongbao_list.html";//获取红包记录
    public static final String USER_EVERYDAY_PROFIT = "myhome/everyday_profit.html";//每日收益榜

    /*******
     * 用户存管
     */
    public static final String USER_RECHARGE_DATA = "myhome/charge.html";//充值
    public static final String USER_WITHDRAW_DATA = "myhome/prep_withdraws.html";//提现确认
    public static final String USER_WITHDRAW = "myhome/withdraws.html";//提现
    public static final String USER_DEAL_RECORD = "myhome/records.html";//存管交易记录

    /*******
     * 首页Banner配置
     */
    public static final String GET_HOME_BANNER = "banner_list.html";//首页Banner

    /*******
     * 首页马拉松
     */
    public static final String HOME_MARQUEE = "invest_total.html";//首页马拉松

    /**
     * BANNER_SIZE_RATE is a fixed double. The two rates below are computed as 300*1.0f/64 in float
     * arithmetic, giving 4.6875, and then widened to double with no loss because 4.6875 is exact
     * in binary.
     */
    public static final double BANNER_SIZE_RATE = 2.272727272727273;
    public static final double INVEST_BANNER_SIZE_RATE = 300*1.0f / 64;
    public static final double FIND_BANNER_SIZE_RATE = 300*1.0f / 64;

    /*******
     * 首页 活动中心
     */
    public static final String HOME_ACTIVATION = "wapactivation.html";//首页 活动中心

    /*******
     * 首页 借款列表
     */
    public static final String HOME_BORROW_LIST = "recommend_borrow.html";//首页 借款列表
    public static final String HOME_BORROW_INFO = "novice_borrow.html";//首页 推荐借款列表

    /*******
     * 首页 消息
     */
    public static final String GET_MESSAGE_LIST = "myhome/messages.html";//消息列表

    public static final String GET_MESSAGE_DETAIL = "myhome/message_detail.html";//消息详情

    /**
     * This is an absolute page address, while GET_MESSAGE_DETAIL just above it is a relative
     * endpoint for the same message detail.
     */
    public static final String GET_MESSAGE_DETAIL_H5 = "https://www.lending-app.example/wechat/index.html#/msgdetail";//消息详情

    public static final String GET_MESSAGE_MARKREAD = "myhome/all_have_read.html";//一键已读

    /*******
     * 借款项目列表
     */
    public static final String LOAN_ITEM_LIST = "borrow_list.html";//借款项目列表

    /*******
     * 借款项目详情
     */
    public static final String LOAN_ITEM_DETAIL = "borrow/detail.html";//借款项目详情

    /*******
     * 借款项目H5
     */
    public static final String LOAN_ITEM_H5 = "https://www.lending-app.example/borrow/project-details.html";//借款项目H5

    /*******
     * 预期收益
     */
    public static final String LOAN_ITEM_INTEREST = "borrow/expect_profit.html";//预期收益

    /*******
     * 预投资
     */
    public static final String LOAN_ITEM_PRE_INVEST = "borrow/prep_tender.html";//预投资

    /*******
     * 投资
     */
    public static final String LOAN_ITEM_INVEST = "borrow/tender.html";//投资

    /*******
     * 投资记录
     */
    public static final String LOAN_ITEM_INVESTRECORD = "borrow/tender_list.html";//投资记录

    /*******
     * 反馈
     */
    public static final String FEEDBACK = "myhome/create_suggestion.html";//反馈

    /*******
     * 关于我们
     */
    public static final String CHECKVERSION = "android_update.html";//检查版本

    /*******
     * 银行列表
     */
    public static final String GET_BANK_LIST = "bank_list.html";//银行列表

    /*******
     * 获取用户已绑定银行卡
     */
    public static final String GET_USER_BANK = "myhome/card_list.html";//用户已绑定银行卡

    /*******
     * 获取全国地市
     */
    public static final String GET_CITY_LIST = "myhome/city_list.html";//获取全国地市

    /*******
     * 获取活动中心列表
     */
    public static final String GET_ACTIVITYCENTER_LIST = "activities.html";//获取活动中心列表

    /*******
     * 获取首页启动页
     */
    public static final String WAPINDEXIMG = "wapindeximg.html";//获取启动页

    /*******
     * 小米推送
     */
    public static final String MI_MESSAGE = "open_app.html";//小米推送
    /**
     * The value "MiMessage" differs in case from SP_MIMESSAGE's "mimessage", so they are two
     * separate keys.
     */
    public static final String BUNDLE_MIMESSAGE = "MiMessage";
    /*******
     * banner跳地址
     */
    public static final String BANNER_HREF = "qljf://callnative";//banner地址

    public static String SP_COOKIE ="";
    /**
     * SP_ strings are key names passed to SPUtils. Changing a value leaves data stored under the
     * old name unreachable, and saveUserBaseInfo, logout and the isXxx checks all depend on the
     * same names.
     */
    public static final String SP_TICKET = "ticket";
    public static final String SP_SIGNKEY = "signKey";

    /**
     * Holds a string flag rather than a boolean: saveUserBaseInfo writes "1" and logout writes
     * "0".
     */
    public static final String SP_ISLOGIN = "isLogin";
    public static final String SP_ISFIRSTIN = "isFirstIn";
    public static final String SP_GESTURE = "gpw_flag";

    public static final String SP_USERNAME = "username";
    public static final String SP_PHONE = "phone";
    public static final String SP_NICKNAME = "nickname";
    public static final String SP_REALNAME = "realname";
    public static final String SP_IDCARD = "idCard";
    public static final String SP_PASSWORD = "password";
    public static final String SP_HEADIMGURL = "headimgurl";
    public static final String SP_LITPIC = "litpic";
    public static final String SP_WECHATSTATUS = "weChatStatus";


    public static final String SP_REALVERIFYSTATUS = "realVerifyStatus";
    public static final String SP_MOBILESTATUS = "mobileStatus";
    public static final String SP_CARDBINDSTATUS = "cardBindingStatus";
    public static final String SP_PAYPASSWORDSTATUS = "payPasswordStatus";

    public static final String SP_ACCOUNTTOTAL = "accountTotal";
    public static final String SP_ACCOUNTUSABLE = "accountUsable";
    public static final String SP_MONEYCOLLECTION = "moneyCollection";
    public static final String SP_MONEYTENDERFREEZE = "moneyTenderFreeze";
    public static final String SP_INTERESTYESTERDAY = "interestYesterday";
    public static final String SP_INTEREST = "currInterest";

    public static final String SP_BANKCARDNO = "cardNo";
    public static final String SP_BANKNAME = "bankName";
    public static final String SP_BANKPHONE = "bankPhone";
    public static final String SP_INDICATORHEIGHT = "indicatorHeight";

    public static final String SP_ACCESSTOKEN = "accessToken";
    public static final String SP_SCREENWIDTH = "screenWidth";
    public static final String SP_SCREENHEIGHT = "screenHeight";
    public static final String SP_CANSEE = "cansee";
    public static final String SP_LOGOUT = "logout";
    public static final String SP_MIMESSAGE = "mimessage";
    /**
     * These process-wide values are mutable and have defaults. Nothing in this class assigns them,
     * and they are read without synchronization.
     */
    public static int SYSTEM_SDK_API = 0;
    /**
     * getCommonMap reads this on every call, so a later assignment shows up in the next map it
     * builds.
     */
    public static String APPVERSION = "1.0.0";
    public static String DEVICE_ID="";
    /**
     * USERICON_PATH and USERICON_FILE hold the same value. All four paths begin with a slash, so
     * they join directly onto a directory path that has no trailing slash.
     */
    public static final String USERICON_PATH= "/quararo.jpg";
    public static final String USERICON_FILE= "/quararo.jpg";
    public static final String SPLASHFILEDIR= "/quararo";
    public static final String FILE_CACHE_PIC= "/quararo/image";

    /**
     * new Throwable() captures the current stack, where element 0 is this method and element 1 is
     * its caller. The result therefore names the calling class: prefix "net" called from class
     * a.b.Foo gives "net-a.b.Foo". Calling this through another helper shifts the frames and names
     * that helper instead.
     */
    public static String tag(String prefix){
        StackTraceElement[] stackTrace=  new Throwable().getStackTrace();
        return prefix+"-"+stackTrace[1].getClassName();
    }
    public static String tag(){
        StackTraceElement[] stackTrace=  new Throwable().getStackTrace();
        // Uses the same stack-frame rule as the prefixed overload, returning only the caller's
        // fully qualified class name.
        return stackTrace[1].getClassName();
    }
    public static HashMap<String, String> getCommonMap(){
        // Each call builds a new map, so callers can add request-specific entries without
        // affecting other requests. appVersion reflects APPVERSION at the moment of the call.
        HashMap<String, String> commonParam =new HashMap<String, String>();
        commonParam.put("appVersion", APPVERSION);
        commonParam.put("appSource","android");
        return commonParam;
    }

    /**
     * 获取meta data 参数的值
     *
     * @param metaKey
     * @return String value
     */
    public static String getAppMetaData(Context context, String metaKey) {
        String value = null;
        // Returns null whenever the value can't be found: a null context, a null or empty key, no
        // PackageManager, no meta-data bundle, a missing key, or a failed package lookup, which is
        // only logged. TextUtils.isEmpty covers both the null and the empty key.
        if (context == null || TextUtils.isEmpty(metaKey)) {
            return value;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // The GET_META_DATA flag is required; without it ApplicationInfo.metaData is not
                // filled in and the lookup always yields null.
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    // Bundle.getString returns null for a key whose value is not a string, such as
                    // an integer meta-data entry.
                    value = ai.metaData.getString(metaKey);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * All three ServerResponse functions compare a response code against this value and turn any
     * other code into a ServerException.
     */
    public static final int REQUEST_SUCCESS_CODE = 0;//成功的响应码
    /**
     * 标记是否登录
     */
    public static void logout(Context ctx){
        // Logout overwrites keys rather than removing them. isLogin becomes "0" and the listed
        // profile, status and balance keys become empty strings, so the isXxx checks then return
        // false. Keys not listed here, such as the bank card, money collection, access token and
        // screen size entries, keep their values.
        SPUtils.put(ctx,SP_ISLOGIN, "0");
        SPUtils.put(ctx,SP_USERNAME,"");
        SPUtils.put(ctx,SP_PHONE,"");
        SPUtils.put(ctx,SP_REALNAME,"");
        SPUtils.put(ctx,SP_IDCARD,"");
        SPUtils.put(ctx,SP_NICKNAME,"");
        SPUtils.put(ctx,SP_HEADIMGURL,"");
        SPUtils.put(ctx,SP_WECHATSTATUS,"");
        SPUtils.put(ctx,"user_id",null);
        SPUtils.put(ctx,SP_PASSWORD,"");
        SPUtils.put(ctx,SP_REALVERIFYSTATUS,"");
        SPUtils.put(ctx,SP_MOBILESTATUS,"");
        SPUtils.put(ctx,SP_CARDBINDSTATUS, "");
        SPUtils.put(ctx,SP_PAYPASSWORDSTATUS,"");
        SPUtils.put(ctx,SP_ACCOUNTUSABLE,"");
        SPUtils.put(ctx,SP_ACCOUNTTOTAL,"");
        SPUtils.put(ctx, SP_INTERESTYESTERDAY,"");
        SPUtils.put(ctx, SP_INTEREST,"");
        SPUtils.put(ctx, SP_LITPIC,"");
        SPUtils.put(ctx,SP_COOKIE,"");
    }
    /**
     * 将共用的用户信息赋值给本地数据
     */
    public static void saveUserBaseInfo(UserBaseInfo entity, Context ctx) {
        // Status values pass through String.valueOf, so a status of 1 is stored as "1", the exact
        // text the isXxx checks compare against.
        SPUtils.put(ctx,SP_ISLOGIN, "1");
        // The literal "user_id" key is shared with logout and has no SP_ constant, so both places
        // must change together.
        SPUtils.put(ctx,"user_id",entity.getId());
        SPUtils.put(ctx,SP_USERNAME,entity.getUsername());
        SPUtils.put(ctx,SP_PHONE,entity.getMobile());
        SPUtils.put(ctx,SP_REALNAME,entity.getRealname());
        SPUtils.put(ctx,SP_IDCARD,entity.getIdCard());
        SPUtils.put(ctx,SP_REALVERIFYSTATUS,String.valueOf(entity.getRealVerifyStatus()));
        SPUtils.put(ctx,SP_MOBILESTATUS,String.valueOf(entity.getMobileBindingStatus()));
        SPUtils.put(ctx,SP_CARDBINDSTATUS, String.valueOf(entity.getCardBindingStatus()));
        SPUtils.put(ctx,SP_PAYPASSWORDSTATUS,String.valueOf(entity.getIsPasswordSetting()));
        SPUtils.put(ctx,SP_NICKNAME,entity.getNickname());
        SPUtils.put(ctx,SP_HEADIMGURL,entity.getHeadimgurl());
        SPUtils.put(ctx,SP_LITPIC,entity.getLitpic());
        SPUtils.put(ctx,SP_WECHATSTATUS,String.valueOf(entity.getWechatStatus()));
        SPUtils.put(ctx,SP_COOKIE,"1");



    }


    /**
     * 实名认证
     */
    public static boolean isRealNameAuth(Context ctx) {
        // Only the exact string "1" counts as true. A missing key falls back to "0", and the blank
        // that logout writes also yields false. Putting the literal first keeps the comparison
        // working if get returns null.
        return "1".equals(SPUtils.get(ctx, SP_REALVERIFYSTATUS, "0"));
    }

    /**
     * 绑定银行卡
     */
    public static boolean isBindBankCard(Context ctx) {
        // Follows the same "1"-only rule as isRealNameAuth but reads the card-binding status that
        // saveUserBaseInfo stores.
        return "1".equals(SPUtils.get(ctx, SP_CARDBINDSTATUS, "0"));
    }

    /**
     * 绑定微信
     */
    public static boolean isWeixinBind(Context ctx) {
        // Reads the WeChat status under the same "1"-only rule, and is false again after logout
        // blanks it.
        return "1".equals(SPUtils.get(ctx, SP_WECHATSTATUS, "0"));
    }

    /**
     * 设置交易密码
     */
    public static boolean isTransPassSetted(Context ctx) {
        // Reads the pay-password status written from getIsPasswordSetting, using the same "1"-only
        // rule.
        return "1".equals(SPUtils.get(ctx, SP_PAYPASSWORDSTATUS, "0"));
    }
    /**
     * 绑定手机
     */
    public static boolean isMobileBind(Context ctx) {
        // Reads the mobile-binding status under the same rule. The key was written from
        // getMobileBindingStatus, not from the phone number itself.
        return "1".equals(SPUtils.get(ctx, SP_MOBILESTATUS, "0"));
    }
    /**
     * 格式化钱，保留两位小数
     *
     * @param money：非格式化钱
     * @return 格式化钱
     */
    public static String parseAmount(String money) {
        // Converts the text to a number with NumberUtils and then formats it to two decimals. The
        // double overload below skips the parsing step and shares the same formatting call.
        return StrUtils.formatAmount(NumberUtils.parseDouble(money), 2);
    }

    public static String parseAmount(double money) {
        return StrUtils.formatAmount(money, 2);
    }
}
