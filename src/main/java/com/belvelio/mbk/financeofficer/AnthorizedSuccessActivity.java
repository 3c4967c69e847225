/*
 * Shows the details of a transaction after it has been authorized, and lets the user either
 * continue or go back to FirstActivity. onCreate sets up a window with no title, inflates the
 * layout, looks up a fixed set of row, label and content views, and then calls fillDetails.
 * fillDetails reads a String array that arrives in the starting Intent under the key "initResult".
 * The transaction code at index 3 of that array selects one of ten branches, and each branch
 * assigns labels and values to the rows in sequence, so one row field can show a different kind of
 * data for each code. The continue button finishes two other activities through their static
 * instance fields, runs a SuccessActivitySubmitTask and restarts the shared CommonUtils timer.
 */
package com.belvelio.mbk.financeofficer;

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
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.DateFormatter;

/**
 * The class implements OnClickListener itself, so both buttons share the single onClick below,
 * which tells them apart by view id.
 */
public class AnthorizedSuccessActivity extends BaseActivity  implements View.OnClickListener{
	
	/**
	 * Each row below is a RelativeLayout with a label TextView and a content TextView. fillDetails
	 * uses the rows as positional slots, so a field name does not say what the row shows. For
	 * example, currencyRow gets the label R.string.anthorizedhaccountinto and initResult[9] for
	 * CIF0102000, but R.string.allmoney and a formatted amount for CPG0105000.
	 */
	RelativeLayout sequenceRow;
	TextView sequenceLabel, sequenceContent;
	RelativeLayout nameOfBusinessRow;
	TextView nameOfBusinessLabel, nameOfBusinessContent;
	RelativeLayout transferOutRow;
	TextView transferOutLabel, transferOutContent;
	RelativeLayout transferOutNameRow;
	TextView transferOutNameLabel, transferOutNameContent;
	RelativeLayout currencyRow;
	TextView currencyLabel, currencyContent;
	RelativeLayout moneyRow;
	TextView moneyLabel, moneyContent;
	RelativeLayout intoAccountRow;
	TextView intoAccountLabel, intoAccountContent;
	RelativeLayout intoAccountNameRow;
	TextView intoAccountNameLabel, intoAccountNameContent;
	RelativeLayout storagePeriodRow;
	TextView storagePeriodLabel, storagePeriodContent;
	RelativeLayout certificateSerialRow;
	TextView certificateSerialLabel, certificateSerialContent;
	RelativeLayout payeeBankRow;
	TextView payeeBankLabel, payeeBankContent;
	RelativeLayout payeeNetRow;
	TextView payeeNetLabel, payeeNetContent;
	RelativeLayout transactionCountRow;
	TextView transactionCountLabel, transactionCountContent;
	RelativeLayout handingFeeRow;
	TextView handingFeeLabel, handingFeeContent;
	RelativeLayout transferApplicationRow;
	TextView transferApplicationLabel, transferApplicationContent;
	RelativeLayout substitutingWayRow;
	TextView substitutingWayLabel, substitutingWayContent;
	RelativeLayout superiorAuthorizedPersonRow;
	TextView superiorAuthorizedPersonLabel, superiorAuthorizedPersonContent;
	RelativeLayout superiorAuthorizedTimeRow;
	TextView superiorAuthorizedTimeLabel, superiorAuthorizedTimeContent;
	RelativeLayout noteSignRow;
	TextView noteSignLabel, noteSignContent;
	RelativeLayout dateStartRow;
	TextView dateStartLabel, dateStartContent;
	RelativeLayout dateEndRow;
	TextView dateEndLabel, dateEndContent;
	RelativeLayout submissionTimeRow;
	TextView submissionTimeLabel, submissionTimeContent;
	RelativeLayout submitterRow;
	TextView submitterLabel, submitterContent;
	
	/**
	 * onCreate binds these to transactionanthor_goon and transactionanthor_back, and both route to
	 * onClick.
	 */
	Button goonButton, backButton;
	
	/**
	 * Holds the Intent that started this screen once fillDetails runs. It is overwritten with the
	 * FirstActivity Intent when back is pressed.
	 */
	Intent intent;
	
	/**
	 * Display strings loaded from resources at the start of fillDetails. initResult[19] picks
	 * chaoText or huiText, and initResult[20] picks shishiText or rizhongText. The zlbtzck strings
	 * are fixed for each branch that uses them.
	 */
	String chaoText;
	String huiText;
	String zlbtzckText;
	String zlbtzckklText;
	String zlbtzckzqText;
	String shishiText;
	String rizhongText;
	
	/**
	 * Transaction fields passed by the previous screen, with index 3 as the transaction code. Each
	 * branch reads fixed indices between 2 and 26, so the array must reach that branch's highest
	 * index: 27 entries for CPG0102000 and 26 for the first two branches.
	 */
	String[] initResult = null;
	/**
	 * A new task is created on each press of continue and stored here, replacing the earlier
	 * reference.
	 */
	SuccessActivitySubmitTask submitTask; 

	/**
	 * Continue closes the two authorization screens, runs the submit task and restarts the timer.
	 * Back opens FirstActivity and finishes this screen. Any other view id falls through to
	 * default and does nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.transactionanthor_goon:
			// Each static instance is checked for null before finish(), so continue does not throw
			// when that screen was never created.
			if (AuthorizationCenterActivity.instance != null) {
				AuthorizationCenterActivity.instance.finish();
			}
			if (AuthorizeTransactionActivity.instance != null) {
				AuthorizeTransactionActivity.instance.finish();
			}
			// The task gets this activity as its constructor argument and is started with
			// execute() right away, before the timer handling below.
			submitTask = new SuccessActivitySubmitTask(AnthorizedSuccessActivity.this);
			submitTask.execute();
	        // Any existing CommonUtils.timer is cancelled before startTimer runs. The null check
	        // covers the case where no timer has been started yet.
	        if (CommonUtils.timer != null) {
	        	CommonUtils.timer.cancel();
			}
	        CommonUtils.startTimer(AnthorizedSuccessActivity.this);
			break;
		case R.id.transactionanthor_back:
			// The intent field is reused for the outgoing Intent, replacing the one that
			// fillDetails read.
			intent = new Intent(AnthorizedSuccessActivity.this,FirstActivity.class);
			startActivity(intent);//返回
			// finish() removes this screen, so returning from FirstActivity does not land back on
			// it.
			finish();
			break;
		default:
			break;
		}
		
	}

	/**
	 * The order matters: window feature first, then layout, then view lookups, and fillDetails
	 * last, because it writes text and visibility into the views found here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anthorizedsuccess); // 获取已授权记录成功页面
		
		// The buttons are looked up by the same ids that onClick switches on.
		goonButton=(Button) findViewById(R.id.transactionanthor_goon);
		backButton=(Button) findViewById(R.id.transactionanthor_back);
		
		goonButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// Every id must exist in the anthorizedsuccess layout, since fillDetails calls methods on
		// these fields without null checks. The same applies to the label lookups below.
		sequenceRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_sequence_re);
		sequenceContent = (TextView) this
				.findViewById(R.id.anthorized_sequence_content);
		nameOfBusinessRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_nameofbusiness_re);
		nameOfBusinessContent = (TextView) this
				.findViewById(R.id.anthorized_nameofbusiness_content);
		transferOutRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_currentreversal_transferout_re);
		transferOutContent = (TextView) this
				.findViewById(R.id.anthorized_currentreversal_transferout_content);
		transferOutNameRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_transferoutname_re);
		transferOutNameContent = (TextView) this
				.findViewById(R.id.anthorized_transferoutname_content);
		currencyRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_transationcurrency_re);
		currencyContent = (TextView) this
				.findViewById(R.id.anthorized_transationcurrency_content);
		moneyRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_transationmoney_re);
		moneyContent = (TextView) this
				.findViewById(R.id.anthorized_transationmoney_content);
		intoAccountRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_intoaccount_re);
		intoAccountContent = (TextView) this
				.findViewById(R.id.anthorized_intoaccount_content);
		intoAccountNameRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_intoaccountname_re);
		intoAccountNameContent = (TextView) this
				.findViewById(R.id.anthorized_intoaccountname_content);
		storagePeriodRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_storageperiod_re);
		storagePeriodContent = (TextView) this
				.findViewById(R.id.anthorized_storageperiod_content);
		certificateSerialRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_certificateserial_re);
		certificateSerialContent = (TextView) this
				.findViewById(R.id.anthorized_certificateserial_content);
		payeeBankRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_shoukuanfangkaihuhang_re);
		payeeBankContent = (TextView) this
				.findViewById(R.id.anthorized_shoukuanfangkaihuhang_content);
		payeeNetRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_payeenet_re);
		payeeNetContent = (TextView) this
				.findViewById(R.id.anthorized_payeenet_content);
		transactionCountRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_numberoftransaction_re);
		transactionCountContent = (TextView) this
				.findViewById(R.id.anthorized_numberoftransaction_content);
		handingFeeRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_handingfee_re);
		handingFeeContent = (TextView) this
				.findViewById(R.id.anthorized_handingfee_content);
		transferApplicationRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_transferapplication_re);
		transferApplicationContent = (TextView) this
				.findViewById(R.id.anthorized_transferapplication_content);
		submitterRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_submitter_re);
		submitterContent = (TextView) this
				.findViewById(R.id.anthorized_submitter_content);
		submissionTimeRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_submissiontime_re);
		submissionTimeContent = (TextView) this
				.findViewById(R.id.anthorized_submissiontime_content);
		dateStartRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_datestar_re);
		dateStartContent = (TextView) this
				.findViewById(R.id.anthorized_datestar_content);
		dateEndRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_dateend_re);
		dateEndContent = (TextView) this
				.findViewById(R.id.anthorized_dateend_content);
		noteSignRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_notesign_re);
		noteSignContent = (TextView) this
				.findViewById(R.id.anthorized_notesign_content);
		substitutingWayRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_substitutingway_re);
		substitutingWayContent = (TextView) this
				.findViewById(R.id.anthorized_substitutingway_content);
		superiorAuthorizedPersonRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_superiotauthorizedperson_re);
		superiorAuthorizedPersonContent = (TextView) this
				.findViewById(R.id.anthorized_superiotauthorizedperson_content);
		superiorAuthorizedTimeRow = (RelativeLayout) this
				.findViewById(R.id.anthorized_superiorauthorizedtime_re);
		superiorAuthorizedTimeContent = (TextView) this
				.findViewById(R.id.anthorized_superiorauthorizedtime_content);
		
		// Labels
		sequenceLabel = (TextView)this.findViewById(R.id.anthorized_sequence_text);
		// Each label lookup is followed by a CommonUtils.adjustLabel() call with no arguments. The
		// label text itself is assigned later in fillDetails, according to the transaction code.
		CommonUtils.adjustLabel();
		
		nameOfBusinessLabel = (TextView)this.findViewById(R.id.anthorized_nameofbusiness_text);
		CommonUtils.adjustLabel();
		
		transferOutLabel = (TextView)this.findViewById(R.id.anthorized_currentreversal_transferout_text);
		CommonUtils.adjustLabel();
		
		transferOutNameLabel = (TextView)this.findViewById(R.id.anthorized_transferoutname_text);
		CommonUtils.adjustLabel();
		
		currencyLabel = (TextView)this.findViewById(R.id.anthorized_transationcurrency_text);
		CommonUtils.adjustLabel();
		
		moneyLabel = (TextView)this.findViewById(R.id.anthorized_transationmoney_text);
		CommonUtils.adjustLabel();
		
		intoAccountLabel = (TextView)this.findViewById(R.id.anthorized_intoaccount_text);
		CommonUtils.adjustLabel();
		
		intoAccountNameLabel = (TextView)this.findViewById(R.id.anthorized_intoaccountname_text);
		CommonUtils.adjustLabel();
		
		storagePeriodLabel = (TextView)this.findViewById(R.id.anthorized_storageperiod_text);
		CommonUtils.adjustLabel();
		
		certificateSerialLabel = (TextView)this.findViewById(R.id.anthorized_certificateserial_text); 
		CommonUtils.adjustLabel();
		
		payeeBankLabel = (TextView)this.findViewById(R.id.anthorized_shoukuanfangkaihuhang_text);
		CommonUtils.adjustLabel();
		
		payeeNetLabel = (TextView)this.findViewById(R.id.anthorized_payeenet_text);
		CommonUtils.adjustLabel();
		
		transactionCountLabel = (TextView)this.findViewById(R.id.anthorized_numberoftransaction_text);
		CommonUtils.adjustLabel();
		
		handingFeeLabel = (TextView)this.findViewById(R.id.anthorized_handingfee_text);
		CommonUtils.adjustLabel();
		
		transferApplicationLabel = (TextView)this.findViewById(R.id.anthorized_transferapplication_text);
		CommonUtils.adjustLabel();
		
		submitterLabel = (TextView)this.findViewById(R.id.anthorized_submitter_text);
		CommonUtils.adjustLabel();
		
		submissionTimeLabel = (TextView)this.findViewById(R.id.anthorized_submissiontime_text);
		CommonUtils.adjustLabel();
		
		dateStartLabel = (TextView)this.findViewById(R.id.anthorized_datestar_text); 
		CommonUtils.adjustLabel();
		
		dateEndLabel = (TextView)this.findViewById(R.id.anthorized_dateend_text);
		CommonUtils.adjustLabel();
		
		noteSignLabel = (TextView)this.findViewById(R.id.anthorized_notesign_text);
		CommonUtils.adjustLabel();
		
		substitutingWayLabel = (TextView)this.findViewById(R.id.anthorized_substitutingway_text);
		CommonUtils.adjustLabel();
		
		superiorAuthorizedPersonLabel = (TextView)this.findViewById(R.id.anthorized_superiotauthorizedperson_text);
		CommonUtils.adjustLabel();
		
		superiorAuthorizedTimeLabel = (TextView)this.findViewById(R.id.anthorized_superiorauthorizedtime_text);
		CommonUtils.adjustLabel();
		
		
		// Runs last because it writes into the fields assigned above.
		fillDetails();
		
	}
	
	/**
	 * For every row a branch uses, it sets visibility, label and content. Rows a branch never
	 * mentions keep the state they already had, so a code with fewer fields simply leaves more
	 * rows unset. Values come from fixed indices of initResult. Amounts and some dates go through
	 * the formatters, and some optional fields are replaced by "--".
	 */
	private void fillDetails() {
		
		// Resolved through this activity, so this must run after onCreate has started rather than
		// in field initializers.
		chaoText = CommonUtils.getResString(this, R.string.anthorizedsuccess_class_chao);
		huiText = CommonUtils.getResString(this, R.string.anthorizedsuccess_class_hui);
		zlbtzckText = CommonUtils.getResString(this, R.string.anthorizedsuccess_class_zlbtzck);
		zlbtzckklText = CommonUtils.getResString(this, R.string.anthorizedsuccess_class_zlbtzckkl);
		zlbtzckzqText = CommonUtils.getResString(this, R.string.anthorizedsuccess_class_zlbtzckzq);
		shishiText = CommonUtils.getResString(this, R.string.anthorizedsuccess_class_shishi);
		rizhongText = CommonUtils.getResString(this, R.string.anthorizedsuccess_class_rizhong);
		
		intent = getIntent(); // 获取intent对象
		// getStringArrayExtra returns null when the extra is missing. The test below indexes the
		// array directly, so the starting Intent must always carry it.
		initResult = intent.getStringArrayExtra("initResult"); // 初始化数据交易均使用数组传递
		
		// Index 3 must be non-null because equals is called on it. Codes are compared exactly and
		// in this order, and the first match wins. A code not listed in any branch changes no row
		// at all.
		if (initResult[3].equals("CIF0102000")
				|| initResult[3].equals("CSO0205000")) {
			// This is the longest layout. It shows both accounts with names, a fixed deposit type,
			// certificate serial, currency, note sign, storage period, principal, start and end
			// dates, submitter, submission time and both authorizer fields.
			sequenceRow.setVisibility(View.VISIBLE);
			sequenceLabel.setText(R.string.sequence);
			// Sequence from index 2 and business name from index 4 open every branch, always in
			// the same two rows.
			sequenceContent.setText(initResult[2]);
			nameOfBusinessRow.setVisibility(View.VISIBLE);
			nameOfBusinessLabel.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);
			transferOutRow.setVisibility(View.VISIBLE);
			transferOutLabel.setText(R.string.anthorizeddaccountout);
			transferOutContent.setText(initResult[5]);
			transferOutNameRow.setVisibility(View.VISIBLE);
			transferOutNameLabel.setText(R.string.transferoutname);
			transferOutNameContent.setText(initResult[6]);
			currencyRow.setVisibility(View.VISIBLE);
			currencyLabel.setText(R.string.anthorizedhaccountinto);
			currencyContent.setText(initResult[9]);
			moneyRow.setVisibility(View.VISIBLE);
			moneyLabel.setText(R.string.intoaccountname);
			moneyContent.setText(initResult[10]);
			intoAccountRow.setVisibility(View.VISIBLE);
			intoAccountLabel.setText(R.string.cunkuanleixing);
			// This content is a string resource id rather than an initResult value, so the deposit
			// type is the same for every transaction with these codes.
			intoAccountContent.setText(R.string.zhengcunzhengqu);
			intoAccountNameRow.setVisibility(View.VISIBLE);
			intoAccountNameLabel.setText(R.string.certificateserial);
			intoAccountNameContent.setText(initResult[25]);
			storagePeriodRow.setVisibility(View.VISIBLE);
			storagePeriodLabel.setText(R.string.currency);
			storagePeriodContent.setText(initResult[23]);
			certificateSerialRow.setVisibility(View.VISIBLE);
			certificateSerialLabel.setText(R.string.notesign);
			
			// Any value of initResult[19] other than "0" or "" shows huiText, and "0" or "" shows
			// chaoText. For example, "1" gives huiText and "0" gives chaoText. The value must be
			// non-null, since equals is called on it.
			if(!initResult[19].equals("0")&&!initResult[19].equals("")){
				certificateSerialContent.setText(huiText);//汇
			}else{
				certificateSerialContent.setText(chaoText);//钞
			}
			payeeBankRow.setVisibility(View.VISIBLE);
			payeeBankLabel.setText(R.string.storageperiod);
			payeeBankContent.setText(initResult[24]);
			payeeNetRow.setVisibility(View.VISIBLE);
			payeeNetLabel.setText(R.string.principal);
			// Amounts go through AmountUtils and dates through DateFormatter. Other fields are
			// shown exactly as received.
			payeeNetContent.setText(AmountUtils.formatAmount(initResult[8]));
			transactionCountRow.setVisibility(View.VISIBLE);
			transactionCountLabel.setText(R.string.datestar);
			// Indices 17 and 18 are the start and end dates, shown one after the other in
			// transactionCountRow and handingFeeRow.
			transactionCountContent.setText(DateFormatter.formatDate(initResult[17]));
			handingFeeRow.setVisibility(View.VISIBLE);
			handingFeeLabel.setText(R.string.dateend);
			handingFeeContent.setText(DateFormatter.formatDate(initResult[18]));
			transferApplicationRow.setVisibility(View.VISIBLE);
			transferApplicationLabel.setText(R.string.submitter);
			transferApplicationContent.setText(initResult[15]);
			submitterRow.setVisibility(View.VISIBLE);
			submitterLabel.setText(R.string.submissiontime);
			submitterContent.setText(DateFormatter.formatDate(initResult[16]));
			submissionTimeRow.setVisibility(View.VISIBLE);
			submissionTimeLabel.setText(R.string.superiotauthorizedperson);
			// The authorizer person at 21 and time at 22 show "--" when null or empty, so these
			// rows never appear blank. The same test recurs in every branch: "" gives "--", and
			// any other text is shown as received.
			if(initResult[21] != null && !initResult[21].equals("")){
			submissionTimeContent.setText(initResult[21]);
			}else{
				submissionTimeContent.setText("--");
			}
			dateStartRow.setVisibility(View.VISIBLE);
			dateStartLabel.setText(R.string.superiorauthorizedtime);
			if(initResult[22] != null && !initResult[22].equals("")){
			dateStartContent.setText(initResult[22]);
			}else{
				dateStartContent.setText("--");
			}
		}else if (initResult[3].equals("CIF0302000")
				|| initResult[3].equals("CSO1002000")) {
			// Same leading rows as the first branch, but with zlbtzckText as the deposit type and
			// no note-sign or end-date rows. Values shift up by one row, so certificate serial
			// lands in storagePeriodRow and currency in certificateSerialRow.
			sequenceRow.setVisibility(View.VISIBLE);
			sequenceLabel.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);
			nameOfBusinessRow.setVisibility(View.VISIBLE);
			nameOfBusinessLabel.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);
			transferOutRow.setVisibility(View.VISIBLE);
			transferOutLabel.setText(R.string.anthorizeddaccountout);
			transferOutContent.setText(initResult[5]);
			transferOutNameRow.setVisibility(View.VISIBLE);
			transferOutNameLabel.setText(R.string.transferoutname);
			transferOutNameContent.setText(initResult[6]);
			currencyRow.setVisibility(View.VISIBLE);
			currencyLabel.setText(R.string.anthorizedhaccountinto);
			currencyContent.setText(initResult[9]);
			moneyRow.setVisibility(View.VISIBLE);
			moneyLabel.setText(R.string.intoaccountname);
			moneyContent.setText(initResult[10]);
			intoAccountRow.setVisibility(View.VISIBLE);
			intoAccountLabel.setText(R.string.cunkuanleixing);
			intoAccountContent.setText(zlbtzckText);
			// This row is filled but set to GONE, so zlbtzckzqText and its label take no space on
			// screen. Showing it only needs VISIBLE here.
			intoAccountNameRow.setVisibility(View.GONE);
			intoAccountNameLabel.setText(R.string.transationtype);
			intoAccountNameContent.setText(zlbtzckzqText);
			storagePeriodRow.setVisibility(View.VISIBLE);
			storagePeriodLabel.setText(R.string.certificateserial);
			storagePeriodContent.setText(initResult[25]);
			certificateSerialRow.setVisibility(View.VISIBLE);
			certificateSerialLabel.setText(R.string.currency);
			certificateSerialContent.setText(initResult[23]);
			payeeBankRow.setVisibility(View.VISIBLE);
			payeeBankLabel.setText(R.string.principal);
			// Principal from index 8 is formatted here, and only the start date follows, in
			// payeeNetRow.
			payeeBankContent.setText(AmountUtils.formatAmount(initResult[8]));
			payeeNetRow.setVisibility(View.VISIBLE);
			payeeNetLabel.setText(R.string.datestar);
			payeeNetContent.setText(DateFormatter.formatDate(initResult[17]));
			transactionCountRow.setVisibility(View.VISIBLE);
			transactionCountLabel.setText(R.string.submitter);
			transactionCountContent.setText(initResult[15]);
			handingFeeRow.setVisibility(View.VISIBLE);
			handingFeeLabel.setText(R.string.submissiontime);
			handingFeeContent.setText(DateFormatter.formatDate(initResult[16]));
			transferApplicationRow.setVisibility(View.VISIBLE);
			transferApplicationLabel.setText(R.string.superiotauthorizedperson);
			if(initResult[21] != null && !initResult[21].equals("")){
			transferApplicationContent.setText(initResult[21]);
			}else{
				transferApplicationContent.setText("--");
			}
			submitterRow.setVisibility(View.VISIBLE);
			submitterLabel.setText(R.string.superiorauthorizedtime);
			if(initResult[22] != null && !initResult[22].equals("")){
			submitterContent.setText(initResult[22]);
			}else{
				submitterContent.setText("--");
			}

		}else if (initResult[3].equals("CPG0101000")
				|| initResult[3].equals("CPG0107000")) {
			// Payment layout. transferOutRow is not touched, so the payer account at index 5
			// starts in transferOutNameRow and the transaction account at index 9 follows two rows
			// later.
			sequenceRow.setVisibility(View.VISIBLE);
			sequenceLabel.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);
			nameOfBusinessRow.setVisibility(View.VISIBLE);
			nameOfBusinessLabel.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);
			transferOutNameRow.setVisibility(View.VISIBLE);
			transferOutNameLabel.setText(R.string.anthorizedpayaccount);//授权付款账号
			transferOutNameContent.setText(initResult[5]);
			currencyRow.setVisibility(View.VISIBLE);
			currencyLabel.setText(R.string.anthorizedpayusername);
			currencyContent.setText(initResult[6]);
			moneyRow.setVisibility(View.VISIBLE);
			moneyLabel.setText(R.string.anthorizedtransationaccount);//授权交易账号
			moneyContent.setText(initResult[9]);
			intoAccountRow.setVisibility(View.VISIBLE);
			intoAccountLabel.setText(R.string.anthorizedtransationusername);
			intoAccountContent.setText(initResult[10]);
			intoAccountNameRow.setVisibility(View.VISIBLE);
			intoAccountNameLabel.setText(R.string.transferamount);
			intoAccountNameContent.setText(AmountUtils.formatAmount(initResult[8]));
			storagePeriodRow.setVisibility(View.VISIBLE);
			storagePeriodLabel.setText(R.string.currency);
			storagePeriodContent.setText(initResult[23]);
			certificateSerialRow.setVisibility(View.VISIBLE);
			certificateSerialLabel.setText(R.string.handingfee);
			// Index 13 is a second amount, also passed through AmountUtils. Index 14 fills the row
			// labeled R.string.anthorizedfukuanyongtu and is shown as received.
			certificateSerialContent.setText(AmountUtils.formatAmount(initResult[13]));
			payeeBankRow.setVisibility(View.VISIBLE);
			payeeBankLabel.setText(R.string.anthorizedfukuanyongtu);
			payeeBankContent.setText(initResult[14]);
			payeeNetRow.setVisibility(View.VISIBLE);
			payeeNetLabel.setText(R.string.submitter);
			payeeNetContent.setText(initResult[15]);
			transactionCountRow.setVisibility(View.VISIBLE);
			transactionCountLabel.setText(R.string.submissiontime);
			transactionCountContent.setText(DateFormatter.formatDate(initResult[16]));
			handingFeeRow.setVisibility(View.VISIBLE);
			handingFeeLabel.setText(R.string.superiotauthorizedperson);
			if(initResult[21] != null && !initResult[21].equals("")){
			handingFeeContent.setText(initResult[21]);
			}else{
				handingFeeContent.setText("--");
			}
			transferApplicationRow.setVisibility(View.VISIBLE);
			transferApplicationLabel.setText(R.string.superiorauthorizedtime);
			if(initResult[22] != null && !initResult[22].equals("")){
			transferApplicationContent.setText(initResult[22]);
			}else{
				transferApplicationContent.setText("--");
			}
		}else if (initResult[3].equals("CPG0102000")) {
			// Like the CPG0101000 branch with one extra row: index 26, labeled R.string.payeenet,
			// goes into intoAccountNameRow and pushes every later value down one row. No other
			// branch reads index 26.
			sequenceRow.setVisibility(View.VISIBLE);
			sequenceLabel.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);
			nameOfBusinessRow.setVisibility(View.VISIBLE);
			nameOfBusinessLabel.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);
			transferOutNameRow.setVisibility(View.VISIBLE);
			transferOutNameLabel.setText(R.string.anthorizedpayaccount);//授权付款账号
			transferOutNameContent.setText(initResult[5]);
			currencyRow.setVisibility(View.VISIBLE);
			currencyLabel.setText(R.string.anthorizedpayusername);
			currencyContent.setText(initResult[6]);
			moneyRow.setVisibility(View.VISIBLE);
			moneyLabel.setText(R.string.anthorizedtransationaccount);//授权交易账号
			moneyContent.setText(initResult[9]);
			intoAccountRow.setVisibility(View.VISIBLE);
			intoAccountLabel.setText(R.string.anthorizedtransationusername);
			intoAccountContent.setText(initResult[10]);
			intoAccountNameRow.setVisibility(View.VISIBLE);
			intoAccountNameLabel.setText(R.string.payeenet);
			intoAccountNameContent.setText(initResult[26]);
			storagePeriodRow.setVisibility(View.VISIBLE);
			storagePeriodLabel.setText(R.string.transferamount);
			storagePeriodContent.setText(AmountUtils.formatAmount(initResult[8]));
			certificateSerialRow.setVisibility(View.VISIBLE);
			certificateSerialLabel.setText(R.string.currency);
			certificateSerialContent.setText(initResult[23]);
			payeeBankRow.setVisibility(View.VISIBLE);
			payeeBankLabel.setText(R.string.handingfee);
			payeeBankContent.setText(AmountUtils.formatAmount(initResult[13]));
			payeeNetRow.setVisibility(View.VISIBLE);
			payeeNetLabel.setText(R.string.anthorizedfukuanyongtu);
			payeeNetContent.setText(initResult[14]);
			transactionCountRow.setVisibility(View.VISIBLE);
			transactionCountLabel.setText(R.string.submitter);
			transactionCountContent.setText(initResult[15]);
			handingFeeRow.setVisibility(View.VISIBLE);
			handingFeeLabel.setText(R.string.submissiontime);
			handingFeeContent.setText(DateFormatter.formatDate(initResult[16]));
			transferApplicationRow.setVisibility(View.VISIBLE);
			transferApplicationLabel.setText(R.string.superiotauthorizedperson);
			if(initResult[21] != null && !initResult[21].equals("")){
			transferApplicationContent.setText(initResult[21]);
			}else{
				transferApplicationContent.setText("--");
			}
			submitterRow.setVisibility(View.VISIBLE);
			submitterLabel.setText(R.string.superiorauthorizedtime);
			if(initResult[22] != null && !initResult[22].equals("")){
			submitterContent.setText(initResult[22]);
			}else{
				submitterContent.setText("--");
			}
		}else if (initResult[3].equals("CPG0105000")) {
			// Batch layout using seven rows. Submission time at index 16 is shown as received,
			// without DateFormatter. The total amount at index 8 is formatted, and the count at
			// index 12 is shown as received, even when empty.
			sequenceRow.setVisibility(View.VISIBLE);
			sequenceLabel.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);
			nameOfBusinessRow.setVisibility(View.VISIBLE);
			nameOfBusinessLabel.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);
			transferOutNameRow.setVisibility(View.VISIBLE);
			transferOutNameLabel.setText(R.string.submissiontime);//提交时间
			transferOutNameContent.setText(initResult[16]);
			currencyRow.setVisibility(View.VISIBLE);
			currencyLabel.setText(R.string.allmoney);//总金额
			currencyContent.setText(AmountUtils.formatAmount(initResult[8]));
			moneyRow.setVisibility(View.VISIBLE);
			moneyLabel.setText(R.string.alllines);//总笔数
			moneyContent.setText(initResult[12]);
			intoAccountRow.setVisibility(View.VISIBLE);
			intoAccountLabel.setText(R.string.superiotauthorizedperson);
			if(initResult[21] != null && !initResult[21].equals("")){
			intoAccountContent.setText(initResult[21]);
			}else{
				intoAccountContent.setText("--");
			}	
			intoAccountNameRow.setVisibility(View.VISIBLE);
			intoAccountNameLabel.setText(R.string.superiorauthorizedtime);
			if(initResult[22] != null && !initResult[22].equals("")){
			intoAccountNameContent.setText(initResult[22]);
			}else{
				intoAccountNameContent.setText("--");
			}
		}else if (initResult[3].equals("CPG0105100")) {
			// Uses the same rows, labels and indices as the CPG0105000 branch above.
			sequenceRow.setVisibility(View.VISIBLE);
			sequenceLabel.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);
			nameOfBusinessRow.setVisibility(View.VISIBLE);
			nameOfBusinessLabel.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);
			transferOutNameRow.setVisibility(View.VISIBLE);
			transferOutNameLabel.setText(R.string.submissiontime);//提交时间
			transferOutNameContent.setText(initResult[16]);
			currencyRow.setVisibility(View.VISIBLE);
			currencyLabel.setText(R.string.allmoney);//总金额
			currencyContent.setText(AmountUtils.formatAmount(initResult[8]));
			moneyRow.setVisibility(View.VISIBLE);
			moneyLabel.setText(R.string.alllines);//总笔数
			moneyContent.setText(initResult[12]);
			intoAccountRow.setVisibility(View.VISIBLE);
			intoAccountLabel.setText(R.string.superiotauthorizedperson);
			if(initResult[21] != null && !initResult[21].equals("")){
			intoAccountContent.setText(initResult[21]);
			}else{
				intoAccountContent.setText("--");
			}
			intoAccountNameRow.setVisibility(View.VISIBLE);
			intoAccountNameLabel.setText(R.string.superiorauthorizedtime);
			if(initResult[22] != null && !initResult[22].equals("")){
			intoAccountNameContent.setText(initResult[22]);
			}else{
				intoAccountNameContent.setText("--");
			}
		}else if (initResult[3].equals("CPG0202000")) {
			// Agency layout. The substituting-way row is built in transferOutNameRow, and
			// submitter and submission time come after the totals.
			sequenceRow.setVisibility(View.VISIBLE);
			sequenceLabel.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);
			nameOfBusinessRow.setVisibility(View.VISIBLE);
			nameOfBusinessLabel.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);
			transferOutNameRow.setVisibility(View.VISIBLE);
			transferOutNameLabel.setText(R.string.substitutingway);//代理方式
			// Only the exact string "0" selects shishiText. Anything else, such as "" or "1",
			// selects rizhongText. The value must be non-null.
			String substitutingWay = initResult[20];
			if(substitutingWay.equals("0")){
				transferOutNameContent.setText(shishiText);
			}else{
				transferOutNameContent.setText(rizhongText);
			}
			currencyRow.setVisibility(View.VISIBLE);
			currencyLabel.setText(R.string.allmoney);//总金额
			currencyContent.setText(AmountUtils.formatAmount(initResult[8]));
			moneyRow.setVisibility(View.VISIBLE);
			moneyLabel.setText(R.string.alllines);//总笔数
			// Unlike the CPG0105 branches, the count at index 12 falls back to "--" here. For
			// example, null or "" gives "--", and "3" is shown as 3.
			if(initResult[12] != null && !initResult[12].equals("")){
			moneyContent.setText(initResult[12]);
			}else{
				moneyContent.setText("--");
			}
			intoAccountRow.setVisibility(View.VISIBLE);
			intoAccountLabel.setText(R.string.submitter);
			intoAccountContent.setText(initResult[15]);
			intoAccountNameRow.setVisibility(View.VISIBLE);
			intoAccountNameLabel.setText(R.string.submissiontime);
			intoAccountNameContent.setText(DateFormatter.formatDate(initResult[16]));
			storagePeriodRow.setVisibility(View.VISIBLE);
			storagePeriodLabel.setText(R.string.superiotauthorizedperson);
			if(initResult[21] != null && !initResult[21].equals("")){
			storagePeriodContent.setText(initResult[21]);
			}else{
				storagePeriodContent.setText("--");
			}	
			certificateSerialRow.setVisibility(View.VISIBLE);
			certificateSerialLabel.setText(R.string.superiorauthorizedtime);
			if(initResult[22] != null && !initResult[22].equals("")){
			certificateSerialContent.setText(initResult[22]);
			}else{
				certificateSerialContent.setText("--");
			}
		}else if(initResult[3].equals("CPG0302000")){
			// Uses the same rows, indices and fallbacks as the CPG0202000 branch above.
			sequenceRow.setVisibility(View.VISIBLE);
			sequenceLabel.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);
			nameOfBusinessRow.setVisibility(View.VISIBLE);
			nameOfBusinessLabel.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);
			transferOutNameRow.setVisibility(View.VISIBLE);
			transferOutNameLabel.setText(R.string.substitutingway);//代理方式
			// The rule for index 20 matches the CPG0202000 branch: only "0" gives shishiText.
			String substitutingWay = initResult[20];
			if(substitutingWay.equals("0")){
				transferOutNameContent.setText(shishiText);
			}else{
				transferOutNameContent.setText(rizhongText);
			}
			currencyRow.setVisibility(View.VISIBLE);
			currencyLabel.setText(R.string.allmoney);//总金额
			currencyContent.setText(AmountUtils.formatAmount(initResult[8]));
			moneyRow.setVisibility(View.VISIBLE);
			moneyLabel.setText(R.string.alllines);//总笔数		
			if(initResult[12] != null && !initResult[12].equals("")){
			moneyContent.setText(initResult[12]);
			}else{
				moneyContent.setText("--");
			}
			intoAccountRow.setVisibility(View.VISIBLE);
			intoAccountLabel.setText(R.string.submitter);
			intoAccountContent.setText(initResult[15]);
			intoAccountNameRow.setVisibility(View.VISIBLE);
			intoAccountNameLabel.setText(R.string.submissiontime);
			intoAccountNameContent.setText(DateFormatter.formatDate(initResult[16]));
			storagePeriodRow.setVisibility(View.VISIBLE);
			storagePeriodLabel.setText(R.string.superiotauthorizedperson);
			if(initResult[21] != null && !initResult[21].equals("")){
			storagePeriodContent.setText(initResult[21]);
			}else{
				storagePeriodContent.setText("--");
			}	
			certificateSerialRow.setVisibility(View.VISIBLE);
			certificateSerialLabel.setText(R.string.superiorauthorizedtime);
			if(initResult[22] != null && !initResult[22].equals("")){
			certificateSerialContent.setText(initResult[22]);
			}else{
				certificateSerialContent.setText("--");
			}
		}else if (initResult[3].equals("CIF0101000")
				|| initResult[3].equals("CSO0201000")) {
			// Close to the first branch, but with the account labels swapped:
			// anthorizedhaccountout for index 5 and anthorizeddaccountinto for index 9.
			// Certificate serial and the start and end dates are left out, and currency follows
			// directly after the deposit type.
			sequenceRow.setVisibility(View.VISIBLE);
			sequenceLabel.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);
			nameOfBusinessRow.setVisibility(View.VISIBLE);
			nameOfBusinessLabel.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);
			transferOutRow.setVisibility(View.VISIBLE);
			transferOutLabel.setText(R.string.anthorizedhaccountout);
			transferOutContent.setText(initResult[5]);
			transferOutNameRow.setVisibility(View.VISIBLE);
			transferOutNameLabel.setText(R.string.transferoutname);
			transferOutNameContent.setText(initResult[6]);
			currencyRow.setVisibility(View.VISIBLE);
			currencyLabel.setText(R.string.anthorizeddaccountinto);
			currencyContent.setText(initResult[9]);
			moneyRow.setVisibility(View.VISIBLE);
			moneyLabel.setText(R.string.intoaccountname);
			moneyContent.setText(initResult[10]);
			intoAccountRow.setVisibility(View.VISIBLE);
			intoAccountLabel.setText(R.string.cunkuanleixing);
			intoAccountContent.setText(R.string.zhengcunzhengqu);
			intoAccountNameRow.setVisibility(View.VISIBLE);
			intoAccountNameLabel.setText(R.string.currency);
			intoAccountNameContent.setText(initResult[23]);
			storagePeriodRow.setVisibility(View.VISIBLE);
			storagePeriodLabel.setText(R.string.notesign);
			// Same note-sign rule as the first branch, but shown in storagePeriodRow, one row
			// earlier.
			if(!initResult[19].equals("0")&&!initResult[19].equals("")){
				storagePeriodContent.setText(huiText);//汇
			}else{
				storagePeriodContent.setText(chaoText);//钞
			}
			certificateSerialRow.setVisibility(View.VISIBLE);
			certificateSerialLabel.setText(R.string.principal);
			certificateSerialContent.setText(AmountUtils.formatAmount(initResult[8]));
			payeeBankRow.setVisibility(View.VISIBLE);
			payeeBankLabel.setText(R.string.storageperiod);
			payeeBankContent.setText(initResult[24]);
			payeeNetRow.setVisibility(View.VISIBLE);
			payeeNetLabel.setText(R.string.submitter);
			payeeNetContent.setText(initResult[15]);
			transactionCountRow.setVisibility(View.VISIBLE);
			transactionCountLabel.setText(R.string.submissiontime);
			// Submission time at index 16 is shown as received here, while most other branches
			// pass it through DateFormatter.
			transactionCountContent.setText(initResult[16]);
			handingFeeRow.setVisibility(View.VISIBLE);
			handingFeeLabel.setText(R.string.superiotauthorizedperson);
			if(initResult[21] != null && !initResult[21].equals("")){
			handingFeeContent.setText(initResult[21]);
			}else{
				handingFeeContent.setText("--");
			}

			transferApplicationRow.setVisibility(View.VISIBLE);
			transferApplicationLabel.setText(R.string.superiorauthorizedtime);
			if(initResult[22] != null && !initResult[22].equals("")){
			transferApplicationContent.setText(initResult[22]);
			}else{
				transferApplicationContent.setText("--");
			}
		}else if (initResult[3].equals("CIF0301000")
				|| initResult[3].equals("CSO1001000")) {
			// Counterpart of the CIF0302000 branch, with the swapped account labels. zlbtzckklText
			// goes into the hidden intoAccountNameRow.
			sequenceRow.setVisibility(View.VISIBLE);
			sequenceLabel.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);
			nameOfBusinessRow.setVisibility(View.VISIBLE);
			nameOfBusinessLabel.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);
			transferOutRow.setVisibility(View.VISIBLE);
			transferOutLabel.setText(R.string.anthorizedhaccountout);
			transferOutContent.setText(initResult[5]);
			transferOutNameRow.setVisibility(View.VISIBLE);
			transferOutNameLabel.setText(R.string.transferoutname);
			transferOutNameContent.setText(initResult[6]);
			currencyRow.setVisibility(View.VISIBLE);
			currencyLabel.setText(R.string.anthorizeddaccountinto);
			currencyContent.setText(initResult[9]);
			moneyRow.setVisibility(View.VISIBLE);
			moneyLabel.setText(R.string.intoaccountname);
			moneyContent.setText(initResult[10]);
			intoAccountRow.setVisibility(View.VISIBLE);
			intoAccountLabel.setText(R.string.cunkuanleixing);
			intoAccountContent.setText(zlbtzckText);
			// Hidden as in the CIF0302000 branch: the label and text are set, but the row takes no
			// space.
			intoAccountNameRow.setVisibility(View.GONE);
			intoAccountNameLabel.setText(R.string.transationtype);
			intoAccountNameContent.setText(zlbtzckklText);
			storagePeriodRow.setVisibility(View.VISIBLE);
			storagePeriodLabel.setText(R.string.currency);
			storagePeriodContent.setText(initResult[23]);
			certificateSerialRow.setVisibility(View.VISIBLE);
			certificateSerialLabel.setText(R.string.principal);
			certificateSerialContent.setText(AmountUtils.formatAmount(initResult[8]));
			// payeeBankRow and payeeNetRow are skipped in this branch, so they keep their earlier
			// state, and the submitter goes straight into transactionCountRow.
			transactionCountRow.setVisibility(View.VISIBLE);
			transactionCountLabel.setText(R.string.submitter);
			transactionCountContent.setText(initResult[15]);
			handingFeeRow.setVisibility(View.VISIBLE);
			handingFeeLabel.setText(R.string.submissiontime);
			handingFeeContent.setText(DateFormatter.formatDate(initResult[16]));
			transferApplicationRow.setVisibility(View.VISIBLE);
			transferApplicationLabel.setText(R.string.superiotauthorizedperson);
			if(initResult[21] != null && !initResult[21].equals("")){
			transferApplicationContent.setText(initResult[21]);
			}else{
				transferApplicationContent.setText("--");
			}
			submitterRow.setVisibility(View.VISIBLE);
			submitterLabel.setText(R.string.superiorauthorizedtime);
			if(initResult[22] != null && !initResult[22].equals("")){
			submitterContent.setText(initResult[22]);
			}else{
				submitterContent.setText("--");
			}
		}	

	}

}
