/*
 * Opens the bank-news page from the home screen and checks how its WebView, loading dialog, Back
 * button and home button act together. The shadow WebView neither finishes pages nor records
 * history by itself. The test therefore calls the WebViewClient and pushes history entries in the
 * order a device would.
 */
package com.belvelio.mbk.dynamicbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.Test;

public class DynamicBankTest extends AppTestBase {

	@Test
	public void newsPageLoadsTheInitUrlWithItsLoadingDialogAndBack() throws Exception {
		FirstActivity home = startHome();
		DynamicBankActivity news = open(home, R.id.home_dynamic_bank, DynamicBankActivity.class);
		WebView web = news.webView;
		// The page is the server's base URL plus view/bankNews.html.
		assertEquals(server.base() + "view/bankNews.html", shadowOf(web).getLastLoadedUrl());
		// The loading dialog stays up until onPageFinished is called.
		assertTrue(CommonUtils.loadingDialog.isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, server.base() + "view/bankNews.html");
		assertFalse(CommonUtils.loadingDialog.isShowing());
		// With nothing to go back to, Back is hidden.
		assertEquals(View.GONE, news.backButton.getVisibility());
		// a link opens in the same page and shows Back (the device's WebView keeps the history)
		shadowOf(web).pushEntryToHistory(server.base() + "view/bankNews.html");
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.base() + "view/bankNews.html?id=7");
		shadowOf(web).pushEntryToHistory(server.base() + "view/bankNews.html?id=7");
		// Once the history holds two entries, Back is shown.
		assertEquals(View.VISIBLE, news.backButton.getVisibility());
		tap(news.backButton);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		// Back steps the WebView back once and leaves the screen open; only the home button
		// finishes it, by starting FirstActivity.
		assertFalse(news.isFinishing());
		tap(news.findViewById(R.id.dynamicbank_home));
		Intent next = nextScreen(news);
		assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(news.isFinishing());
	}
}
