/*
 * Runs a screen that looks up transaction details in three modes: current accounts, fixed-deposit
 * receipts and IC-card electronic cash, with accountType holding the mode. A mode switch, from the
 * intent's "type" extra in onCreate or from a tab button, resets the indexes, restyles the tabs
 * and starts a list query through startQuery. The public load methods, which nothing in this class
 * calls, fill the parallel arrays accountNumbers and maskedAccounts and the receipt or currency
 * arrays from AccountRepository lists, then preset the two text fields. The search button builds a
 * parameter array from the repository list that matches the mode and runs that mode's task,
 * restarting the shared CommonUtils countdown each time a task starts.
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
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.TouchFocusHelper;

/**
 * 账户明细查询界面
 */
public class DetailSerchActivity extends BaseActivity implements View.OnClickListener {

	// 主界面布局
	RelativeLayout contentLayout;
	// 提示信息布局
	RelativeLayout hintLayout;
	// 提示信息文本
	TextView hintText;
	// 返回
	Button backButton;
	// 返回首页
	Button homeButton;
	// 活期账户明细按钮
	Button currentAccountButton;
	// 定期存单明细按钮
	Button periodicListButton;
	// IC卡查询按钮
	Button electronicCashButton;
	/**
	 * Divider images. lineTwo shows only in current-account mode, lineOne only in electronic-cash
	 * mode, and the periodic mode hides both.
	 */
	ImageView lineOne;
	ImageView lineTwo;
	// 日期选择布局
	RelativeLayout dateLayout;
	// 币种或存单选择文本提示
	TextView currencyText;
	// 按一周查询按钮
	TextView oneWeekText;
	// 按一月查询按钮
	TextView oneMonthText;
	// 按三月查询按钮
	TextView threeMonthText;
	/**
	 * Marker images beside the three range options; dateImage belongs to the one-week option. When
	 * a range is clicked, that option's marker gets point_down and the other two get point.
	 */
	ImageView dateImage;
	ImageView oneMonthImage;
	ImageView threeMonthImage;
	// 三种查询样式区分变量：0 活期，1 定期，2 电子现金
	int accountType = 0;
	// 选择查询账号按钮
	ImageButton cardNumberButton;
	// 账号显示文本
	TextView cardNumberText;
	// 选择币种或存单按钮
	ImageButton currencyButton;
	// 币种或存单显示文本
	EditText currencyEdit;
	// 查询按钮
	Button searchButton;
	/**
	 * Holds the launching intent in onCreate and is reused for the intent that opens FirstActivity
	 * from the home button.
	 */
	Intent intent;

	/**
	 * Handles taps in the account dialog, and its getSelectedIndex sets the checked row. Each load
	 * method puts in a new instance when it rebuilds the account list, so the dialog always uses
	 * the listener built with the current list.
	 */
	private AccountTypeSelectListener accountChoiceListener = new AccountTypeSelectListener(
			this);

	// 账户列表
	String[] accountNumbers = null;
	/**
	 * Display form of accountNumbers at the same index: the first five characters, "****", the
	 * last four characters, a space and the account name.
	 */
	String[] maskedAccounts = null;

	/**
	 * Handles taps in the currency or receipt dialog. Unlike the account listener it is created
	 * once here, and the load methods do not replace it.
	 */
	private SubItemSelectListener currencyChoiceListener = new SubItemSelectListener(
			this);

	// 存单编号
	String[] receiptIds = null;

	// 币种名称
	String[] currencyNames = null;

	// 选择账号索引
	int accountIndex = 0;

	// 存单或币种索引
	int receiptIndex = 0;

	// 查询日期范围
	String timeRange = "1";

	/**
	 * Parameters built by the current-account and electronic-cash search branches; the periodic
	 * branch builds a local array instead.
	 */
	String[] searchParams = null;
	String[] cachedParams = null;
	String[] savedParams = null;

	/**
	 * Value of the launching intent's "type" extra. "DrMore" selects mode 1, "ICMore" selects mode
	 * 2, and any other value selects mode 0.
	 */
	String typeExtra = "";

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature has to be requested before setContentView adds content, so these two
		// calls must stay in this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detailserch);

		backButton = (Button) findViewById(R.id.account_detailserch_back);
		homeButton = (Button) findViewById(R.id.account_detailserch_home);
		currentAccountButton = (Button) findViewById(R.id.detailsearch_current_account_detail_btn);
		periodicListButton = (Button) findViewById(R.id.detailsearch_periodic_list_btn);
		electronicCashButton = (Button) findViewById(R.id.detailsearch_electronic_cash_btn);
		lineOne = (ImageView) findViewById(R.id.detailsearch_line_one);
		lineTwo = (ImageView) findViewById(R.id.detailsearch_line_two);
		dateLayout = (RelativeLayout) findViewById(R.id.detailsearch_date_re);
		currencyText = (TextView) findViewById(R.id.detailsearch_currency_text);
		oneWeekText = (TextView) findViewById(R.id.detailsearch_oneweek_text);
		oneMonthText = (TextView) findViewById(R.id.detailsearch_onemonth_text);
		threeMonthText = (TextView) findViewById(R.id.detailsearch_threemonth_text);
		dateImage = (ImageView) findViewById(R.id.detailsearch_date_img);
		oneMonthImage = (ImageView) findViewById(R.id.detailsearch_onemonth_img);
		threeMonthImage = (ImageView) findViewById(R.id.detailsearch_threemonth_img);

		cardNumberButton = (ImageButton) findViewById(R.id.detailsearch_cardnumber_btn);
		cardNumberText = (TextView) findViewById(R.id.detailsearch_cardnumber_edit);
		currencyButton = (ImageButton) findViewById(R.id.detailsearch_currency_btn);
		currencyEdit = (EditText) findViewById(R.id.detailsearch_currency_edit);
		searchButton = (Button) findViewById(R.id.detailsearch_search);

		contentLayout = (RelativeLayout) findViewById(R.id.context_re);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		currentAccountButton.setOnClickListener(this);
		periodicListButton.setOnClickListener(this);
		electronicCashButton.setOnClickListener(this);
		oneWeekText.setOnClickListener(this);
		oneMonthText.setOnClickListener(this);
		threeMonthText.setOnClickListener(this);
		cardNumberButton.setOnClickListener(this);
		currencyButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// The two text fields are clickable as well and open the same dialogs as their image
		// buttons.
		cardNumberText.setOnClickListener(this);
		currencyEdit.setOnClickListener(this);

		hintLayout = (RelativeLayout) findViewById(R.id.detailsearch_hint_re);
		// The hint row starts hidden. showPeriodicList and showElectronicCash show it with their
		// own text, and showCurrentAccount hides it again.
		hintLayout.setVisibility(View.GONE);
		hintText = (TextView) findViewById(R.id.detailsearch_hint_text);

		intent = getIntent();
		typeExtra = intent.getStringExtra("type");
		// Each branch resets receiptIndex to 0, so a later search reads the first currency or
		// receipt of the new lists and not a position left over from another mode.
		if (typeExtra.equals("DrMore")) {
			accountType = 1;
			receiptIndex = 0;
			showPeriodicList();
		} else if (typeExtra.equals("ICMore")) {
			accountType = 2;
			receiptIndex = 0;
			showElectronicCash();
		} else {
			accountType = 0;
			receiptIndex = 0;
			showCurrentAccount();
		}
		TouchFocusHelper.install(cardNumberText);
	}// onCreate

	/**
	 * One field for each kind of task. startQuery keeps the list query; depositTask serves mode 0,
	 * transactionTask mode 1 and electronicCashTask mode 2.
	 */
	SearchResultTask accountTask;
	DetailSearchTask depositTask;
	DAccountDetailTask transactionTask;
	ICCardDetailTask electronicCashTask;

	/**
	 * 开始查询
	 * 
	 * @param reqid
	 *            请求参数
	 */
	private void startQuery(String[] reqid) {
		// 参数为请求接口信息
		accountTask = new SearchResultTask(this);
		// The first request value differs by mode: "1" from showCurrentAccount, "2" from
		// showPeriodicList, "4" from showElectronicCash. The other two values are always "0" and
		// an empty string.
		accountTask.execute(reqid);
		// 停止倒计时
		if (CommonUtils.countdownTimer != null) {
			CommonUtils.countdownTimer.cancel();
		}
		// Any countdown held in CommonUtils is cancelled before a new one starts, so each query
		// begins with a fresh count. Every search branch in onClick repeats the same two steps.
		CommonUtils.startCountdown(this);
	}// startQuery

	/**
	 * 活期账户明细样式
	 */
	private void showCurrentAccount() {
		hintLayout.setVisibility(View.GONE);
		// Clears both fields so values from the previous mode do not stay on screen before a load
		// method fills them again.
		cardNumberText.setText("");
		currencyEdit.setText("");
		currentAccountButton
				.setBackgroundResource(R.drawable.current_account_detail_down);
		periodicListButton.setBackgroundResource(R.drawable.periodic_list);
		electronicCashButton.setBackgroundResource(R.drawable.electronic_cash);
		currentAccountButton.setTextColor(Color.WHITE);
		periodicListButton.setTextColor(Color.BLACK);
		electronicCashButton.setTextColor(Color.BLACK);
		lineOne.setVisibility(View.GONE);
		lineTwo.setVisibility(View.VISIBLE);
		// The date range is shown in modes 0 and 2, whose searches send timeRange.
		dateLayout.setVisibility(View.VISIBLE);
		currencyText.setText(R.string.currency);
		// 查询所有账户
		startQuery(new String[] { "1", "0", "" });
		contentLayout.setVisibility(View.VISIBLE);
	}// showCurrentAccount

	/**
	 * 定期存单明细样式
	 */
	private void showPeriodicList() {
		hintLayout.setVisibility(View.VISIBLE);
		hintText.setText(R.string.dqmx_hint);
		cardNumberText.setText("");
		currencyEdit.setText("");
		currentAccountButton
				.setBackgroundResource(R.drawable.current_account_detail);
		periodicListButton
				.setBackgroundResource(R.drawable.periodic_list_down);
		electronicCashButton.setBackgroundResource(R.drawable.electronic_cash);
		currentAccountButton.setTextColor(Color.BLACK);
		periodicListButton.setTextColor(Color.WHITE);
		electronicCashButton.setTextColor(Color.BLACK);
		lineOne.setVisibility(View.GONE);
		lineTwo.setVisibility(View.GONE);
		// The date row is hidden because the periodic search sends the receipt's own start and end
		// dates instead of timeRange.
		dateLayout.setVisibility(View.GONE);
		// In this mode the second field holds a receipt number, so its label changes from currency
		// to deposit receipt.
		currencyText.setText(R.string.deposit_receipt);
		contentLayout.setVisibility(View.VISIBLE);
		startQuery(new String[] { "2", "0", "" });
	}// showPeriodicList

	/**
	 * 电子现金账户明细样式
	 */
	private void showElectronicCash() {
		hintLayout.setVisibility(View.VISIBLE);
		hintText.setText(R.string.dzxjzh_hint);
		cardNumberText.setText("");
		currencyEdit.setText("");
		currentAccountButton
				.setBackgroundResource(R.drawable.current_account_detail);
		periodicListButton.setBackgroundResource(R.drawable.periodic_list);
		electronicCashButton
				.setBackgroundResource(R.drawable.electronic_cash_down);
		currentAccountButton.setTextColor(Color.BLACK);
		periodicListButton.setTextColor(Color.BLACK);
		electronicCashButton.setTextColor(Color.WHITE);
		lineOne.setVisibility(View.VISIBLE);
		lineTwo.setVisibility(View.GONE);
		dateLayout.setVisibility(View.VISIBLE);
		currencyText.setText(R.string.currency);
		// 查询所有账户
		startQuery(new String[] { "4", "0", "" });
	}// showElectronicCash

	/**
	 * 初始化不同状态下入参
	 */
	public void loadAccountList() {
		// Reads dAccounts and depositNoLists, the same lists the periodic search branch reads.
		// This keeps accountIndex and receiptIndex pointing at the entries shown in the dialogs.
		accountChoiceListener = new AccountTypeSelectListener(this);
		accountNumbers = new String[AccountRepository.dAccounts.size()];
		maskedAccounts = new String[AccountRepository.dAccounts.size()];
		// Each entry uses its card number if that is not empty, and its account number otherwise.
		// For example, card "1234567890123456" with name "Name" becomes "12345****3456 Name" in
		// maskedAccounts, while accountNumbers keeps the full number.
		for (int i = 0; i < AccountRepository.dAccounts.size(); i++) {
			if (AccountRepository.dAccounts.get(i).getCardNo().equals("")) {
				accountNumbers[i] = AccountRepository.dAccounts.get(i)
						.getAccountNo();
				maskedAccounts[i] = AccountRepository.dAccounts.get(i)
						.getAccountNo().substring(0, 5)
						+ "****"
						+ AccountRepository.dAccounts
								.get(i)
								.getAccountNo()
								.substring(
										AccountRepository.dAccounts.get(i)
												.getAccountNo().length() - 4,
										AccountRepository.dAccounts.get(i)
												.getAccountNo().length())
						+ " " + AccountRepository.dAccounts.get(i).getAccountName();
			} else {
				accountNumbers[i] = AccountRepository.dAccounts.get(i)
						.getCardNo();
				maskedAccounts[i] = AccountRepository.dAccounts.get(i)
						.getCardNo().substring(0, 5)
						+ "****"
						+ AccountRepository.dAccounts
								.get(i)
								.getCardNo()
								.substring(
										AccountRepository.dAccounts.get(i)
												.getCardNo().length() - 4,
										AccountRepository.dAccounts.get(i)
												.getCardNo().length())
						+ " " + AccountRepository.dAccounts.get(i).getAccountName();
			}

		}
		// maskedAccounts was just assigned and cannot be null here, so the length test decides.
		// With no accounts the account field is cleared and the receipt arrays are left as they
		// were.
		if (maskedAccounts != null && maskedAccounts.length > 0) {
			cardNumberText.setText(maskedAccounts[0]);
			// The receipt list is taken from the first entry of depositNoLists, matching the first
			// account shown. depositNoLists must have an entry whenever dAccounts is non-empty.
			// Only receiptIds is filled here, so currencyNames keeps null slots.
			int size = AccountRepository.depositNoLists.get(0).size();
			receiptIds = new String[size];
			currencyNames = new String[size];
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					receiptIds[i] = AccountRepository.depositNoLists.get(0).get(i).getReceiptNo();
				}
			}
			// Showing the first receipt number matches receiptIndex 0, so a search can run without
			// opening the receipt dialog.
			if (receiptIds.length > 0) {
				currencyEdit.setText(receiptIds[0]);
			}
		} else {
			cardNumberText.setText("");
		}
	}// loadAccountList

	/**
	 * 初始化不同状态下入参
	 */
	public void loadCurrencyList() {
		// Reads icAccounts, the list the electronic-cash search branch reads through
		// icAccounts.get(accountIndex).getCardNo().
		accountChoiceListener = new AccountTypeSelectListener(this);
		accountNumbers = new String[AccountRepository.icAccounts.size()];
		maskedAccounts = new String[AccountRepository.icAccounts.size()];
		for (int i = 0; i < AccountRepository.icAccounts.size(); i++) {
			if (AccountRepository.icAccounts.get(i).getCardNo().equals("")) {
				accountNumbers[i] = AccountRepository.icAccounts.get(i)
						.getAccountNo();
				maskedAccounts[i] = AccountRepository.icAccounts.get(i)
						.getAccountNo().substring(0, 5)
						+ "****"
						+ AccountRepository.icAccounts
								.get(i)
								.getAccountNo()
								.substring(
										AccountRepository.icAccounts.get(i)
												.getAccountNo().length() - 4,
										AccountRepository.icAccounts.get(i)
												.getAccountNo().length())
						+ " " + AccountRepository.icAccounts.get(i).getAccountName();
			} else {
				accountNumbers[i] = AccountRepository.icAccounts.get(i)
						.getCardNo();
				maskedAccounts[i] = AccountRepository.icAccounts.get(i)
						.getCardNo().substring(0, 5)
						+ "****"
						+ AccountRepository.icAccounts
								.get(i)
								.getCardNo()
								.substring(
										AccountRepository.icAccounts.get(i)
												.getCardNo().length() - 4,
										AccountRepository.icAccounts.get(i)
												.getCardNo().length())
						+ " " + AccountRepository.icAccounts.get(i).getAccountName();
			}

		}
		// With no accounts this method changes no text field and does not rebuild currencyNames,
		// unlike the other two load methods, which clear the account field.
		if (maskedAccounts.length > 0) {
			cardNumberText.setText(maskedAccounts[0]);
			// The list has a single entry. The electronic-cash search always sends "CNY" and only
			// checks that this field is not empty.
			currencyNames = new String[1];
			currencyNames[0] = "人民币";
			currencyEdit.setText(R.string.RMB);
		}
	}// loadCurrencyList

	/**
	 * 初始化不同状态下入参
	 */
	public void loadReceiptList() {
		// Reads accounts and subCryLists, the lists the current-account search branch reads.
		// getText1 takes the place of the card number, getText2 the account number and getText4
		// the name.
		accountChoiceListener = new AccountTypeSelectListener(this);
		accountNumbers = new String[AccountRepository.accounts.size()];
		maskedAccounts = new String[AccountRepository.accounts.size()];
		for (int i = 0; i < AccountRepository.accounts.size(); i++) {
			// The masking rule is the same as in loadAccountList: when getText1 is empty, getText2
			// is shown and kept.
			if (AccountRepository.accounts.get(i).getText1().equals("")) {
				accountNumbers[i] = AccountRepository.accounts.get(i)
						.getText2();
				maskedAccounts[i] = AccountRepository.accounts.get(i)
						.getText2().substring(0, 5)
						+ "****"
						+ AccountRepository.accounts
								.get(i)
								.getText2()
								.substring(
										AccountRepository.accounts.get(i)
												.getText2().length() - 4,
										AccountRepository.accounts.get(i)
												.getText2().length())
						+ " " + AccountRepository.accounts.get(i).getText4();
			} else {
				accountNumbers[i] = AccountRepository.accounts.get(i)
						.getText1();
				maskedAccounts[i] = AccountRepository.accounts.get(i)
						.getText1().substring(0, 5)
						+ "****"
						+ AccountRepository.accounts
								.get(i)
								.getText1()
								.substring(
										AccountRepository.accounts.get(i)
												.getText1().length() - 4,
										AccountRepository.accounts.get(i)
												.getText1().length())
						+ " " + AccountRepository.accounts.get(i).getText4();
			}

		}
		if (maskedAccounts != null && maskedAccounts.length > 0) {
			cardNumberText.setText(maskedAccounts[0]);
			// The codes and names come from the first entry of subCryLists, matching the first
			// account shown. receiptIds holds the codes and currencyNames the matching names at
			// the same index. The field displays the name, not the code.
			int size = AccountRepository.subCryLists.get(0).size();
			receiptIds = new String[size];
			currencyNames = new String[size];
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					receiptIds[i] = AccountRepository.subCryLists.get(0).get(i)
							.getCode();
					currencyNames[i] = AccountRepository.subCryLists.get(0).get(i)
							.getName();
				}
			}
			// With an empty currency list the field is cleared. A search then stops with the
			// selectcurrent message and never indexes receiptIds.
			if (receiptIds.length > 0) {
				currencyEdit.setText(currencyNames[0]);
			} else {
				currencyEdit.setText("");
			}
		} else {
			cardNumberText.setText("");
		}
	}// loadReceiptList

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View view) {
		// Only the tab buttons and the search button are guarded by CommonUtils.isClickBlocked.
		// Back, home, range and dialog clicks always run.
		switch (view.getId()) {
		case R.id.account_detailserch_back:
			finish();
			break;
		case R.id.account_detailserch_home:

			// Opens FirstActivity and then finishes this screen, so back from the home screen does
			// not return here.
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.detailsearch_current_account_detail_btn:
			// All three tab branches reset accountIndex and receiptIndex to 0. This matches the
			// first entries the load methods put in the fields.
			if (!CommonUtils.isClickBlocked()) {
				accountType = 0;
				receiptIndex = 0;
				accountIndex = 0;
				showCurrentAccount();
			}
			break;
		case R.id.detailsearch_periodic_list_btn:
			if (!CommonUtils.isClickBlocked()) {
				accountType = 1;
				receiptIndex = 0;
				accountIndex = 0;
				showPeriodicList();
			}
			break;
		case R.id.detailsearch_electronic_cash_btn:
			if (!CommonUtils.isClickBlocked()) {
				accountType = 2;
				receiptIndex = 0;
				accountIndex = 0;
				showElectronicCash();
			}
			break;
		case R.id.detailsearch_cardnumber_edit:
			// The account dialog opens only when an account list has been loaded and is not empty;
			// otherwise a message is shown instead.
			if (maskedAccounts != null && maskedAccounts.length > 0) {
				new AlertDialog.Builder(DetailSerchActivity.this).setTitle(
						R.string.selectAccount).setSingleChoiceItems(
						maskedAccounts, accountChoiceListener.getSelectedIndex(),
						accountChoiceListener).create().show();
			} else {
				CommonUtils.showMessage(DetailSerchActivity.this, R.string.notselectaccount);
			}
			break;
		case R.id.detailsearch_cardnumber_btn:
			if (maskedAccounts != null && maskedAccounts.length > 0) {
				new AlertDialog.Builder(DetailSerchActivity.this).setTitle(
						R.string.selectAccount).setSingleChoiceItems(
						maskedAccounts, accountChoiceListener.getSelectedIndex(),
						accountChoiceListener).create().show();
			} else {
				CommonUtils.showMessage(DetailSerchActivity.this, R.string.notselectaccount);
			}
			break;
		case R.id.detailsearch_currency_edit:
			// getText().toString() does not return null, so the empty-text test alone checks that
			// an account is shown. Modes 0 and 2 list currencyNames, and mode 1 lists receipt
			// numbers.
			if (cardNumberText.getText().toString() != null
					&& !cardNumberText.getText().toString().equals("")) {
				if (accountType == 0) {
					new AlertDialog.Builder(DetailSerchActivity.this).setTitle(
							R.string.selectcurrent).setSingleChoiceItems(
							currencyNames, currencyChoiceListener.getSelectedIndex(),
							currencyChoiceListener).create().show();
				} else if (accountType == 2) {
					new AlertDialog.Builder(DetailSerchActivity.this).setTitle(
							R.string.selectcurrent).setSingleChoiceItems(
							currencyNames, currencyChoiceListener.getSelectedIndex(),
							currencyChoiceListener).create().show();
				} else {
					// Only the receipt mode checks its array for entries before building the
					// dialog, and it shows depositreceiptisnull when there are none.
					if (receiptIds.length > 0) {
						new AlertDialog.Builder(DetailSerchActivity.this)
								.setTitle(R.string.selectdepositreceipt)
								.setSingleChoiceItems(receiptIds,
										currencyChoiceListener.getSelectedIndex(),
										currencyChoiceListener).create().show();
					} else {
						CommonUtils.showMessage(DetailSerchActivity.this,
								R.string.depositreceiptisnull);
					}
				}
			} else {
				CommonUtils.showMessage(DetailSerchActivity.this, R.string.noselectAccount);
			}
			break;
		case R.id.detailsearch_currency_btn:
			// Same checks and dialogs as the currency text field above.
			if (cardNumberText.getText().toString() != null
					&& !cardNumberText.getText().toString().equals("")) {
				if (accountType == 0) {
					new AlertDialog.Builder(DetailSerchActivity.this).setTitle(
							R.string.selectcurrent).setSingleChoiceItems(
							currencyNames, currencyChoiceListener.getSelectedIndex(),
							currencyChoiceListener).create().show();
				} else if (accountType == 2) {
					new AlertDialog.Builder(DetailSerchActivity.this).setTitle(
							R.string.selectcurrent).setSingleChoiceItems(
							currencyNames, currencyChoiceListener.getSelectedIndex(),
							currencyChoiceListener).create().show();
				} else {
					if (receiptIds.length > 0) {
						new AlertDialog.Builder(DetailSerchActivity.this)
								.setTitle(R.string.selectdepositreceipt)
								.setSingleChoiceItems(receiptIds,
										currencyChoiceListener.getSelectedIndex(),
										currencyChoiceListener).create().show();
					} else {
						CommonUtils.showMessage(DetailSerchActivity.this,
								R.string.depositreceiptisnull);
					}
				}
			} else {
				CommonUtils.showMessage(DetailSerchActivity.this, R.string.noselectAccount);
			}
			break;
		case R.id.detailsearch_oneweek_text:
			// A range click only records "1", "2" or "3" for one week, one month or three months
			// and moves the marker. No query runs until Search is pressed.
			timeRange = "1";
			dateImage.setBackgroundResource(R.drawable.point_down);
			oneMonthImage.setBackgroundResource(R.drawable.point);
			threeMonthImage.setBackgroundResource(R.drawable.point);
			break;
		case R.id.detailsearch_onemonth_text:
			timeRange = "2";
			dateImage.setBackgroundResource(R.drawable.point);
			oneMonthImage.setBackgroundResource(R.drawable.point_down);
			threeMonthImage.setBackgroundResource(R.drawable.point);
			break;
		case R.id.detailsearch_threemonth_text:
			timeRange = "3";
			dateImage.setBackgroundResource(R.drawable.point);
			oneMonthImage.setBackgroundResource(R.drawable.point);
			threeMonthImage.setBackgroundResource(R.drawable.point_down);
			break;
		case R.id.detailsearch_search:
			// Each mode checks the account field first and then the second field, trimmed. It
			// shows the message for the first empty one and otherwise builds the parameters for
			// its task.
			if (!CommonUtils.isClickBlocked()) {
				if (accountType == 0) {
					if (cardNumberText.getText().toString().trim() != null
							&& !cardNumberText.getText().toString().trim()
									.equals("")) {
						if (currencyEdit.getText().toString().trim() != null
								&& !currencyEdit.getText().toString().trim()
										.equals("")) {
							// This mode reads accounts and receiptIds at accountIndex and
							// receiptIndex. Both indexes must stay inside those arrays. The last
							// three values are sent as the fixed strings "0", "1" and "10".
							searchParams = new String[] {
									AccountRepository.accounts.get(accountIndex).getText2(),
									AccountRepository.accounts.get(accountIndex).getText5(),
									receiptIds[receiptIndex],
									timeRange,
									AccountRepository.accounts.get(accountIndex).getText3(),
									"0","1","10" };
							// For example, with accountIndex 0 and receiptIndex 1 in mode 0, the
							// task gets accounts[0] getText2 and getText5, the second code from
							// subCryLists, timeRange, accounts[0] getText3, then "0", "1" and
							// "10".
							depositTask = new DetailSearchTask( this);
							depositTask.execute(searchParams);
							// 停止倒计时
							if (CommonUtils.countdownTimer != null) {
								CommonUtils.countdownTimer.cancel();
							}
							CommonUtils.startCountdown(this);
						} else {
							CommonUtils.showMessage(DetailSerchActivity.this, R.string.selectcurrent);
						}
					} else {
						CommonUtils.showMessage(DetailSerchActivity.this, R.string.noselectAccount);
					}
				} else if (accountType == 2) {
					if (cardNumberText.getText().toString().trim() != null
							&& !cardNumberText.getText().toString().trim()
									.equals("")) {
						if (currencyEdit.getText().toString().trim() != null
								&& !currencyEdit.getText().toString().trim()
										.equals("")) {
							// Mode 2 sends the card number, a fixed "CNY", timeRange, then "1",
							// "10", "0" and two nulls. It reads icAccounts at accountIndex, which
							// loadCurrencyList built the dialog from.
							searchParams = new String[] {
									AccountRepository.icAccounts.get(accountIndex).getCardNo(),
									"CNY",
									timeRange, "1", "10","0", null, null };
							electronicCashTask = new ICCardDetailTask(this);
							electronicCashTask.execute(searchParams);

							// 停止倒计时
							if (CommonUtils.countdownTimer != null) {
								CommonUtils.countdownTimer.cancel();
							}
							CommonUtils.startCountdown(this);
						} else {
							CommonUtils.showMessage(DetailSerchActivity.this, R.string.selectcurrent);
						}
					} else {
						CommonUtils.showMessage(DetailSerchActivity.this, R.string.noselectAccount);
					}
				} else {
					if (cardNumberText.getText().toString().trim() != null
							&& !cardNumberText.getText().toString().trim()
									.equals("")) {
						if (currencyEdit.getText().toString().trim() != null
								&& !currencyEdit.getText().toString().trim()
										.equals("")) {
							// depositNoLists is indexed by accountIndex here, so its order must match
							// dAccounts one to one. The receipt is chosen by receiptIndex
							// inside that account's list.
							String[] detailParams = new String[] {
									AccountRepository.dAccounts.get(accountIndex)
											.getAccountNo(),
									AccountRepository.dAccounts.get(accountIndex)
											.getCardNo(),
									AccountRepository.depositNoLists.get(accountIndex)
											.get(receiptIndex).getReceiptId(),
									currencyEdit.getText().toString().trim(),
									AccountRepository.dAccounts.get(accountIndex)
											.getCurrency(),
									AccountRepository.dAccounts.get(accountIndex)
											.getProductCode(),
									AccountRepository.dAccounts.get(accountIndex)
											.getCurrencyCode(),
									AccountRepository.depositNoLists.get(accountIndex)
											.get(receiptIndex).getStartDate(),
									AccountRepository.depositNoLists.get(accountIndex)
											.get(receiptIndex).getEndDate(),
									null };
							// The fourth value is the receipt number typed or preset in
							// currencyEdit, trimmed. The receipt's start and end dates are sent in
							// place of a range, and the last value is null.
							transactionTask = new DAccountDetailTask(this);
							transactionTask.execute(detailParams);
							// 停止倒计时
							if (CommonUtils.countdownTimer != null) {
								CommonUtils.countdownTimer.cancel();
							}
							CommonUtils.startCountdown(this);
						} else {
							CommonUtils.showMessage(DetailSerchActivity.this, R.string.selectdepositreceipt);
						}
					} else {
						CommonUtils.showMessage(DetailSerchActivity.this, R.string.noselectAccount);
					}
				}
			}
			break;
		}
	}// onClick

}
