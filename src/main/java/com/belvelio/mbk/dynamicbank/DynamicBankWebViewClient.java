/*
 * Handles web view events for DynamicBankActivity: it closes the shared loading dialog when a page
 * finishes, cancels any page with a certificate error, and keeps followed links inside the same
 * view.
 */
package com.belvelio.mbk.dynamicbank;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvelio.mbk.tools.CommonUtils;

/**
 * WebViewClient实现类，用于处理WebView加载网页时的相关事件
 *
 */
final class DynamicBankWebViewClient extends WebViewClient {

	final DynamicBankActivity	activity;

	DynamicBankWebViewClient ( DynamicBankActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished ( WebView view, final String url ) {
		super.onPageFinished ( view, url );
		// loadingDialog is static state in CommonUtils, and it is dismissed for every finished
		// page, including pages reached through links.
		CommonUtils.loadingDialog.dismiss ();
	}

	@Override
	public final void onPageStarted ( WebView view, String url, Bitmap favicon ) {
		super.onPageStarted ( view, url, favicon );
	}

	@Override
	public final void onReceivedSslError ( WebView view, SslErrorHandler handler, SslError error ) {
		// 证书无效时不继续加载
		handler.cancel ();
	}

	@Override
	public final boolean shouldOverrideUrlLoading ( WebView view, final String url ) {
		// Loading the link here and returning true keeps it in this view and adds history for the
		// activity's back handling, which is why the back button is shown.
		view.loadUrl ( url );
		activity.backButton.setVisibility ( View.VISIBLE );
		return true;
	}

}
