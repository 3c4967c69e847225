/*
 * WebViewClient for the FAQ screen. It dismisses the shared CommonUtils.progressDialog whenever a
 * page finishes, cancels any load that reports an SSL error, and keeps every followed link inside
 * the same WebView by loading it itself.
 */
package com.belvelio.mbk.helpcenter;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvelio.mbk.tools.CommonUtils;

/**
 * 常见问题页面的WebViewClient
 * 
 */
final class CommonProblemWebViewClient extends WebViewClient {

	final CommonProblemActivity activity;

	CommonProblemWebViewClient(CommonProblemActivity commonProblemActivity) {
		this.activity = commonProblemActivity;
	}

	/**
	 * 加载完毕执行本方法 关闭进度提示
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// This runs after every finished page, including pages reached through later links, and it
		// requires CommonUtils.progressDialog to have been created by showProgressDialog before
		// the first load.
		CommonUtils.progressDialog.dismiss();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Adds nothing to the default behaviour.
		super.onPageStarted(view, url, favicon);
	}

	/**
	 * SSL错误处理
	 */
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel(); // 证书无效时停止加载
	}

	/**
	 * 链接重定向
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		// 重新加载网页
		view.loadUrl(url);
		// Returning true tells the WebView the navigation was handled here, through view.loadUrl
		// above, so the link is not handed to another app.
		return true;
	}
}
