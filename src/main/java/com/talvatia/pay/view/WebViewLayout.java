package com.talvatia.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 支付界面的布局：一个占满的 {@link FyWebView}
 */
public class WebViewLayout extends FrameLayout {

    private final FyWebView webView;

    public WebViewLayout(Context context) {
        this(context, null);
    }

    public WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code and sized to fill the layout; getWebView always returns this same
        // instance.
        webView = new FyWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }
}
