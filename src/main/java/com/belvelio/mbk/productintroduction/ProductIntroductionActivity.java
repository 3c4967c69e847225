/*
 * Shows the product information page from CommonUtils.productInfo in a WebView with JavaScript on
 * and caching off, and tracks how many links the user has followed. ProductWebViewClient raises
 * navState one step on each followed link and shows the back button. onClick and onKeyDown share
 * the same logic: when the WebView can go back they lower navState one step and hide the button
 * again at 0. With no history they close the activity, and the home button closes it at once.
 */
package com.belvelio.mbk.productintroduction;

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
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

//产品
public class ProductIntroductionActivity extends BaseActivity implements View.OnClickListener{
	Button homeButton,backButton;
	WebView webView;
	String url;
	Intent intent;
	/**
	 * Link depth shared with ProductWebViewClient: 0 on the first page, 1 after one followed link,
	 * 2 after two or more, and it never goes above 2.
	 */
	int navState =0;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.productintroduction_back:
			 // Going back lowers navState one step, from 2 to 1 with the button still shown, or
			 // from 1 to 0 with the button hidden. If the WebView has no history, the screen
			 // closes.
			 if(webView.canGoBack()){
				 webView.goBack();
			 if(navState == 1){
				 navState = 0;
				 backButton.setVisibility(View.GONE);
			 }else if(navState  == 2){
				 navState = 1;
				 backButton.setVisibility(View.VISIBLE);
			 }
			 }else{
				 finish();
			 }
			break;
			
		case R.id.productintroduction_home:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.productintroduction);
		homeButton =(Button)this.findViewById(R.id.productintroduction_home);
		backButton=(Button)this.findViewById(R.id.productintroduction_back);
		webView=(WebView)this.findViewById(R.id.productintroduction_webview);
		homeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Starts hidden to match navState 0 on the first page.
		backButton.setVisibility(View.GONE);
		intent=this.getIntent();
		
		url=CommonUtils.productInfo;
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		//不使用缓存
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
	
		// Both clients get this activity so they can change navState and backButton and show the
		// loading dialog on it.
		webView.setWebViewClient(new ProductWebViewClient(this));
		webView.setWebChromeClient(new ProductChromeClient(this));
	}
	
	

	 @Override  
	    public boolean onKeyDown(int keyCode, KeyEvent event) {   
		 // The hardware back key repeats the back button's logic, so either one keeps navState and
		 // the button in step.
		 if(keyCode==KeyEvent.KEYCODE_BACK)
		 {
			 if(webView.canGoBack()){
				 webView.goBack();
			 if(navState == 1){
				 navState = 0;
				   backButton.setVisibility(View.GONE);
			 }else if(navState  == 2){
				 navState = 1;
				 backButton.setVisibility(View.VISIBLE);
			 }
			 }else{
				 finish();
			 }
			 return false;
		 }else{
	        return super.onKeyDown(keyCode, event);}
	    }
}
