/*
 * Bridges a payment web page's JavaScript to native code: each @JavascriptInterface method posts
 * its work to a main-thread Handler, then answers the page through the JSCallBack host, usually by
 * loading a "javascript:" URL that calls a page function. encry returns request data wrapped in
 * DES plus an RSA-encrypted key, and getCmtInfo returns device details, a digest of the files
 * under the SDK root, and an MD5 of the given string. setJsCallBack must run before encry or
 * getCmtInfo, since those two use jsCallBack without a null check. processLocalFileMac and getFile
 * share the mFileList, mMd5s and mMAC fields.
 */
package com.talvatia.pay.plugin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.GetDevicInformation;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.bean.DeviceBean;
import com.talvatia.pay.util.Base64;
import com.talvatia.pay.util.DESUtils;
import com.talvatia.pay.util.EncryptUtils;
import com.talvatia.pay.util.KeyUtilRandom;
import com.talvatia.pay.util.MD5Util;
import com.talvatia.pay.util.ZipUtil;
import com.talvatia.pay.view.KeyBoardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: JsPlugin
 * @Description: js插件
 */
public final class JsPlugin {

    public static final String jsInterfaceName = "fypay";

    /**
     * Host-side receiver for everything the bridge sends back; the bridge calls it only from
     * runnables posted to mHandler, so it runs on the main thread.
     */
    public interface JSCallBack {

        /**
         * 加载js函数
         *
         * @param paramName
         * @param param
         */
        public void loadJsFunction(String paramName, String param);

        public void loadJsFunction(String paramName, boolean param);


        public void loadJsFunction(String paramName);

        /**
         * 加载js
         *
         * @param url
         */
        public void loadUrl(String url);

        /**
         * 支付结果
         */
        public void paySuccess();

        /**
         * 支付结果
         *
         * @param payResult
         */
        public void paySuccess(String payResult);

        /**
         * 返回界面
         *
         * @param key
         */
        public void exit(String key);

        /**
         * Called when the page reports that the user abandoned the payment.
         */
        public void giveUpPay();

    }

    private Context mContext;

    // 主线程 Handler
    private Handler mHandler;

    /**
     * Stays null until setJsCallBack; the posted runnables skip null only in the methods that
     * check it.
     */
    private JSCallBack jsCallBack;

    /**
     * Concatenated file digests from the last processLocalFileMac loop; if no files are found it
     * keeps its earlier value.
     */
    private String mMAC;

    private String mMd5;

    /**
     * Running concatenation, reset to null at the start of each processLocalFileMac call.
     */
    private String mMd5s;

    /**
     * Reused list that each getFile call clears, so a returned list changes when getFile runs
     * again.
     */
    private List mFileList = new ArrayList();

    public JsPlugin(Context ctx) {
        this.mContext = ctx;
        // Binding to the main looper lets WebView callbacks, which do not arrive on the UI thread,
        // hand their work to the UI thread.
        mHandler = new Handler(mContext.getMainLooper());
    }

    public void setJsCallBack(JSCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    /**
     * Joins two arrays with either one allowed to be null, e.g. lengths 3 and 2 give a 5-byte
     * array with buf2 starting at index 3; if both are null or empty the result is null.
     */
    public static byte[] arraycat(byte[] buf1, byte[] buf2) {
        byte[] bufret = null;
        int len1 = 0;
        int len2 = 0;
        if (buf1 != null) {
            len1 = buf1.length;
        }
        if (buf2 != null) {
            len2 = buf2.length;
        }
        if (len1 + len2 > 0) {
            bufret = new byte[len1 + len2];
        }
        if (len1 > 0) {
            System.arraycopy(buf1, 0, bufret, 0, len1);
        }
        if (len2 > 0) {
            System.arraycopy(buf2, 0, bufret, len1, len2);
        }
        return bufret;
    }


    /**
     * 功能描述：供h5 调用，加密请求数据后回调 payOrder.sendPost
     */
    @android.webkit.JavascriptInterface
    public void encry(final String url, final String data) {

        mHandler.post(new Runnable() {
            public void run() {
                try {
                    String key = KeyUtilRandom.getRandom(8, KeyUtilRandom.TYPE.LETTER_CAPITAL_NUMBER_SIGN);

                    // 请求数据加密：DES 密文后拼接 RSA 加密的密钥
                    String desData = DESUtils.encryptDES(data, key);
                    String rsaKey = EncryptUtils.rsaEncrypt(key);
                    byte[] desBytes = Base64.decode(desData);
                    byte[] rsaKeyBytes = Base64.decode(rsaKey);
                    // Result layout is the DES ciphertext bytes first, then the RSA-encrypted key
                    // bytes, which are re-encoded below as one Base64 string.
                    byte[] encrypted = arraycat(desBytes, rsaKeyBytes);

                    String paramUrl = "'" + url + "'";
                    String encryptedBase64 = Base64.encode(encrypted);
                    String paramData = "'" + encryptedBase64 + "'";
                    jsCallBack.loadUrl("javascript:payOrder.sendPost(" + paramUrl + "," + paramData + ")");
                } catch (Exception e) {
                    // On failure the page gets no callback at all.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 功能描述：供h5 调用，获取设备信息、本地文件摘要和签名
     */
    @android.webkit.JavascriptInterface
    public void getCmtInfo(final String signSrc) {

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                DeviceBean bean = new DeviceBean();
                bean.setDevMac(GetDevicInformation.getDevMac(mContext));
                bean.setDevModel(Build.MANUFACTURER + Build.MODEL);
                bean.setDevSn(GetDevicInformation.getDevSn(mContext));
                // android系统版本号
                bean.setSysVersion(android.os.Build.VERSION.RELEASE);

                // Each value is wrapped in single quotes so it becomes a JavaScript string literal
                // argument.
                String deviceInfo = "'" + bean.toString() + "'";
                String fileMac = "'" + processLocalFileMac() + "'";
                String payDataSign = "'" + processSign(signSrc) + "'";

                jsCallBack.loadUrl("javascript:payOrder.payWithBankCard(" + deviceInfo + "," + fileMac + "," + payDataSign + ")");

            }
        });

    }

    /**
     * Sign value is the MD5 of signSrc as computed by EncryptUtils.
     */
    protected String processSign(String signSrc) {

        return EncryptUtils.md5Encrypt(signSrc);
    }

    protected String processLocalFileMac() {
        String rootPath = ZipUtil.getRootPath(mContext);
        mMd5s = null;
        // getFile does not read its argument; the listing always comes from the root path.
        List fileList=getFile(new File(rootPath,"mobilepaysdk.zip"));
        for (int i = 0; i < fileList.size(); i++) {
            File  file = (File) fileList.get(i);
            mMd5 = MD5Util.getFileMD5(file);
            // Because mMd5s starts as null, the first join yields "null" plus the digest; the
            // replaceAll below strips that text, e.g. digests a and b give "nullab", then "ab".
            mMd5s = mMd5s + mMd5;
            mMAC = mMd5s.replaceAll("null", "").trim();
        }
        return EncryptUtils.md5Encrypt(mMAC);

    }

    /**
     * Walks up to three levels below the root path, listing deeper entries before their parents:
     * for root/a/b/c.txt the order is c.txt, b, a. Directories are included alongside files.
     */
    public List getFile(File file) {

        // 根目录
        File rootDir = new File(ZipUtil.getRootPath(mContext));
        // Clearing prevents entries from earlier calls from repeating in the digest.
        mFileList.clear();

        // 收集根目录下三层以内的文件和目录
        File[] fileArray = rootDir.listFiles();
        for (File f : fileArray) {
            if (f.isDirectory()) {
                File[] children = f.listFiles();
                for (File child : children) {
                    if (child.isDirectory()) {
                        File[] grandchildren = child.listFiles();
                        for (File  grandchild: grandchildren) {
                            mFileList.add(grandchild);
                        }
                    }
                    mFileList.add(child);
                }
            }
            mFileList.add(f);
        }
        return mFileList;
    }




    /**
     * 功能描述：loadUrl("javascript:getOrderBaseInfo(12488)");供h5 调用获取 订单信息数据
     */
    @android.webkit.JavascriptInterface
    public void getOrderBaseInfo(final String functionName) {
        Log.e("zls", "加载数据:" + functionName);
        mHandler.post(new Runnable() {
            public void run() {
                if (jsCallBack != null) {
                    // Sends the order data held by the FyPay singleton to the JavaScript function
                    // whose name the page passed in.
                    jsCallBack.loadJsFunction(functionName, FyPay.getInstance().getOrderInfo());
                }
            }
        });
    }


    /**
     * 功能描述：loadUrl("javascript:giveUpPay()");供h5 调用放弃支付
     */
    @android.webkit.JavascriptInterface
    public void giveUpPay() {
        mHandler.post(new Runnable() {
            public void run() {
                if (jsCallBack != null) {
                    jsCallBack.giveUpPay();
                }
            }
        });
    }


    /***
     * 功能描述：loadUrl("javascript:paySuccess()");供h5 调用，通知支付结果
     */
    @android.webkit.JavascriptInterface
    public void paySuccess(final String data) {
        mHandler.post(new Runnable() {
            public void run() {
                if (jsCallBack != null) {
                    jsCallBack.paySuccess(data);
                }
            }
        });
    }


    /***
     * 功能描述：loadUrl("javascript:showKeyBoard()");供h5 调用，弹出键盘
     */
    @android.webkit.JavascriptInterface
    public void showKeyBoard(final String functionName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsCallBack != null) {
                    KeyBoardView keyBoard = new KeyBoardView(mContext);
                    // mContext must be a FyWebActivity, or the cast throws; the keyboard attaches
                    // to that activity's decor view.
                    keyBoard.initKeyboard(((FyWebActivity) mContext).getWindow().getDecorView(), KeyBoardView.KEYBOARD_TYPE.PLAINTEXT);
                    keyBoard.setOnResultCallback(new KeyBoardView.onResultCallback() {
                        @Override
                        public void onResult(String random, String result) {
                            // Input from the keyboard goes back as a single quoted string argument
                            // to the page function named by functionName.
                            jsCallBack.loadUrl("javascript:" + functionName + "('" + result + "')");
                        }
                    });

                }
            }
        });
    }


    /***
     * 功能描述：loadUrl("javascript:exit()");供h5 调用
     */
    @android.webkit.JavascriptInterface
    public void exit(final String msg) {

        mHandler.post(new Runnable() {
            public void run() {
                if (jsCallBack != null) {
                    jsCallBack.exit(msg);
                }
            }
        });
    }

    /***
     * 功能描述：供h5 调用，RSA 加密后回调指定js函数
     */
    @android.webkit.JavascriptInterface
    public void getRSA(final String functionName, final String encryptString) {

        mHandler.post(new Runnable() {
            public void run() {
                if (jsCallBack != null) {
                    try {
                        jsCallBack.loadJsFunction(functionName, EncryptUtils.rsaEncrypt(encryptString));
                    } catch (Exception e) {
                        // On any encryption error the function is still called, with an empty
                        // string, so the page always gets an answer.
                        jsCallBack.loadJsFunction(functionName, "");
                    }
                }
            }
        });
    }

}
