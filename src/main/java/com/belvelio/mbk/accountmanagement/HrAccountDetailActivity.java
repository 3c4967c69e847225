/*
 * Shows the balances of one account from two string arrays passed in the launching Intent:
 * "sendGroup" gives the account and card type, and "initResult" gives the amounts. The currency
 * label always comes from the RMB resource, and the more button opens DetailSerchActivity with
 * type "HrMore".
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;

public class HrAccountDetailActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Views bound in onCreate; the back, home and more buttons all use this activity as their
	 * click listener.
	 */
	Button backButton;
	Button homeButton;
	TextView accountText;
	TextView cardTypeText;
	TextView currentText;
	TextView cashBalanceChaoText;
	TextView cashBalanceHuiText;
	TextView availableBalanceText;
	Button moreButton;
	Intent intent;
	String[] sendGroup = null;
	String name = "";
	String[] initResult = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.hraccountdetail);
		
		backButton = (Button) findViewById(R.id.hraccountdetail_back);
		homeButton = (Button) findViewById(R.id.hraccountdetail_home);
		accountText = (TextView) findViewById(R.id.hraccountdetail_account_content);
		cardTypeText = (TextView) findViewById(R.id.hraccountdetail_cardtype_content);
		currentText = (TextView) findViewById(R.id.hraccountdetail_current_content);
		cashBalanceChaoText = (TextView) findViewById(R.id.hraccountdetail_cashbalancechao_content);
		cashBalanceHuiText = (TextView) findViewById(R.id.hraccountdetail_cashbalancehui_content);
		availableBalanceText = (TextView) findViewById(R.id.hraccountdetail_available_balance_content);
		moreButton = (Button) findViewById(R.id.hraccountdetail_btn);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		// Both arrays must be present; sendGroup needs at least 12 entries and initResult at least
		// 6, since indexes 11 and 5 are read below.
		intent = this.getIntent();
		sendGroup = intent.getStringArrayExtra("sendGroup");
		name = intent.getStringExtra("name");
		initResult = intent.getStringArrayExtra("initResult");
		
		accountText.setText(sendGroup[5]);
		// Set from a fixed resource, not from either array.
		currentText.setText(R.string.RMB);
		cardTypeText.setText(sendGroup[11]);
		// Raw amount strings go through AmountUtils.formatWithCommas before display; indexes 4 and
		// 5 fill the two cash balances, and index 3 the available balance.
		cashBalanceChaoText.setText(AmountUtils.formatWithCommas(initResult[4]));
		cashBalanceHuiText.setText(AmountUtils.formatWithCommas(initResult[5]));
		availableBalanceText.setText(AmountUtils.formatWithCommas(initResult[3]));//可用
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.hraccountdetail_back:
			finish();
			break;
		case R.id.hraccountdetail_home:
			intent = new Intent(HrAccountDetailActivity.this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.hraccountdetail_btn:
			intent = new Intent(HrAccountDetailActivity.this, DetailSerchActivity.class);
			// The same type value HwAccountDetailActivity sends to DetailSerchActivity.
			intent.putExtra("type", "HrMore");
			startActivity(intent);
			break;
		}
	}

}
