/*
 * Keeps the merchant list WebView's navigation in place and flags the activity on each followed
 * link. It closes the shared progress dialog when loading ends and cancels loads with a
 * certificate error.
 */
package com.belvelio.mbk.merchart;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvelio.mbk.tools.CommonUtils;

final class ShowWebViewClient extends WebViewClient {

	final ShowMerchartActivity activity;

	ShowWebViewClient(ShowMerchartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		CommonUtils.progressDialog.dismiss();
	}
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
	/**
	 * Reloading the URL in this view and returning true means followed links never leave the
	 * WebView.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Lets ShowMerchartActivity know a link was followed, so back steps through history once
		// instead of closing.
		activity.urlOverridden = true;
		return true;
	}

}
