/*
 * Opens the product page from the home screen and checks its Back button. Back is hidden on the
 * first page, shown once a link opens inside the WebView, and hidden again after one goBack; the
 * home button closes the screen.
 */
package com.belvelio.mbk.productintroduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.main.FirstActivity;
import com.heabk.mbk.R;

import org.junit.Test;

public class ProductIntroductionTest extends AppTestBase {

	@Test
	public void productPageLoadsTheInitUrlAndGoesBackFromALink() throws Exception {
		FirstActivity home = startHome();
		ProductIntroductionActivity product = open(home, R.id.home_product_introduction, ProductIntroductionActivity.class);
		WebView web = product.webView;
		assertEquals(server.base() + "view/product.html", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, product.backButton.getVisibility());
		// a link opens in the same page and shows Back (the device's WebView keeps the history)
		shadowOf(web).pushEntryToHistory(server.base() + "view/product.html");
		// The link goes through the page's WebViewClient, which loads it in the same view and
		// shows Back.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.base() + "view/product.html?id=1");
		shadowOf(web).pushEntryToHistory(server.base() + "view/product.html?id=1");
		assertEquals(server.base() + "view/product.html?id=1", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, product.backButton.getVisibility());
		tap(product.backButton);
		// Back steps the WebView back once instead of finishing the activity.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(View.GONE, product.backButton.getVisibility());
		tap(product.findViewById(R.id.productintroduction_home));
		assertTrue(product.isFinishing());
	}
}
