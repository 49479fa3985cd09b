/*
 * Hosts the plugin's HTML pages in a FyWebView. It exposes JsPlugin to the page as "fypay" and
 * implements JsPlugin's callbacks, so the page can call native code and native code can call page
 * functions through javascript: URLs. Success reports through FyPay.fyPayCallBack before
 * finishing.
 */
package com.talvatia.pay.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.bean.OrderBean;
import com.talvatia.pay.plugin.JsPlugin;
import com.talvatia.pay.util.DialogUtils;
import com.talvatia.pay.view.FyWebView;
import com.talvatia.pay.view.WebViewLayout;

@SuppressLint("NewApi")
@TargetApi(19)
public final class FyWebActivity extends FyBaseActivity implements JsPlugin.JSCallBack {

	private WebViewLayout layout;
	private FyWebView webView;

	private JsPlugin jsInterface;

	/**
	 * Intent extra holding the page URL. initWebView reads it from getExtras() without a null
	 * check, so a launch without extras throws.
	 */
	public static final String KEY_URL = "key_url";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new WebViewLayout(this);
		setContentView(layout);

		initWebView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so losing the network while in the background closes the page
		// when it returns.
		if (!checkNetwork()) {
			finish();
		}
	}

	@SuppressWarnings("deprecation")
	private void initWebView() {
		webView = (FyWebView) layout.getWebView();
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccessFromFileURLs(true);
		// No cache, so updated unpacked files are read fresh.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		jsInterface = new JsPlugin(this);
		jsInterface.setJsCallBack(this);
		// The interface is registered before loadUrl, so the page can reach "fypay" on its first
		// load.
		webView.addJavascriptInterface(jsInterface, "fypay");
		webView.loadUrl(getIntent().getExtras().getString(KEY_URL));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// Any certificate error stops that load.
				handler.cancel(); // 证书有误时不继续加载
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Back is always consumed and passed to the page's PageManager.back, so the page decides
		// whether to leave. Other keys return false without calling super.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				this.loadJsFunction("PageManager.back");
				handled = true;
				break;
			default:
				break;
		}
		return handled;
	}

	@Override
	public void loadJsFunction(String functionName) {
		// For example, loadJsFunction("f") loads "javascript:f()".
		webView.loadUrl("javascript:" + functionName + "()");
	}

	@Override
	public void loadJsFunction(String functionName, boolean flag) {
		// For example, ("f", true) loads "javascript:f(true)".
		webView.loadUrl("javascript:" + functionName + "(" + flag + ")");
	}

	@Override
	public void loadJsFunction(String functionName, String params) {
		// The value goes inside single quotes unescaped. For example, ("f", "x") loads
		// "javascript:f('x')".
		webView.loadUrl("javascript:" + functionName + "('" + params + "')");
	}

	@Override
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	public void giveUpPay() {
		super.giveUpPay();
	}

	@Override
	public void paySuccess() {
		// Reports success code "0000" with OrderBean's bundle. The activity finishes even if no
		// callback is set.
		if (FyPay.fyPayCallBack != null) { // 支付成功的回调
			FyPay.fyPayCallBack.onPayComplete(FyPay.RSP_CODE_SUCCESS,
					FyPay.RSP_DESC_SUCCESS, OrderBean.getInstance()
							.getmBundle());
		}
		finish();
	}
	@Override
	public void paySuccess(String msg) {
		// Only the page's message is passed on, through onPayBackMessage.
		if (FyPay.fyPayCallBack != null) { // 支付成功的回调
			FyPay.fyPayCallBack.onPayBackMessage(msg);
		}
		finish();
	}

	@Override
	public void exit(String exitMsg) {

		// A null or blank message closes the page at once. Otherwise the message is shown under
		// the title "支付失败" and the page closes on click; no callback is called in either case.
		if (exitMsg == null || exitMsg.trim().length() == 0) {
			finish();
			return;
		}
		DialogUtils.showDialog(this, exitMsg, "支付失败",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FyWebActivity.this.finish();
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
