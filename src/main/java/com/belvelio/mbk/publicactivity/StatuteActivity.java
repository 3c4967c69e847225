/*
 * Reuses the agreement layout to show only the registration statute text, scrollable, with the
 * statute link and the home button hidden. The back button closes the screen. The home case in
 * onClick starts FirstActivity, but it can run only if the hidden button is shown again.
 */
package com.belvelio.mbk.publicactivity;

import android.content.Intent;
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
 * 注册--阅读条例
 */

public class StatuteActivity extends BaseActivity implements View.OnClickListener
{
	Button backButton, homeButton;
	TextView contentText,extraText;
	Intent intent;
	WebView webView;
	
	@Override
	public void onClick(View v)
	{
		// These ids match AgreementActivity's because both screens inflate the same agreement
		// layout.
		switch(v.getId())
		{
			case R.id.agreement_back:
				finish();
				break;
			
			case R.id.agreement_home:
				intent = new Intent(this, FirstActivity.class);
				startActivity(intent);
				finish();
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
		contentText.setText(R.string.agree_register_statute);
		extraText = (TextView) this.findViewById(R.id.agreement_text1);
		// The layout's statute link is hidden because this screen is already the statute.
		extraText.setVisibility(View.GONE);
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		backButton = (Button) this.findViewById(R.id.agreement_back);
		homeButton = (Button) this.findViewById(R.id.agreement_home);
		// Hidden, so the home case in onClick stays unreachable unless this visibility changes.
		homeButton.setVisibility(View.GONE);
		// The WebView is looked up but nothing is loaded into it here.
		webView = (WebView) this.findViewById(R.id.agreement_webview);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		
		
	}
}
