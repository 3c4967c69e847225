/*
 * Shows the details of one authorization record handed over by the launching Intent, and offers
 * back, home and two actions that open AnthorizedSecondActivity. onCreate binds every row
 * container, label and value view, routes the four buttons to onClick, and then calls
 * populateFields. populateFields must run last because it writes into the views bound before it.
 * It reads a String "type" extra and a String array "initResult", sets the title and whether the
 * action buttons show from the type, and then uses the business code at initResult[3] to choose
 * which rows appear and which label and array element each row carries. The same initResult array
 * is passed on to AnthorizedSecondActivity by both action buttons.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Context;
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
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.DateFormatter;

/**
 * Rows are fixed slots in the layout. Each field is named after its row's resource id, not after
 * what populateFields puts in it, so the slot called transactionCurrency may hold an account
 * number under one business code and a total amount under another. Always read the label assigned
 * in the branch, not the field name.
 */
public class AnthorizedActivity extends BaseActivity implements View.OnClickListener {
	Button backButton;
	Button homeButton;
	TextView logoText;
	/**
	 * Shared by populateFields, which stores the launching Intent here, and onClick, which
	 * overwrites it with each outgoing Intent. Nothing reads the launching Intent back after
	 * populateFields returns, because openType and initResult already hold what it carried.
	 */
	Intent intent;
	Button calculationButton;
	Button eliminateButton;
	/**
	 * Set to the newest instance in onCreate; this class never resets it.
	 */
	public static AnthorizedActivity instance = null;

	/**
	 * Each row is a RelativeLayout container plus a label TextView and a content TextView. A
	 * branch shows a row by setting the container VISIBLE and then filling both texts; rows a
	 * branch does not touch keep whatever visibility the layout gives them.
	 */
	RelativeLayout sequenceLayout;
	TextView sequenceContent;
	TextView sequenceText;

	RelativeLayout nameOfBusinessLayout;
	TextView nameOfBusinessText;
	TextView nameOfBusinessContent;

	RelativeLayout transferOutLayout;
	TextView transferOutText;
	TextView transferOutContent;

	RelativeLayout transferOutNameLayout;
	TextView transferOutNameText;
	TextView transferOutNameContent;

	RelativeLayout transactionCurrencyLayout;
	TextView transactionCurrencyText;
	TextView transactionCurrencyContent;

	RelativeLayout transactionMoneyLayout;
	TextView transactionMoneyText;
	TextView transactionMoneyContent;

	RelativeLayout intoAccountLayout;
	TextView intoAccountText;
	TextView intoAccountContent;

	RelativeLayout intoAccountNameLayout;
	TextView intoAccountNameText;
	TextView intoAccountNameContent;

	RelativeLayout storagePeriodLayout;
	TextView storagePeriodText;
	TextView storagePeriodContent;

	RelativeLayout certificateSerialLayout;
	TextView certificateSerialText;
	TextView certificateSerialContent;

	RelativeLayout payeeBankLayout;
	TextView payeeBankText;
	TextView payeeBankContent;

	RelativeLayout payeeNetLayout;
	TextView payeeNetText;
	TextView payeeNetContent;

	RelativeLayout transactionCountLayout;
	TextView transactionCountText;
	TextView transactionCountContent;

	RelativeLayout handingFeeLayout;
	TextView handingFeeText;
	TextView handingFeeContent;

	RelativeLayout transferApplicationLayout;
	TextView transferApplicationText;
	TextView transferApplicationContent;

	RelativeLayout submitterLayout;
	TextView submitterText;
	TextView submitterContent;

	RelativeLayout submissionTimeLayout;
	TextView submissionTimeText;
	TextView submissionTimeContent;

	RelativeLayout dateStartLayout;
	TextView dateStartText;
	TextView dateStartContent;

	RelativeLayout dateEndLayout;
	TextView dateEndText;
	TextView dateEndContent;

	RelativeLayout noteSignLayout;
	TextView noteSignText;
	TextView noteSignContent;

	RelativeLayout substitutingWayLayout;
	TextView substitutingWayText;
	TextView substitutingWayContent;

	RelativeLayout superiorPersonLayout;
	TextView superiorPersonText;
	TextView superiorPersonContent;

	RelativeLayout superiorTimeLayout;
	TextView superiorTimeText;
	TextView superiorTimeContent;

	/**
	 * Toggled as a unit by populateFields: VISIBLE only when the type extra is "0", GONE for any
	 * other value.
	 */
	RelativeLayout buttonLayout;
	/**
	 * Replaced in populateFields by the "type" String extra. getStringExtra gives null when that
	 * extra is absent, and the later equals calls on openType would then throw, so the launcher
	 * must always supply it as a String.
	 */
	String openType = "";

	/**
	 * The record fields, indexed by position. The business code is at [3], the superior authorizer
	 * at [21] and the authorization time at [22]. Depending on the branch, indices up to [26] are
	 * read, so the array must be at least that long for the code it carries.
	 */
	String[] initResult = null;

	/**
	 * Loaded from string resources at the start of populateFields. chaoLabel and huiLabel are
	 * chosen between by initResult[19]. The three zlbtzck labels are used by the CIF0301000 and
	 * CIF0302000 branches. shishiLabel and rizhongLabel are chosen between by initResult[20].
	 */
	String chaoLabel, huiLabel, zlbtzckLabel, zlbtzckklLabel, zlbtzckzqLabel,
			shishiLabel, rizhongLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before content is added, so this call must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anthorized);
		// Published before populateFields runs, so the static reference is set even if populating
		// throws.
		instance = this;
		backButton = (Button) findViewById(R.id.anthorized_back);
		logoText = (TextView) findViewById(R.id.anthorized_logo);
		homeButton = (Button) findViewById(R.id.anthorized_home);
		calculationButton = (Button) findViewById(R.id.personalsavingscalculator_calculation);
		eliminateButton = (Button) findViewById(R.id.personalsavingscalculator_eliminate);
		buttonLayout = (RelativeLayout) findViewById(R.id.personalsavingscalculator_btn_re);

		sequenceLayout = (RelativeLayout) findViewById(R.id.anthorized_sequence_re);
		sequenceContent = (TextView) findViewById(R.id.anthorized_sequence_content);

		nameOfBusinessLayout = (RelativeLayout) findViewById(R.id.anthorized_nameofbusiness_re);
		nameOfBusinessContent = (TextView) findViewById(R.id.anthorized_nameofbusiness_content);

		transferOutLayout = (RelativeLayout) findViewById(R.id.anthorized_currentreversal_transferout_re);
		transferOutContent = (TextView) findViewById(R.id.anthorized_currentreversal_transferout_content);

		transferOutNameLayout = (RelativeLayout) findViewById(R.id.anthorized_transferoutname_re);
		transferOutNameContent = (TextView) findViewById(R.id.anthorized_transferoutname_content);

		transactionCurrencyLayout = (RelativeLayout) findViewById(R.id.anthorized_transationcurrency_re);
		transactionCurrencyContent = (TextView) findViewById(R.id.anthorized_transationcurrency_content);

		transactionMoneyLayout = (RelativeLayout) findViewById(R.id.anthorized_transationmoney_re);
		transactionMoneyContent = (TextView) findViewById(R.id.anthorized_transationmoney_content);

		intoAccountLayout = (RelativeLayout) findViewById(R.id.anthorized_intoaccount_re);
		intoAccountContent = (TextView) findViewById(R.id.anthorized_intoaccount_content);

		intoAccountNameLayout = (RelativeLayout) findViewById(R.id.anthorized_intoaccountname_re);
		intoAccountNameContent = (TextView) findViewById(R.id.anthorized_intoaccountname_content);

		payeeNetLayout = (RelativeLayout) findViewById(R.id.anthorized_payeenet_re);
		payeeNetContent = (TextView) findViewById(R.id.anthorized_payeenet_content);

		transactionCountLayout = (RelativeLayout) findViewById(R.id.anthorized_numberoftransaction_re);
		transactionCountContent = (TextView) findViewById(R.id.anthorized_numberoftransaction_content);

		handingFeeLayout = (RelativeLayout) findViewById(R.id.anthorized_handingfee_re);
		handingFeeContent = (TextView) findViewById(R.id.anthorized_handingfee_content);

		transferApplicationLayout = (RelativeLayout) findViewById(R.id.anthorized_transferapplication_re);
		transferApplicationContent = (TextView) findViewById(R.id.anthorized_transferapplication_content);

		submitterLayout = (RelativeLayout) findViewById(R.id.anthorized_submitter_re);
		submitterContent = (TextView) findViewById(R.id.anthorized_submitter_content);

		submissionTimeLayout = (RelativeLayout) findViewById(R.id.anthorized_submissiontime_re);
		submissionTimeContent = (TextView) findViewById(R.id.anthorized_submissiontime_content);

		dateStartLayout = (RelativeLayout) findViewById(R.id.anthorized_datestar_re);
		dateStartContent = (TextView) findViewById(R.id.anthorized_datestar_content);

		dateEndLayout = (RelativeLayout) findViewById(R.id.anthorized_dateend_re);
		dateEndContent = (TextView) findViewById(R.id.anthorized_dateend_content);

		noteSignLayout = (RelativeLayout) findViewById(R.id.anthorized_notesign_re);
		noteSignContent = (TextView) findViewById(R.id.anthorized_notesign_content);

		substitutingWayLayout = (RelativeLayout) findViewById(R.id.anthorized_substitutingway_re);
		substitutingWayContent = (TextView) findViewById(R.id.anthorized_substitutingway_content);

		superiorPersonLayout = (RelativeLayout) findViewById(R.id.anthorized_superiotauthorizedperson_re);
		superiorPersonContent = (TextView) findViewById(R.id.anthorized_superiotauthorizedperson_content);

		superiorTimeLayout = (RelativeLayout) findViewById(R.id.anthorized_superiorauthorizedtime_re);
		superiorTimeContent = (TextView) findViewById(R.id.anthorized_superiorauthorizedtime_content);

		storagePeriodLayout = (RelativeLayout) findViewById(R.id.anthorized_storageperiod_re);
		storagePeriodContent = (TextView) findViewById(R.id.anthorized_storageperiod_content);

		certificateSerialLayout = (RelativeLayout) findViewById(R.id.anthorized_certificateserial_re);
		certificateSerialContent = (TextView) findViewById(R.id.anthorized_certificateserial_content);

		payeeBankLayout = (RelativeLayout) findViewById(R.id.anthorized_shoukuanfangkaihuhang_re);
		payeeBankContent = (TextView) findViewById(R.id.anthorized_shoukuanfangkaihuhang_content);

		// All four buttons share this activity as listener; onClick tells them apart by view id.
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		calculationButton.setOnClickListener(this);
		eliminateButton.setOnClickListener(this);

		// Label views are bound separately from their containers and values. Each lookup is
		// followed by a CommonUtils.adjustLabel call that receives no view.
		sequenceText = (TextView) findViewById(R.id.anthorized_sequence_text);
		CommonUtils.adjustLabel();
		nameOfBusinessText = (TextView) findViewById(R.id.anthorized_nameofbusiness_text);
		CommonUtils.adjustLabel();
		transferOutText = (TextView) findViewById(R.id.anthorized_currentreversal_transferout_text);
		CommonUtils.adjustLabel();
		transferOutNameText = (TextView) findViewById(R.id.anthorized_transferoutname_text);
		CommonUtils.adjustLabel();
		transactionCurrencyText = (TextView) findViewById(R.id.anthorized_transationcurrency_text);
		CommonUtils.adjustLabel();
		transactionMoneyText = (TextView) findViewById(R.id.anthorized_transationmoney_text);
		CommonUtils.adjustLabel();
		intoAccountText = (TextView) findViewById(R.id.anthorized_intoaccount_text);
		CommonUtils.adjustLabel();
		intoAccountNameText = (TextView) findViewById(R.id.anthorized_intoaccountname_text);
		CommonUtils.adjustLabel();
		storagePeriodText = (TextView) findViewById(R.id.anthorized_storageperiod_text);
		CommonUtils.adjustLabel();
		certificateSerialText = (TextView) findViewById(R.id.anthorized_certificateserial_text);
		CommonUtils.adjustLabel();
		payeeBankText = (TextView) findViewById(R.id.anthorized_shoukuanfangkaihuhang_text);
		CommonUtils.adjustLabel();
		payeeNetText = (TextView) findViewById(R.id.anthorized_payeenet_text);
		CommonUtils.adjustLabel();
		transactionCountText = (TextView) findViewById(R.id.anthorized_numberoftransaction_text);
		CommonUtils.adjustLabel();
		handingFeeText = (TextView) findViewById(R.id.anthorized_handingfee_text);
		CommonUtils.adjustLabel();
		transferApplicationText = (TextView) findViewById(R.id.anthorized_transferapplication_text);
		CommonUtils.adjustLabel();
		submitterText = (TextView) findViewById(R.id.anthorized_submitter_text);
		CommonUtils.adjustLabel();
		submissionTimeText = (TextView) findViewById(R.id.anthorized_submissiontime_text);
		CommonUtils.adjustLabel();
		dateStartText = (TextView) findViewById(R.id.anthorized_datestar_text);
		CommonUtils.adjustLabel();
		dateEndText = (TextView) findViewById(R.id.anthorized_dateend_text);
		CommonUtils.adjustLabel();
		noteSignText = (TextView) findViewById(R.id.anthorized_notesign_text);
		CommonUtils.adjustLabel();
		substitutingWayText = (TextView) findViewById(R.id.anthorized_substitutingway_text);
		CommonUtils.adjustLabel();
		superiorPersonText = (TextView) findViewById(R.id.anthorized_superiotauthorizedperson_text);
		CommonUtils.adjustLabel();
		superiorTimeText = (TextView) findViewById(R.id.anthorized_superiorauthorizedtime_text);
		CommonUtils.adjustLabel();

		// Must follow all the findViewById calls above, since every branch of populateFields
		// writes into those views.
		populateFields();
	}

	/**
	 * Dispatches on the clicked view's id. Ids without a case, including any other view that might
	 * be given this listener, fall through to the empty default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.anthorized_back:
			// Closes only this screen, returning to whatever started it.
			finish();
			break;
		case R.id.anthorized_home:
			// Opens FirstActivity and then finishes this screen, so home does not leave this
			// detail view on the back stack.
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		// Opens the second screen in mode 0 with the same record. Unlike the incoming "type",
		// which is read as a String, this extra is an int, so the receiver has to read it as an
		// int.
		case R.id.personalsavingscalculator_calculation:
			intent = new Intent(this, AnthorizedSecondActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("initResult", initResult);
			startActivity(intent);
			break;
		// The same as the calculation button except that type is the int 1; the order of the two
		// putExtra calls does not matter.
		case R.id.personalsavingscalculator_eliminate:
			intent = new Intent(this, AnthorizedSecondActivity.class);
			intent.putExtra("initResult", initResult);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the screen from the launching Intent. It loads the label strings, caches openType and
	 * initResult, sets the title and button row from openType, and then runs the one branch whose
	 * business code matches initResult[3]. If no code matches, only the title and button row
	 * change and every detail row keeps its layout state. In mode "0" each branch also shows two
	 * superior-authorizer rows, and in other modes those slots are left untouched.
	 */
	private void populateFields() {
		// Resolved on every call through CommonUtils.getResString, so they follow the current
		// resource configuration.
		chaoLabel = CommonUtils.getResString((Context) this, R.string.anthorized_class_chao);
		huiLabel = CommonUtils.getResString((Context) this, R.string.anthorized_class_hui);
		zlbtzckLabel = CommonUtils.getResString((Context) this, R.string.anthorized_class_zlbtzck);
		zlbtzckklLabel = CommonUtils.getResString((Context) this, R.string.anthorized_class_zlbtzckkl);
		zlbtzckzqLabel = CommonUtils.getResString((Context) this, R.string.anthorized_class_zlbtzckzq);
		shishiLabel = CommonUtils.getResString((Context) this, R.string.anthorized_class_shishi);
		rizhongLabel = CommonUtils.getResString((Context) this, R.string.anthorized_class_rizhong);
		intent = getIntent();
		// Cached in fields, so onClick can forward initResult without reading the Intent again.
		openType = intent.getStringExtra("type");
		initResult = intent.getStringArrayExtra("initResult");
		// Mode "0" shows the action buttons with the authorized title. Any other non-null value
		// hides them and uses the readyauthorizedmag title.
		if (openType.equals("0")) {
			buttonLayout.setVisibility(View.VISIBLE);
			logoText.setText(R.string.authorized);
		} else {
			buttonLayout.setVisibility(View.GONE);
			logoText.setText(R.string.readyauthorizedmag);
		}
		// The rows shown depend on the business code in initResult[3]
		if (initResult[3].equals("CIF0101000") || initResult[3].equals("CSO0201000")) {
			// Codes CIF0101000 and CSO0201000 share this layout. Row by row, the branch shows
			// sequence [2], business name [4], out account [5], out name [6], in account [9], in
			// name [10], a fixed deposit-type text, currency [23], the chao/hui label, principal
			// [8], storage period [24], submitter [15] and submission time [16].
			sequenceLayout.setVisibility(View.VISIBLE);
			sequenceText.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);

			nameOfBusinessLayout.setVisibility(View.VISIBLE);
			nameOfBusinessText.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);

			// This branch and the CIF0301000 branch pair the anthorizedhaccountout and
			// anthorizeddaccountinto labels. The CIF0102000 and CIF0302000 branches use the
			// reverse pairing, h for the in account and d for the out account.
			transferOutLayout.setVisibility(View.VISIBLE);
			transferOutText.setText(R.string.anthorizedhaccountout);
			transferOutContent.setText(initResult[5]);

			transferOutNameLayout.setVisibility(View.VISIBLE);
			transferOutNameText.setText(R.string.transferoutname);
			transferOutNameContent.setText(initResult[6]);

			transactionCurrencyLayout.setVisibility(View.VISIBLE);
			transactionCurrencyText.setText(R.string.anthorizeddaccountinto);
			transactionCurrencyContent.setText(initResult[9]);

			transactionMoneyLayout.setVisibility(View.VISIBLE);
			transactionMoneyText.setText(R.string.intoaccountname);
			transactionMoneyContent.setText(initResult[10]);

			intoAccountLayout.setVisibility(View.VISIBLE);
			intoAccountText.setText(R.string.cunkuanleixing);
			// The value is the fixed zhengcunzhengqu string resource, not an array element, so
			// this row reads the same for every record with these codes.
			intoAccountContent.setText(R.string.zhengcunzhengqu);

			intoAccountNameLayout.setVisibility(View.VISIBLE);
			intoAccountNameText.setText(R.string.currency);
			intoAccountNameContent.setText(initResult[23]);

			storagePeriodLayout.setVisibility(View.VISIBLE);
			storagePeriodText.setText(R.string.notesign);
			// initResult[19] chooses between two labels. "0" or an empty string gives chaoLabel,
			// and any other value, for example "1", gives huiLabel. A null element throws here,
			// because equals is called on it.
			if (initResult[19].equals("0") || initResult[19].equals("")) {
				storagePeriodContent.setText(chaoLabel);
			} else {
				storagePeriodContent.setText(huiLabel);
			}

			certificateSerialLayout.setVisibility(View.VISIBLE);
			certificateSerialText.setText(R.string.principal);
			// Amounts go through AmountUtils.formatAmount, not straight to setText; the same call
			// formats the fee at [13] in the CPG branches.
			certificateSerialContent
					.setText(AmountUtils.formatAmount(initResult[8]));

			payeeBankLayout.setVisibility(View.VISIBLE);
			payeeBankText.setText(R.string.storageperiod);
			payeeBankContent.setText(initResult[24]);

			payeeNetLayout.setVisibility(View.VISIBLE);
			payeeNetText.setText(R.string.submitter);
			payeeNetContent.setText(initResult[15]);

			transactionCountLayout.setVisibility(View.VISIBLE);
			transactionCountText.setText(R.string.submissiontime);
			transactionCountContent.setText(initResult[16]);

			// Superior-authorizer rows appear only in mode "0". In other modes the handingFee and
			// transferApplication slots are not set by this branch.
			if (openType.equals("0")) {
				handingFeeLayout.setVisibility(View.VISIBLE);
				handingFeeText.setText(R.string.superiotauthorizedperson);
				// Unlike [19], this check handles null. A null or empty authorizer name shows
				// "--", so an empty row still reads as filled in.
				if (initResult[21] != null && !initResult[21].equals("")) {
					handingFeeContent.setText(initResult[21]);
				} else {
					handingFeeContent.setText("--");
				}

				transferApplicationLayout.setVisibility(View.VISIBLE);
				transferApplicationText.setText(R.string.superiorauthorizedtime);
				// The same null-or-empty rule as [21], applied to the authorization time. For
				// example, [22] = "" displays "--".
				if (initResult[22] != null && !initResult[22].equals("")) {
					transferApplicationContent.setText(initResult[22]);
				} else {
					transferApplicationContent.setText("--");
				}
			}
		} else if (initResult[3].equals("CIF0102000") || initResult[3].equals("CSO0205000")) {
			// Codes CIF0102000 and CSO0205000 add the certificate serial [25], the start date [17]
			// and the end date [18] to the first branch's rows. Each later field therefore sits
			// one or more slots lower, and the superior rows move down to the submissionTime and
			// dateStart slots.
			sequenceLayout.setVisibility(View.VISIBLE);
			sequenceText.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);

			nameOfBusinessLayout.setVisibility(View.VISIBLE);
			nameOfBusinessText.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);

			transferOutLayout.setVisibility(View.VISIBLE);
			transferOutText.setText(R.string.anthorizeddaccountout);
			transferOutContent.setText(initResult[5]);

			transferOutNameLayout.setVisibility(View.VISIBLE);
			transferOutNameText.setText(R.string.transferoutname);
			transferOutNameContent.setText(initResult[6]);

			transactionCurrencyLayout.setVisibility(View.VISIBLE);
			transactionCurrencyText.setText(R.string.anthorizedhaccountinto);
			transactionCurrencyContent.setText(initResult[9]);

			transactionMoneyLayout.setVisibility(View.VISIBLE);
			transactionMoneyText.setText(R.string.intoaccountname);
			transactionMoneyContent.setText(initResult[10]);

			intoAccountLayout.setVisibility(View.VISIBLE);
			intoAccountText.setText(R.string.cunkuanleixing);
			intoAccountContent.setText(R.string.zhengcunzhengqu);

			intoAccountNameLayout.setVisibility(View.VISIBLE);
			intoAccountNameText.setText(R.string.certificateserial);
			// Reading [25] requires initResult to hold at least 26 elements for these codes.
			intoAccountNameContent.setText(initResult[25]);

			storagePeriodLayout.setVisibility(View.VISIBLE);
			storagePeriodText.setText(R.string.currency);
			storagePeriodContent.setText(initResult[23]);

			certificateSerialLayout.setVisibility(View.VISIBLE);
			certificateSerialText.setText(R.string.notesign);
			// The same chao/hui choice as the first branch, shown in the certificateSerial slot
			// because the serial now occupies intoAccountName.
			if (initResult[19].equals("0") || initResult[19].equals("")) {
				certificateSerialContent.setText(chaoLabel);
			} else {
				certificateSerialContent.setText(huiLabel);
			}

			payeeBankLayout.setVisibility(View.VISIBLE);
			payeeBankText.setText(R.string.storageperiod);
			payeeBankContent.setText(initResult[24]);

			payeeNetLayout.setVisibility(View.VISIBLE);
			// Principal shown two slots later than in the first branch, after currency and the
			// chao/hui label.
			payeeNetText.setText(R.string.principal);
			payeeNetContent
					.setText(AmountUtils.formatAmount(initResult[8]));

			transactionCountLayout.setVisibility(View.VISIBLE);
			transactionCountText.setText(R.string.datestar);
			// Start, end and submission dates go through DateFormatter.formatDate. In the first
			// branch, the submission time at [16] was shown raw.
			transactionCountContent
					.setText(DateFormatter.formatDate(initResult[17]));

			handingFeeLayout.setVisibility(View.VISIBLE);
			handingFeeText.setText(R.string.dateend);
			handingFeeContent
					.setText(DateFormatter.formatDate(initResult[18]));

			transferApplicationLayout.setVisibility(View.VISIBLE);
			// The submitter keeps its raw value, while the dates on either side of it are
			// formatted.
			transferApplicationText.setText(R.string.submitter);
			transferApplicationContent.setText(initResult[15]);

			submitterLayout.setVisibility(View.VISIBLE);
			submitterText.setText(R.string.submissiontime);
			submitterContent
					.setText(DateFormatter.formatDate(initResult[16]));

			// With the end date taking a slot, the two superior rows fall to submissionTime and
			// dateStart, the lowest slots this branch uses.
			if (openType.equals("0")) {
				submissionTimeLayout.setVisibility(View.VISIBLE);
				submissionTimeText.setText(R.string.superiotauthorizedperson);
				if (initResult[21] != null && !initResult[21].equals("")) {
					submissionTimeContent.setText(initResult[21]);
				} else {
					submissionTimeContent.setText("--");
				}

				dateStartLayout.setVisibility(View.VISIBLE);
				dateStartText.setText(R.string.superiorauthorizedtime);
				if (initResult[22] != null && !initResult[22].equals("")) {
					dateStartContent.setText(initResult[22]);
				} else {
					dateStartContent.setText("--");
				}
			}
		} else if (initResult[3].equals("CIF0301000") || initResult[3].equals("CSO1001000")) {
			// Codes CIF0301000 and CSO1001000 put zlbtzckLabel in the deposit-type row instead of
			// the fixed zhengcunzhengqu text. They have no chao/hui row and no storage period.
			sequenceLayout.setVisibility(View.VISIBLE);
			sequenceText.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);

			nameOfBusinessLayout.setVisibility(View.VISIBLE);
			nameOfBusinessText.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);

			transferOutLayout.setVisibility(View.VISIBLE);
			transferOutText.setText(R.string.anthorizedhaccountout);
			transferOutContent.setText(initResult[5]);

			transferOutNameLayout.setVisibility(View.VISIBLE);
			transferOutNameText.setText(R.string.transferoutname);
			transferOutNameContent.setText(initResult[6]);

			transactionCurrencyLayout.setVisibility(View.VISIBLE);
			transactionCurrencyText.setText(R.string.anthorizeddaccountinto);
			transactionCurrencyContent.setText(initResult[9]);

			transactionMoneyLayout.setVisibility(View.VISIBLE);
			transactionMoneyText.setText(R.string.intoaccountname);
			transactionMoneyContent.setText(initResult[10]);

			intoAccountLayout.setVisibility(View.VISIBLE);
			intoAccountText.setText(R.string.cunkuanleixing);
			intoAccountContent.setText(zlbtzckLabel);

			// The row is GONE, so the zlbtzckklLabel written to it below is not shown and the row
			// takes no space.
			intoAccountNameLayout.setVisibility(View.GONE);
			intoAccountNameText.setText(R.string.transationtype);
			intoAccountNameContent.setText(zlbtzckklLabel);

			storagePeriodLayout.setVisibility(View.VISIBLE);
			storagePeriodText.setText(R.string.currency);
			storagePeriodContent.setText(initResult[23]);

			// Principal comes right after currency in this branch.
			certificateSerialLayout.setVisibility(View.VISIBLE);
			certificateSerialText.setText(R.string.principal);
			certificateSerialContent
					.setText(AmountUtils.formatAmount(initResult[8]));

			payeeBankLayout.setVisibility(View.VISIBLE);
			payeeBankText.setText(R.string.submitter);
			payeeBankContent.setText(initResult[15]);

			// Here the submission time is formatted, unlike the first branch, which shows [16]
			// raw.
			payeeNetLayout.setVisibility(View.VISIBLE);
			payeeNetText.setText(R.string.submissiontime);
			payeeNetContent
					.setText(DateFormatter.formatDate(initResult[16]));

			// The superior rows use the transactionCount and handingFee slots, directly after the
			// submission time.
			if (openType.equals("0")) {
				transactionCountLayout.setVisibility(View.VISIBLE);
				transactionCountText.setText(R.string.superiotauthorizedperson);
				if (initResult[21] != null && !initResult[21].equals("")) {
					transactionCountContent.setText(initResult[21]);
				} else {
					transactionCountContent.setText("--");
				}

				handingFeeLayout.setVisibility(View.VISIBLE);
				handingFeeText.setText(R.string.superiorauthorizedtime);
				if (initResult[22] != null && !initResult[22].equals("")) {
					handingFeeContent.setText(initResult[22]);
				} else {
					handingFeeContent.setText("--");
				}
			}
		} else if (initResult[3].equals("CIF0302000") || initResult[3].equals("CSO1002000")) {
			// Codes CIF0302000 and CSO1002000 follow the CIF0301000 layout but add the certificate
			// serial [25] and a start date [17]; there is no end-date row.
			sequenceLayout.setVisibility(View.VISIBLE);
			sequenceText.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);

			nameOfBusinessLayout.setVisibility(View.VISIBLE);
			nameOfBusinessText.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);

			transferOutLayout.setVisibility(View.VISIBLE);
			transferOutText.setText(R.string.anthorizeddaccountout);
			transferOutContent.setText(initResult[5]);

			transferOutNameLayout.setVisibility(View.VISIBLE);
			transferOutNameText.setText(R.string.transferoutname);
			transferOutNameContent.setText(initResult[6]);

			transactionCurrencyLayout.setVisibility(View.VISIBLE);
			transactionCurrencyText.setText(R.string.anthorizedhaccountinto);
			transactionCurrencyContent.setText(initResult[9]);

			transactionMoneyLayout.setVisibility(View.VISIBLE);
			transactionMoneyText.setText(R.string.intoaccountname);
			transactionMoneyContent.setText(initResult[10]);

			intoAccountLayout.setVisibility(View.VISIBLE);
			intoAccountText.setText(R.string.cunkuanleixing);
			intoAccountContent.setText(zlbtzckLabel);

			// Hidden like the CIF0301000 branch, so zlbtzckzqLabel is set but never displayed.
			intoAccountNameLayout.setVisibility(View.GONE);
			intoAccountNameText.setText(R.string.transationtype);
			intoAccountNameContent.setText(zlbtzckzqLabel);

			storagePeriodLayout.setVisibility(View.VISIBLE);
			storagePeriodText.setText(R.string.certificateserial);
			// Reading [25] requires at least 26 elements, as in the CIF0102000 branch.
			storagePeriodContent.setText(initResult[25]);

			certificateSerialLayout.setVisibility(View.VISIBLE);
			certificateSerialText.setText(R.string.currency);
			certificateSerialContent.setText(initResult[23]);

			payeeBankLayout.setVisibility(View.VISIBLE);
			payeeBankText.setText(R.string.principal);
			payeeBankContent
					.setText(AmountUtils.formatAmount(initResult[8]));

			payeeNetLayout.setVisibility(View.VISIBLE);
			// Only the start date appears; [18] is not read by this branch.
			payeeNetText.setText(R.string.datestar);
			payeeNetContent
					.setText(DateFormatter.formatDate(initResult[17]));

			transactionCountLayout.setVisibility(View.VISIBLE);
			transactionCountText.setText(R.string.submitter);
			transactionCountContent.setText(initResult[15]);

			handingFeeLayout.setVisibility(View.VISIBLE);
			handingFeeText.setText(R.string.submissiontime);
			handingFeeContent
					.setText(DateFormatter.formatDate(initResult[16]));

			// The superior rows land in the transferApplication and submitter slots here.
			if (openType.equals("0")) {
				transferApplicationLayout.setVisibility(View.VISIBLE);
				transferApplicationText.setText(R.string.superiotauthorizedperson);
				if (initResult[21] != null && !initResult[21].equals("")) {
					transferApplicationContent.setText(initResult[21]);
				} else {
					transferApplicationContent.setText("--");
				}

				submitterLayout.setVisibility(View.VISIBLE);
				submitterText.setText(R.string.superiorauthorizedtime);
				if (initResult[22] != null && !initResult[22].equals("")) {
					submitterContent.setText(initResult[22]);
				} else {
					submitterContent.setText("--");
				}
			}
		} else if (initResult[3].equals("CPG0107000")) {
			// Code CPG0107000 leaves the transferOut row untouched. The pay account [5] moves into
			// the transferOutName slot, and the remaining rows shift up to hold pay user [6],
			// transaction account [9], transaction user [10], amount [8], currency [23], fee [13],
			// the anthorizedfukuanyongtu text [14], submitter [15] and submission time [16].
			sequenceLayout.setVisibility(View.VISIBLE);
			sequenceText.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);

			nameOfBusinessLayout.setVisibility(View.VISIBLE);
			nameOfBusinessText.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);

			transferOutNameLayout.setVisibility(View.VISIBLE);
			transferOutNameText.setText(R.string.anthorizedpayaccount);
			transferOutNameContent.setText(initResult[5]);

			transactionCurrencyLayout.setVisibility(View.VISIBLE);
			transactionCurrencyText.setText(R.string.anthorizedpayusername);
			transactionCurrencyContent.setText(initResult[6]);

			transactionMoneyLayout.setVisibility(View.VISIBLE);
			transactionMoneyText.setText(R.string.anthorizedtransationaccount);
			transactionMoneyContent.setText(initResult[9]);

			intoAccountLayout.setVisibility(View.VISIBLE);
			intoAccountText
					.setText(R.string.anthorizedtransationusername);
			intoAccountContent.setText(initResult[10]);

			intoAccountNameLayout.setVisibility(View.VISIBLE);
			intoAccountNameText.setText(R.string.transferamount);
			intoAccountNameContent
					.setText(AmountUtils.formatAmount(initResult[8]));

			storagePeriodLayout.setVisibility(View.VISIBLE);
			storagePeriodText.setText(R.string.currency);
			storagePeriodContent.setText(initResult[23]);

			certificateSerialLayout.setVisibility(View.VISIBLE);
			certificateSerialText.setText(R.string.handingfee);
			// The fee at [13] uses the same amount formatting as [8].
			certificateSerialContent
					.setText(AmountUtils.formatAmount(initResult[13]));

			payeeBankLayout.setVisibility(View.VISIBLE);
			payeeBankText.setText(R.string.anthorizedfukuanyongtu);
			payeeBankContent.setText(initResult[14]);

			payeeNetLayout.setVisibility(View.VISIBLE);
			payeeNetText.setText(R.string.submitter);
			payeeNetContent.setText(initResult[15]);

			transactionCountLayout.setVisibility(View.VISIBLE);
			transactionCountText.setText(R.string.submissiontime);
			transactionCountContent
					.setText(DateFormatter.formatDate(initResult[16]));

			// The superior rows use handingFee and transferApplication, the same slots as in the
			// first branch.
			if (openType.equals("0")) {
				handingFeeLayout.setVisibility(View.VISIBLE);
				handingFeeText.setText(R.string.superiotauthorizedperson);
				if (initResult[21] != null && !initResult[21].equals("")) {
					handingFeeContent.setText(initResult[21]);
				} else {
					handingFeeContent.setText("--");
				}

				transferApplicationLayout.setVisibility(View.VISIBLE);
				transferApplicationText.setText(R.string.superiorauthorizedtime);
				if (initResult[22] != null && !initResult[22].equals("")) {
					transferApplicationContent.setText(initResult[22]);
				} else {
					transferApplicationContent.setText("--");
				}
			}
		} else if (initResult[3].equals("CPG0101000")) {
			// Code CPG0101000 matches the CPG0107000 branch slot for slot and index for index. The
			// two are separate blocks, so an edit to one has to be repeated in the other to keep
			// them alike.
			sequenceLayout.setVisibility(View.VISIBLE);
			sequenceText.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);

			nameOfBusinessLayout.setVisibility(View.VISIBLE);
			nameOfBusinessText.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);

			transferOutNameLayout.setVisibility(View.VISIBLE);
			transferOutNameText.setText(R.string.anthorizedpayaccount);
			transferOutNameContent.setText(initResult[5]);

			transactionCurrencyLayout.setVisibility(View.VISIBLE);
			transactionCurrencyText.setText(R.string.anthorizedpayusername);
			transactionCurrencyContent.setText(initResult[6]);

			transactionMoneyLayout.setVisibility(View.VISIBLE);
			transactionMoneyText.setText(R.string.anthorizedtransationaccount);
			transactionMoneyContent.setText(initResult[9]);

			intoAccountLayout.setVisibility(View.VISIBLE);
			intoAccountText
					.setText(R.string.anthorizedtransationusername);
			intoAccountContent.setText(initResult[10]);
			intoAccountNameLayout.setVisibility(View.VISIBLE);
			intoAccountNameText.setText(R.string.transferamount);
			intoAccountNameContent
					.setText(AmountUtils.formatAmount(initResult[8]));

			storagePeriodLayout.setVisibility(View.VISIBLE);
			storagePeriodText.setText(R.string.currency);
			storagePeriodContent.setText(initResult[23]);

			certificateSerialLayout.setVisibility(View.VISIBLE);
			certificateSerialText.setText(R.string.handingfee);
			// The fee formatting is identical to CPG0107000.
			certificateSerialContent
					.setText(AmountUtils.formatAmount(initResult[13]));

			payeeBankLayout.setVisibility(View.VISIBLE);
			payeeBankText.setText(R.string.anthorizedfukuanyongtu);
			payeeBankContent.setText(initResult[14]);

			payeeNetLayout.setVisibility(View.VISIBLE);
			payeeNetText.setText(R.string.submitter);
			payeeNetContent.setText(initResult[15]);

			transactionCountLayout.setVisibility(View.VISIBLE);
			transactionCountText.setText(R.string.submissiontime);

			transactionCountContent
					.setText(DateFormatter.formatDate(initResult[16]));

			// The same two superior slots as CPG0107000.
			if (openType.equals("0")) {
				handingFeeLayout.setVisibility(View.VISIBLE);
				handingFeeText.setText(R.string.superiotauthorizedperson);
				if (initResult[21] != null && !initResult[21].equals("")) {
					handingFeeContent.setText(initResult[21]);
				} else {
					handingFeeContent.setText("--");
				}

				transferApplicationLayout.setVisibility(View.VISIBLE);
				transferApplicationText.setText(R.string.superiorauthorizedtime);
				if (initResult[22] != null && !initResult[22].equals("")) {
					transferApplicationContent.setText(initResult[22]);
				} else {
					transferApplicationContent.setText("--");
				}
			}
		} else if (initResult[3].equals("CPG0105000")) {
			// Code CPG0105000 shows only a summary: sequence, business name, submission time,
			// total amount [8] and line count [12], with the superior rows in the intoAccount and
			// intoAccountName slots.
			sequenceLayout.setVisibility(View.VISIBLE);
			sequenceText.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);

			nameOfBusinessLayout.setVisibility(View.VISIBLE);
			nameOfBusinessText.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);

			transferOutNameLayout.setVisibility(View.VISIBLE);
			transferOutNameText.setText(R.string.submissiontime);
			// In this branch the submission time at [16] is shown as received, without
			// DateFormatter.formatDate.
			transferOutNameContent.setText(initResult[16]);

			transactionCurrencyLayout.setVisibility(View.VISIBLE);
			transactionCurrencyText.setText(R.string.allmoney);
			transactionCurrencyContent
					.setText(AmountUtils.formatAmount(initResult[8]));

			transactionMoneyLayout.setVisibility(View.VISIBLE);
			transactionMoneyText.setText(R.string.alllines);
			// The line count is written as is. A null or empty [12] is not replaced by "--" here,
			// unlike the CPG0202000 branch.
			transactionMoneyContent.setText(initResult[12]);

			// The superior rows move up to intoAccount and intoAccountName because this branch
			// uses fewer slots.
			if (openType.equals("0")) {
				intoAccountLayout.setVisibility(View.VISIBLE);
				intoAccountText.setText(R.string.superiotauthorizedperson);
				if (initResult[21] != null && !initResult[21].equals("")) {
					intoAccountContent.setText(initResult[21]);
				} else {
					intoAccountContent.setText("--");
				}
				intoAccountNameLayout.setVisibility(View.VISIBLE);
				intoAccountNameText.setText(R.string.superiorauthorizedtime);
				if (initResult[22] != null && !initResult[22].equals("")) {
					intoAccountNameContent.setText(initResult[22]);
				} else {
					intoAccountNameContent.setText("--");
				}
			}
		} else if (initResult[3].equals("CPG0105100")) {
			// Code CPG0105100 repeats the CPG0105000 layout exactly, including the unformatted
			// submission time and the unguarded line count.
			sequenceLayout.setVisibility(View.VISIBLE);
			sequenceText.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);

			nameOfBusinessLayout.setVisibility(View.VISIBLE);
			nameOfBusinessText.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);

			transferOutNameLayout.setVisibility(View.VISIBLE);
			transferOutNameText.setText(R.string.submissiontime);
			// The raw submission time again, as in CPG0105000.
			transferOutNameContent.setText(initResult[16]);

			transactionCurrencyLayout.setVisibility(View.VISIBLE);
			transactionCurrencyText.setText(R.string.allmoney);
			transactionCurrencyContent
					.setText(AmountUtils.formatAmount(initResult[8]));

			transactionMoneyLayout.setVisibility(View.VISIBLE);
			transactionMoneyText.setText(R.string.alllines);
			transactionMoneyContent.setText(initResult[12]);

			// The same slots and "--" fallback as the CPG0105000 branch.
			if (openType.equals("0")) {
				intoAccountLayout.setVisibility(View.VISIBLE);
				intoAccountText.setText(R.string.superiotauthorizedperson);
				if (initResult[21] != null && !initResult[21].equals("")) {
					intoAccountContent.setText(initResult[21]);
				} else {
					intoAccountContent.setText("--");
				}
				intoAccountNameLayout.setVisibility(View.VISIBLE);
				intoAccountNameText.setText(R.string.superiorauthorizedtime);
				if (initResult[22] != null && !initResult[22].equals("")) {
					intoAccountNameContent.setText(initResult[22]);
				} else {
					intoAccountNameContent.setText("--");
				}
			}
		} else if (initResult[3].equals("CPG0102000")) {
			// Code CPG0102000 follows CPG0107000 but adds payee net [26] in the intoAccountName
			// slot. Amount, currency, fee, the anthorizedfukuanyongtu text, submitter and
			// submission time each move one slot down. Reading [26] requires at least 27 elements.
			sequenceLayout.setVisibility(View.VISIBLE);
			sequenceText.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);

			nameOfBusinessLayout.setVisibility(View.VISIBLE);
			nameOfBusinessText.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);

			transferOutNameLayout.setVisibility(View.VISIBLE);
			transferOutNameText.setText(R.string.anthorizedpayaccount);
			transferOutNameContent.setText(initResult[5]);

			transactionCurrencyLayout.setVisibility(View.VISIBLE);
			transactionCurrencyText.setText(R.string.anthorizedpayusername);
			transactionCurrencyContent.setText(initResult[6]);

			transactionMoneyLayout.setVisibility(View.VISIBLE);
			transactionMoneyText.setText(R.string.anthorizedtransationaccount);
			transactionMoneyContent.setText(initResult[9]);

			intoAccountLayout.setVisibility(View.VISIBLE);
			intoAccountText.setText(R.string.anthorizedtransationusername);
			intoAccountContent.setText(initResult[10]);
			intoAccountNameLayout.setVisibility(View.VISIBLE);
			intoAccountNameText.setText(R.string.payeenet);
			intoAccountNameContent.setText(initResult[26]);

			storagePeriodLayout.setVisibility(View.VISIBLE);
			// The amount moves to storagePeriod because payee net now fills intoAccountName.
			storagePeriodText.setText(R.string.transferamount);
			storagePeriodContent
					.setText(AmountUtils.formatAmount(initResult[8]));

			certificateSerialLayout.setVisibility(View.VISIBLE);
			certificateSerialText.setText(R.string.currency);
			certificateSerialContent.setText(initResult[23]);

			payeeBankLayout.setVisibility(View.VISIBLE);
			payeeBankText.setText(R.string.handingfee);
			payeeBankContent
					.setText(AmountUtils.formatAmount(initResult[13]));

			payeeNetLayout.setVisibility(View.VISIBLE);
			payeeNetText.setText(R.string.anthorizedfukuanyongtu);
			payeeNetContent.setText(initResult[14]);

			transactionCountLayout.setVisibility(View.VISIBLE);
			transactionCountText.setText(R.string.submitter);
			transactionCountContent.setText(initResult[15]);

			// The extra payee net row pushes the submission time to handingFee, one slot lower
			// than in CPG0107000.
			handingFeeLayout.setVisibility(View.VISIBLE);
			handingFeeText.setText(R.string.submissiontime);
			handingFeeContent
					.setText(DateFormatter.formatDate(initResult[16]));

			// The superior rows follow in transferApplication and submitter.
			if (openType.equals("0")) {
				transferApplicationLayout.setVisibility(View.VISIBLE);
				transferApplicationText.setText(R.string.superiotauthorizedperson);
				if (initResult[21] != null && !initResult[21].equals("")) {
					transferApplicationContent.setText(initResult[21]);
				} else {
					transferApplicationContent.setText("--");
				}

				submitterLayout.setVisibility(View.VISIBLE);
				submitterText.setText(R.string.superiorauthorizedtime);
				if (initResult[22] != null && !initResult[22].equals("")) {
					submitterContent.setText(initResult[22]);
				} else {
					submitterContent.setText("--");
				}
			}

		} else if (initResult[3].equals("CPG0202000")
				|| initResult[3].equals("CPG0302000")) {
			// Codes CPG0202000 and CPG0302000 show sequence, business name, a label chosen from
			// [20], total amount [8], line count [12], submitter [15] and formatted submission
			// time [16].
			sequenceLayout.setVisibility(View.VISIBLE);
			sequenceText.setText(R.string.sequence);
			sequenceContent.setText(initResult[2]);

			nameOfBusinessLayout.setVisibility(View.VISIBLE);
			nameOfBusinessText.setText(R.string.nameofbusiness);
			nameOfBusinessContent.setText(initResult[4]);

			transferOutNameLayout.setVisibility(View.VISIBLE);
			transferOutNameText.setText(R.string.substitutingway);
			// Only "0" gives shishiLabel; any other value, for example "1", gives rizhongLabel. A
			// null [20] throws on equals.
			if (initResult[20].equals("0")) {
				transferOutNameContent.setText(shishiLabel);
			} else {
				transferOutNameContent.setText(rizhongLabel);
			}

			transactionCurrencyLayout.setVisibility(View.VISIBLE);
			transactionCurrencyText.setText(R.string.allmoney);
			transactionCurrencyContent
					.setText(AmountUtils.formatAmount(initResult[8]));

			transactionMoneyLayout.setVisibility(View.VISIBLE);
			transactionMoneyText.setText(R.string.alllines);
			// Unlike the CPG0105 branches, a null or empty line count shows "--".
			if (initResult[12] != null && !initResult[12].equals("")) {
				transactionMoneyContent.setText(initResult[12]);
			} else {
				transactionMoneyContent.setText("--");
			}

			// The submitter and submission time move up to intoAccount and intoAccountName because
			// this branch has no account rows.
			intoAccountLayout.setVisibility(View.VISIBLE);
			intoAccountText.setText(R.string.submitter);
			intoAccountContent.setText(initResult[15]);
			intoAccountNameLayout.setVisibility(View.VISIBLE);
			intoAccountNameText.setText(R.string.submissiontime);
			intoAccountNameContent
					.setText(DateFormatter.formatDate(initResult[16]));

			// The superior rows take the storagePeriod and certificateSerial slots, the lowest
			// this branch uses.
			if (openType.equals("0")) {
				storagePeriodLayout.setVisibility(View.VISIBLE);
				storagePeriodText.setText(R.string.superiotauthorizedperson);
				if (initResult[21] != null && !initResult[21].equals("")) {
					storagePeriodContent.setText(initResult[21]);
				} else {
					storagePeriodContent.setText("--");
				}

				certificateSerialLayout.setVisibility(View.VISIBLE);
				certificateSerialText.setText(R.string.superiorauthorizedtime);
				if (initResult[22] != null && !initResult[22].equals("")) {
					certificateSerialContent.setText(initResult[22]);
				} else {
					certificateSerialContent.setText("--");
				}
			}
		}
	}
}
