/*
 * Displays a credit card's details, taken entirely from the "group" string array in the launching
 * intent, as fixed text in a yuan column and a dollar column. It makes no requests: onCreate fills
 * the TextViews once, and the screen offers back and home buttons. It renders the same fields from
 * the same indexes as AccountDetailForCreditFirstActivity, which starts this screen and passes its
 * own array along.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.DateFormatter;

public class AccountDetailForCreditActivity extends BaseActivity implements View.OnClickListener {
	
	Button backButton;
	Button homeButton;
	
	TextView nameText;
	TextView billDayText;
	TextView loanRepaymentText;
	TextView accumulatedIntegralText;
	TextView availableCreditText;
	TextView cashLimitText;
	TextView cashAvailabilityLimitText;
	TextView currentBalanceText;
	TextView creditLimitText;
	
	TextView availableCreditDollarText;
	TextView cashLimitDollarText;
	TextView cashAvailabilityLimitDollarText;
	TextView currentBalanceDollarText;
	TextView creditLimitDollarText;
	
	Intent intent;
	
	String[] groupData = null;
	
	RelativeLayout cardLayout = null;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.accountdetailforcredit_back:
			this.finish();
			break;
		case R.id.accountdetailforcredit_home:
			intent = new Intent(this, FirstActivity.class);
			this.startActivity(intent);
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accountdetailforcredit);
		backButton = (Button)findViewById(R.id.accountdetailforcredit_back);
		homeButton = (Button)findViewById(R.id.accountdetailforcredit_home);
		
		nameText = (TextView)findViewById(R.id.account_name_content);
		billDayText = (TextView)findViewById(R.id.account_billday_content);
		loanRepaymentText = (TextView)findViewById(R.id.account_loan_repayment_content);
		accumulatedIntegralText = (TextView)findViewById(R.id.account_accumulated_integral_content);
		availableCreditText = (TextView)findViewById(R.id.account_availablecredit_content);
		cashLimitText = (TextView)findViewById(R.id.account_cashlimit_content);
		cashAvailabilityLimitText = (TextView)findViewById(R.id.account_cashacailabilitylimit_content);
		currentBalanceText = (TextView)findViewById(R.id.account_currentbalance_content);
		
		availableCreditDollarText = (TextView)findViewById(R.id.account_availablecreditdollar_content);
		cashLimitDollarText = (TextView)findViewById(R.id.account_cashlimitdollar_content);
		cashAvailabilityLimitDollarText = (TextView)findViewById(R.id.account_cashacailabilitylimitdollar_content);
		currentBalanceDollarText = (TextView)findViewById(R.id.account_currentbalancedollar_content);
		creditLimitText = (TextView)findViewById(R.id.account_creditlimit_content);
		creditLimitDollarText = (TextView)findViewById(R.id.account_creditlimitdollar_content);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		intent = getIntent();		
		// Indexes 2 to 10 and 13 to 17 are read, so the array needs at least 18 entries; indexes
		// 11 and 12 are not used.
		groupData = intent.getStringArrayExtra("group");
		
		nameText.setText(groupData[2]);
		// The bill day gets a 日 suffix, so "5" shows as "5日". The repayment date in groupData[5]
		// goes through DateFormatter.
		billDayText.setText(groupData[3] + "日");
		accumulatedIntegralText.setText(groupData[4]);
		loanRepaymentText.setText(DateFormatter.formatDate(groupData[5]));
		availableCreditText.setText("￥" + AmountUtils.formatWithCommas(groupData[6]));
		cashLimitText.setText("￥" + AmountUtils.formatWithCommas(groupData[7]));
		cashAvailabilityLimitText.setText("￥" + AmountUtils.formatWithCommas(groupData[8]));
		// Only a balance of exactly "0" is shown without extra text. Any other value gets
		// groupData[17] inserted between "￥" and the formatted amount. The comparison is on the
		// raw string, so "0.00" takes the second branch.
		if(groupData[9].equals("0")){
			currentBalanceText.setText("￥" + AmountUtils.formatWithCommas(groupData[9]));
		}else{
			currentBalanceText.setText("￥" + groupData[17] + AmountUtils.formatWithCommas(groupData[9]));
		}
		creditLimitText.setText("￥" + AmountUtils.formatWithCommas(groupData[14]));
		
		availableCreditDollarText.setText("$" + AmountUtils.formatWithCommas(groupData[10]));
		// The dollar column has no cash limit values, so both are fixed at "--".
		cashLimitDollarText.setText("--");
		cashAvailabilityLimitDollarText.setText("--");
		// Follows the same zero rule as the yuan balance, with groupData[16] as the inserted text.
		if(groupData[13].equals("0")){
			currentBalanceDollarText.setText("$" + AmountUtils.formatWithCommas(groupData[13]));
		}else{
			currentBalanceDollarText.setText("$" + groupData[16] + AmountUtils.formatWithCommas(groupData[13]));
		}
		creditLimitDollarText.setText("$" + AmountUtils.formatWithCommas(groupData[15]));
	}

}
