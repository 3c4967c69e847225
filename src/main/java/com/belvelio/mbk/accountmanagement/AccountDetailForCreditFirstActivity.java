/*
 * Shows the first credit card detail screen. It uses the same yuan and dollar fields as
 * AccountDetailForCreditActivity, taken from the same indexes of the "group" intent array, plus a
 * grid backed by CreditFirstGridAdapter with a CreditFirstTouchListener attached. The next button
 * forwards the unchanged array under the same "group" key to AccountDetailForCreditActivity, so
 * both screens must agree on the index layout. Back and home close this screen, while next leaves
 * it open beneath the new one.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.DateFormatter;

public class AccountDetailForCreditFirstActivity extends BaseActivity implements View.OnClickListener {
	
	Button backButton;
	Button homeButton;
	
	GridView gridView;
	
	ScrollView scrollView;
	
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
	
	Button nextButton;
	
	CreditFirstGridAdapter creditAdapter = null;
	
	Intent intent;
	
	String[] groupData = null;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.accountdetailforcreditfirst_back:
			finish();
			break;
		case R.id.accountdetailforcreditfirst_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		// Does not call finish, so pressing back on the next screen returns here.
		case R.id.accountdetailforcreditfirst_next:
			intent = new Intent(this, AccountDetailForCreditActivity.class);
			// Passes groupData exactly as received; the next screen reads it with the same
			// indexes.
			intent.putExtra("group", groupData);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accountdetailforcreditfirst);
		backButton = (Button) findViewById(R.id.accountdetailforcreditfirst_back);
		homeButton = (Button) findViewById(R.id.accountdetailforcreditfirst_home);
		gridView = (GridView) findViewById(R.id.accountdetailforcreditfirst_gridview);
		
		nextButton = (Button)findViewById(R.id.accountdetailforcreditfirst_next);
		
		scrollView = (ScrollView)findViewById(R.id.scroll);
		
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		nextButton.setOnClickListener(this);
		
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
		
		// The text assignments below dereference groupData, so the extra must be present with at
		// least 18 entries.
		intent = getIntent();		
		groupData = intent.getStringArrayExtra("group");
		
		creditAdapter = new CreditFirstGridAdapter(this);
		gridView.setAdapter(creditAdapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Touches on the grid go to a CreditFirstTouchListener constructed with this activity.
		gridView.setOnTouchListener(new CreditFirstTouchListener(this));
		
		// Index mapping: 2 is the name, 3 the bill day, 4 the integral, and 5 the repayment date.
		// Indexes 6 to 8 and 14 are yuan amounts, and 10 and 15 are dollar amounts.
		nameText.setText(groupData[2]);
		billDayText.setText(groupData[3] + "日");
		accumulatedIntegralText.setText(groupData[4]);
		loanRepaymentText.setText(DateFormatter.formatDate(groupData[5]));
		availableCreditText.setText("￥" + AmountUtils.formatWithCommas(groupData[6]));
		cashLimitText.setText("￥" + AmountUtils.formatWithCommas(groupData[7]));
		cashAvailabilityLimitText.setText("￥" + AmountUtils.formatWithCommas(groupData[8]));
		// Raw string compare with "0": only that exact text skips the groupData[17] text. Other
		// values, including "0.00", get it between "￥" and the amount.
		if(groupData[9].equals("0")){
			currentBalanceText.setText("￥" + AmountUtils.formatWithCommas(groupData[9]));
		}else{
			currentBalanceText.setText("￥" + groupData[17] + AmountUtils.formatWithCommas(groupData[9]));
		}
		creditLimitText.setText("￥" + AmountUtils.formatWithCommas(groupData[14]));
		availableCreditDollarText.setText("$" + AmountUtils.formatWithCommas(groupData[10]));
		cashLimitDollarText.setText("--");
		cashAvailabilityLimitDollarText.setText("--");
		// The dollar balance follows the same rule, using groupData[16].
		if(groupData[13].equals("0")){
			currentBalanceDollarText.setText("$" + AmountUtils.formatWithCommas(groupData[13]));
		}else{
			currentBalanceDollarText.setText("$" + groupData[16] + AmountUtils.formatWithCommas(groupData[13]));
		}
		creditLimitDollarText.setText("$" + AmountUtils.formatWithCommas(groupData[15]));
	}

}
