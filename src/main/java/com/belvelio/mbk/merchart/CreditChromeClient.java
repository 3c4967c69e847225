/*
 * Forwards JavaScript alert() calls from the credit merchant page to the app's own alert; progress
 * and title events fall through to default WebChromeClient handling.
 */
package com.belvelio.mbk.merchart;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belvelio.mbk.tools.CommonUtils;

final class CreditChromeClient extends WebChromeClient {
	
	final CreditMerchartActivity activity;
	
	CreditChromeClient(CreditMerchartActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Shows the page's message through CommonUtils.showAlert and confirms at once, so the script
	 * resumes without waiting for the user; returning true suppresses WebView's own dialog.
	 */
	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		CommonUtils.showAlert(activity, message);
		result.confirm();
		return true;
	}
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

}
