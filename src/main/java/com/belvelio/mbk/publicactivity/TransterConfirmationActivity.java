/*
 * Shows a confirmation page for one transfer and submits it when the next button is pressed. The
 * transfer's details arrive as the string array extra "group". onCreate matches groupData[0]
 * against eight transaction-type labels loaded from string resources and fills the matching
 * layout. onClick then dispatches on the same label to one of five start methods. Each start
 * method shows the shared progress dialog, runs a request runnable on a new thread and restarts
 * the shared CommonUtils timer. Only transfers to another account (type G) show the SMS-code
 * block, and that path needs a code before sending.
 */
package com.belvelio.mbk.publicactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.DateFormatter;
import com.belvelio.mbk.tools.SmsCodeSender;

/**
 * 转账确认页
 * 
 * 界面功能描述：根据交易类型绘制不同的界面，确认数据后（转至他人账户时需输入短信验证码）点击确认按钮执行转账操作。
 * 
 */
public class TransterConfirmationActivity extends BaseActivity implements
		View.OnClickListener {
	Button backButton; // 返回按钮
	Button homeButton; // 首页按钮
	Button nextButton; // 下一步按钮
	TextView logoText; // 中间标题
	TextView msgText; // 提示信息

	
	/**
	 * Transaction-type labels loaded from string resources in onCreate; groupData[0] is compared
	 * against them to pick both the layout and the request, so the resource text must equal what
	 * the caller puts in groupData[0].
	 */
	String transferTypeA ;
	String transferTypeB ;
	String transferTypeC ;
	String transferTypeD ;
	String transferTypeE ;
	String transferTypeF ;
	String transferTypeG ;
	String transferTypeH ;
	/**
	 * Period units appended to the deposit term in showRegularDemand, chosen by the unit code in
	 * groupData[20].
	 */
	String yearUnit;// 年
	String monthUnit;// 个月
	String dayUnit;// 天
	String sessionToken;// sessionToken

	/***************************************** 活期户主动重定期、活期户转活期 ********************************************/
	RelativeLayout currentReversalLayout;// 活期户主动重定期、活期户转活期界面

	TextView currentTransactionTypeText;// 交易类型
	TextView currentOutAccountText;// 转出账号
	TextView currentCurrentText;// 交易币种
	TextView currentTransferMoneyText;// 转账金额
	TextView currentIntoAccountText;// 转入账号

	/***************************************** 转至储蓄卡界面 *********************/
	RelativeLayout transferAccountLayout;// 转账至银行卡界面

	TextView transferTypeText;// 交易类型
	TextView transferOutAccountText;// 转出账户
	TextView transferCurrentText;// 交易币种
	TextView transferMoneyText;// 转账金额
	TextView handlingFeeText;// 手续费
	TextView payeeAccountText;// 收款人卡/账号
	TextView payeeNameText;// 收款人银行户口名称
	TextView payeeBankText;// 收款人开户银行
	TextView transferApplicationText;// 转账用途
	TextView postscriptText;// 附言
	TextView loginPhoneText;// 登录手机号码

	/***************************************** 获取短信码 ********************************************/
	RelativeLayout msgLayout;// 转至储蓄卡获取短信码界面
	EditText msgEdit;// 获取短信码框
	ImageView msgImage;// 清除短信码
	Button msgButton;// 获取短信码按钮

	/***************** 转至贷记卡界面 ************/
	RelativeLayout backToCreditCardLayout;// 转至贷记卡界面

	TextView backToCreditCardTypeText;// 交易类型
	TextView backToAccountText;// 转出账号
	TextView backToCreditCardNumberText;// 贷记卡号
	TextView cardHolderNameText;// 持卡人姓名
	TextView backToMoneyText;// 金额

	/***************************************** 约转至我行账户 ********************************************/
	RelativeLayout rotatingRegularLayout;// 约转至我行账户界面

	TextView rotatingTypeText;// 交易类型
	TextView rotatingOutAccountText;// 转出账号
	TextView rotatingCurrentText;// 交易币种
	TextView rotatingNoteText;// 通知标记
	TextView rotatingTransferAmountText;// 转账金额
	TextView rotatingPeriodText;// 存期
	TextView rotatingRateText;// 年利率
	TextView rotatingIntoAccountText;// 转入账号

	/********************************** 定期转活期 **********************************************/
	RelativeLayout regularDemandLayout;// 定期转活期界面
	RelativeLayout regularDemandEndDateLayout;// 截至日期布局

	TextView regularDemandTypeText;// 交易类型
	TextView regularDemandOutAccountText;// 转出账户
	TextView regularDemandCurrencyText;// 交易币种
	TextView regularDemandReceiptNumberText;// 存单编号
	TextView regularDemandReceiptMoneyText;// 存单金额
	TextView regularDemandPeriodText;// 存期
	TextView regularDemandStartDateText;// 开始日期
	TextView regularDemandEndDateText;// 截至日期
	TextView regularDemandRateText;// 年利率
	TextView regularDemandIntoAccountText;// 转入账户

	/**
	 * Runnables for the five request kinds; each is replaced with a new instance on every
	 * submission.
	 */
	Intent intent;
	DAccountToHAccountRunnable submitDataTask;
	HAccountToDAccountRunnable submitTask;
	InterBankTransferRunnable mobileMacTask;
	HAccountToHAccountRunnable loadTask;
	CreditCardPaymentRunnable cardRepaymentTask;

	// 各交易请求的结果处理
	HAccountToHAccountResultHandler hAccountToHAccountHandler = new HAccountToHAccountResultHandler(this);
	/**
	 * Each handler is built with this activity, so all five exist before any request is started.
	 */
	InterBankTransferResultHandler interBankTransferHandler = new InterBankTransferResultHandler(this);
	CreditCardPaymentResultHandler creditCardPaymentHandler = new CreditCardPaymentResultHandler(this);
	HAccountToDAccountResultHandler hAccountToDAccountHandler = new HAccountToDAccountResultHandler(this);
	DAccountToHAccountResultHandler dAccountToHAccountHandler = new DAccountToHAccountResultHandler(this);

	/**
	 * Filled from the "group" extra in onCreate; the meaning of each index depends on the
	 * transaction type in slot 0, and some slots are overwritten before sending.
	 */
	String[] groupData = null;

	/********************************** 显示约转至我行账户界面 ************************************************/
	private void showRotatingRegularly() {
		// Shared by types C and E; E hides some of these rows afterwards in onCreate.
		rotatingRegularLayout.setVisibility(View.VISIBLE);
		rotatingTypeText.setText(groupData[0]);//交易类型
		rotatingOutAccountText.setText(groupData[21]);//转出账户
		rotatingCurrentText.setText(groupData[2]);//交易币种
		rotatingNoteText.setText(groupData[9]);//通知标记
		// The comma-formatted amount shown here is read back by startSubmitTask and converted to
		// cents, so this text is the amount that gets submitted.
		rotatingTransferAmountText.setText(AmountUtils.formatWithCommas(groupData[6]));//转账金额
		rotatingPeriodText.setText(groupData[7]);//存期
		rotatingRateText.setText(groupData[10]);//年利率
		rotatingIntoAccountText.setText(groupData[22]);//我行账户
	}

	/********************************** 显示定期转活期 ************************************************/
	private void showRegularDemand() {
		// Shared by types D and F; F hides the term, rate and end-date rows.
		regularDemandLayout.setVisibility(View.VISIBLE);
		regularDemandTypeText.setText(groupData[0]);//交易类型
		regularDemandOutAccountText.setText(groupData[21]);//转出账户
		regularDemandCurrencyText.setText(groupData[4]);//交易币种
		regularDemandReceiptNumberText.setText(groupData[3]);//存单编号
		regularDemandReceiptMoneyText.setText(groupData[6]);//存单金额
		// Unit code "M" gives months and "D" gives days; any other value, including empty, gives
		// years. For example, groupData[9] = "3" with "M" displays "3" followed by monthUnit.
		if (groupData[20].equals("M")) {
			regularDemandPeriodText.setText(groupData[9] +monthUnit);//存期
		}else if (groupData[20].equals("D")) {
			regularDemandPeriodText.setText(groupData[9] +dayUnit);//存期
		}else{
			regularDemandPeriodText.setText(groupData[9] +yearUnit);//存期
		}
		// Start and end dates are reformatted for display only; the submit path takes its fields
		// from other slots.
		regularDemandStartDateText.setText(DateFormatter.format(groupData[10]));//起始日期
		regularDemandEndDateText.setText(DateFormatter.format(groupData[11]));//截至日期
		regularDemandRateText.setText(groupData[7]);//存单利率
		regularDemandIntoAccountText.setText(groupData[22]);//我行账户
	}

	/**
	 * 提交本行账户转账请求
	 */
	private void startLoadTask() {
		// Used for same-bank transfers: type A directly, and type G after the SMS code check when
		// groupData[33] is not "3".
		CommonUtils.showProgressDialog(this);
		loadTask = new HAccountToHAccountRunnable(this);
		new Thread(loadTask).start();
		// Any timer still running from an earlier request is stopped before a new one starts for
		// this request.
		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}

		CommonUtils.startTimer(this);

	}

	/**
	 * 提交活期转定期类交易请求
	 */
	private void startSubmitTask() {
		// Replaces slot 6 with cents parsed from the displayed, comma-formatted amount; the whole
		// groupData array, with this change, goes to the runnable.
		groupData[6] =AmountUtils.toCents(rotatingTransferAmountText.getText().toString());

		CommonUtils.showProgressDialog(this);

		submitTask = new HAccountToDAccountRunnable(this, groupData);
		new Thread(submitTask).start();
		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}
		CommonUtils.startTimer(this);

	}

	/**
	 * 提交定期转活期类交易请求
	 */
	private void startSubmitDataTask() {
		// Only slots 0 to 9 of this 16-slot array are filled; slots 10 to 15 stay null when passed
		// to the runnable.
		String[] strTemp = new String[16];
		strTemp[0] = groupData[17];
		strTemp[1] = groupData[19];
		strTemp[2] = groupData[3];//存单编号
		// The deposit amount is converted to cents here, while slot 6 of groupData keeps its
		// original text.
		strTemp[3] = AmountUtils.toCents(groupData[6]);//存单金额
		strTemp[4] = groupData[18];
		strTemp[5] = groupData[12];
		strTemp[6] = groupData[13];
		strTemp[7] = groupData[14];
		strTemp[8] = groupData[15];
		strTemp[9] = groupData[16];

		CommonUtils.showProgressDialog(this);

		submitDataTask = new DAccountToHAccountRunnable(this, strTemp);
		new Thread(submitDataTask).start();
		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}
		CommonUtils.startTimer(this);

	}

	/**
	 * 校验短信验证码后提交转账请求（跨行或本行）
	 */
	private void startMobileTask() {
		// Whitespace is trimmed, so a code of only spaces counts as empty and only shows the
		// prompt.
		String msgCode = msgEdit.getText().toString().trim();
		if (msgCode.equals("")) {
			CommonUtils.showMessage(this, R.string.getmobilemac);
		} else {
			// The code is placed in slot 39 before either runnable starts, since neither runnable
			// is given an array argument here.
			groupData[39] = msgCode;

			// Slot 33 equal to "3" marks an interbank transfer; the same test picks the SMS
			// operation name in onClick.
			if (groupData[33].equals("3")) {
				CommonUtils.showProgressDialog(this);

				mobileMacTask = new InterBankTransferRunnable(this);
				new Thread(mobileMacTask).start();
				if (CommonUtils.timer != null) {
					CommonUtils.timer.cancel();
				}

				CommonUtils.startTimer(this);
			} else {

				startLoadTask();
			}
		}
	}

	/**
	 * 提交信用卡还款请求
	 */
	private void startAddAccount() {
			// Used only for type H (credit card repayment); unlike the transfer to another
			// account, no SMS code is asked for.
			CommonUtils.showProgressDialog(this);

			cardRepaymentTask = new CreditCardPaymentRunnable(this);
			new Thread(cardRepaymentTask).start();
			if (CommonUtils.timer != null) {
				CommonUtils.timer.cancel();
			}

			CommonUtils.startTimer(this);
	}

	// 点击按钮事件
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.transterconfirmation_back: // 点击返回按钮
			finish();
			break;

		case R.id.transterconfirmation_next: // 点击下一步按钮
			// Ignores a second tap in quick succession so the same transfer is not submitted
			// twice.
			if (!CommonUtils.isFastDoubleClick()) {
				// Unmatched types, including type B, fall through with no request.
				if (groupData[0].equals(transferTypeA)) {
					// Type A sends slot 5 as cents parsed from the displayed formatted amount,
					// overwriting the raw value received in the extra.
					groupData[5] =AmountUtils.toCents(currentTransferMoneyText.getText().toString());
					startLoadTask();
				} else if (groupData[0].equals(transferTypeG)) {
					startMobileTask();
				} else if (groupData[0].equals(transferTypeH)) {
					startAddAccount();
				} else if (groupData[0].equals(transferTypeC)) {
					startSubmitTask();
				} else if (groupData[0].equals(transferTypeD)) {
					startSubmitDataTask();
				} else if (groupData[0].equals(transferTypeE)) {
					startSubmitTask();
				} else if (groupData[0].equals(transferTypeF)) {
					startSubmitDataTask();
				}
			}
			break;

		case R.id.transterconfirmation_home: // 点击主页
			intent = new Intent(TransterConfirmationActivity.this,
					FirstActivity.class);
			startActivity(intent);
			finish();
			break;

		case R.id.transterconfir_msg_btn:// 获取验证码

			// Ten slots are allocated and slots 0 to 7 are filled; slot 5 names the operation, and
			// slots 6 and 7 carry the amount and a card tail.
			String[] strings=new String[10];
			strings[0]=CommonUtils.savedPersonalMobile;
			strings[1]="1";
			strings[2]="01";
			strings[3]= "";
			strings[4]="0800008";
			if(groupData[33].equals("3")){
				strings[5]="interBank_transfer";
			}else{
				strings[5]="hAccount_to_hAccount";
			}
			strings[6]=groupData[5];
			// Takes the last four characters of slot 12, so that value needs at least four
			// characters or substring throws.
			strings[7]=groupData[12].substring(groupData[12].length() - 4,
					groupData[12].length());
			// The sender is given msgButton, the button that was tapped to request the code.
			new SmsCodeSender(this, msgButton, strings).start();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window features requested after content
		// is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.transterconfirmation);

		backButton = (Button) this.findViewById(R.id.transterconfirmation_back);
		homeButton = (Button) this.findViewById(R.id.transterconfirmation_home);
		nextButton = (Button) this.findViewById(R.id.transterconfirmation_next);

		logoText = (TextView) this.findViewById(R.id.transterconfirmation_logo);
		msgText = (TextView) this.findViewById(R.id.transterconfirmation_msg);

		currentReversalLayout = (RelativeLayout) this
				.findViewById(R.id.currentreversal_re);
		currentTransactionTypeText = (TextView) this
				.findViewById(R.id.currentreversal_transactiontype_content);
		currentOutAccountText = (TextView) this
				.findViewById(R.id.currentreversal_outtranstre_content);
		currentCurrentText = (TextView) this
				.findViewById(R.id.currentreversal_current_content);
		currentTransferMoneyText = (TextView) this
				.findViewById(R.id.currentreversal_transfermoney_content);
		currentIntoAccountText = (TextView) this
				.findViewById(R.id.currentreversal_intoaccount_content);

		transferAccountLayout = (RelativeLayout) this
				.findViewById(R.id.transferaccount_re);
		transferTypeText = (TextView) this
				.findViewById(R.id.transferaccount_transactiontype_content);
		transferOutAccountText = (TextView) this
				.findViewById(R.id.transferaccount_outtranstre_content);
		transferCurrentText = (TextView) this
				.findViewById(R.id.transferaccount_current_content);
		transferMoneyText = (TextView) this
				.findViewById(R.id.transferaccount_transfermoney_content);
		handlingFeeText = (TextView) this
				.findViewById(R.id.transferaccount_handingfee_content);
		payeeAccountText = (TextView) this
				.findViewById(R.id.transferaccount_payeeaccount_content);
		payeeNameText = (TextView) this
				.findViewById(R.id.transferaccount_payeename_content);
		payeeBankText = (TextView) this
				.findViewById(R.id.transferaccount_payeenet_content);
		transferApplicationText = (TextView) this
				.findViewById(R.id.transferaccount_transferapplication_content);
		postscriptText = (TextView) this
				.findViewById(R.id.transferaccount_postscript_content);
		loginPhoneText = (TextView) this
				.findViewById(R.id.transferaccount_login_phonenumber_content);

		msgLayout = (RelativeLayout) this
				.findViewById(R.id.transterconfir_msg_re);
		msgEdit = (EditText) this
				.findViewById(R.id.transterconfir_msg_msg_edit);
		msgImage = (ImageView) this
				.findViewById(R.id.transterconfir_msg_msg);
		msgButton = (Button) this
				.findViewById(R.id.transterconfir_msg_btn);

		// 短信码输入框 清除按钮点击事件
		ClearIconBinder.bindPhoneClearIcon(msgEdit,
				msgImage);

		backToCreditCardLayout = (RelativeLayout) this
				.findViewById(R.id.backtocreditcard_re);
		backToCreditCardTypeText = (TextView) this
				.findViewById(R.id.backtocreditcard_transactiontype_content);
		backToAccountText = (TextView) this
				.findViewById(R.id.backtocreditcard_backtoaccount_content);
		backToCreditCardNumberText = (TextView) this
				.findViewById(R.id.backtocreditcard_backtocreditcardnumber_content);
		cardHolderNameText = (TextView) this
				.findViewById(R.id.backtocreditcard_cardholdername_content);
		backToMoneyText = (TextView) this
				.findViewById(R.id.backtocreditcard_backtomoney_content);

		rotatingRegularLayout = (RelativeLayout) this
				.findViewById(R.id.currentrotatingreguiarly_re);
		rotatingTypeText = (TextView) this
				.findViewById(R.id.currentrotatingreguiarly_transactiontype_content);
		rotatingOutAccountText = (TextView) this
				.findViewById(R.id.currentrotatingreguiarly_outtranstre_content);
		rotatingCurrentText = (TextView) this
				.findViewById(R.id.currentrotatingreguiarly_current_content);
		rotatingNoteText = (TextView) this
				.findViewById(R.id.currentrotatingreguiarly_notesign_content);
		rotatingTransferAmountText = (TextView) this
				.findViewById(R.id.currentrotatingreguiarly_transferamount_content);
		rotatingPeriodText = (TextView) this
				.findViewById(R.id.currentrotatingreguiarly_storageperiod_content);
		rotatingRateText = (TextView) this
				.findViewById(R.id.currentrotatingreguiarly_annualrate_content);
		rotatingIntoAccountText = (TextView) this
				.findViewById(R.id.currentrotatingreguiarly_intoaccount_content);

		regularDemandLayout = (RelativeLayout) this
				.findViewById(R.id.regularlyrodemand_re);
		regularDemandTypeText = (TextView) this
				.findViewById(R.id.regularlyrodemand_transactiontype_content);
		regularDemandOutAccountText = (TextView) this
				.findViewById(R.id.regularlyrodemand_outtranstre_content);
		regularDemandCurrencyText = (TextView) this
				.findViewById(R.id.regularlyrodemand_currency_content);
		regularDemandReceiptNumberText = (TextView) this
				.findViewById(R.id.regularlyrodemand_deposit_receipt_number_content);
		regularDemandReceiptMoneyText = (TextView) this
				.findViewById(R.id.regularlyrodemand_depositreceiptmoney_content);
		regularDemandPeriodText = (TextView) this
				.findViewById(R.id.regularlyrodemand_storageperiod_content);
		regularDemandStartDateText = (TextView) this
				.findViewById(R.id.regularlyrodemand_stardata_content);
		regularDemandEndDateText = (TextView) this
				.findViewById(R.id.regularlyrodemand_enddata_content);
		regularDemandRateText = (TextView) this
				.findViewById(R.id.regularlyrodemand_annualrate_content);
		regularDemandIntoAccountText = (TextView) this
				.findViewById(R.id.regularlyrodemand_intoaccount_content);
		regularDemandEndDateLayout = (RelativeLayout) this
				.findViewById(R.id.regularlyrodemand_enddata_re);

		// Only these four buttons route taps to onClick; the other views are display only.
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		msgButton.setOnClickListener(this);

		// Read once at creation, so a token change later in the session is not picked up by this
		// screen.
		sessionToken=CommonUtils.getSessionToken();
		// Type B is never matched in onClick; it is only shown as the type label for type A.
		transferTypeA = CommonUtils.getString(this, R.string.transactionanthorconfirmation_class_huoqihuzhuan);
		transferTypeB = CommonUtils.getString(this, R.string.transactionanthorconfirmation_class_huoqizhuanhuoqi);
		transferTypeC = CommonUtils.getString(this, R.string.transactionanthorconfirmation_class_huozhuanding);
		transferTypeD = CommonUtils.getString(this, R.string.transactionanthorconfirmation_class_dingzhuanhuo);
		transferTypeE = CommonUtils.getString(this, R.string.transactionanthorconfirmation_class_zlbtzckkl);
		transferTypeF = CommonUtils.getString(this, R.string.transactionanthorconfirmation_class_zlbtzckzq);
		transferTypeG = CommonUtils.getString(this, R.string.transactionanthorconfirmation_class_zdzhzz);
		transferTypeH = CommonUtils.getString(this, R.string.transactionanthorconfirmation_class_xykhk);
		// Unit strings are loaded before showRegularDemand can run further down in this method.
		yearUnit=CommonUtils.getString(this,R.string.transactionanthorconfirmation_class_year);
		monthUnit=CommonUtils.getString(this,R.string.transactionanthorconfirmation_class_gy);
		dayUnit=CommonUtils.getString(this,R.string.transactionanthorconfirmation_class_day);

		intent = getIntent();
		// The branches below read groupData[0] at once, so the caller must always supply this
		// extra.
		groupData = intent.getStringArrayExtra("group");
		// The SMS block starts hidden, and only the type G branch shows it.
		msgLayout.setVisibility(View.GONE);

		// 转账申报对 活期户主动重定期和活期户转活期 的展示
		if (groupData[0].equals(transferTypeA)) {
			// Type A shows the type B label instead of its own and reads its fields from slots 28,
			// 30 and 31.
			currentReversalLayout.setVisibility(View.VISIBLE);
			currentTransactionTypeText.setText(transferTypeB);//交易类型
			currentOutAccountText.setText(groupData[30]);//转出账户
			currentCurrentText.setText(groupData[28]);//币种
			currentTransferMoneyText.setText(AmountUtils
					.formatWithCommas(groupData[5]));//转账金额
			currentIntoAccountText.setText(groupData[31]);//转入账号
		} else if (groupData[0].equals(transferTypeG)) {
			transferAccountLayout.setVisibility(View.VISIBLE);
			msgLayout.setVisibility(View.VISIBLE);
			transferTypeText.setText(groupData[0]);//交易类型
			transferOutAccountText.setText(groupData[37]);//转出账户
			transferCurrentText.setText(groupData[30]);//币种
			transferMoneyText.setText(AmountUtils
					.formatWithCommas(groupData[5]));//转账金额
			handlingFeeText.setText(AmountUtils.formatWithCommas(groupData[18]));//手续费
			// Accounts of 9 or more characters are masked as the first five, "****" and the last
			// four; for example, "1234567890123" displays as "12345****0123". Shorter values show
			// in full.
			if (groupData[38].length() < 9) {
				payeeAccountText.setText(groupData[38]);//收款人卡号
			} else {
				payeeAccountText.setText(groupData[38].substring(0, 5) + "****"
						+ groupData[38].subSequence(groupData[38].length() - 4,
								groupData[38].length()));
			}
			payeeNameText.setText(groupData[6]);//收款人户口名称
			// An empty bank name is displayed as "--" and left empty in the array.
			if (groupData[7].equals("")) {
				payeeBankText.setText("--");//收款人开户银行
			} else {
				payeeBankText.setText(groupData[7]);//收款人开户银行
				// For same-bank transfers, a resource string is removed from the bank name kept in
				// groupData, while the screen still shows the full name.
				if(!groupData[33].equals("3")){
					groupData[7] = groupData[7].replace(CommonUtils.getString(this, R.string.transactionanthor_class_bea), "");//收款人开户银行
				}
			}
			transferApplicationText.setText(groupData[28]);//转账用途
			postscriptText.setText(groupData[31]);//留言
			loginPhoneText.setText(groupData[16]);//登录手机号码
		} else if (groupData[0].equals(transferTypeH)) {
			msgText.setText(R.string.creditconfirmation_msg);
			backToCreditCardLayout.setVisibility(View.VISIBLE);
			backToCreditCardTypeText.setText(groupData[0]);//交易类型
			backToAccountText.setText(groupData[13]);//转出账户
			// The card number is always masked, so slot 2 needs at least five characters.
			backToCreditCardNumberText.setText(groupData[2].substring(0, 5)
					+ "****" + groupData[2].substring(
					groupData[2].length() - 4, groupData[2].length()));//信用卡号
			cardHolderNameText.setText(groupData[3]);//信用卡户口名称
			backToMoneyText.setText(AmountUtils.formatWithCommas(groupData[4]));//金额
		} else if (groupData[0].equals(transferTypeC)) {
			showRotatingRegularly();
		} else if (groupData[0].equals(transferTypeD)) {
			showRegularDemand();
		} else if (groupData[0].equals(transferTypeE)) {
			// Type E reuses the layout for current-to-fixed transfers, but hides the notice and
			// term rows, relabels the rate as a reference rate and changes the title and button
			// text.
			showRotatingRegularly();
			RelativeLayout rlyDate=(RelativeLayout)findViewById(R.id.currentrotatingreguiarly_notesign_re);
			rlyDate.setVisibility(View.GONE);
			RelativeLayout rlyPeriod=(RelativeLayout)findViewById(R.id.currentrotatingreguiarly_storageperiod_re);
			rlyPeriod.setVisibility(View.GONE);
			TextView txtRate=(TextView)findViewById(R.id.currentrotatingreguiarly_annualrate_text);
			txtRate.setText(CommonUtils.getString(this,R.string.referencerate));
			logoText.setText(R.string.open_confirm);
			nextButton.setText(R.string.confirm_sure);
			
		} else if (groupData[0].equals(transferTypeF)) {
			// Type F reuses the layout for fixed-to-current transfers, but hides the end date,
			// term and rate rows and relabels the start date.
			regularDemandEndDateLayout.setVisibility(View.GONE);
			showRegularDemand();
			RelativeLayout relativeLayout1=(RelativeLayout)findViewById(R.id.regularlyrodemand_storageperiod_re);
			relativeLayout1.setVisibility(View.GONE);
			RelativeLayout relativeLayout2=(RelativeLayout)findViewById(R.id.regularlyrodemand_annualrate_re);
			relativeLayout2.setVisibility(View.GONE);
			TextView textView=(TextView)findViewById(R.id.regularlyrodemand_stardata_text);
			textView.setText(R.string.kailiri);
		}
	}
}
