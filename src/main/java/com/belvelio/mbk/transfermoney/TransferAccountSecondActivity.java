/*
 * Collects a transfer from one of the accounts in AccountRepository to a payee at the same bank or
 * another bank, and turns it into a 41-slot string array for TransterConfirmationActivity.
 * onCreate builds the account numbers and masked labels once; the single-choice dialog sets
 * outIndex and starts a CNY balance query tied to balanceText; the radio buttons switch
 * transferKind and the bank field; next() validates the fields in order and fills the array.
 */
package com.belvelio.mbk.transfermoney;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.HAccountItem;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

/**
 * 指定账户转账（本行、跨行）：选择转出账户，输入收款人、金额、用途，生成转账确认页的数据组（类型G）
 */
public class TransferAccountSecondActivity extends BaseActivity implements View.OnClickListener,
		DialogInterface.OnClickListener {
	/** 转账结果页完成后关闭本页 */
	public static TransferAccountSecondActivity instance;

	Button backButton, homeButton, nextButton;

	ImageButton outAccountButton;

	RadioButton sameBankRadio, otherBankRadio;

	/** 转出账户、可用余额 */
	TextView outAccountText, balanceText;

	EditText payeeAccountEdit, payeeNameEdit, payeeBankEdit, amountEdit, purposeEdit;

	/** 转出账号（有卡号用卡号）及其显示 */
	String[] outNumbers, outLabels;

	/** 选中的转出账户，-1为未选 */
	int outIndex = -1;

	/** 1本行，3跨行 */
	String transferKind = "1";

	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.transferaccountsecond);
		// Set on every onCreate, so it refers to the most recently created screen.
		instance = this;

		backButton = (Button) findViewById(R.id.transferaccountsecond_back);
		homeButton = (Button) findViewById(R.id.transferaccountsecond_home);
		nextButton = (Button) findViewById(R.id.transferaccountsecond_next);
		outAccountButton = (ImageButton) findViewById(R.id.transferaccountsecond_outaccount_btn);
		sameBankRadio = (RadioButton) findViewById(R.id.transferaccountsecond_samebank);
		otherBankRadio = (RadioButton) findViewById(R.id.transferaccountsecond_otherbank);
		outAccountText = (TextView) findViewById(R.id.transferaccountsecond_outaccount_edit);
		balanceText = (TextView) findViewById(R.id.transferaccountsecond_balance);
		payeeAccountEdit = (EditText) findViewById(R.id.transferaccountsecond_payeeaccount_edit);
		payeeNameEdit = (EditText) findViewById(R.id.transferaccountsecond_payeename_edit);
		payeeBankEdit = (EditText) findViewById(R.id.transferaccountsecond_payeebank_edit);
		amountEdit = (EditText) findViewById(R.id.transferaccountsecond_amount_edit);
		purposeEdit = (EditText) findViewById(R.id.transferaccountsecond_purpose_edit);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		outAccountButton.setOnClickListener(this);
		// Both the label and the arrow button open the account dialog.
		outAccountText.setOnClickListener(this);
		sameBankRadio.setOnClickListener(this);
		otherBankRadio.setOnClickListener(this);

		// 转出账户列表（账户列表查询的结果）：卡号为空时用账号，显示为前5位****后4位
		outNumbers = new String[AccountRepository.accounts.size()];
		outLabels = new String[AccountRepository.accounts.size()];
		for (int i = 0; i < AccountRepository.accounts.size(); i++) {
			HAccountItem account = AccountRepository.accounts.get(i);
			outNumbers[i] = account.getText1().equals("") ? account.getText2() : account.getText1();
			// E.g. 1234567890123456 gives 12345****3456, followed by a space and text4.
			outLabels[i] = outNumbers[i].substring(0, 5) + "****"
					+ outNumbers[i].substring(outNumbers[i].length() - 4) + " " + account.getText4();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transferaccountsecond_back:
			// Back only finishes; home opens FirstActivity and then finishes this screen.
			finish();
			break;
		case R.id.transferaccountsecond_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.transferaccountsecond_outaccount_edit:
		case R.id.transferaccountsecond_outaccount_btn:
			// With outIndex -1 no item is shown checked; this activity handles the pick in
			// onClick(DialogInterface, int).
			new AlertDialog.Builder(this).setTitle(R.string.transferaccountsecond_selectoutaccount)
					.setSingleChoiceItems(outLabels, outIndex, this).create().show();
			break;
		case R.id.transferaccountsecond_samebank:
			// The choice is read only in next(): it decides whether the bank name is required and
			// fills slots 7, 32, 33 and 35.
			transferKind = "1";
			// Any text left in the hidden field is ignored, since every use of payeeBank in next()
			// depends on kind 3.
			payeeBankEdit.setVisibility(View.GONE);
			break;
		case R.id.transferaccountsecond_otherbank:
			transferKind = "3";
			payeeBankEdit.setVisibility(View.VISIBLE);
			break;
		case R.id.transferaccountsecond_next:
			next();
			break;
		default:
			break;
		}
	}

	/**
	 * 选择转出账户后查询其人民币可用余额
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outIndex = which;
		outAccountText.setText(outLabels[which]);
		// Cleared at once so the last account's balance is not shown beside the new one; next()
		// copies whatever this view holds into slot 4, even if the query has not answered yet.
		balanceText.setText("");
		dialog.dismiss();
		HAccountItem account = AccountRepository.accounts.get(which);
		new RequestController().startAccountMoneyQuery(this, new String[] { account.getText2(),
				account.getText3(), "CNY", account.getText5() }, balanceText, "CNY");
	}

	/**
	 * 检查输入，生成数据组（各下标见TransterConfirmationActivity及其提交任务）后打开转账确认页
	 */
	private void next() {
		String payeeAccount = payeeAccountEdit.getText().toString().trim();
		String payeeName = payeeNameEdit.getText().toString().trim();
		String payeeBank = payeeBankEdit.getText().toString().trim();
		String amount = amountEdit.getText().toString().trim();
		String purpose = purposeEdit.getText().toString().trim();
		// The checks run in this order and only the first failing one shows its message; nothing
		// is built until all pass. The bank name is required only for kind 3, and the amount is
		// checked for emptiness before isValidAmount.
		if (outIndex < 0)
			CommonUtils.showMessage(this, R.string.transferaccountsecond_nooutaccount);
		else if (payeeAccount.equals(""))
			CommonUtils.showMessage(this, R.string.transferaccountsecond_nopayeeaccount);
		else if (payeeName.equals(""))
			CommonUtils.showMessage(this, R.string.transferaccountsecond_nopayeename);
		else if (transferKind.equals("3") && payeeBank.equals(""))
			CommonUtils.showMessage(this, R.string.transferaccountsecond_nopayeebank);
		else if (amount.equals(""))
			CommonUtils.showMessage(this, R.string.transferaccountsecond_nomoney);
		else if (!AmountUtils.isValidAmount(amount))
			CommonUtils.showMessage(this, R.string.errormoney);
		else if (purpose.equals(""))
			CommonUtils.showMessage(this, R.string.transferaccountsecond_nopurpose);
		else {
			HAccountItem account = AccountRepository.accounts.get(outIndex);
			// Slot 39 is the only one never assigned and stays null.
			String[] group = new String[41];
			group[0] = CommonUtils.getString(this, R.string.transferaccountsecond_class_zdzhzz);//交易类型
			// Slots 1 and 12 both hold the chosen out number, the card number when present, while
			// slot 29 always holds text2.
			group[1] = outNumbers[outIndex];//转出账号
			group[2] = "CNY";//币种
			group[3] = "CA";//钞汇标志
			group[4] = balanceText.getText().toString().trim();//可用余额
			// Stores the converted amount, not the typed text, which has already passed
			// isValidAmount.
			group[5] = AmountUtils.toCents(amount);//转账金额（分）
			group[6] = payeeName;//收款人户名
			// 本行转账显示本行名称（确认页提交前去掉）
			group[7] = transferKind.equals("3") ? payeeBank : CommonUtils.getString(this, R.string.transactionanthor_class_bea);
			group[8] = account.getText5();//账户类型
			group[9] = account.getText3();//子产品号
			group[10] = payeeAccount;//收款账号
			group[11] = "";
			group[12] = outNumbers[outIndex];//转出卡号（短信取后4位）
			group[13] = "";
			group[14] = payeeName;
			group[15] = "";
			group[16] = "";//收款人手机
			// Exactly 15 characters gives 0, any other length 1.
			group[17] = payeeAccount.length() == 15 ? "0" : "1";
			group[18] = "0";//手续费
			group[19] = "1";
			group[20] = "";
			group[21] = "";
			group[22] = "47";
			group[23] = "PAM0301000";
			group[24] = "";
			group[25] = "0";
			group[26] = "";
			group[27] = "99";
			group[28] = purpose;//转账用途
			group[29] = account.getText2();//转出账号
			group[30] = CommonUtils.getString(this, R.string.transferaccountsecond_class_rmb);//币种（显示）
			group[31] = "";//附言
			group[32] = transferKind.equals("3") ? payeeBank : "";//收款网点
			group[33] = transferKind;//3为跨行
			group[34] = "0";
			group[35] = transferKind.equals("3") ? payeeBank : "";//收款银行名称
			group[36] = "";//收款银行行号
			group[37] = outLabels[outIndex];//转出账户（显示）
			group[38] = payeeAccount;//收款账号（显示）
			// Slots 10, 38 and 40 all carry the same payee account.
			group[40] = payeeAccount;
			// This screen is not finished here, so it remains under the confirmation screen with
			// the form still filled.
			intent = new Intent(this, TransterConfirmationActivity.class);
			intent.putExtra("group", group);
			startActivity(intent);
		}
	}
}
