/*
 * A detail screen that reads no intent data and offers only back and home buttons; back closes it,
 * and home starts FirstActivity before closing it.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;

public class AccountDetailSecondActivity extends BaseActivity implements View.OnClickListener{
	
	Button backButton;
	Button homeButton;
	
	Intent homeIntent;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.accountdetailsecond_back:
			this.finish();
			break;
		// Calling finish after startActivity removes this screen, so back from FirstActivity does
		// not return to it.
		case R.id.accountdetailsecond_home:
			homeIntent = new Intent(this, FirstActivity.class);
			this.startActivity(homeIntent);
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accountdetailsecond);
		backButton = (Button)findViewById(R.id.accountdetailsecond_back);
		homeButton = (Button)findViewById(R.id.accountdetailsecond_home);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
	}

}
