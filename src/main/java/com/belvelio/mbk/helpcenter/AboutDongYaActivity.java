/*
 * Shows a text screen whose content comes from CommonUtils.aboutBank when that is non-empty and
 * from the aboutdongya string resource otherwise. It has a back button that only closes this
 * screen, and a home button that opens FirstActivity and then closes this one.
 */
package com.belvelio.mbk.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 银行介绍
 * 
 */
public class AboutDongYaActivity extends BaseActivity implements
		View.OnClickListener {

	Button backButton;

	Button homeButton;

	TextView contentView;

	Intent homeIntent;

	/**
	 * CommonUtils.aboutBank has equals called on it directly, so it must be non-null by the time
	 * this screen is created.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutdongya);
		backButton = (Button) findViewById(R.id.aboutdongya_back);
		homeButton = (Button) findViewById(R.id.aboutdongya_home);
		// The back button is made visible here, whatever visibility the layout declares for it.
		backButton.setVisibility(View.VISIBLE);
		contentView = (TextView) findViewById(R.id.aboutdongya_content);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// A non-empty aboutBank from CommonUtils takes priority; an empty string falls back to
		// the bundled string resource.
		if (!CommonUtils.aboutBank.equals("")) {
			contentView.setText(CommonUtils.aboutBank);
		} else {
			contentView.setText(R.string.aboutdongya);
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aboutdongya_back:
			this.finish();
			break;
		case R.id.aboutdongya_home:
			// Home starts FirstActivity and then finishes this activity, so pressing back from the
			// home screen does not return here.
			homeIntent = new Intent(AboutDongYaActivity.this,
					FirstActivity.class);
			this.startActivity(homeIntent);
			this.finish();
			break;
		default:
			break;
		}
	}

}
