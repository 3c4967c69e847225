/*
 * Shows a full-screen web page whose address comes from CommonUtils.bankNews, with a home button
 * and a back button over it. onCreate wires both buttons to onClick, and DynamicBankWebViewClient
 * makes the back button visible once a link is followed inside the page. The back button and the
 * hardware back key share one rule: step back through the web history while there is any,
 * otherwise close this screen.
 */
package com.belvelio.mbk.dynamicbank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.main.PushHomeActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class DynamicBankActivity extends BaseActivity implements View.OnClickListener {
	
	Button	homeButton;
	Button	backButton;
	WebView	webView;
	String url;
	Intent intent;
	/**
	 * Read from the starting intent and passed on unchanged to FirstActivity, so the home screen
	 * receives the same array; it stays null when the extra was absent.
	 */
	String[] resultGroup = null;

	@Override
	public void onClick(View widget) {
		switch (widget.getId()) {
		// 首页
		case R.id.dynamicbank_home:
			intent = new Intent(DynamicBankActivity.this, FirstActivity.class);
			intent.putExtra("resultGroup", resultGroup);
			startActivity(intent);
			// instance is a static reference; the null check covers the case where that screen was
			// never opened or has already been cleared.
			if(PushHomeActivity.instance != null) {
				PushHomeActivity.instance.finish();
			}
			DynamicBankActivity.this.finish();
			break;
		// 返回
		case R.id.dynamicbank_back:
			// Same rule as the back key in onKeyDown; a change to one should be made to the other.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dynamicbank);
		
		homeButton = (Button) findViewById(R.id.dynamicbank_home);
		backButton = (Button) findViewById(R.id.dynamicbank_back);
		// Hidden at first because there is no page history yet; the web client shows it after the
		// first followed link.
		backButton.setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.dynamicbank_webview);
		homeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// A caller that passes isMainBtn = 1 gets no home button; any other value, or a missing
		// extra (default 0), keeps it.
		if(1 == getIntent().getIntExtra("isMainBtn", 0)) {
			homeButton.setVisibility(View.GONE);
		}
		url = CommonUtils.bankNews;
		
		resultGroup=getIntent().getStringArrayExtra("resultGroup");
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		CommonUtils.setupWindow(this);
		
		webView.setWebViewClient(new DynamicBankWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			// The back key is handled here in both branches, so the superclass handler is never
			// reached for it.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
