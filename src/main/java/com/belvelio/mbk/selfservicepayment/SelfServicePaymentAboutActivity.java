/*
 * Shows an agreement screen with a fixed title and the "jfdetail" intent extra as body text, with
 * back and home buttons wired to AboutCloseClickListener and AboutHomeClickListener.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.BaseActivity;

public class SelfServicePaymentAboutActivity extends BaseActivity {
	private Button backButton;
	private Button homeButton;
	private TextView logoText;
	private TextView bodyText;
	
	Intent intent;
	
	String jfDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selfservicepaymentabout);
		
		intent = getIntent();
		jfDetail = intent.getStringExtra("jfdetail");
		
		// The "initResult" extra must be present with at least seven entries, because indexes 2
		// and 6 are read below.
		String[] idResult = getIntent().getStringArrayExtra("initResult");
		
		backButton = (Button)findViewById(R.id.selfservicepaymentabout_back);
		backButton.setOnClickListener(new AboutCloseClickListener(this));
		homeButton = (Button)findViewById(R.id.selfservicepaymentabout_home);
		homeButton.setOnClickListener(new AboutHomeClickListener(this));
		logoText = (TextView)findViewById(R.id.selfservicepaymentabout_logo);
		bodyText = (TextView)findViewById(R.id.selfservicepaymentabout_text);
		

		logoText.setText(R.string.agreement);
		idResult[6] = idResult[6].replace("|", "\n        ");
		idResult[2] = idResult[2].replace("|", "\n        ");
		// Each "|" becomes a line break plus eight spaces, and the first line gets the same
		// indent, so "a|b" shows as "        a" over "        b"; the "jfdetail" extra must be
		// present.
		bodyText.setText("        " + jfDetail.replace("|", "\n        "));
		
	}

}
