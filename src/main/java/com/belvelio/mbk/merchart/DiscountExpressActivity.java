/*
 * Shows the discount offer page in a WebView from CommonUtils.specialOffer with fixed reCity,
 * reType and pageNo=1 parameters. It shares back-navigation state with DiscountWebViewClient
 * through urlOverridden. It also carries the resultGroup string array from its starting intent and
 * hands it to FirstActivity when the user goes home.
 */
package com.belvelio.mbk.merchart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.main.PushHomeActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class DiscountExpressActivity extends BaseActivity implements OnClickListener {

	Intent intent;
	Button backButton;
	Button homeButton;
	WebView webView;
	String baseUrl;
	boolean urlOverridden = false;
	/**
	 * Read from the starting intent's "resultGroup" extra, so it is null when the intent has none;
	 * it is passed on unchanged to FirstActivity.
	 */
	String[] resultGroup = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.discountexpress);
		backButton = (Button) findViewById(R.id.discountexpress_back);
		homeButton = (Button) findViewById(R.id.discountexpress_home);
		webView = (WebView) findViewById(R.id.discountexpress_webview);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		intent =this.getIntent();
		resultGroup = intent.getStringArrayExtra("resultGroup");
		baseUrl = CommonUtils.specialOffer;
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(baseUrl+"&reCity=上海&reType=餐饮美食&pageNo=1");
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setDefaultTextEncodingName("gbk");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(this, "call");
		}
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setWebChromeClient(new DiscountChromeClient(this));
		// The dialog shown here is closed by DiscountWebViewClient.onPageFinished through the
		// shared CommonUtils.progressDialog.
		CommonUtils.showProgressDialog(this);
		webView.setWebViewClient(new DiscountWebViewClient(this));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.discountexpress_back:
			// Back finishes the activity unless a link was followed and WebView history exists. In
			// that case it goes back once, reloads baseUrl plus everything after the first '?' of
			// getUrl() (e.g. "…?pageNo=3" gives baseUrl + "&pageNo=3") and clears the flag.
			if(urlOverridden) {
				if(webView.canGoBack()) {
					webView.goBack();
					webView.loadUrl(baseUrl+"&"+webView.getUrl().substring(
							webView.getUrl().indexOf("?")+1,
							webView.getUrl().length()));
					urlOverridden = false;
				} else {
					finish();
				}
			}
			else finish();
			break;
		case R.id.discountexpress_home:
			intent = new Intent(DiscountExpressActivity.this,FirstActivity.class);
			intent.putExtra("resultGroup", resultGroup);
			startActivity(intent);
			// Also finishes the recorded PushHomeActivity instance when there is one, before this
			// activity finishes.
			if(PushHomeActivity.instance!=null) PushHomeActivity.instance.finish();
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key follows the same rule as the back button; any other key goes to
		// BaseActivity.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(urlOverridden && webView.canGoBack()) {
				webView.goBack();
				webView.loadUrl(baseUrl+"&"+webView.getUrl().substring(
						webView.getUrl().indexOf("?")+1,
						webView.getUrl().length()));
				urlOverridden = false;
			} else finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

}
