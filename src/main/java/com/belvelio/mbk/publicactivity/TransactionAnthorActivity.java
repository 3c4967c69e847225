/*
 * Shows the outcome of a finished transaction from two string arrays in the launching intent:
 * "group", whose index 0 holds the transaction type, and "result", whose index 2 holds the serial
 * number shown on most sections. onCreate loads the localized type names and compares groupInfo[0]
 * against them in a fixed order. It makes the matching section of the layout visible and fills its
 * text views, with fillCurrentDetails and fillRegularDetails shared between related types. Along
 * the way it clears input views held in static fields of other screens, and it sets paymentMode,
 * which onClick reads to decide where the continue button leads.
 */
package com.belvelio.mbk.publicactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.accountmanagement.AccountSuspendActivity;
import com.belvelio.mbk.accountmanagement.CurrentReversalActivity;
import com.belvelio.mbk.accountmanagement.ZLB_NoticeSavingActivity;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.selfservicepayment.ImmediatePaymentActivity;
import com.belvelio.mbk.selfservicepayment.ImmediatePaymentTwoActivity;
import com.belvelio.mbk.selfservicepayment.SelfServicePaymentSecondActivityOne;
import com.belvelio.mbk.selfservicepayment.SelfServicePaymentThirdActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentFuFeiTongActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentListActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentListActivity2;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentProjectActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePhonePaymentActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.DateFormatter;
import com.belvelio.mbk.transfermoney.TransferAccountSecondActivity;

/**
 * Implements OnClickListener so that both buttons route to the single onClick below.
 */
public class TransactionAnthorActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Localized transaction-type names, loaded from string resources in onCreate. The branch chain
	 * compares groupInfo[0] against them with equals, so a type only matches when its text is
	 * exactly one of these.
	 */
	String currentTransferType;
	String fixedTransferType;
	String regularToDemandType;

	String noticeWithdrawType;
	String noticeFixedType;
	String interestType;
	String autoTransferType;
	String creditRepaymentType;
	String selfPaymentType;
	String phonePaymentType;
	/**
	 * Unit suffixes appended to a storage-period count. Which one is chosen depends on a unit code
	 * in resultInfo; see fillCurrentDetails and fillRegularDetails.
	 */
	String yearUnit;
	String monthUnit;
	String gregorianYearUnit;
	String dayUnit;
	String dayWordUnit;
	/**
	 * Holds the launching intent after onCreate, and is reassigned in onClick to the intent of the
	 * next screen.
	 */
	Intent intent;
	Button goonButton;
	Button backButton;

	/**
	 * Arrays read from the "group" and "result" extras. Every fill step indexes them directly, so
	 * both must be present and long enough for the matched type; auto transfer reads up to
	 * groupInfo[38].
	 */
	String[] groupInfo = null;
	String[] resultInfo = null;
	/**
	 * Chooses the continue route in onClick: 0 only closes this screen, 1 is set for self-service
	 * payment and 2 for phone payment.
	 */
	int paymentMode = 0;

	/**
	 * Views of the section used by current transfer, fixed transfer and notice withdraw. The
	 * deposit sub-layout currentDepositLayout is only made visible for fixed transfer.
	 */
	RelativeLayout currentReversalLayout;
	TextView currentSerialText;
	TextView currentTypeText;
	TextView currentOutTransferText;
	TextView currentAccountText;
	TextView currentNoteText;
	TextView currentAmountText;
	TextView currentIntoAccountText;
	RelativeLayout currentDepositLayout;
	TextView certificateSerialText;
	TextView annualRateText;
	TextView startDateText;
	TextView endDateText;
	TextView storagePeriodText;

	/**
	 * Views of the section used by regular-to-demand and notice-fixed types. The end-date row
	 * shows an interest amount for notice fixed.
	 */
	RelativeLayout regularLayout;
	TextView regularSerialText;
	TextView regularTypeText;
	TextView regularOutTransferText;
	TextView regularCurrencyText;
	TextView receiptNumberText;
	TextView receiptAmountText;
	TextView regularStoragePeriodText;
	TextView regularStartDateText;
	TextView regularEndDateText;
	TextView regularAnnualRateText;
	TextView regularIntoAccountText;
	RelativeLayout regularEndDateLayout;
	TextView regularEndDateLabel;
	RelativeLayout fixedInterestLayout;
	TextView fixedInterestText;
	ImageView separatorLine;
	TextView interestTaxText;
	TextView actualAmountText;

	RelativeLayout transferLayout;
	TextView transferSerialText;
	TextView transferTypeText;
	TextView transferOutText;
	TextView transferAccountText;
	TextView transferAmountText;
	TextView transferFeeText;
	TextView payeeAccountText;
	TextView payeeNameText;
	TextView payeeBankText;
	TextView transferPurposeText;
	TextView transferPostscriptText;
	TextView transferPhoneText;

	RelativeLayout creditCardLayout;
	TextView creditSerialText;
	TextView creditTypeText;
	TextView creditBackAccountText;
	TextView creditCardNumberText;
	TextView creditHolderText;
	TextView creditBackAmountText;

	RelativeLayout selfPaymentLayout;
	TextView selfSerialText;
	TextView selfProjectText;
	TextView selfMerchantText;
	TextView selfAccountPeriodText;
	TextView selfInvoiceAmountText;
	TextView selfPaymentAccountText;
	TextView selfPayAmountText;

	int pendingState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.transactionanthor);
		// Views of every section are looked up here, but only the section matching the transaction
		// type is made visible further down.
		currentReversalLayout = (RelativeLayout) findViewById(R.id.currentreversal_re);
		currentSerialText = (TextView) findViewById(R.id.currentreversal_transaction_serial_number_content);
		currentTypeText = (TextView) findViewById(R.id.currentreversal_transactiontype_content);
		currentOutTransferText = (TextView) findViewById(R.id.currentreversal_outtranstre_content);
		currentAccountText = (TextView) findViewById(R.id.currentreversal_current_content);
		currentNoteText = (TextView) findViewById(R.id.currentreversal_notesign_content);
		currentAmountText = (TextView) findViewById(R.id.currentreversal_transfermoney_content);
		currentIntoAccountText = (TextView) findViewById(R.id.currentreversal_intoaccount_content);
		currentDepositLayout = (RelativeLayout) findViewById(R.id.haccounttodaccount_re);
		certificateSerialText = (TextView) findViewById(R.id.currentreversal_certificateserial_content);
		annualRateText = (TextView) findViewById(R.id.currentreversal_annualrate_content);
		startDateText = (TextView) findViewById(R.id.currentreversal_datestar_content);
		endDateText = (TextView) findViewById(R.id.currentreversal_dateend_content);
		storagePeriodText = (TextView) findViewById(R.id.currentreversal_storageperiod_content);

		regularLayout = (RelativeLayout) findViewById(R.id.regularlyrodemand_re);
		regularSerialText = (TextView) findViewById(R.id.regularlyrodemand_transaction_serial_number_content);
		regularTypeText = (TextView) findViewById(R.id.regularlyrodemand_transactiontype_content);
		regularOutTransferText = (TextView) findViewById(R.id.regularlyrodemand_outtranstre_content);
		regularCurrencyText = (TextView) findViewById(R.id.regularlyrodemand_currency_content);
		receiptNumberText = (TextView) findViewById(R.id.regularlyrodemand_deposit_receipt_number_content);
		receiptAmountText = (TextView) findViewById(R.id.regularlyrodemand_depositreceiptmoney_content);
		regularStoragePeriodText = (TextView) findViewById(R.id.regularlyrodemand_storageperiod_content);
		regularStartDateText = (TextView) findViewById(R.id.regularlyrodemand_stardata_content);
		regularEndDateText = (TextView) findViewById(R.id.regularlyrodemand_enddata_content);
		regularAnnualRateText = (TextView) findViewById(R.id.regularlyrodemand_annualrate_content);
		regularIntoAccountText = (TextView) findViewById(R.id.regularlyrodemand_intoaccount_content);
		regularEndDateLayout = (RelativeLayout) findViewById(R.id.regularlyrodemand_enddata_re);
		regularEndDateLabel = (TextView) findViewById(R.id.regularlyrodemand_enddata_text);
		fixedInterestLayout = (RelativeLayout) findViewById(R.id.regularlyrodemand_fixint_re);
		fixedInterestText = (TextView) findViewById(R.id.regularlyrodemand_fixint_content);
		separatorLine = (ImageView) findViewById(R.id.regularlyrodemand_line9);
		interestTaxText = (TextView) findViewById(R.id.regularlyrodemand_fxdinttax_content);
		actualAmountText = (TextView) findViewById(R.id.regularlyrodemand_shidejine_content);

		transferLayout = (RelativeLayout) findViewById(R.id.transferaccount_re);
		transferSerialText = (TextView) findViewById(R.id.transaction_serial_number_content);
		transferTypeText = (TextView) findViewById(R.id.transferaccount_transactiontype_content);
		transferOutText = (TextView) findViewById(R.id.transferaccount_outtranstre_content);
		transferAccountText = (TextView) findViewById(R.id.transferaccount_current_content);
		transferAmountText = (TextView) findViewById(R.id.transferaccount_transfermoney_content);
		transferFeeText = (TextView) findViewById(R.id.transferaccount_handingfee_content);
		payeeAccountText = (TextView) findViewById(R.id.transferaccount_payeeaccount_content);
		payeeNameText = (TextView) findViewById(R.id.transferaccount_payeename_content);
		payeeBankText = (TextView) findViewById(R.id.transferaccount_payeenet_content);
		transferPurposeText = (TextView) findViewById(R.id.transferaccount_transferapplication_content);
		transferPostscriptText = (TextView) findViewById(R.id.transferaccount_postscript_content);
		transferPhoneText = (TextView) findViewById(R.id.transferaccount_login_phonenumber_content);

		creditCardLayout = (RelativeLayout) findViewById(R.id.backtocreditcard_re);
		creditSerialText = (TextView) findViewById(R.id.backtocredit_serial_number_content);
		creditTypeText = (TextView) findViewById(R.id.backtocreditcard_transactiontype_content);
		creditBackAccountText = (TextView) findViewById(R.id.backtocreditcard_backtoaccount_content);
		creditCardNumberText = (TextView) findViewById(R.id.backtocreditcard_backtocreditcardnumber_content);
		creditHolderText = (TextView) findViewById(R.id.backtocreditcard_cardholdername_content);
		creditBackAmountText = (TextView) findViewById(R.id.backtocreditcard_backtomoney_content);

		selfPaymentLayout = (RelativeLayout) findViewById(R.id.selfservicepayment_re);
		selfSerialText = (TextView) findViewById(R.id.selfservicepayment_serial_number_content);
		selfProjectText = (TextView) findViewById(R.id.selfservicepayment_projectpanment_content);
		selfMerchantText = (TextView) findViewById(R.id.selfservicepayment_tolltomerchant_content);
		selfAccountPeriodText = (TextView) findViewById(R.id.selfservicepayment_accountperiod_content);
		selfInvoiceAmountText = (TextView) findViewById(R.id.selfservicepayment_invoiceamount_content);
		selfPaymentAccountText = (TextView) findViewById(R.id.selfservicepayment_paymentaccount_content);
		selfPayAmountText = (TextView) findViewById(R.id.selfservicepayment_paymoney_content);

		// Both buttons share this activity as listener, and onClick tells them apart by view id.
		goonButton = (Button) findViewById(R.id.transactionanthor_goon);
		backButton = (Button) findViewById(R.id.transactionanthor_back);
		goonButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		currentTransferType = CommonUtils.getResString(this,
				R.string.transactionanthor_class_huoqihuzhuan);
		fixedTransferType = CommonUtils.getResString(this,
				R.string.transactionanthor_class_huozhuanding);
		regularToDemandType = CommonUtils.getResString(this,
				R.string.transactionanthor_class_dingzhuanhuo);
		noticeWithdrawType = CommonUtils.getResString(this,
				R.string.transactionanthor_class_zlbtzckkl);
		noticeFixedType = CommonUtils.getResString(this,
				R.string.transactionanthor_class_zlbtzckzq);
		interestType = CommonUtils.getResString(this,
				R.string.transactionanthor_class_lx);
		autoTransferType = CommonUtils.getResString(this,
				R.string.transactionanthor_class_zdzhzz);
		creditRepaymentType = CommonUtils.getResString(this,
				R.string.transactionanthor_class_xykhk);
		selfPaymentType = CommonUtils.getResString(this,
				R.string.transactionanthor_class_zzjf);
		phonePaymentType = CommonUtils.getResString(this,
				R.string.selfservicepayment_phonepay_text1);
		yearUnit = CommonUtils.getResString(this, R.string.transactionanthor_class_year);
		monthUnit = CommonUtils.getResString(this, R.string.transactionanthor_class_month);
		dayUnit = CommonUtils.getResString(this, R.string.transactionanthor_class_ri);
		gregorianYearUnit = CommonUtils.getResString(this, R.string.transactionanthor_class_gy);
		dayWordUnit = CommonUtils.getResString(this, R.string.transactionanthor_class_day);
		
		// getStringArrayExtra returns null for a missing extra, and groupInfo[0] below would then
		// throw NullPointerException.
		intent = getIntent();
		groupInfo = intent.getStringArrayExtra("group");
		resultInfo = intent.getStringArrayExtra("result");
		// At most one branch of this else-if chain runs. A type matching none of them shows no
		// section and leaves paymentMode at 0. This branch reads groupInfo at indexes 30, 28, 7, 5
		// and 31, not at the 21, 2, 9, 6 and 22 that fillCurrentDetails uses, although both fill
		// the same views.
		if (groupInfo[0].equals(currentTransferType)) {
			currentReversalLayout.setVisibility(View.VISIBLE);
			currentSerialText.setText(resultInfo[2]);
			currentTypeText.setText(groupInfo[0]);
			currentOutTransferText.setText(groupInfo[30]);
			currentAccountText.setText(groupInfo[28]);
			currentNoteText.setText(groupInfo[7]);
			currentAmountText
					.setText(AmountUtils.formatWithCommas(groupInfo[5]));
			currentIntoAccountText.setText(groupInfo[31]);
			// reset the input form that started this transaction
			CurrentReversalActivity.cashBalanceText.setText("");
			CurrentReversalActivity.currentEdit.setText("");
			CurrentReversalActivity.intoAccountText.setText("");
			CurrentReversalActivity.amountEdit.setText("");
			CurrentReversalActivity.transferOutText.setText("");
		} else if (groupInfo[0].equals(fixedTransferType)) {
			// Fixed transfer reuses the current section, and fillCurrentDetails adds the deposit
			// details for this type.
			fillCurrentDetails();
		} else if (groupInfo[0].equals(regularToDemandType)) {
			fillRegularDetails();
		} else if (groupInfo[0].equals(noticeWithdrawType)) {
			// Runs after fillCurrentDetails so it can overwrite what that method set. It adds a
			// rate row from groupInfo[10], relabels the note row as a deposit receipt number, and
			// replaces that row's groupInfo[9] value with resultInfo[8].
			fillCurrentDetails();
			RelativeLayout demandRate = (RelativeLayout) findViewById(R.id.currentreversal_ztlklannualrate_re);
			demandRate.setVisibility(View.VISIBLE);
			TextView demandRateLabel = (TextView) findViewById(R.id.currentreversal_ztlklannualrate_content);
			demandRateLabel.setText(groupInfo[10]);
			TextView noteLabel = (TextView) findViewById(R.id.currentreversal_notesign_text);
			noteLabel.setText(CommonUtils.getResString(this, R.string.deposit_receipt_number));
			currentNoteText.setText(resultInfo[8]);
		} else if (groupInfo[0].equals(noticeFixedType)) {
			// Builds on fillRegularDetails: it hides the storage-period and annual-rate rows and
			// two separators, relabels the start-date row, and relabels the end-date row with
			// interestType. That row already holds the interest amount that fillRegularDetails
			// writes for this type.
			fillRegularDetails();
			RelativeLayout storagelayout = (RelativeLayout) findViewById(R.id.regularlyrodemand_storageperiod_re);
			storagelayout.setVisibility(View.GONE);
			RelativeLayout dqlxRate = (RelativeLayout) findViewById(R.id.regularlyrodemand_annualrate_re);
			dqlxRate.setVisibility(View.GONE);
			TextView label = (TextView) findViewById(R.id.regularlyrodemand_stardata_text);
			label.setText(R.string.kailiri);
			ImageView separtor1 = (ImageView) findViewById(R.id.regularlyrodemand_line6);
			separtor1.setVisibility(View.GONE);
			ImageView separtor2 = (ImageView) findViewById(R.id.regularlyrodemand_line15);
			separtor2.setVisibility(View.GONE);
			regularEndDateLabel.setText(interestType);
		}
		else if (groupInfo[0].equals(autoTransferType)) {
			// TransferAccountSecondActivity.instance is finished only when it is still alive, like
			// the instance checks in onClick.
			if (TransferAccountSecondActivity.instance != null) {
				TransferAccountSecondActivity.instance.finish();
			}
			// For this type resultInfo only supplies the serial number; every other row comes from
			// groupInfo.
			transferLayout.setVisibility(View.VISIBLE);
			transferSerialText.setText(resultInfo[2]);
			transferTypeText.setText(groupInfo[0]);
			transferOutText.setText(groupInfo[37]);
			transferAccountText.setText(groupInfo[30]);
			transferAmountText.setText(AmountUtils.formatWithCommas(groupInfo[5]));
			transferFeeText.setText(AmountUtils.formatWithCommas(groupInfo[18]));
			// longer account numbers show only the first five and last four digits
			if (groupInfo[38].length() < 9) {
				payeeAccountText.setText(groupInfo[38]);
			} else {
				// For example, "1234567890123" (13 characters) becomes "12345****0123". A
				// 9-character value is split into its first five and last four, so no digit is
				// hidden.
				payeeAccountText.setText(new StringBuilder().append(groupInfo[38].substring(0, 5))
						.append("****")
						.append(groupInfo[38].subSequence(groupInfo[38].length() - 4, groupInfo[38].length()))
						.toString());
			}
			payeeNameText.setText(groupInfo[6]);
			// An empty bank name shows "--". Otherwise the name gets the
			// transactionanthor_class_bea prefix, unless groupInfo[33] is "3", in which case it is
			// shown as it is.
			if (groupInfo[7].equals("")) {
				payeeBankText.setText("--");
			} else if (!groupInfo[33].equals("3")) {
				payeeBankText.setText(new StringBuilder().append(
						CommonUtils.getResString(this, R.string.transactionanthor_class_bea))
						.append(groupInfo[7]).toString());
			} else {
				payeeBankText.setText(groupInfo[7]);
			}
			transferPurposeText.setText(groupInfo[28]);
			transferPostscriptText.setText(groupInfo[31]);
			transferPhoneText.setText(groupInfo[16]);
		} else if (groupInfo[0].equals(creditRepaymentType)) {
			creditCardLayout.setVisibility(View.VISIBLE);
			creditSerialText.setText(resultInfo[2]);
			creditTypeText.setText(groupInfo[0]);
			creditBackAccountText.setText(groupInfo[13]);
			// The card number is masked like the payee account (first five, "****", last four),
			// but without the length test.
			creditCardNumberText.setText(new StringBuilder()
					.append(groupInfo[2].substring(0, 5))
					.append("****")
					.append(groupInfo[2].substring(groupInfo[2].length() - 4, groupInfo[2].length()))
					.toString());
			creditHolderText.setText(groupInfo[3]);
			creditBackAmountText.setText(AmountUtils.formatWithCommas(groupInfo[4]));
			// Only the button label changes here; paymentMode stays 0, so continuing just closes
			// this screen.
			goonButton.setText(R.string.creditcardpayment_goon);

		}else if (groupInfo[0].equals(selfPaymentType)) {
			// Combines resultInfo with the static CommonUtils.billDetails array, which must
			// already hold the bill being paid: the invoice amount at index 5 and the payment
			// account at 15.
			selfPaymentLayout.setVisibility(View.VISIBLE);
			selfSerialText.setText(resultInfo[2]);
			selfProjectText.setText(resultInfo[3]);
			selfMerchantText.setText(resultInfo[4]);
			selfAccountPeriodText.setText(DateFormatter.formatDate(
					resultInfo[5]));
			selfInvoiceAmountText.setText(AmountUtils.formatWithCommas(CommonUtils.billDetails[5]));

			selfPaymentAccountText.setText(CommonUtils.billDetails[15]);
			selfPayAmountText.setText(AmountUtils.formatWithCommas(resultInfo[7]));
			goonButton.setText(R.string.goonpayment);
			paymentMode = 1;
		}
		else if(groupInfo[0].equals(phonePaymentType))
		{
			// No section is made visible for phone payment; only the continue route and its label
			// change.
			paymentMode = 2;
			goonButton.setText(R.string.goonphonepayment);
		}
	}

	/**
	 * Fills the common rows of the current section from groupInfo (21, 2, 9, 6, 22), then does
	 * type-specific work. Fixed transfer shows the deposit details from resultInfo[8] to [13] and
	 * clears AccountSuspendActivity's form. Notice withdraw clears ZLB_NoticeSavingActivity's
	 * form, and any other caller type gets only the common rows.
	 */
	private void fillCurrentDetails() {
		currentReversalLayout.setVisibility(View.VISIBLE);
		currentSerialText.setText(resultInfo[2]);
		currentTypeText.setText(groupInfo[0]);
		currentOutTransferText.setText(groupInfo[21]);
		currentAccountText.setText(groupInfo[2]);
		currentNoteText.setText(groupInfo[9]);
		currentAmountText.setText(AmountUtils.formatWithCommas(groupInfo[6]));
		currentIntoAccountText.setText(groupInfo[22]);
		if (groupInfo[0].equals(fixedTransferType)) {
			currentDepositLayout.setVisibility(View.VISIBLE);
			certificateSerialText.setText(resultInfo[8]);
			annualRateText.setText(resultInfo[9]);
			startDateText.setText(DateFormatter.formatDate(resultInfo[10]));
			endDateText.setText(DateFormatter.formatDate(resultInfo[11]));
			// resultInfo[13] holds the unit of the storage period
			if (resultInfo[13].equals("Y")) {
				// Only "Y" and "M" are distinguished, and any other code falls through to dayUnit.
				// For example, resultInfo[12] "3" with code "M" shows "3" followed by monthUnit.
				storagePeriodText.setText(new StringBuilder()
						.append(resultInfo[12]).append(yearUnit)
						.toString());
			} else if (resultInfo[13].equals("M")) {
				storagePeriodText.setText(new StringBuilder()
						.append(resultInfo[12]).append(monthUnit)
						.toString());
			} else {
				storagePeriodText.setText(new StringBuilder()
						.append(resultInfo[12]).append(dayUnit)
						.toString());
			}
			// These static fields must still reference that screen's views; if one were null,
			// setText would throw NullPointerException.
			AccountSuspendActivity.cashBalanceText.setText("");
			AccountSuspendActivity.currentEdit.setText("");
			AccountSuspendActivity.intoAccountText.setText("");
			AccountSuspendActivity.storagePeriodEdit.setText("");
			AccountSuspendActivity.transferAmountEdit.setText("");
			AccountSuspendActivity.transferOutText.setText("");
		} else if(groupInfo[0].equals(noticeWithdrawType))
		{
			ZLB_NoticeSavingActivity.cashBalanceText.setText("");
			ZLB_NoticeSavingActivity.currentEdit.setText("");
			ZLB_NoticeSavingActivity.intoAccountText.setText("");
			ZLB_NoticeSavingActivity.transferAmountEdit.setText("");
			ZLB_NoticeSavingActivity.transferOutText.setText("");
		}
	}

	/**
	 * Fills the common rows of the regular section from groupInfo (21, 4, 3, 6, 7, 22) and
	 * resultInfo (8, 9, 10). Each type then sets the end-date row and clears its own input form,
	 * and both types end with the tax and the actual amount taken from resultInfo.
	 */
	private void fillRegularDetails() {
		regularLayout.setVisibility(View.VISIBLE);
		regularSerialText.setText(resultInfo[2]);
		regularTypeText.setText(groupInfo[0]);
		regularOutTransferText.setText(groupInfo[21]);
		regularCurrencyText.setText(groupInfo[4]);
		receiptNumberText.setText(groupInfo[3]);
		receiptAmountText.setText(groupInfo[6]);
		// Unit code in resultInfo[9]: "M" appends gregorianYearUnit, "D" appends dayWordUnit, and
		// anything else appends yearUnit.
		if (resultInfo[9].equals("M")) {
			regularStoragePeriodText.setText(new StringBuilder()
					.append(resultInfo[8]).append(gregorianYearUnit).toString());
		}else if(resultInfo[9].equals("D"))
		{
			regularStoragePeriodText.setText(new StringBuilder()
			.append(resultInfo[8]).append(dayWordUnit).toString());
		}else {
			regularStoragePeriodText.setText(new StringBuilder()
					.append(resultInfo[8]).append(yearUnit)
					.toString());
		}
		regularStartDateText.setText(DateFormatter.formatDate(
				resultInfo[10]));
		regularAnnualRateText.setText(groupInfo[7]);
		regularIntoAccountText.setText(groupInfo[22]);
		if (groupInfo[0].equals(regularToDemandType)) {
			// Only regular-to-demand shows the separate interest row and fills the end-date row
			// with a formatted date from resultInfo[11].
			fixedInterestLayout.setVisibility(View.VISIBLE);
			fixedInterestText.setText(AmountUtils.formatWithCommas(resultInfo[12]));
			regularEndDateText.setText(DateFormatter.formatDate(
					resultInfo[11]));
			AccountSuspendActivity.regularTransferOutText.setText("");
			AccountSuspendActivity.regularCurrentEdit.setText("");
			AccountSuspendActivity.depositReceiptEdit.setText("");
			AccountSuspendActivity.regularIntoAccountText.setText("");
			AccountSuspendActivity.depositReceiptMoneyText.setText("");
		}
		else if (groupInfo[0].equals(noticeFixedType)) {
			fixedInterestLayout.setVisibility(View.GONE);
			separatorLine.setVisibility(View.GONE);
			// this row shows the interest amount instead of an end date
			regularEndDateText.setText(AmountUtils.formatWithCommas(resultInfo[12]));
			ZLB_NoticeSavingActivity.depositTransferOutText.setText("");
			ZLB_NoticeSavingActivity.depositCurrentEdit.setText("");
			ZLB_NoticeSavingActivity.depositReceiptEdit.setText("");
			ZLB_NoticeSavingActivity.depositIntoAccountText.setText("");
			ZLB_NoticeSavingActivity.depositReceiptMoneyText.setText("");
		}

		// The tax from resultInfo[13] is only displayed and takes no part in the actual amount
		// below.
		interestTaxText.setText(AmountUtils.formatWithCommas(resultInfo[13]));

		// Adds resultInfo[5] and the interest in resultInfo[12] as ints, so "1000" and "25" give
		// "1025" before formatting. Both values must parse with Integer.valueOf; a decimal point
		// or a value beyond int range throws NumberFormatException.
		actualAmountText
				.setText(AmountUtils.formatWithCommas(String.valueOf(Integer.valueOf(resultInfo[5])
						+ Integer.valueOf(resultInfo[12]))));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.transactionanthor_goon:
		{
			// Self-service payment starts the project screen first, then finishes each
			// payment-flow screen still held in a static instance field, and this screen last.
			// Null instances are skipped, so screens that were never opened or are already gone
			// cause no error.
			if(paymentMode==1)
			{
				intent=new Intent(this,SelfservicePaymentProjectActivity.class);
				startActivity(intent);
				if (ImmediatePaymentActivity.instance != null) {
					ImmediatePaymentActivity.instance.finish();
				}
				if (ImmediatePaymentTwoActivity.instance != null) {
					ImmediatePaymentTwoActivity.instance.finish();
				}
				if (SelfServicePaymentThirdActivity.instance != null) {
					SelfServicePaymentThirdActivity.instance.finish();
				}
				if (SelfservicePaymentFuFeiTongActivity.instance != null) {
					SelfservicePaymentFuFeiTongActivity.instance.finish();
				}
				if (SelfServicePaymentSecondActivityOne.instance != null) {
					SelfServicePaymentSecondActivityOne.instance.finish();
				}
				if(SelfservicePaymentListActivity2.instance!=null)
				{
					SelfservicePaymentListActivity2.instance.finish();
				}
				if (SelfservicePaymentListActivity.instance != null) {
					SelfservicePaymentListActivity.instance.finish();
				}
				TransactionAnthorActivity.this.finish();
			}else if(paymentMode==2)
			{
				// Phone payment opens SelfservicePaymentActivity and finishes the phone payment
				// screen if its static instance is still set.
				intent=new Intent(this,SelfservicePaymentActivity.class);
				startActivity(intent);
				if (SelfservicePhonePaymentActivity.instance != null) {
					SelfservicePhonePaymentActivity.instance.finish();
				}
				TransactionAnthorActivity.this.finish();
			}else
			{
				// With paymentMode 0, finishing returns to whichever screen lies below this one in
				// the back stack.
				finish();
			}
		}
			break;
		case R.id.transactionanthor_back:
			// 再次进入首页
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
