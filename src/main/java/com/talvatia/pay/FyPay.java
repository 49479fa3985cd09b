/*
 * Starts a card payment or card-management flow that runs as bundled HTML pages inside
 * FyWebActivity. pay checks the update flag, callback and Bundle, copies the merchant fields into
 * an upper-case request map, and posts it to "orderAction.pay" through HttpClient. On a "0000"
 * reply it rebuilds an MD5 over pipe-joined reply fields, compares it with SIGN, and only then
 * opens card_setup_debit.html. initBundle merges reply fields with the caller values saved during
 * pay, and getOrderInfo serialises them as JSON for the page. All of this state sits on the single
 * lazily created instance and the static callback, so a successful pay must come before the page
 * reads getOrderInfo.
 */
package com.talvatia.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvatia.pay.activity.FyBaseActivity;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.bean.OrderBean;
import com.talvatia.pay.http.HttpClient;
import com.talvatia.pay.http.HttpConfig;
import com.talvatia.pay.http.HttpInterface;
import com.talvatia.pay.http.HttpResponse;
import com.talvatia.pay.http.XmlNodeData;
import com.talvatia.pay.util.DialogUtils;
import com.talvatia.pay.util.EncryptUtils;
import com.talvatia.pay.util.InstallHandler;
import com.talvatia.pay.util.MD5UtilString;
import com.talvatia.pay.util.ZipUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 富友支付插件的调用类
 */
public final class FyPay {
    /**
     * Context from the most recent pay call. The HTTP callbacks and initdate use it to show
     * dialogs and start the web activity.
     */
    private Context mContext;
    private static FyPay instance;
    /**
     * 支付回调接口
     */
    public static FyPayCallBack fyPayCallBack;

    /**
     * Handed to initBundle, which clears it when non-null. It stays null unless something else
     * assigns it.
     */
    private Bundle mBundles;
    /**
     * Last successful reply, set in answerReceived. initBundle reads it, so initBundle needs a
     * reply to have arrived first.
     */
    private XmlNodeData mXmlNodeData;
    /**
     * These values are copied by initBundle and serialised by getOrderInfo. Each one stays null
     * until the first successful pay.
     */
    private String version;
    private String mchntCd;
    private String orderNo;
    private String mchntOrderId;
    private String userId;
    private String cardno;
    private String idCard;
    private String name;
    private String money;
    private String paytype;
    private String cardType;
    private String bankname;
    private String misRelease;
    private String idcardtype;
    /**
     * The m-prefixed fields hold values taken from the caller's Bundle in executePay. The request
     * map is not kept, so initBundle uses these instead of reply fields for card, id, name and
     * amount.
     */
    private String midcardtype;
    private String mmoney;
    private String mname;
    private String midCard;
    private String mcardno;

    /**
     * 调用成功
     */
    public static final int PAY_STATUS_OK = 0;
    /**
     * 支付参数有误
     */
    public static final int PAY_STATUS_PARAM_INVALID = 1;
    /**
     * 支付回调函数有误
     */
    public static final int PAY_STATUS_CALLBACK_INVALID = 2;
    /**
     * 支付需要先更新插件
     */
    public static final int PAY_STATUS_UPDATE = 3;

    /**
     * 充值结果
     **/
    public static final String RSP_KEY_CODE = "rsp_key_code";
    /**
     * 充值结果描述，多为失败的描述
     **/
    public static final String RSP_KEY_DESC = "rsp_key_desc";
    /**
     * 充值结果 成功
     **/
    public static final String RSP_CODE_SUCCESS = "0000";
    /**
     * 充值结果 取消
     **/
    public static final String RSP_CODE_CANCEL = "0001";
    public static final String RSP_DESC_SUCCESS = " 支付成功";
    public static final String RSP_DESC_CANCEL = "用户取消支付";
    public static final String KEY_MCHNTORDERID = "mchntOrderId";
    public static final String KEY_ORDER_NO = "orderNo";
    public static final String KEY_ACC_NAME = "accname";
    public static final String KEY_CARD_NO = "cardNo";
    public static final String KEY_MOB_IN_BANK = "mobinbank";
    public static final String KEY_ACTUAL_MONEY = "actualMoney";
    public static final String KEY_PAY_TYPE = "payType";
    public static final String KEY_VERSION = "version";
    public static final String KEY = "key";
    public static final String KEY_BANKE_CARD_TYPE = "cardType";
    public static final String KEY_ID_CARD = "idcard";
    public static final String KEY_ID_TYPE = "idCardType";
    public static final String KEY_BANK_NAME = "bankname";
    public static final String KEY_MCHNT_CD = "mchntCd";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_MAC = "mac";

    /**
     * Synchronized, so two threads that both saw null in getInstance create only one instance. The
     * inner null check is what stops the second thread from creating another.
     */
    private static synchronized void syncInit() {
        if (instance == null) {
            instance = new FyPay();
        }
    }

    /**
     * The unlocked first check skips the lock once the instance exists.
     */
    public static FyPay getInstance() {
        if (instance == null) {
            FyPay.syncInit();
        }
        return instance;
    }

    /**
     * The file card_setup_debit.html under the ZipUtil root path serves as the install marker. If
     * it is absent, the first-install path runs; if present, the update-check path runs.
     */
    public static void init(Context context) {
        boolean flag = ZipUtil.isExists(ZipUtil.getRootPath(context)
                + "card_setup_debit.html");
        if (!flag) {// 解压文件
            InstallHandler.firstInit(context);
        } else {// 检查更新
            InstallHandler.unfirstInit(context);
        }
    }

    /**
     * 进入管理银行卡的页面
     */
    public static int toCardManager(Context context, Bundle bundle) {
        return getInstance().executeCardManager(context, bundle);
    }

    private int executeCardManager(Context context, Bundle bundle) {
        int flag = PAY_STATUS_OK;
        if ("2".equals(InstallHandler.getUPDATE_FLAG())) // 需要先更新
            flag = PAY_STATUS_UPDATE;
        else if (bundle == null) { // 参数有误
            flag = PAY_STATUS_PARAM_INVALID;
        } else {
            OrderBean.getInstance().init(bundle);
            Intent intent = new Intent();
            intent.setAction(FyBaseActivity.ACTION_PAY);
            intent.putExtra(FyWebActivity.KEY_URL, "file:///"
                    + ZipUtil.getRootPath(context) + "card_manager.html");
            intent.setClass(context, FyWebActivity.class);
            context.startActivity(intent);
        }
        return flag;
    }

    /**
     * 执行支付操作
     */
    public static int pay(Context context, Bundle bundle, FyPayCallBack callBack) {
        return getInstance().executePay(context, bundle, callBack);
    }

    /**
     * Returns before any network reply, so PAY_STATUS_OK only means the request was sent. Checks
     * run in this order: update flag, callback, Bundle. For example, a null callback together with
     * a null Bundle returns PAY_STATUS_CALLBACK_INVALID (2).
     */
    private int executePay(Context context, Bundle bundle, FyPayCallBack callBack) {
        int flag = PAY_STATUS_OK;
        // The context is stored even when a check fails, so later dialogs use the latest caller.
        this.mContext = context;
        if ("2".equals(InstallHandler.getUPDATE_FLAG())) // 需要先更新
            flag = PAY_STATUS_UPDATE;
        else if (callBack == null) { // 回调函数有误
            flag = PAY_STATUS_CALLBACK_INVALID;
        } else if (bundle == null) { // 参数有误
            flag = PAY_STATUS_PARAM_INVALID;
        } else {
            OrderBean.getInstance().init(bundle);
            // Kept in a static field so the web activities can report success or cancel without
            // holding this instance.
            fyPayCallBack = callBack;// 支付状态回调
            HashMap<String, String> mData = new HashMap<String, String>();
            // Saved before the request because initBundle fills card, id, name, amount and id type
            // from these values, not from the reply.
            midcardtype = bundle.getString("mchnt_user_idcard_type");
            mmoney = bundle.getString("mchnt_amt");
            mname = bundle.getString("mchnt_user_name");
            midCard = bundle.getString("mchnt_user_idnu");
            mcardno = bundle.getString("mchnt_bank_number");
            // The server expects upper-case field names. "mchnt_sing_key" is read exactly as
            // spelled, so callers must use that key.
            mData.put("VERSION", bundle.getString("mchnt_SDK_version"));
            mData.put("MCHNTCD", bundle.getString("mchnt_cd"));
            mData.put("MCHNTORDERID", bundle.getString("mchnt_order_id"));

            mData.put("USERID", bundle.getString("mchnt_user_id"));

            mData.put("AMT", bundle.getString("mchnt_amt"));

            mData.put("TYPE", bundle.getString("mchnt_sdk_type"));
            mData.put("BANKCARD", bundle.getString("mchnt_bank_number"));
            mData.put("BACKURL", bundle.getString("mchnt_url"));
            mData.put("NAME", bundle.getString("mchnt_user_name"));
            mData.put("IDNO", bundle.getString("mchnt_user_idnu"));
            mData.put("IDTYPE", bundle.getString("mchnt_user_idcard_type"));
            mData.put("REM1", "1.5");
            mData.put("REM2", "");
            mData.put("REM3", "");
            mData.put("SIGNTP", bundle.getString("mchnt_sdk_signtp"));
            mData.put("SIGN", bundle.getString("mchnt_sing_key"));
            // Three outcomes follow: an unreadable reply, a failed request, or a received reply.
            // The first two only show a dialog and never call fyPayCallBack.
            HttpClient.getXMLWithPostUrl("orderAction.pay", mData,
                    new HttpInterface() {

                        @Override
                        public void answerUnreadable(HttpResponse resData) {
                            DialogUtils.showDialog(mContext, "请求失败!");
                        }

                        @Override
                        public void requestFailed(HttpResponse resData) {
                            DialogUtils.showDialog(mContext, "请求失败,请检查网络!");
                        }

                        @Override
                        public void answerReceived(HttpResponse resData) {

                            // Stored on the instance because initBundle reads it later through
                            // initdate.
                            mXmlNodeData = resData.getXml();
                            if (mXmlNodeData.getText("RESPONSECODE") != null
                                    && "0000".equals(mXmlNodeData
                                    .getText("RESPONSECODE"))) {
                                // Joins TYPE, VERSION, RESPONSECODE, MCHNTCD, MCHNTORDERID,
                                // USERID, ORDERID, CTP, CNM and INSCD, each trimmed, with "|",
                                // then appends the double MD5 of a constant. If any of these
                                // fields is missing, trim throws NullPointerException inside the
                                // callback.
                                String Sing = EncryptUtils
                                        .md5Encrypt(mXmlNodeData
                                                .getText("TYPE").trim()
                                                + "|"
                                                + mXmlNodeData.getText(
                                                "VERSION").trim()
                                                + "|"
                                                + mXmlNodeData.getText(
                                                "RESPONSECODE").trim()
                                                + "|"
                                                + mXmlNodeData.getText(
                                                "MCHNTCD").trim()
                                                + "|"
                                                + mXmlNodeData.getText(
                                                "MCHNTORDERID").trim()
                                                + "|"
                                                + mXmlNodeData.getText(
                                                "USERID").trim()
                                                + "|"
                                                + mXmlNodeData.getText(
                                                "ORDERID").trim()
                                                + "|"
                                                + mXmlNodeData.getText("CTP")
                                                .trim()
                                                + "|"
                                                + mXmlNodeData.getText("CNM")
                                                .trim()
                                                + "|"
                                                + mXmlNodeData.getText("INSCD")
                                                .trim()
                                                + "|"
                                                + MD5UtilString
                                                .MD5Encode(MD5UtilString
                                                        .MD5Encode("02"))
                                                .trim());
                                // Only the local digest is lower-cased, so the reply's SIGN must
                                // already be lower-case to match. On a mismatch a dialog is shown
                                // and the page never opens.
                                if (!Sing.toLowerCase().equals(
                                        mXmlNodeData.getText("SIGN")))
                                    DialogUtils.showDialog(mContext,
                                            "数据被篡改");
                                else
                                    initdate();
                            } else
                                DialogUtils.showDialog(mContext,
                                        mXmlNodeData.getText("RESPONSEMSG"));

                        }
                    });
        }
        return flag;
    }

    /**
     * Records the HttpConfig release flag as the string "true" or "false" for the page. It then
     * loads the order fields and opens the debit setup page.
     */
    private void initdate() {
        if (HttpConfig.getInstance().isRelease()) {
            misRelease = "true";
        } else {
            misRelease = "false";
        }
        // mBundles is normally null here, in which case initBundle skips the clear.
        getInstance().initBundle(mBundles);
        Intent intent = new Intent();
        intent.setAction(FyBaseActivity.ACTION_PAY);
        intent.putExtra(FyWebActivity.KEY_URL, "file:///"
                + ZipUtil.getRootPath(mContext) + "card_setup_debit.html");
        intent.setClass(mContext, FyWebActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Version, merchant code, order ids, user id, card type, bank name and pay type come from the
     * server reply. The rest come from the caller's Bundle. Calling it before any successful reply
     * throws NullPointerException on mXmlNodeData.
     */
    public void initBundle(Bundle mBundle) {
        mBundles = mBundle;
        if(mBundles!=null)
            mBundles.clear();
        // This matches the assignment above whenever the method is called on the singleton, as
        // initdate does.
        instance.mBundles = mBundle;
        version = mXmlNodeData.getText("VERSION");
        mchntCd = mXmlNodeData.getText("MCHNTCD");
        orderNo = mXmlNodeData.getText("ORDERID");
        mchntOrderId = mXmlNodeData.getText("MCHNTORDERID");
        userId = mXmlNodeData.getText("USERID");
        cardno = mcardno;
        cardType = mXmlNodeData.getText("CTP");
        idCard = midCard;
        name = mname;
        paytype = mXmlNodeData.getText("TYPE");
        money = mmoney;
        bankname = mXmlNodeData.getText("CNM");
        idcardtype = midcardtype;
    }

    /**
     * Android's JSONObject.put with a null value removes the key, so any unset field is simply
     * left out of the JSON. "key" is the same double MD5 of a constant that the signature check
     * uses.
     */
    public String getOrderInfo() {
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("version", version);
            orderInfo.put("mchntCd", mchntCd);
            orderInfo.put("orderNo", orderNo);
            orderInfo.put("mchntOrderId", mchntOrderId);
            orderInfo.put("userId", userId);
            orderInfo.put("cardno", cardno);
            orderInfo.put("cardType", cardType);
            orderInfo.put("idCard", idCard);
            orderInfo.put("name", name);
            orderInfo.put("paytype", paytype);
            orderInfo.put("money", money);
            orderInfo.put("bankname", bankname);
            orderInfo.put("misRelease", misRelease);
            orderInfo.put("idcardtype", idcardtype);
            orderInfo.put("key", MD5UtilString.MD5Encode(MD5UtilString
                    .MD5Encode("02")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderInfo.toString();
    }

    /**
     * 设置是否为正式环境
     *
     * @param release true 为正式环境
     */
    public static void setDev(boolean release) {
        // Despite the name, true selects the production environment. initdate later reads this
        // flag into misRelease.
        HttpConfig.getInstance().setRelease(release);
    }
}
