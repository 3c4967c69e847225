/*
 * Displays one of several agreement texts in the shared agreement layout, chosen by the "type"
 * string extra. Types regist, regist1 and zlb show a scrollable string resource and hide the
 * WebView. Any other type hides the text and loads the user protocol page in the WebView instead,
 * with JavaScript on. Back closes the screen, home starts FirstActivity and closes this one, and
 * the statute text opens StatuteActivity.
 */
package com.belvelio.mbk.publicactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

/**
 * 注册-阅读协议
 */

public class AgreementActivity extends BaseActivity implements View.OnClickListener
{
	Button backButton, homeButton;
	TextView contentText;
	TextView statuteText,logoText;
	Intent intent;
	WebView webView;
	String type;
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.agreement_back:
				finish();
				break;
			
			case R.id.agreement_home:
				// Home starts a new FirstActivity and closes this screen instead of only
				// finishing.
				intent = new Intent(this, FirstActivity.class);
				startActivity(intent);
				finish();
				break;
			// Opens the statute screen on top and keeps this agreement screen open beneath it.
			case R.id.agreement_text1:
                intent = new Intent(this, StatuteActivity.class);
                
				startActivity(intent);
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.agreement);
		
		contentText = (TextView) this.findViewById(R.id.agreement_text);
		statuteText = (TextView) this.findViewById(R.id.agreement_text1);
		logoText = (TextView) this.findViewById(R.id.agreement_logo);
		
		// Lets long agreement text scroll inside its own TextView.
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		backButton = (Button) this.findViewById(R.id.agreement_back);
		homeButton = (Button) this.findViewById(R.id.agreement_home);
		webView = (WebView) this.findViewById(R.id.agreement_webview);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		statuteText.setOnClickListener(this);
		
		type = this.getIntent().getStringExtra("type");
		
		// The "type" extra must be present, since equals is called on it directly and a missing
		// extra throws NullPointerException. Example: "regist" sets the read_agreement title and
		// shows the agree_register text.
		if(type.equals("regist"))
		{
			logoText.setText(R.string.read_agreement);
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(R.string.agree_register);
			 statuteText.setVisibility(View.GONE);
		     webView.setVisibility(View.GONE);
		}
		else if(type.equals("regist1"))
		{
			logoText.setText(R.string.read_statute);
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(R.string.agree_register_statute);
			statuteText.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
		}
		else if(type.equals("zlb"))
		{
			// Unlike the two register cases, zlb leaves logoText at its layout value.
			contentText.setVisibility(View.VISIBLE);	
			contentText.setText(R.string.agree_zlb);
			statuteText.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
		}
		else
		{
			// Fallback for every other type value: the text comes from the server page instead of
			// a string resource.
			contentText.setVisibility(View.GONE);
			statuteText.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			//关键一步,消除webview的背景
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.getSettings().setJavaScriptEnabled(true);
		
			webView.loadUrl("https://mbank.example/MobileBankServer/view/userProtocol.html");
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			// Only this branch sets a WebViewClient, because only here does the WebView load a
			// page.
			webView.setWebViewClient(new AgreementWebViewClient(this));	
			
		}
		
		
	
			
	}
}
