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
 * 关于本移动银行
 * 
 */
public class AboutMobileBankActivity extends BaseActivity implements
		View.OnClickListener {

	Button backButton;

	Button homeButton;

	TextView versionView, contentView, copyrightView;

	Intent homeIntent;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutmobilebank);
		// The versionnumber resource and the version name are joined with no separator, so any
		// spacing has to come from the resource text itself.
		String version = CommonUtils.getResString(AboutMobileBankActivity.this,
				R.string.versionnumber)
				+ CommonUtils.getVersionName(AboutMobileBankActivity.this);
		String copyright = "V " + CommonUtils.getVersionName(AboutMobileBankActivity.this);
		versionView = (TextView) findViewById(R.id.aboutmobilebangk_version);
		copyrightView = (TextView) findViewById(R.id.aboutmobilebangk_copyright211);
		copyrightView.setText(copyright);
		versionView.setText(version);
		versionView.setVisibility(View.GONE);
		// contentView is looked up but given no text here, so it shows whatever the layout
		// defines.
		contentView = (TextView) findViewById(R.id.aboutmobilebangk_content);
		backButton = (Button) findViewById(R.id.aboutmobilebank_back);
		homeButton = (Button) findViewById(R.id.aboutmobilebank_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aboutmobilebank_back:
			this.finish();
			break;
		case R.id.aboutmobilebank_home:
			// As on the other help screens, home opens FirstActivity and finishes this activity.
			homeIntent = new Intent(AboutMobileBankActivity.this,
					FirstActivity.class);
			this.startActivity(homeIntent);
			this.finish();
			break;
		default:
			break;
		}
	}

}
