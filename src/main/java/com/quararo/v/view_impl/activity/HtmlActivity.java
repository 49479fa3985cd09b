/*
 * Shows either a remote page or a supplied HTML string in a WebView, with a title bar and a load
 * progress bar. onCreate reads the intent extras, configures the WebView and installs the two
 * inner client classes. It then loads the URL, adding a Cookie header when one is set, or loads
 * the HTML. The WebViewClient keeps http and https links inside the view. Other schemes and
 * downloads go through openWithSystemExplorer, and some URLs open MainActivity as soon as they
 * start loading. The title's back button and the hardware back key follow one rule: from "ad"
 * returns to MainActivity, and anything else lets goBack choose between web history and finishing.
 */
package com.quararo.v.view_impl.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.view.TitleView;
import com.quararo.view.sbackapp.SwipeBackLayout;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import util.StrUtils;

public class HtmlActivity extends BaseActivity implements DownloadListener {

    @Bind(R.id.webview)    WebView webview;
    @Bind(R.id.title)TitleView mTitle;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * These are the intent extra keys read in onCreate. When the data extra is present it takes
     * precedence over the URL extra, and the rurl extra is used only as the base URL for that
     * data.
     */
    public static final String PARAMETER_NAME_URL = "html_url";
    public static final String PARAMETER_NAME_TITLE = "html_title";
    public static final String PARAMETER_NAME_DATA="html_data";
    public static final String PARAMETER_NAME_SIMBLE="html_simble";
    public static final String PARAMETER_NAME_RURL="html_rurl";
    public static final String PARAMETER_NAME_FROM="html_from";
    private SwipeBackLayout mSwipeBackLayout;

    String hTitle;
    /**
     * Holds the from extra. The value "ad" makes both back paths open MainActivity and then
     * finish.
     */
    String from;
    private String simble="";//0表示不能返回，1表示能返回上一级网页
    private boolean backable=false;

    @SuppressLint({ "SetJavaScriptEnabled" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_html);
        // Binding has to happen before the settings below and before initTitle, because both
        // dereference webview and mTitle.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        from = intent.getStringExtra(HtmlActivity.PARAMETER_NAME_FROM);
        String url = intent.getStringExtra(PARAMETER_NAME_URL);
        hTitle = intent.getStringExtra(PARAMETER_NAME_TITLE);
        String data=intent.getStringExtra(PARAMETER_NAME_DATA);
        String rUrl=intent.getStringExtra(PARAMETER_NAME_RURL);
        // When this extra is missing the field becomes null, and goBack then always finishes
        // instead of stepping back.
        simble=intent.getStringExtra(PARAMETER_NAME_SIMBLE);
        mSwipeBackLayout =getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(0);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setDisplayZoomControls(false);
        // setMixedContentMode exists only from API 21, which is why the test is strictly greater
        // than KITKAT. On those versions, http resources inside https pages are blocked.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setDownloadListener(this);
        webview.setHorizontalScrollBarEnabled(true);
        webview.setVerticalFadingEdgeEnabled(false);
        webview.setVerticalScrollBarEnabled(false);

        initTitle();
        if (hTitle != null) {
            mTitle.setStringBTitle(hTitle);
        }
        // The data extra decides the mode: with no HTML, the URL is loaded over the network.
        if(data==null){
            Map<String, String> headers = new HashMap<String, String>();
            // A non-empty G.SP_COOKIE goes out as the Cookie header of the first request only.
            // Otherwise an empty map is passed and no header is added.
            if(!StrUtils.isEmpty(G.SP_COOKIE)){
                headers.put("Cookie", G.SP_COOKIE);
            }else{
                headers = Collections.emptyMap();
            }
            webview.loadUrl(url,headers);
        }else{
            // With rUrl set, the HTML is treated as if it were served from that URL, so its
            // relative links and resources resolve against rUrl.
            if(rUrl!=null){
                webview.loadDataWithBaseURL(rUrl, data, "text/html", "utf-8",null);
            }else{
                // Without a base URL the HTML is base64-encoded, so characters such as '#' and '%'
                // need no percent-escaping for loadData.
                webview.loadData(Base64.encodeToString(data.getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING), "text/html;charset=UTF-8", "base64");
            }
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Runs at the start of every page, including link navigations. A URL containing either
         * marker opens MainActivity with mainfragment_id 3, and this activity stays open behind
         * it.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.d("wenbao_url",url);
            if(url.contains("app/center.html")||url.contains("return_app")){
                getOperation().addParameter("mainfragment_id", 3);
                getOperation().forward(MainActivity.class);
            }

        }

        /**
         * http and https links reload in this same WebView, while any other scheme is handed to an
         * outside app. Returning true stops the WebView from loading the URL itself. An empty URL
         * returns false, which leaves it to the WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (StrUtils.notEmpty(url)) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webview.loadUrl(url);
                } else {
                    openWithSystemExplorer(url);
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * Any SSL error cancels the load, so a page with a certificate problem does not display.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if(handler != null) handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    private class MyWebChromeClient extends WebChromeClient {
        /**
         * The page's own title fills the bar only when no title extra was supplied, so an explicit
         * title is never replaced.
         */
        @Override
        public void onReceivedTitle(WebView view, String titleString) {
            super.onReceivedTitle(view, titleString);
            if (StrUtils.isEmpty(hTitle)) {
                mTitle.setStringBTitle(StrUtils.valueOf(titleString));
                mTitle.setBTitleColor();
            }
        }

        /**
         * The bar hides at 99 or above. A later value below 99, such as at the start of a new
         * navigation, shows it again.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                if (newProgress >= 99) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Wires the title bar's left button to the same logic that onKeyDown applies to the back key.
     */
    @Override
    public void initTitle() {
        // 设置导航栏按钮监听
        mTitle.setLeftButton(new TitleView.OnLeftButtonClickListener() {

            @Override
            public void onClick(View button) {
                if ("ad".equals(from)) {
                    getOperation().forward(MainActivity.class);
                    finish();
                }else {
                    goBack();
                }

            }
        });


    }

    /**
     * Inflates R.menu.html; returning true lets that menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.html, menu);
        return true;
    }

    /**
     * Steps back only when the WebView has history and simble is "1". For example, simble "0" with
     * history still finishes the activity.
     */
    private void goBack(){
        if(webview.canGoBack()&&"1".equals(simble)){
            webview.goBack();
        }else{
            finish();
        }
    }

    /**
     * The back key is always consumed and handled like the title's left button. Every other key
     * goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean used = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if ("ad".equals(from)) {
                getOperation().forward(MainActivity.class);
                finish();
            }else {
                goBack();
            }
            used = true;
        }else{
            used = super.onKeyDown(keyCode, event);
        }
        return used;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the URL with ACTION_VIEW in a new task. Any exception, such as no app being able to
     * handle the scheme, is printed and swallowed, so nothing visible happens.
     */
    private void openWithSystemExplorer(String url) {
        if (StrUtils.notEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The WebView saves no downloads itself; each download URL is passed to an outside viewer
     * instead.
     */
    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        if (url != null) {
            openWithSystemExplorer(url);
        }
    }

}
