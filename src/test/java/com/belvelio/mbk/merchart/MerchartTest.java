/*
 * Drives the merchant menu from a freshly started home screen and checks the web pages behind it.
 * Each test reaches a page through page(), which opens the menu and then one of its rows. The
 * first test compares each page's first loaded URL with the test server's view path plus the
 * channel and QUERY. The second follows a link and then taps back twice on the list page.
 */
package com.belvelio.mbk.merchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.main.FirstActivity;
import com.heabk.mbk.R;

import org.junit.Test;

public class MerchartTest extends AppTestBase {
	/**
	 * Query tail that the list pages get from the init data, with city and type left unencoded;
	 * the back test expects the reload to end with its last two parameters.
	 */
	static final String QUERY = "&reCity=上海&reType=餐饮美食&pageNo=1";

	/** The merchant menu row opens its page, which loads the URL init_client gave. */
	Activity page(int row, Class<? extends Activity> screen) throws Exception {
		// Every call starts a new home screen, so the three pages opened in one test do not share
		// an activity stack.
		FirstActivity home = startHome();
		MerchartActivity menu = open(home, R.id.home_merchart, MerchartActivity.class);
		return open(menu, row, screen);
	}

	@Test
	public void theThreeMerchantPagesLoadTheirInitUrls() throws Exception {
		String base = server.base() + "view/";
		ShowMerchartActivity show = (ShowMerchartActivity) page(R.id.merchart_showmerchart, ShowMerchartActivity.class);
		assertEquals(base + "joyoMerchants.html?channel=mbk" + QUERY, shadowOf(show.webView).getLastLoadedUrl());
		CreditMerchartActivity credit = (CreditMerchartActivity) page(R.id.merchart_creditmerchart, CreditMerchartActivity.class);
		assertEquals(base + "specialMerchants.html?channel=mbk" + QUERY, shadowOf(credit.webView).getLastLoadedUrl());
		DiscountExpressActivity discount = (DiscountExpressActivity) page(R.id.merchart_discountexpress, DiscountExpressActivity.class);
		assertEquals(base + "specialOffer.html?channel=mbk" + QUERY, shadowOf(discount.webView).getLastLoadedUrl());
	}

	@Test
	public void backAfterALinkReturnsToTheListThenLeaves() throws Exception {
		ShowMerchartActivity show = (ShowMerchartActivity) page(R.id.merchart_showmerchart, ShowMerchartActivity.class);
		WebView web = show.webView;
		String base = show.baseUrl;
		// the device's WebView keeps the pages it showed
		shadowOf(web).pushEntryToHistory(base + QUERY);
		// The link goes through the page's WebViewClient before it is pushed to history, because
		// urlOverridden, asserted below, is only set when the client sees a link.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "&reCity=上海&reType=购物&pageNo=2");
		shadowOf(web).pushEntryToHistory(base + "&reCity=上海&reType=购物&pageNo=2");
		assertTrue(show.urlOverridden);
		tap(show.findViewById(R.id.showmerchart_back));
		assertFalse(show.isFinishing());
		// the list page again, reloaded from the base URL with the query it had
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(base + "&"));
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("reType=餐饮美食&pageNo=1"));
		// With no earlier page left to show, the second back finishes the activity.
		tap(show.findViewById(R.id.showmerchart_back));
		assertTrue(show.isFinishing());
	}
}
