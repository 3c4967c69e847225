/*
 * Shows a static screen whose only behaviour is navigation: back closes this activity and returns
 * to whatever started it, while home opens FirstActivity and then closes this one so it is not
 * left beneath the new screen.
 */
package com.belvelio.mbk.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

public class AccountinQuiryActivity extends BaseActivity implements OnClickListener{

	 Intent intent;
	 Button backButton;
     Button homeButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since a window feature cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accountinquiry);
		
		backButton=(Button)findViewById(R.id.accountinquiry_back);
		homeButton=(Button)findViewById(R.id.accountinquiry_home);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.accountinquiry_back:
			this.finish();
			break;
		case R.id.accountinquiry_home:
			intent=new Intent(AccountinQuiryActivity.this,FirstActivity.class);
			startActivity(intent);
			AccountinQuiryActivity.this.finish();
			break;
		default:
			break;
		}
	}
}
