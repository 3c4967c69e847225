/*
 * Collects a repayment to a credit card. The user picks a paying account from
 * AccountListParser3.accounts, confirms the card number and holder name, and types an amount. The
 * account pick goes through CardSelectListener, which shows the label, stores the index in
 * selectedPosition and queries the available balance into availableBalanceText. Next validates the
 * inputs, checks the amount against that balance in cents, packs the transfer parameters and opens
 * TransterConfirmationActivity with them as "group". The incoming "group" array supplies the
 * period amount at index 2, the card number at 3 and the holder name at 4.
 */
package com.belvelio.mbk.credit;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.AccountListParser3;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.text.DecimalFormat;

public class BackToCreditCardActivity extends BaseActivity implements View.OnClickListener{

	Button backButton, homeButton, nextButton;
	ImageButton accountButton;
	TextView accountText, periodMoneyText, availableBalanceText;
	EditText cardNumberEdit, nameEdit, amountEdit;
	ImageView moneyImage;
	/**
	 * accountNumbers and accountLabels run parallel to AccountListParser3.accounts by index;
	 * transferParams is rebuilt on each press of Next.
	 */
	String[] groupParams, accountNumbers, accountLabels, transferParams;
	Intent intent;
	String classTag;
	/**
	 * One listener serves both account dialogs, so each reopened dialog shows the last pick
	 * checked.
	 */
	private CardSelectListener cardSelectListener;
	
	/**
	 * selectedPosition indexes AccountListParser3.accounts when the transfer fields are filled;
	 * CardSelectListener sets both fields, and both start at 0.
	 */
	int selectedPosition, selectedIndex;
	
	public BackToCreditCardActivity() {
		super();
		cardSelectListener = new CardSelectListener(this);
		accountNumbers = null;
		selectedIndex = 0;
		accountLabels = null;
		transferParams = null;
		groupParams = null;
		selectedPosition = 0;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backtocreditcard_back:
				finish();
				break;
			case R.id.backtocreditcard_home:
				intent = new Intent(this,FirstActivity.class);
				startActivity(intent);
				finish();
				break;
			// The image button and the account text both open the same single-choice dialog.
			case R.id.backtoaccount_btn:
			   new AlertDialog.Builder(this)
		       .setTitle(R.string.selectbackToAccount)
		       .setSingleChoiceItems(accountLabels, cardSelectListener.getSelected(), cardSelectListener)
		       .create().show();
				break;
			case R.id.backtoaccount_edit:
				new AlertDialog.Builder(this)
			       .setTitle(R.string.selectbackToAccount)
			       .setSingleChoiceItems(accountLabels, cardSelectListener.getSelected(), cardSelectListener)
			       .create().show();
				break;
			case R.id.backtocreditcard_next:
				// This empty check runs before parsing, so an empty amount never reaches
				// parseDouble; text that is not a number still throws NumberFormatException there.
				if(amountEdit.getText().toString() == null || amountEdit.getText().toString().equals("")){
					CommonUtils.showMessage(this, R.string.nobacktomoney);
					return;
				}
				String amountText = amountEdit.getText().toString();
				// Commas are stripped and the value is rounded to two decimals, so "1,234.5"
				// becomes "1234.50" before AmountUtils.formatNumber writes it back and toCents
				// reads the field again.
				amountText = amountText.replace(",", "");
				DecimalFormat df = new DecimalFormat("0.00");// 格式化小数  
				String amountFromat = df.format(Double.valueOf(Double.parseDouble(amountText)));
				amountEdit.setText(AmountUtils.formatNumber(amountFromat));
				String amountStr = AmountUtils.toCents(amountEdit.getText().toString().trim());
				// Both values are converted with toCents so the comparison below uses the same
				// unit.
				String absoluteAmount = AmountUtils.toCents(availableBalanceText.getText().toString());
				// onResume clears accountText, so this check requires a pick made since the screen
				// last resumed, which also keeps selectedPosition current.
				if(accountText.getText().toString().trim() == null ||accountText.getText().toString().trim().equals("")){
					CommonUtils.showMessage(this, R.string.noselectbackToAccount);
					return;
				}
				if(cardNumberEdit.getText().toString().trim() == null || cardNumberEdit.getText().toString().trim().equals("")){
					CommonUtils.showMessage(this, R.string.nocreditcard);
					return;
				}
				if(nameEdit.getText().toString().trim() == null || nameEdit.getText().toString().trim().equals("")){
					CommonUtils.showMessage(this, R.string.noname);
					return;
				}
				if(amountEdit.getText().toString() == null || amountEdit.getText().toString().equals("")){
					CommonUtils.showMessage(this, R.string.nobacktomoney);
					return;
				}
				// The comparison is made on doubles, and an amount equal to the balance passes:
				// 300.00 against a balance of 300.00 goes on, 300.01 is refused.
				if(Double.valueOf(absoluteAmount) < Double.valueOf(amountStr)){
					CommonUtils.showMessage(this, R.string.availablebalanceshortage);
					return;
				}
				// Only slots 0 to 13 are filled and the rest stay null; slots 6 and 12 both carry
				// text6 of the chosen account.
				transferParams = new String[20];
				transferParams[0] = classTag;
				transferParams[1] = AccountListParser3.accounts.get(selectedPosition).getText2();
				// The unmasked card number from the incoming array, not the masked text shown in
				// cardNumberEdit; when the array has none, the number typed by the user.
				transferParams[2] = (groupParams[3] != null && !"".equals(groupParams[3].trim())) ? groupParams[3] : cardNumberEdit.getText().toString().trim();
				transferParams[3] = nameEdit.getText().toString().trim();
				transferParams[4] = amountStr;
				transferParams[5] = AccountListParser3.accounts.get(selectedPosition).getText1();
				transferParams[6] = AccountListParser3.accounts.get(selectedPosition).getText6();
				transferParams[7] = AccountListParser3.accounts.get(selectedPosition).getText3();
				transferParams[8] = "0";
				transferParams[9] = availableBalanceText.getText().toString();
				transferParams[10] = periodMoneyText.getText().toString();
				transferParams[11] = "";
				transferParams[12] = AccountListParser3.accounts.get(selectedPosition).getText6();
				transferParams[13] = accountText.getText().toString().trim();
				
				intent = new Intent(this, TransterConfirmationActivity.class);
		    	intent.putExtra("group", transferParams);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.backtocreditcard);
		backButton = (Button)findViewById(R.id.backtocreditcard_back);
		homeButton = (Button)findViewById(R.id.backtocreditcard_home);
		accountButton = (ImageButton)findViewById(R.id.backtoaccount_btn);
		accountText = (TextView)findViewById(R.id.backtoaccount_edit);
		cardNumberEdit = (EditText)findViewById(R.id.creditnumber_value);
		nameEdit = (EditText)findViewById(R.id.username_value);
		amountEdit = (EditText)findViewById(R.id.backtomoney_value);
		nextButton = (Button)findViewById(R.id.backtocreditcard_next);
		periodMoneyText = (TextView)findViewById(R.id.periodmoney_value);
		availableBalanceText = (TextView)findViewById(R.id.available_balance_value);
		moneyImage = (ImageView)findViewById(R.id.backtomoney_image);
		accountButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		accountText.setOnClickListener(this);
		intent = getIntent();
		// The caller must supply a "group" array of at least five entries, because indexes 2 to 4
		// are read below without checking the array.
		groupParams = intent.getStringArrayExtra("group");
		classTag = CommonUtils.getLocalString(this, R.string.backtocreditcard_class_backtocreditcard);
		accountNumbers = new String[AccountListParser3.accounts.size()];
		accountLabels = new String[AccountListParser3.accounts.size()];
		// Each label uses text1, or text2 when text1 is empty, masked as its first five
		// characters, "****", its last four and then text4. For example "6222021234567890" gives
		// "62220****7890"; a number shorter than five characters makes substring throw.
		for (int i=0;i<AccountListParser3.accounts.size();i++){
			if(AccountListParser3.accounts.get(i).getText1().equals("")){
				accountNumbers[i] = AccountListParser3.accounts.get(i).getText2();
				accountLabels[i] = AccountListParser3.accounts.get(i).getText2().
						substring(0, 5)+"****"+AccountListParser3.accounts.get(i).getText2().
							substring(AccountListParser3.accounts.get(i).getText2().length()-4, AccountListParser3.accounts.get(i).getText2().length())+" "+AccountListParser3.accounts.get(i).getText4();
			}
			else{
				accountNumbers[i] = AccountListParser3.accounts.get(i).getText1();
				accountLabels[i] = AccountListParser3.accounts.get(i).getText1().
						substring(0, 5)+"****"+AccountListParser3.accounts.get(i).getText1().
							substring(AccountListParser3.accounts.get(i).getText1().length()-4, AccountListParser3.accounts.get(i).getText1().length())+" "+AccountListParser3.accounts.get(i).getText4();
			}
		}
		
		// The field shows the card number masked the same way, while the unmasked value stays in
		// groupParams[3] for the transfer.
		if(groupParams[3] != null && !"".equals(groupParams[3].trim())){
			String creditNumber = groupParams[3];
			cardNumberEdit.setText(creditNumber.substring(0, 5)+"****"+creditNumber.substring(creditNumber.length()-4, creditNumber.length()));
		}
		// The period amount is filled only when a holder name came in, with a yuan sign in front
		// of the comma-formatted value.
		if(groupParams[4] != null && !"".equals(groupParams[4].trim())){
			nameEdit.setText(groupParams[4]);
			periodMoneyText.setText("￥"+AmountUtils.formatWithCommas(groupParams[2]));
		}
		
	}

	@Override
	protected void onResume() {
		// The account and balance are cleared on every resume, including the return from the
		// confirmation screen, so an account must be picked again and its balance fetched anew.
		super.onResume();
		accountText.setText("");
		availableBalanceText.setText("");
	}
	
	
	
}
