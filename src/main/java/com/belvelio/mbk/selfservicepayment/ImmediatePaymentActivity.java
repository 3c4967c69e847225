/*
 * Shows a bill held in the shared static array CommonUtils.paymentInfo, lets the user pick a
 * paying account from AccountRepository.accounts, and submits the payment through
 * ImmediateFeeTask. onCreate must run first. It builds the masked account labels, fills the bill
 * fields and decides whether an SMS code is required. For the default account it also starts a
 * balance query and writes that account into paymentInfo slots 9 to 12. onClick then reads those
 * slots, radioPosition and the on-screen texts to request an SMS code through SmsCodeSender, or to
 * check and send the payment.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.DateFormatter;
import com.belvelio.mbk.tools.RequestController;
import com.belvelio.mbk.tools.SmsCodeSender;

/**
 * 立即缴费Activity
 */
public class ImmediatePaymentActivity extends BaseActivity implements
		View.OnClickListener {
	Intent intent;
	Button backButton, homeButton, sendNumberButton, paymentButton;
	TextView paymentProjectText, tollToMerchantText, billCodeText,
			accountPeriodText, invoiceAmountText, payAccountText,
			cashBalanceText;
	ImageButton payAccountButton;
	EditText sendNumberEdit;
	ImmediateFeeTask paymentTask;
	/**
	 * Set to the live activity in onCreate, so other classes can reach it through this static
	 * field.
	 */
	public static ImmediatePaymentActivity instance;
	/**
	 * Built with this activity when the field is set up; its current selected index is the checked
	 * row each time the account dialog opens.
	 */
	private ImmediatePaymentDialogClickListener dialogClickListener = new ImmediatePaymentDialogClickListener(this);
	/**
	 * Full account numbers, one per entry of AccountRepository.accounts and in the same order,
	 * filled in onCreate.
	 */
	String accountNo[] = null;
	/**
	 * Masked labels at the same indices as accountNo; these are the rows shown in the account
	 * dialog.
	 */
	String showAccountNo[] = null;
	String[] hGroupNames = null;
	ImageView sendNumberImage;
	RelativeLayout sendNumberLayout;
	/**
	 * Index into AccountRepository.accounts of the account whose last four digits go into the SMS
	 * request; onCreate sets it to the default account, and it stays 0 if none matches.
	 */
	int radioPosition = 0;
	/**
	 * True when the bill amount is 20000 or more, which is when an SMS code must be entered before
	 * paying.
	 */
	boolean isAmountLess200 = false;
	/**
	 * Set anew on each press of the pay button.
	 */
	String transactionFlowNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.immediatepayment);
		instance = this;

		backButton = (Button) findViewById(R.id.immediatepayment_back);
		homeButton = (Button) findViewById(R.id.immediatepayment_home);
		paymentProjectText = (TextView) findViewById(R.id.paymentproject_context);
		tollToMerchantText = (TextView) findViewById(R.id.tolltomerchant_context);
		billCodeText = (TextView) findViewById(R.id.billcode_context);
		accountPeriodText = (TextView) findViewById(R.id.accountperiod_context);
		invoiceAmountText = (TextView) findViewById(R.id.invoiceamount_context);
		payAccountButton = (ImageButton) findViewById(R.id.payaccount_btn);
		payAccountText = (TextView) findViewById(R.id.payaccount_edit);
		sendNumberButton = (Button) findViewById(R.id.immediatepayment_sendnumber_btn);
		sendNumberEdit = (EditText) findViewById(R.id.immediatepayment_sendnumber_edit);
		paymentButton = (Button) findViewById(R.id.immediatepayment_payment);
		cashBalanceText = (TextView) findViewById(R.id.currentreversal_cashbalance_value);
		sendNumberImage = (ImageView) findViewById(R.id.immediatepayment_sendnumber_image);
		sendNumberLayout = (RelativeLayout) findViewById(R.id.immediatepayment_sendnumber_re);


		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		payAccountButton.setOnClickListener(this);
		sendNumberButton.setOnClickListener(this);
		paymentButton.setOnClickListener(this);
		payAccountText.setOnClickListener(this);

		intent = getIntent();
		hGroupNames = intent.getStringArrayExtra("HGroup");
		// Both arrays are sized to the account list, so index i matches the i-th account.
		accountNo = new String[AccountRepository.accounts.size()];
		showAccountNo = new String[AccountRepository.accounts.size()];
		for(int i=0;i < AccountRepository.accounts.size();i++){
			// Text1 is used as the account number unless it is empty, and then Text2 is used. The
			// label keeps the first five and last four characters around four stars, then a space
			// and Text4: 1234567890123456 becomes 12345****3456. A number shorter than five
			// characters makes substring throw.
			if(AccountRepository.accounts.get(i).getText1().equals(""))
			{
				accountNo[i] = AccountRepository.accounts.get(i).getText2();
				showAccountNo[i] = AccountRepository.accounts.get(i).getText2().substring(0,5) + "****" + AccountRepository.accounts.get(i).getText2().substring(AccountRepository.accounts.get(i).getText2().length()-4, AccountRepository.accounts.get(i).getText2().length())+ " " + AccountRepository.accounts.get(i).getText4();
			}
			else
			{
				accountNo[i] = AccountRepository.accounts.get(i).getText1();
				showAccountNo[i] = AccountRepository.accounts.get(i).getText1().substring(0,5) + "****" + AccountRepository.accounts.get(i).getText1().substring(AccountRepository.accounts.get(i).getText1().length()-4, AccountRepository.accounts.get(i).getText1().length())+ " " + AccountRepository.accounts.get(i).getText4();
			}
		}

		// paymentInfo slots feed the screen: 7 project, 2 merchant, 3 bill code, 4 period through
		// DateFormatter, and 5 amount with thousands commas.
		paymentProjectText.setText(CommonUtils.paymentInfo[7]);
		tollToMerchantText.setText(CommonUtils.paymentInfo[2]);
		billCodeText.setText(CommonUtils.paymentInfo[3]);
		accountPeriodText.setText(DateFormatter.format(CommonUtils.paymentInfo[4]));
		invoiceAmountText.setText(AmountUtils.formatWithCommas(CommonUtils.paymentInfo[5]));
		ClearIconBinder.bindClearIcon(sendNumberEdit, sendNumberImage);

		//金额不低于20000时需要输入短信验证码
		if(Long.parseLong(CommonUtils.paymentInfo[5]) >= 20000)
		{
			isAmountLess200 = true;
			sendNumberLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			isAmountLess200 = false;
			sendNumberLayout.setVisibility(View.GONE);
		}

		// The default account is matched on Text2 only, and the loop does not stop at a match, so
		// if several accounts match, the last one wins.
		for(int i=0;i<AccountRepository.accounts.size();i++){
			if(CommonUtils.defaultAccountNo.equals(AccountRepository.accounts.get(i).getText2()))
			{
				payAccountText.setText(showAccountNo[i]);
				// Only four of the six slots are filled: number, Text3, currency and Text5. The
				// query is also given cashBalanceText and the currency code.
				String[] balanceParams = new String[6];
				balanceParams[0] = AccountRepository.accounts.get(i).getText2();
				balanceParams[1] = AccountRepository.accounts.get(i).getText3();
				balanceParams[2] = "CNY";
				balanceParams[3] = AccountRepository.accounts.get(i).getText5();
				new RequestController().startAccountMoneyQuery(this, balanceParams, cashBalanceText, "CNY");

				// These slots carry the chosen account to the pay step, which copies slots 9 to 12
				// into the first four payment parameters; if no account matches, they keep
				// whatever they held before.
				CommonUtils.paymentInfo[9] = AccountRepository.accounts.get(i).getText2();
				CommonUtils.paymentInfo[10] = AccountRepository.accounts.get(i).getText3();
				CommonUtils.paymentInfo[11] = AccountRepository.accounts.get(i).getText5();
				CommonUtils.paymentInfo[12] = "CNY";
				radioPosition = i;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payaccount_edit:
			// The account text and its arrow button both open the same single-choice list of
			// masked labels, and the choice goes to dialogClickListener.
			new AlertDialog.Builder(ImmediatePaymentActivity.this).setTitle(R.string.selectpaymentaccount).setSingleChoiceItems(showAccountNo, dialogClickListener.getSelectedIndex(),dialogClickListener).create().show(); //弹出系统弹框提示单选列表
			break;    
		case R.id.payaccount_btn:
			new AlertDialog.Builder(ImmediatePaymentActivity.this).setTitle(R.string.selectpaymentaccount).setSingleChoiceItems(showAccountNo, dialogClickListener.getSelectedIndex(),dialogClickListener).create().show(); //弹出系统弹框提示单选列表
			break;   
		case R.id.immediatepayment_back:
			finish();
			break;
		case R.id.immediatepayment_home:
			// Reuses the intent field to go to FirstActivity, then finishes this screen.
			intent = new Intent(ImmediatePaymentActivity.this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;

		case R.id.immediatepayment_sendnumber_btn:
			// An empty account field stops the request with a prompt to pick an account.
			if(payAccountText.getText().toString().trim() == null || payAccountText.getText().toString().trim().equals("")){
				CommonUtils.showMessage(ImmediatePaymentActivity.this,R.string.selectpaymentaccount);
			}
			else{
				String cardNumberlast4;
				// Uses the same Text1-then-Text2 choice as the masking in onCreate, applied to
				// radioPosition, and keeps only the last four characters.
				if(AccountRepository.accounts.get(radioPosition).getText1().equals("") || AccountRepository.accounts.get(radioPosition).getText1() == null) 
				{
					cardNumberlast4 = AccountRepository.accounts.get(radioPosition).getText2().substring(AccountRepository.accounts.get(radioPosition).getText2().length()-4, AccountRepository.accounts.get(radioPosition).getText2().length());
				}
				else
				{
					cardNumberlast4 = AccountRepository.accounts.get(radioPosition).getText1().substring(AccountRepository.accounts.get(radioPosition).getText1().length()-4, AccountRepository.accounts.get(radioPosition).getText1().length());
				}
				//获取手机验证码的参数
				String[] gMobileMACParams = new String[10];
				// Slots 0 to 7 are filled and slots 8 and 9 stay null; the bill amount from
				// paymentInfo[5] and the card's last four digits go into slots 6 and 7.
				gMobileMACParams[0] = CommonUtils.savedPersonalMobile;
				gMobileMACParams[1] = "1";
				gMobileMACParams[2] = "01";
				gMobileMACParams[3] = "";
				gMobileMACParams[4] = "0800006";
				gMobileMACParams[5] = "cost_fee";
				gMobileMACParams[6] = CommonUtils.paymentInfo[5];
				gMobileMACParams[7] = cardNumberlast4;
				// The sender is given the send button along with the parameters, and is then
				// started.
				SmsCodeSender gMobileMACTask = new SmsCodeSender(ImmediatePaymentActivity.this,sendNumberButton, gMobileMACParams);
				gMobileMACTask.start();
			}
			break;

		case R.id.immediatepayment_payment:
			transactionFlowNumber = CommonUtils.generateFlowNumber();
			Double invoiceAmount = null;
			Double currentAmount = null;
			// If no balance is shown yet, both amounts stay null and the balance check below is
			// skipped. Otherwise commas are stripped before parsing, so 1,234.50 becomes 1234.5,
			// and non-numeric text makes parseDouble throw.
			if(cashBalanceText.getText().toString().trim() == null || cashBalanceText.getText().toString().trim().equals("")){
			}
			else{
				invoiceAmount = Double.parseDouble(invoiceAmountText.getText().toString().trim().replace(",", ""));
				currentAmount =  Double.parseDouble(cashBalanceText.getText().toString().trim().replace(",", ""));
			}

			if(payAccountText.getText().toString().trim() == null || payAccountText.getText().toString().trim().equals("")){
				CommonUtils.showMessage(ImmediatePaymentActivity.this,R.string.selectpaymentaccount);
			}
			else{
				// An empty SMS code blocks payment only when the flag is set; for bills below
				// 20000, the empty code is passed on as an empty string.
				if(sendNumberEdit.getText().toString().trim() == null || (sendNumberEdit.getText().toString().trim().equals("") && isAmountLess200)){
					CommonUtils.showMessage(ImmediatePaymentActivity.this,R.string.getmobilemac);
				}
				else
				{
					// Compares the two values as doubles: a balance of 1000.00 against a bill of
					// 1234.50 shows the shortage message and sends nothing.
					if(currentAmount != null && currentAmount < invoiceAmount)
					{
						CommonUtils.showMessage(ImmediatePaymentActivity.this,R.string.availablebalanceshortage); //可用余额不足
					}
					else{
						// Fills slots 0 to 13 in the order passed to ImmediateFeeTask. These hold
						// the account from paymentInfo 9 to 12, the shown amount passed through
						// AmountUtils.toCents, bill details from other slots, the SMS code, and
						// slots 16 and 20. Null values in slots 9 and 13 become empty strings.
						String[] feepaymentParams = new String[15];
						if(CommonUtils.paymentInfo[9] == null){
							feepaymentParams[0] = "";
						}
						else
						{
							feepaymentParams[0] = CommonUtils.paymentInfo[9];
						}
						feepaymentParams[1] = CommonUtils.paymentInfo[10];
						feepaymentParams[2] = CommonUtils.paymentInfo[11];
						feepaymentParams[3] = CommonUtils.paymentInfo[12];

						feepaymentParams[4] = AmountUtils.toCents(invoiceAmountText.getText().toString().trim());
						feepaymentParams[5] = CommonUtils.paymentInfo[8];
						feepaymentParams[6] = CommonUtils.paymentInfo[6];
						feepaymentParams[7] = CommonUtils.paymentInfo[7];
						feepaymentParams[8] = CommonUtils.paymentInfo[3];
						if(CommonUtils.paymentInfo[13] == null){
							feepaymentParams[9] = "";
						}
						else
						{
							feepaymentParams[9] = CommonUtils.paymentInfo[13];
						}
						feepaymentParams[10] = CommonUtils.paymentInfo[4];
						feepaymentParams[11] = sendNumberEdit.getText().toString().trim();
						feepaymentParams[12] = CommonUtils.paymentInfo[16];
						feepaymentParams[13] = CommonUtils.paymentInfo[20];
						// A fresh task is built on every press and given this activity and the
						// parameter array.
						paymentTask = new ImmediateFeeTask(ImmediatePaymentActivity.this);
						paymentTask.execute(feepaymentParams);
					}
				}
			}

			break;
		}
	}
}
