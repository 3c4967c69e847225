/*
 * Drives a two-tab screen for a notice-savings product. Mode 0 (the account-opening tab) moves
 * funds from a chosen accounts entry into a chosen dAccounts entry, and mode 1 (the deposit tab)
 * pairs a dAccounts entry and a receipt with an accounts entry. initData turns
 * AccountRepository.accounts and dAccounts into parallel number and masked-label arrays, and
 * onClick opens single-choice dialogs over those arrays through the selection listener objects.
 * The next button checks the visible fields in order, then either runs NoticeSavingTransferTask
 * with a 30-slot String array or passes a 25-slot array to TransterConfirmationActivity under the
 * extra "group". Selection indices, currency and receipt lists and the public static views are
 * shared fields, and they must be set before the next button reads them.
 */
package com.belvelio.mbk.accountmanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.belvelio.mbk.model.NoteRecord;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.publicactivity.AgreementActivity;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

import java.util.ArrayList;

public class ZLB_NoticeSavingActivity extends BaseActivity implements
		View.OnClickListener {

	Button backButton;
	Button homeButton;
	Button accountOpeningTab;
	Button depositTab;
	RelativeLayout accountOpeningLayout;
	RelativeLayout depositLayout;
	Intent intent;
	Button nextButton; // 下一步按钮
	ImageButton transferOutButton; // 转出账户按钮
	/**
	 * Public static views are reassigned on every onCreate, so they always point at the views of
	 * the most recently created instance of this activity.
	 */
	public static TextView transferOutText; // 转出账户
	ImageButton currentButton; // 货币按钮
	public static EditText currentEdit; // 货币编辑框
	public static EditText transferAmountEdit; // 转帐金额编辑框
	ImageButton intoAccountButton; // 转入账户按钮
	public static TextView intoAccountText; // 转入账户
	public static TextView cashBalanceText; // 可用资金余额
	ImageView readCheckbox; // 已阅读和理解按钮
	TextView readText; // 已阅读和理解
	TextView forgetText;
	ImageView transferAmountImage;
	TextView hintText;

	ImageButton depositTransferOutButton; // 转出账户按钮
	public static TextView depositTransferOutText; // 转出账户
	ImageButton depositCurrentButton; // 货币按钮
	public static EditText depositCurrentEdit; // 货币编辑框
	ImageButton depositReceiptButton; // 存款蒹币按钮
	public static EditText depositReceiptEdit; // 存款蒹币编辑框
	public static TextView depositReceiptMoneyText;
	ImageButton depositIntoAccountButton; // 转入账户按钮
	public static TextView depositIntoAccountText; // 转入账户

	/**
	 * Starts at 0 to match the account-opening layout and hint shown by onCreate. The next button
	 * branches on it, and it decides which repository list each selection index refers to.
	 */
	int mode = 0;

	/**
	 * Each listener is built during field initialisation with a reference to this activity, before
	 * onCreate has found any views. Its getSelectedIndex supplies the checked item whenever its
	 * dialog is reopened.
	 */
	private NoticeSavingBranchSelectListener transferOutListener = new NoticeSavingBranchSelectListener(
			this);
	/**
	 * Raw numbers used in the submit arrays. Slot i matches slot i of currentAccountMasked, which
	 * holds the label shown in the dialogs.
	 */
	String[] currentAccountNos = null;
	String[] currentAccountMasked = null;
	private TransferSelectListener currentListener = new TransferSelectListener(
			this);
	String[] depositCurrencies = null;
	/**
	 * accountOpeningCurrencies is null until assigned, and the currency click cases test it for
	 * null or empty before opening any dialog.
	 */
	String[] accountOpeningCurrencies = null;
	private NoticeSavingTypeSelectListener intoAccountListener = new NoticeSavingTypeSelectListener(
			this);
	String[] intoAccountNos = null;

	String[] intoAccountMasked = null;

	private NoticeSavingCurrencySelectListener depositReceiptListener = new NoticeSavingCurrencySelectListener(
			this);
	/**
	 * Labels for the receipt dialog. depositReceipts holds the matching records, whose receipt
	 * number goes into slot 19 of the mode 1 submit.
	 */
	String[] depositReceiptNames = null;
	String[] submitParams = null;
	/**
	 * A new task object is created for each request, and these fields keep only the latest one.
	 */
	NoticeSavingQueryTask loadTask;
	NoticeSavingTransferTask submitTask;

	/**
	 * Starts a query task with params, then replaces any showing progress dialog with a fresh
	 * loading indicator. It is called with {"3", "1", "1"} both when switching to the deposit tab
	 * and on every onRestart.
	 */
	private void loadAccounts(String[] params) {
		loadTask = new NoticeSavingQueryTask(this);
		loadTask.execute(params);
		if (CommonUtils.progressDialog != null) {
			CommonUtils.progressDialog.cancel();
		}
		CommonUtils.showLoading(this);
	}

	/**
	 * Builds parallel arrays: slot i of currentAccountNos and currentAccountMasked belongs to
	 * accounts.get(i), and slot i of the intoAccount arrays to dAccounts.get(i). It needs the
	 * views from onCreate because it ends by touching transferAmountEdit.
	 */
	private void initData() {
		// productLabelA and productLabelB fill slots 0 and 9 of the mode 0 submit, and
		// productLabelC fills slot 0 of the mode 1 submit. selectHint is the placeholder text that
		// the next button rejects as a currency.
		selectHint = CommonUtils.getString(this,
				R.string.zlb_noticesaving_class_select);
		productLabelA = CommonUtils.getString(this,
				R.string.zlb_noticesaving_class_zlbtzckkl);
		productLabelB = CommonUtils.getString(this,
				R.string.zlb_noticesaving_class_chao);
		productLabelC = CommonUtils.getString(this,
				R.string.zlb_noticesaving_class_zlbtzckzq);

		currentAccountNos = new String[AccountRepository.accounts.size()];
		currentAccountMasked = new String[AccountRepository.accounts.size()];
		for (int i = 0; i < AccountRepository.accounts.size(); i++) {
			// An entry with an empty getText1 is identified by getText2, otherwise by getText1.
			// getText1 must not be null, since equals is called on it.
			if (AccountRepository.accounts.get(i).getText1().equals("")) {
				currentAccountNos[i] = AccountRepository.accounts.get(i)
						.getText2();
				// Masking keeps the first five and last four characters, then adds a space and
				// getText4. For example, 1234567890123 becomes "12345****0123" plus the suffix. A
				// number shorter than five characters makes substring(0, 5) throw.
				currentAccountMasked[i] = AccountRepository.accounts.get(i)
						.getText2().substring(0, 5)
						+ "****"
						+ AccountRepository.accounts.get(i).getText2()
								.substring(
										AccountRepository.accounts.get(i)
												.getText2().length() - 4,
										AccountRepository.accounts.get(i)
												.getText2().length()) + " "
						+ AccountRepository.accounts.get(i).getText4();
			} else {
				currentAccountNos[i] = AccountRepository.accounts.get(i)
						.getText1();
				currentAccountMasked[i] = AccountRepository.accounts.get(i)
						.getText1().substring(0, 5)
						+ "****"
						+ AccountRepository.accounts.get(i).getText1()
								.substring(
										AccountRepository.accounts.get(i)
												.getText1().length() - 4,
										AccountRepository.accounts.get(i)
												.getText1().length()) + " "
						+ AccountRepository.accounts.get(i).getText4();
			}

		}

		intoAccountNos = new String[AccountRepository.dAccounts.size()];
		intoAccountMasked = new String[AccountRepository.dAccounts.size()];
		for (int i = 0; i < AccountRepository.dAccounts.size(); i++) {
			// dAccounts entries follow the same rule: the card number when it is present,
			// otherwise the account number, with getAccountLabel appended to the mask.
			if (AccountRepository.dAccounts.get(i).getCardNo().equals("")) {
				intoAccountNos[i] = AccountRepository.dAccounts.get(i).getAccountNo();
				intoAccountMasked[i] = AccountRepository.dAccounts.get(i).getAccountNo()
						.substring(0, 5)
						+ "****"
						+ AccountRepository.dAccounts
								.get(i)
								.getAccountNo()
								.substring(
										AccountRepository.dAccounts.get(i)
												.getAccountNo().length() - 4,
										AccountRepository.dAccounts.get(i)
												.getAccountNo().length()) + " "
						+ AccountRepository.dAccounts.get(i).getAccountLabel();
			} else {
				intoAccountNos[i] = AccountRepository.dAccounts.get(i).getCardNo();
				intoAccountMasked[i] = AccountRepository.dAccounts.get(i).getCardNo()
						.substring(0, 5)
						+ "****"
						+ AccountRepository.dAccounts
								.get(i)
								.getCardNo()
								.substring(
										AccountRepository.dAccounts.get(i)
												.getCardNo().length() - 4,
										AccountRepository.dAccounts.get(i)
												.getCardNo().length()) + " "
						+ AccountRepository.dAccounts.get(i).getAccountLabel();
			}

		}

		// A view holds one focus listener, so each call to initData (including every return to the
		// account-opening tab) replaces the earlier listener with a new one.
		transferAmountEdit
				.setOnFocusChangeListener(new AmountFocusChangeListener(this));

	}

	/**
	 * 刷新下拉框内的账户号码
	 */
	public final void refreshSelections() {
		// Only the raw number arrays are rebuilt here. The masked labels stay as initData left
		// them, so slot i of both arrays matches only while the repository lists keep their order
		// and size.
		currentAccountNos = new String[AccountRepository.accounts.size()];
		intoAccountNos = new String[AccountRepository.dAccounts.size()];
		for (int i = 0; i < AccountRepository.accounts.size(); i++) {
			if (AccountRepository.accounts.get(i).getText1().equals("")) {
				currentAccountNos[i] = AccountRepository.accounts.get(i)
						.getText2();
			} else {
				currentAccountNos[i] = AccountRepository.accounts.get(i)
						.getText1();
			}
		}
		for (int i = 0; i < AccountRepository.dAccounts.size(); i++) {
			if (AccountRepository.dAccounts.get(i).getCardNo().equals("")) {
				intoAccountNos[i] = AccountRepository.dAccounts.get(i).getAccountNo();
			} else {
				intoAccountNos[i] = AccountRepository.dAccounts.get(i).getCardNo();
			}

		}
	}

	String productLabelA;
	String productLabelB;
	String productLabelC;

	String selectHint;

	/**
	 * In mode 0, transferOutIndex is read as an index into accounts and intoAccountIndex into
	 * dAccounts. In mode 1 the roles are swapped.
	 */
	int transferOutIndex, intoAccountIndex, depositCurrentIndex;
	/**
	 * A raw list whose elements are cast to NoteRecord when the mode 1 submit reads receiptIndex.
	 */
	ArrayList depositReceipts;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alb_noticesaving_back: // 返回
			finish();
			break;
		case R.id.alb_noticesaving_home: // 跳转到首页菜单英
			// Finishing after starting the first screen keeps this activity out of the back stack.
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.zlb_noticesaving_accountopening:
			// Switching to account opening clears both selected account texts and re-runs
			// initData, so the arrays follow the current repository lists. The listeners keep
			// their previously selected indices.
			mode = 0;
			transferOutText.setText("");
			intoAccountText.setText("");
			hintText.setText(R.string.kljtz_hint);
			accountOpeningTab.setBackgroundResource(R.drawable.personal_login);
			depositTab
					.setBackgroundResource(R.drawable.company_login_down);
			accountOpeningTab.setTextColor(Color.WHITE);
			depositTab.setTextColor(Color.BLACK);
			accountOpeningLayout.setVisibility(View.VISIBLE);
			depositLayout.setVisibility(View.GONE);
			initData();
			break;
		case R.id.zlb_noticesaving_deposit:
			// The deposit tab clears none of its fields. It reloads accounts through loadAccounts
			// instead of rebuilding the arrays directly.
			mode = 1;
			hintText.setText(R.string.zq_hint);
			accountOpeningTab
					.setBackgroundResource(R.drawable.personal_login_down);
			depositTab.setBackgroundResource(R.drawable.company_login);
			accountOpeningTab.setTextColor(Color.BLACK);
			depositTab.setTextColor(Color.WHITE);
			accountOpeningLayout.setVisibility(View.GONE);
			depositLayout.setVisibility(View.VISIBLE);
			loadAccounts(new String[] { "3", "1", "1" });
			break;
		case R.id.accountopening_transferout_edit: // 点击转出账户文本框
			// currentAccountMasked is non-null here because onCreate already ran initData. An
			// empty list shows a toast instead of an empty dialog.
			if (currentAccountMasked.length <= 0) {
				CommonUtils.showToast(this, R.string.zanwuzhanghao);
				return;
			}
			// The edit text and its button open identical dialogs through one shared listener, so
			// a choice made from either one is the checked item in both.
			new AlertDialog.Builder(this)
					.setTitle(R.string.selecttransferoutaccount)
					.setSingleChoiceItems(currentAccountMasked,
							transferOutListener.getSelectedIndex(),
							transferOutListener).create().show();
			break;
		case R.id.accountopening_transferout_btn: // 点击转出账户按钮
			if (currentAccountMasked.length <= 0) {
				CommonUtils.showToast(this, R.string.zanwuzhanghao);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selecttransferoutaccount)
					.setSingleChoiceItems(currentAccountMasked,
							transferOutListener.getSelectedIndex(),
							transferOutListener).create().show();
			break;
		case R.id.accountopening_current_edit: // 点击货币文本框
			// The currency dialog is refused while no currency list has been assigned.
			if (accountOpeningCurrencies == null
					|| accountOpeningCurrencies.length <= 0) {
				CommonUtils.showToast(this, R.string.selecttransferoutaccount);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectcurrent)
					.setSingleChoiceItems(accountOpeningCurrencies,
							currentListener.getSelectedIndex(), currentListener)
					.create().show();
			break;
		case R.id.accountopening_current_btn: // 点击货币按钮
			if (accountOpeningCurrencies == null
					|| accountOpeningCurrencies.length <= 0) {
				CommonUtils.showToast(this, R.string.selecttransferoutaccount);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectcurrent)
					.setSingleChoiceItems(accountOpeningCurrencies,
							currentListener.getSelectedIndex(), currentListener)
					.create().show();
			break;
		case R.id.accountopening_intoaccount_edit: // 点击转入账户文本框
			if (intoAccountMasked.length <= 0) {
				CommonUtils.showToast(this, R.string.zanwuzhanghao);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectintoAccount)
					.setSingleChoiceItems(intoAccountMasked,
							intoAccountListener.getSelectedIndex(),
							intoAccountListener).create().show();
			break;
		case R.id.accountopening_intoaccount_btn: // 点击转入账户按钮
			if (intoAccountMasked.length <= 0) {
				CommonUtils.showToast(this, R.string.zanwuzhanghao);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectintoAccount)
					.setSingleChoiceItems(intoAccountMasked,
							intoAccountListener.getSelectedIndex(),
							intoAccountListener).create().show();
			break;
		case R.id.accountopening_isread: // 点击已阅读和理解按钮
			// readFlag toggles between 1 (checked drawable) and 0 (unchecked drawable). A tap on
			// the text beside the box toggles it the same way.
			if (readFlag == 0) {
				readCheckbox
						.setBackgroundResource(R.drawable.login_password_down);
				readFlag = 1;
			} else {
				readCheckbox.setBackgroundResource(R.drawable.login_password);
				readFlag = 0;
			}
			break;
		case R.id.accountopening_isread_text: // 点击已阅读和理解按钮
			if (readFlag == 0) {
				readCheckbox
						.setBackgroundResource(R.drawable.login_password_down);
				readFlag = 1;
			} else {
				readCheckbox.setBackgroundResource(R.drawable.login_password);
				readFlag = 0;
			}
			break;
		case R.id.login_forget_text: // 查看协议

			// Opening the agreement marks it as read at once, without waiting for the agreement
			// screen to return.
			intent = new Intent(this, AgreementActivity.class);
			intent.putExtra("type", "zlb");
			startActivity(intent);
			readCheckbox.setBackgroundResource(R.drawable.login_password_down);
			readFlag = 1;

			break;
		// On the deposit tab the lists are swapped: the pay-out side shows the dAccounts labels
		// and the pay-in side shows the accounts labels.
		case R.id.deposit_transferout_edit:
			// This reuses transferOutListener, so on this tab its selected index is a position in
			// the dAccounts-based arrays.
			if (intoAccountMasked.length <= 0) {
				CommonUtils.showToast(this, R.string.zanwuzhanghao);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selecttransferoutaccount)
					.setSingleChoiceItems(intoAccountMasked,
							transferOutListener.getSelectedIndex(),
							transferOutListener).create().show();
			break;
		case R.id.deposit_transferout_btn: // 点击转出账户按钮
			if (intoAccountMasked.length <= 0) {
				CommonUtils.showToast(this, R.string.zanwuzhanghao);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selecttransferoutaccount)
					.setSingleChoiceItems(intoAccountMasked,
							transferOutListener.getSelectedIndex(),
							transferOutListener).create().show();
			break;
		case R.id.deposit_current_edit: // 点击货币文本框
			if (accountOpeningCurrencies == null
					|| accountOpeningCurrencies.length <= 0) {
				CommonUtils.showToast(this, R.string.selecttransferoutaccount);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectcurrent)
					.setSingleChoiceItems(depositCurrencies,
							currentListener.getSelectedIndex(), currentListener)
					.create().show();
			break;
		case R.id.deposit_current_btn: // 点击货币按钮
			if (accountOpeningCurrencies == null
					|| accountOpeningCurrencies.length <= 0) {
				CommonUtils.showToast(this, R.string.selecttransferoutaccount);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectcurrent)
					.setSingleChoiceItems(depositCurrencies,
							currentListener.getSelectedIndex(), currentListener)
					.create().show();
			break;
		case R.id.deposit_depositreceipt_edit: // 点击存款蒹币文本框
			// The receipt dialog opens only after a deposit currency is shown in
			// depositCurrentEdit.
			if (depositCurrentEdit.getText().toString() == null
					|| depositCurrentEdit.getText().toString().equals("")) {
				CommonUtils.showToast(this, R.string.selectcurrent);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectdepositreceipt)
					.setSingleChoiceItems(depositReceiptNames,
							depositReceiptListener.getSelectedIndex(),
							depositReceiptListener).create().show();
			break;
		case R.id.deposit_depositreceipt_btn: // 点击存款蒹币按钮
			if (depositCurrentEdit.getText().toString() == null
					|| depositCurrentEdit.getText().toString().equals("")) {
				CommonUtils.showToast(this, R.string.selectcurrent);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectdepositreceipt)
					.setSingleChoiceItems(depositReceiptNames,
							depositReceiptListener.getSelectedIndex(),
							depositReceiptListener).create().show();
			break;
		case R.id.deposit_intoaccount_edit: // 点击转入账户文本框
			if (currentAccountMasked.length <= 0) {
				CommonUtils.showToast(this, R.string.zanwuzhanghao);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectintoAccount)
					.setSingleChoiceItems(currentAccountMasked,
							intoAccountListener.getSelectedIndex(),
							intoAccountListener).create().show();
			break;
		case R.id.deposit_intoaccount_btn: // 点击转入账户按钮
			if (currentAccountMasked.length <= 0) {
				CommonUtils.showToast(this, R.string.zanwuzhanghao);
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(R.string.selectintoAccount)
					.setSingleChoiceItems(currentAccountMasked,
							intoAccountListener.getSelectedIndex(),
							intoAccountListener).create().show();
			break;
		case R.id.zlb_noticesaving_next:

			// When the session has expired, the click does nothing further.
			if (CommonUtils.isSessionExpired()) {
				break;
			}

			if (mode == 0) {

				// Both values are converted before any check runs, so toCents also sees empty
				// text. The converted strings are parsed later with Double.valueOf.
				String amount = AmountUtils.toCents(transferAmountEdit
						.getText().toString().trim());
				String balance = AmountUtils.toCents(cashBalanceText.getText()
						.toString().trim());

				// Checks run in a fixed order and only the first failure shows a toast:
				// transfer-out account, currency, placeholder currency, amount present, minimum
				// amount, balance, into account, agreement read, and finally the status flag of
				// the chosen dAccounts entry.
				if (transferOutText.getText().toString().trim() == null
						|| transferOutText.getText().toString().trim()
								.equals("")) {
					CommonUtils.showToast(this,
							R.string.noselecttransferoutaccount);
				} else if (currentEdit.getText().toString().trim() == null
						|| currentEdit.getText().toString().trim().equals("")) {
					CommonUtils.showToast(this, R.string.noselectcurrent);
				} else if (currentEdit.getText().toString().trim()
						.equals(selectHint)) {
					CommonUtils.showToast(this, R.string.noselectcurrent);
				} else if (transferAmountEdit.getText().toString().trim() == null
						|| transferAmountEdit.getText().toString().trim()
								.equals("")) {
					CommonUtils.showToast(this, R.string.notransferamount);
				} else if (Double.valueOf(amount) < 5000000) {
					CommonUtils.showToast(this, R.string.nottransferamount);
				} else if (Double.valueOf(amount) > Double.valueOf(balance)) {
					CommonUtils.showToast(this,
							R.string.availablebalanceshortage);
				} else if (intoAccountText.getText().toString().trim() == null
						|| intoAccountText.getText().toString().trim()
								.equals("")) {
					CommonUtils.showToast(this, R.string.noselectintoAccount);
				} else if (readFlag == 0) {
					CommonUtils.showToast(this, R.string.loginRememberPWD);
				} else if (AccountRepository.dAccounts.get(intoAccountIndex)
						.getStatusFlag().equals("0")) {
					CommonUtils.showToast(this, R.string.isbeijing);
				} else {
					// Slots 10 and 23 to 29 are never filled and stay null. The task receives the
					// whole array as its params.
					submitParams = new String[30];
					submitParams[0] = productLabelA;
					submitParams[1] = "C7";
					submitParams[2] = currentEdit.getText().toString().trim();
					submitParams[3] = "D";
					submitParams[4] = "7";
					submitParams[5] = currentAccountNos[transferOutIndex];
					submitParams[6] = amount;
					submitParams[7] = "7天";
					submitParams[8] = intoAccountNos[intoAccountIndex];
					submitParams[9] = productLabelB;
					submitParams[11] = cashBalanceText.getText().toString()
							.trim();
					submitParams[12] = AccountRepository.dAccounts.get(
							intoAccountIndex).getCardNo();
					submitParams[13] = AccountRepository.dAccounts.get(
							intoAccountIndex).getAccountCode();
					submitParams[14] = "CA";
					submitParams[15] = AccountRepository.accounts.get(
							transferOutIndex).getText1();
					submitParams[16] = AccountRepository.accounts.get(
							transferOutIndex).getText3();
					submitParams[17] = "1";
					submitParams[18] = AccountRepository.accounts.get(
							transferOutIndex).getText2();
					// Slot 19 maps the label 人民币 to "CNY" and passes any other label unchanged.
					// depositCurrentIndex must lie inside depositCurrencies even on this tab.
					if ("人民币".equals(depositCurrencies[depositCurrentIndex])) {
						submitParams[19] = "CNY";
					} else {
						submitParams[19] = depositCurrencies[depositCurrentIndex];
					}
					submitParams[20] = AccountRepository.dAccounts.get(
							intoAccountIndex).getAccountNo();
					submitParams[21] = transferOutText.getText().toString()
							.trim();
					submitParams[22] = intoAccountText.getText().toString()
							.trim();

					// The task starts before the loading indicator replaces any existing progress
					// dialog, in the same order as loadAccounts.
					submitTask = new NoticeSavingTransferTask(this);
					submitTask.execute(submitParams);

					if (CommonUtils.progressDialog != null) {
						CommonUtils.progressDialog.cancel();
					}
					CommonUtils.showLoading(this);

				}
			} else {
				// Deposit checks run in this order: transfer-out account, currency, receipt,
				// receipt amount, into account. An empty receipt amount reports the
				// balance-shortage message, and there is no agreement check in this mode.
				if (depositTransferOutText.getText().toString().trim() == null
						|| depositTransferOutText.getText().toString().trim()
								.equals("")) {
					CommonUtils.showToast(this,
							R.string.noselecttransferoutaccount);
				} else if (depositCurrentEdit.getText().toString().trim() == null
						|| depositCurrentEdit.getText().toString().trim()
								.equals("")) {
					CommonUtils.showToast(this, R.string.noselectcurrent);
				} else if (depositReceiptEdit.getText().toString().trim() == null
						|| depositReceiptEdit.getText().toString().trim()
								.equals("")) {
					CommonUtils
							.showToast(this, R.string.noselectdepositreceipt);
				} else if (depositReceiptMoneyText.getText().toString().trim() == null
						|| depositReceiptMoneyText.getText().toString().trim()
								.equals("")) {
					CommonUtils.showToast(this,
							R.string.availablebalanceshortage);
				} else if (depositIntoAccountText.getText().toString().trim() == null
						|| depositIntoAccountText.getText().toString().trim()
								.equals("")) {
					CommonUtils.showToast(this, R.string.noselectintoAccount);
				} else {

					// Slots 23 and 24 stay null, and several slots are written out of numeric
					// order (12, 17, 13, 14, 18, 15), so read every assignment before adding one.
					submitParams = new String[25];
					submitParams[0] = productLabelC;
					// Here transferOutIndex indexes the dAccounts-based arrays and
					// intoAccountIndex indexes the accounts-based ones, matching the swapped
					// lists on this tab.
					submitParams[1] = intoAccountNos[transferOutIndex];
					submitParams[2] = "1";
					submitParams[3] = depositReceiptEdit.getText().toString()
							.trim();
					submitParams[4] = depositCurrentEdit.getText().toString()
							.trim();
					submitParams[5] = currentAccountNos[intoAccountIndex];
					submitParams[6] = depositReceiptMoneyText.getText()
							.toString().trim();
					// Slots 7 to 11 and 20 come from RequestController.daccountResult, which must
					// hold at least 13 entries. Slot 8 becomes "12" when entry 3 is "Y" and "1"
					// otherwise, and entry 3 itself also goes into slot 20.
					submitParams[7] = RequestController.daccountResult[9];
					if ("Y".equals(RequestController.daccountResult[3])) {
						submitParams[8] = "12";
					} else {
						submitParams[8] = "1";
					}
					submitParams[9] = RequestController.daccountResult[12];
					submitParams[10] = RequestController.daccountResult[7];
					submitParams[11] = RequestController.daccountResult[8];
					submitParams[12] = AccountRepository.dAccounts.get(
							transferOutIndex).getCardNo();
					submitParams[17] = AccountRepository.dAccounts.get(
							transferOutIndex).getAccountNo();
					submitParams[13] = AccountRepository.dAccounts.get(
							transferOutIndex).getAccountCode();
					submitParams[14] = AccountRepository.accounts.get(
							intoAccountIndex).getText1();
					submitParams[18] = AccountRepository.accounts.get(
							intoAccountIndex).getText2();
					submitParams[15] = AccountRepository.accounts.get(
							intoAccountIndex).getText3();
					submitParams[16] = "1";
					// Elements of depositReceipts are read as NoteRecord. receiptIndex must
					// lie inside that list, or get throws.
					submitParams[19] = ((NoteRecord) depositReceipts
							.get(receiptIndex)).getReceiptNo();
					submitParams[20] = RequestController.daccountResult[3];
					submitParams[21] = depositTransferOutText.getText()
							.toString().trim();
					submitParams[22] = depositIntoAccountText.getText()
							.toString().trim();
					// No task runs in this mode. The array goes to the confirmation screen under
					// the extra "group", and this activity stays open beneath it.
					intent = new Intent(ZLB_NoticeSavingActivity.this,
							TransterConfirmationActivity.class);
					intent.putExtra("group", submitParams);
					startActivity(intent);

				}

			}

		// The next-button case has no break and falls through to here, which only breaks.
		default:
			break;
		}
	}

	TransferResultHandler intoAccountClickListener = new TransferResultHandler(
			this);
	/**
	 * Because it starts at 1, the mode 0 agreement check passes unless the user unchecks the box.
	 */
	int readFlag = 1; // 是否已阅读本合同，默认为“是”
	/**
	 * Position in depositReceipts that the mode 1 submit reads for slot 19. It starts at 0.
	 */
	int receiptIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, and every findViewById below
		// needs that layout to be set first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zlb_noticesaving);
		backButton = (Button) findViewById(R.id.alb_noticesaving_back);
		homeButton = (Button) findViewById(R.id.alb_noticesaving_home);
		accountOpeningTab = (Button) findViewById(R.id.zlb_noticesaving_accountopening);
		depositTab = (Button) findViewById(R.id.zlb_noticesaving_deposit);
		accountOpeningLayout = (RelativeLayout) findViewById(R.id.zlb_noticesaving_accountopening_re);
		depositLayout = (RelativeLayout) findViewById(R.id.zlb_noticesaving_deposit_re);
		nextButton = (Button) findViewById(R.id.zlb_noticesaving_next);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		accountOpeningTab.setOnClickListener(this);
		depositTab.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		transferOutButton = (ImageButton) findViewById(R.id.accountopening_transferout_btn);
		// The account and currency text views are registered as click targets too, and they route
		// to the same onClick cases as their buttons.
		transferOutText = (TextView) findViewById(R.id.accountopening_transferout_edit);
		currentButton = (ImageButton) findViewById(R.id.accountopening_current_btn);
		currentEdit = (EditText) findViewById(R.id.accountopening_current_edit);
		transferAmountEdit = (EditText) findViewById(R.id.accountopening_transferamount_edit);
		intoAccountButton = (ImageButton) findViewById(R.id.accountopening_intoaccount_btn);
		intoAccountText = (TextView) findViewById(R.id.accountopening_intoaccount_edit);
		cashBalanceText = (TextView) findViewById(R.id.accountopening_cashbalance_value);
		readCheckbox = (ImageView) findViewById(R.id.accountopening_isread);
		readText = (TextView) findViewById(R.id.accountopening_isread_text);
		forgetText = (TextView) findViewById(R.id.login_forget_text);
		transferAmountImage = (ImageView) findViewById(R.id.accountopening_transferamount_image);
		transferOutButton.setOnClickListener(this);
		currentButton.setOnClickListener(this);
		intoAccountButton.setOnClickListener(this);
		readCheckbox.setOnClickListener(this);
		readText.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		transferOutText.setOnClickListener(this);
		currentEdit.setOnClickListener(this);
		intoAccountText.setOnClickListener(this);

		depositTransferOutButton = (ImageButton) findViewById(R.id.deposit_transferout_btn);
		depositTransferOutText = (TextView) findViewById(R.id.deposit_transferout_edit);
		depositCurrentButton = (ImageButton) findViewById(R.id.deposit_current_btn);
		depositCurrentEdit = (EditText) findViewById(R.id.deposit_current_edit);
		depositReceiptButton = (ImageButton) findViewById(R.id.deposit_depositreceipt_btn);
		depositReceiptEdit = (EditText) findViewById(R.id.deposit_depositreceipt_edit);
		depositIntoAccountButton = (ImageButton) findViewById(R.id.deposit_intoaccount_btn);
		depositIntoAccountText = (TextView) findViewById(R.id.deposit_intoaccount_edit);
		depositReceiptMoneyText = (TextView) findViewById(R.id.deposit_depositreceiptmoney_value);
		depositTransferOutButton.setOnClickListener(this);
		depositCurrentButton.setOnClickListener(this);
		depositReceiptButton.setOnClickListener(this);
		depositIntoAccountButton.setOnClickListener(this);
		depositTransferOutText.setOnClickListener(this);
		depositCurrentEdit.setOnClickListener(this);
		depositReceiptEdit.setOnClickListener(this);
		depositIntoAccountText.setOnClickListener(this);

		hintText = (TextView) findViewById(R.id.zlb_noticesaving_hint_text);
		// The hint starts with the account-opening text because mode starts at 0.
		hintText.setText(R.string.kljtz_hint);
		initData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen reloads accounts with the same parameters as the deposit tab,
		// whichever tab is showing. The selection arrays are not rebuilt here.
		loadAccounts(new String[] { "3", "1", "1" });
	}

}
