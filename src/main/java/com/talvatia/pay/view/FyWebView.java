package com.talvatia.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 支付页面的 WebView：开启 JavaScript（页面经 JsPlugin 调用 SDK）和本地文件访问（页面在
 * 应用目录下）
 */
public class FyWebView extends WebView {

    /**
     * Every constructor calls init, so a view inflated from XML gets the same settings as one
     * built in code.
     */
    public FyWebView(Context context) {
        super(context);
        init();
    }

    public FyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        // The page calls the SDK through JsPlugin, which needs scripts enabled.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
    }
}
