/*
 * Shows the detail page of the loan held by the hosting LoanItemDetailActivity in a WebView, under
 * a pull-down header that sends the user back to the activity's first scroll view. onCreateView
 * inflates the layout once, binds the views and configures the WebView. onActivityCreated reads
 * the view type and wires the pull gesture, and onStart loads the page for the loan's borrowId and
 * that type. Page progress drives the progress bar through MyWebChromeClient, and downloads are
 * handed to an external app.
 */
package com.quararo.v.view_impl.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quararo.m.respEntity.LoanItemDetail;
import com.quararo.v.view_impl.activity.LoanItemDetailActivity;
import com.quararo.view.pullable.PullToRefreshHeaderLayout;
import com.quararo.view.pullable.PullToRefreshLayout;

import util.StrUtils;

/**
 * The fragment is its own DownloadListener, so downloads the page starts reach onDownloadStart.
 */
public class HtmlFragment extends BaseFragment implements DownloadListener{

    /**
     * Kept when the view is destroyed, so onCreateView inflates only the first time and later
     * binds and configures the same view again.
     */
    private View rootView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.fragment_webview)
    WebView fragmentWebview;
    @Bind(R.id.pull_to_refresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.pull_to_refresh_header_layout)
    PullToRefreshHeaderLayout pullToRefreshHeaderLayout;
    /**
     * Set in onActivityCreated by a cast, so the host must be a LoanItemDetailActivity; onStart
     * and the refresh listener depend on it.
     */
    private LoanItemDetailActivity mActivity;
    /**
     * Read from the viewType argument, or 0 when the fragment has no arguments.
     */
    private int type;

    /**
     * Keeps viewType in the arguments so it survives fragment recreation; onActivityCreated reads
     * it back.
     */
    public static HtmlFragment newInstance(int viewType) {
        HtmlFragment newFragment = new HtmlFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("viewType", viewType);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing rootView keeps the same WebView, and the page it holds, when the fragment's view
        // is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_html, container, false);
        }
        // Binding must come first, because initWebViewSetting uses fragmentWebview.
        ButterKnife.bind(this, rootView);
        initWebViewSetting();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (LoanItemDetailActivity) getActivity();
        Bundle arguments = getArguments();
        type = arguments != null ? arguments.getInt("viewType") : 0;

        // A pull down does not reload the page. It scrolls the activity back to its first scroll
        // view and ends the refresh at once.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                mActivity.moveToFirstScrollview();
                pullToRefreshLayout.onLoadSuccess();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });

        // Sets the header's two prompts: the text shown while pulling and the text shown once a
        // release would trigger it.
        pullToRefreshHeaderLayout.setmFreshStartText("下拉返回详情");
        pullToRefreshHeaderLayout.setmFreshReleaseText("释放返回详情");

    }

    @Override
    public void onStart() {
        super.onStart();
        // The page loads only when the activity already has its loan detail, or the WebView stays
        // empty. This runs on every start, so returning to the fragment reloads the page. For
        // example, borrowId 42 with type 1 gives the query borrowId=42&type=1.
        LoanItemDetail loanItemDetail = mActivity.getLoanItemDetail();
        if (loanItemDetail != null) {
            if (type == 1) {
                fragmentWebview.loadUrl("https://www.loan-platform.example/borrow/project-details.html?borrowId="
                        + loanItemDetail.getBorrowId() + "&type=" + type);
            } else {
                fragmentWebview.loadUrl("https://www.loan-platform.example/borrow/project-details.html?borrowId="
                        + loanItemDetail.getBorrowId() + "&type=" + type);
            }
        }
    }

    /**
     * 初始化WebView的配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        fragmentWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport with overview mode fits the page's width to the screen, and the
        // single-column layout reflows text into it.
        fragmentWebview.getSettings().setUseWideViewPort(true);
        fragmentWebview.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        fragmentWebview.getSettings().setBuiltInZoomControls(true);
        fragmentWebview.getSettings().setSupportZoom(true);
        fragmentWebview.getSettings().setDisplayZoomControls(false);
        fragmentWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        fragmentWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        fragmentWebview.getSettings().setLoadWithOverviewMode(true);
        // The HTTPS page loads no plain HTTP script, frame or image into it; the mixed content
        // mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragmentWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Images load from the network together with the page.
        fragmentWebview.getSettings().setBlockNetworkImage(false);

        // Navigation and certificate errors go through MyWebViewClient, and load progress through
        // MyWebChromeClient.
        fragmentWebview.setWebViewClient(new MyWebViewClient());
        fragmentWebview.setWebChromeClient(new MyWebChromeClient());
        fragmentWebview.setDownloadListener(this);
        fragmentWebview.setHorizontalScrollBarEnabled(true);
        fragmentWebview.setVerticalFadingEdgeEnabled(false);
        fragmentWebview.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; rootView still holds the view for the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        // A download the page starts is not fetched here; its URL is opened by an external app.
        if (url != null) {
            openWithSystemExplorer(url);
        }
    }

    /**
     * 用系统默认浏览器打开
     */
    private void openWithSystemExplorer(String url) {

        // Errors from parsing or starting the activity, such as no app handling the URL, are
        // printed and dropped.
        if (StrUtils.notEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Starts the viewer in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (StrUtils.notEmpty(url)) {
                fragmentWebview.loadUrl(url);
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of a page whose certificate check failed, so that page is
            // not shown.
            if (handler != null) {
                handler.cancel();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar can already be null after onDestroyView while a page is still loading.
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // The bar is hidden at 99 as well as 100, so it disappears even if the last update
                // is 99, and shown again below that, so a later load shows its progress too.
                if (newProgress >= 99) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
