/*
 * Home screen that lays out a grid of feature icons, a login/logout button and a greeting, and
 * sends taps on them through one click handler. Navigation is gated by shared static login flags
 * in CommonUtils. The four icons routed through startIfLoggedIn refuse while a company session is
 * active, and the finance officer tile does the reverse. A missing session sends the user to
 * LoginActivity with a type code and, for those four icons, a destination code. onResume runs a
 * session check until CommonUtils reports initialization, refreshes the greeting from
 * LoginActivity's static fields and forwards a pending type-5 login to WelcomeActicity.
 */
package com.belvelio.mbk.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.heabk.mbk.R;
import com.belvelio.mbk.accountmanagement.FirstAccountManagement;
import com.belvelio.mbk.credit.CreditActivity;
import com.belvelio.mbk.crypto.Base64Codec;
import com.belvelio.mbk.database.DatabaseHelper;
import com.belvelio.mbk.dynamicbank.DynamicBankActivity;
import com.belvelio.mbk.financeofficer.FinanceOfficerActivity;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.helpcenter.AboutDongYaActivity;
import com.belvelio.mbk.helpcenter.ContactUsActivity;
import com.belvelio.mbk.helpcenter.HelpCenterActivity;
import com.belvelio.mbk.merchart.MerchartActivity;
import com.belvelio.mbk.netserch.ApplicationBELVELIO;
import com.belvelio.mbk.productintroduction.ProductIntroductionActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentActivity;
import com.belvelio.mbk.toolcenter.ToolCenterActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.transfermoney.TransferMoneyActivity;

public class FirstActivity extends BaseActivity implements View.OnClickListener {

	public static String[] sharedGroup;
	ApplicationBELVELIO app;

	RelativeLayout loginMsgLayout;
	ImageView loginMsgImage;
	TextView loginMsgText1;
	TextView loginMsgText2;
	LocationClient locationClient;

	int loginType = 0;
	String[] extraGroup = null;
	/**
	 * While true, every onResume after initialization starts a fresh MessageScrollRunnable thread,
	 * so repeated resumes start repeated threads.
	 */
	boolean needsUpdateCheck = true;
	DatabaseHelper database;
	MarqueeHandler startupLoader = new MarqueeHandler(this);
	MessageScrollRunnable updateThread;

	TextView identificationText;
	Dialog exitDialog;
	Intent intent;
	/**
	 * Set in onCreate and read by onResume and the net-search click, so it refers to the most
	 * recently created FirstActivity rather than necessarily this one.
	 */
	public static FirstActivity instance;

	ImageView accountManagementIcon;
	ImageView transferMoneyIcon;
	ImageView creditIcon;
	ImageView selfservicePaymentIcon;
	ImageView financeOfficerIcon;
	ImageView wealthManagementIcon;
	ImageView merchartIcon;
	ImageView netSearchIcon;
	ImageView helpCenterIcon;
	ImageView dynamicBankIcon;
	ImageView toolCenterIcon;
	ImageView productIntroductionIcon;
	ImageView contactUsIcon;

	Button loginButton;

	Dialog logoutDialog;
	/**
	 * Each field keeps only the most recently started task of its kind; starting another one
	 * replaces the reference.
	 */
	LookMapTask syncTask;
	CompanyLogoutTask refreshTask;
	ExitTask logoutTask;

	/**
	 * A back press builds a new exit dialog each time and overwrites exitDialog; its exit and
	 * cancel buttons get listeners that receive this activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			View errorDialogView = getLayoutInflater().inflate(
					R.layout.errordialog, null);
			exitDialog = new Dialog(this, R.style.dialog);
			exitDialog.setContentView(errorDialogView);
			exitDialog.show();
			exitDialog.setCanceledOnTouchOutside(true);
			Button exitButton = (Button) errorDialogView
					.findViewById(R.id.user_exit_quitbtn);
			Button cancelButton = (Button) errorDialogView
					.findViewById(R.id.user_exit_cancelbtn);
			exitButton.setOnClickListener(new ExitClickListener(this));
			cancelButton.setOnClickListener(new DismissClickListener(this));
			// Returning true consumes the back key, so the default handling that would finish the
			// activity never runs; every other key goes to the superclass.
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Android only accepts requestWindowFeature before content is set, so this call must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// Published before the views are bound, so code reaching FirstActivity.instance can see an
		// activity whose fields are still null.
		instance = this;

		accountManagementIcon = (ImageView) findViewById(R.id.home_account_management);
		transferMoneyIcon = (ImageView) findViewById(R.id.home_transfer_money);
		creditIcon = (ImageView) findViewById(R.id.home_credit);
		selfservicePaymentIcon = (ImageView) findViewById(R.id.home_selfservice_payment);
		financeOfficerIcon = (ImageView) findViewById(R.id.home_finance_officer);
		wealthManagementIcon = (ImageView) findViewById(R.id.home_wealth_management);
		merchartIcon = (ImageView) findViewById(R.id.home_merchart);
		netSearchIcon = (ImageView) findViewById(R.id.home_net_search);
		helpCenterIcon = (ImageView) findViewById(R.id.home_help_center);
		dynamicBankIcon = (ImageView) findViewById(R.id.home_dynamic_bank);
		toolCenterIcon = (ImageView) findViewById(R.id.home_tool_center);
		productIntroductionIcon = (ImageView) findViewById(R.id.home_product_introduction);
		contactUsIcon = (ImageView) findViewById(R.id.home_contactus);
		loginButton = (Button) findViewById(R.id.main_login_btn);
		identificationText = (TextView) findViewById(R.id.main_Identification);
		loginMsgLayout = (RelativeLayout) findViewById(R.id.main_login_msg_rel);
		loginMsgImage = (ImageView) findViewById(R.id.main_login_msg_image1);
		loginMsgText1 = (TextView) findViewById(R.id.main_login_msg_text1);
		loginMsgText2 = (TextView) findViewById(R.id.main_login_msg_text2);

		accountManagementIcon.setOnClickListener(this);
		transferMoneyIcon.setOnClickListener(this);
		creditIcon.setOnClickListener(this);
		selfservicePaymentIcon.setOnClickListener(this);
		financeOfficerIcon.setOnClickListener(this);
		wealthManagementIcon.setOnClickListener(this);
		merchartIcon.setOnClickListener(this);
		netSearchIcon.setOnClickListener(this);
		helpCenterIcon.setOnClickListener(this);
		dynamicBankIcon.setOnClickListener(this);
		toolCenterIcon.setOnClickListener(this);
		productIntroductionIcon.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		identificationText.setOnClickListener(this);
		contactUsIcon.setOnClickListener(this);

		// Kept in the intent field, which the click handlers and onResume later overwrite with
		// outgoing intents.
		intent = getIntent();
		app = ApplicationBELVELIO.getInstance();
		locationClient = app.locationClient;
		String[] group = intent.getStringArrayExtra("resultGroup");
		boolean isShow = intent.getBooleanExtra("isShow", false);

		// group[2] is read without a length check, so a non-null "resultGroup" extra must hold at
		// least three entries. The dialog shows only when that entry is "1", pushRememberFlag is 1 and
		// the caller passed isShow=true.
		if (group != null && group[2].equals("1") && 1 == CommonUtils.pushRememberFlag && isShow) {
			HelpCenterActivity.showPaySuccessDialog(FirstActivity.this, group);
		}
	}

	/**
	 * Starts the task before showing the loading indicator, and cancels the shared CommonUtils
	 * timer in between; startRefreshTask follows the same order with CompanyLogoutTask.
	 */
	public final void startSyncTask() {

		syncTask = new LookMapTask(this);
		syncTask.execute();

		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}

		CommonUtils.showLoading(this);
	}

	public final void startRefreshTask() {

		refreshTask = new CompanyLogoutTask(this);
		refreshTask.execute();

		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}

		CommonUtils.showLoading(this);
	}

	/**
	 * Company login takes priority: while it is active the user only gets a message and nothing
	 * opens. Without a personal login it opens LoginActivity with type 0 and "togotype" set to the
	 * destination code, e.g. 2 for the transfer icon. With a personal login it opens the target,
	 * unless CommonUtils reports busy, in which case the tap is silently ignored.
	 */
	private void startIfLoggedIn(int destination, Class<?> target) {
		if (CommonUtils.companyLoginStatus == 1) {
			CommonUtils.showMessage(this, R.string.qingqiehuangeren);
		} else if (CommonUtils.loginStatus == 0) {
			intent = new Intent(this, LoginActivity.class);
			CommonUtils.loginType = 0;
			intent.putExtra("togotype", destination);
			intent.putExtra("type", CommonUtils.loginType);
			startActivity(intent);
		} else {
			if (!CommonUtils.isBusy()) {
				intent = new Intent(this, target);
				startActivity(intent);
			}
		}
	}

	/**
	 * Returns the Base64 form of the input wrapped in single quotes for direct use in the SQL
	 * text, or an empty string when the input is null or empty or encoding throws.
	 */
	static String quoteSqlValue(String raw) {
		String encrypted = "";
		if (raw != null && !raw.equals("")) {
			try {
				encrypted = "'" + Base64Codec.encodeString(raw) + "'";
			} catch (Exception ex) {
				ex.printStackTrace();
				encrypted = "";
			}
		}

		return encrypted;
	}

	// Clears the saved sign and rewrites the user_else row from the current settings
	static void saveUserSettings(FirstActivity activity) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("signMsg", 0).edit();
		editor.putString("sign", "");
		editor.commit();
		// Opens a new helper on the "dongya" database on every call; both the cursor and the
		// helper are closed only at the end of the method.
		activity.database = new DatabaseHelper(activity, "dongya");
		Cursor cursor = activity.database.queryTable("user_else");
		// When rows exist they are all deleted first, and then the same four-way choice as the
		// empty-table branch below inserts one row. So after either path the table holds just the
		// row built from the current flags.
		if (cursor.getCount() != 0) {
			activity.database.execute("delete from user_else;");
			if (CommonUtils.rememberPersonalUser == 1 && CommonUtils.rememberCompanyUser == 1) {
				// Column order is id (null, so the database assigns it), pushSwitch, pushRememberFlag,
				// personal account, its save flag, company account, its save flag. An account is
				// stored only when its flag is 1 and is null otherwise; any flag value other than
				// 0 or 1 falls through to the all-null insert.
				String sql = "insert into user_else values(null," + CommonUtils.pushSwitch + "," + CommonUtils.pushRememberFlag + ","
						+ quoteSqlValue(CommonUtils.savedPersonalMobile) + "," + CommonUtils.rememberPersonalUser + ","
						+ quoteSqlValue(CommonUtils.savedCompanyMobile) + "," + CommonUtils.rememberCompanyUser + ");";
				activity.database.executeCommand(sql);
			} else if (CommonUtils.rememberPersonalUser == 0 && CommonUtils.rememberCompanyUser == 1) {
				String sql = "insert into user_else values(null," + CommonUtils.pushSwitch + "," + CommonUtils.pushRememberFlag
						+ ",null," + CommonUtils.rememberPersonalUser + "," + quoteSqlValue(CommonUtils.savedCompanyMobile)
						+ "," + CommonUtils.rememberCompanyUser + ");";
				activity.database.executeCommand(sql);
			} else if (CommonUtils.rememberPersonalUser == 1 && CommonUtils.rememberCompanyUser == 0) {
				String sql = "insert into user_else values(null," + CommonUtils.pushSwitch + "," + CommonUtils.pushRememberFlag + ","
						+ quoteSqlValue(CommonUtils.savedPersonalMobile) + "," + CommonUtils.rememberPersonalUser
						+ ",null," + CommonUtils.rememberCompanyUser + ");";
				activity.database.executeCommand(sql);
			} else {
				String sql = "insert into user_else values(null," + CommonUtils.pushSwitch + "," + CommonUtils.pushRememberFlag
						+ ",null," + CommonUtils.rememberPersonalUser + ",null," + CommonUtils.rememberCompanyUser + ");";
				activity.database.executeCommand(sql);
			}
		} else if (CommonUtils.rememberPersonalUser == 1 && CommonUtils.rememberCompanyUser == 1) {
			String sql = "insert into user_else values(null," + CommonUtils.pushSwitch + "," + CommonUtils.pushRememberFlag + ","
					+ quoteSqlValue(CommonUtils.savedPersonalMobile) + "," + CommonUtils.rememberPersonalUser + ","
					+ quoteSqlValue(CommonUtils.savedCompanyMobile) + "," + CommonUtils.rememberCompanyUser + ");";
			activity.database.executeCommand(sql);
		} else if (CommonUtils.rememberPersonalUser == 0 && CommonUtils.rememberCompanyUser == 1) {
			String sql = "insert into user_else values(null," + CommonUtils.pushSwitch + "," + CommonUtils.pushRememberFlag
					+ ",null," + CommonUtils.rememberPersonalUser + "," + quoteSqlValue(CommonUtils.savedCompanyMobile) + ","
					+ CommonUtils.rememberCompanyUser + ");";
			activity.database.executeCommand(sql);
		} else if (CommonUtils.rememberPersonalUser == 1 && CommonUtils.rememberCompanyUser == 0) {
			String sql = "insert into user_else values(null," + CommonUtils.pushSwitch + "," + CommonUtils.pushRememberFlag + ","
					+ quoteSqlValue(CommonUtils.savedPersonalMobile) + "," + CommonUtils.rememberPersonalUser + ",null,"
					+ CommonUtils.rememberCompanyUser + ");";
			activity.database.executeCommand(sql);
		} else {
			String sql = "insert into user_else values(null," + CommonUtils.pushSwitch + "," + CommonUtils.pushRememberFlag
					+ ",null," + CommonUtils.rememberPersonalUser + ",null," + CommonUtils.rememberCompanyUser + ");";
			activity.database.executeCommand(sql);
		}
		cursor.close();
		activity.database.close();
	}

	/**
	 * Order matters: the session or update work starts first, then the greeting is redrawn from
	 * the login flags, then a pending type-5 login is forwarded.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (!CommonUtils.initialized) {
			CommonUtils.showProgress(instance);
			// The device string has three comma-separated parts: an encrypted constant followed by
			// two values returned by FlashActivity's native methods.
			CommonUtils.deviceInfo = CommonUtils.encryptValue("5417198") + ","
					+ FlashActivity.md5StrFromJNI() + ","
					+ FlashActivity.sha1StrFromJNI();

			new SessionCheckTask(this).execute(new String[] { CommonUtils.deviceInfo });
		} else {
			if (needsUpdateCheck) {
				updateThread = new MessageScrollRunnable(this);
				new Thread(updateThread).start();

			}
		}

		// Personal login is checked before company login, so if both flags were 1 the personal
		// greeting wins. Either way the button is shown with the logout text.
		if (CommonUtils.loginStatus == 1) {
			loginButton.setVisibility(View.VISIBLE);
			loginButton.setText(R.string.translation);

			loginMsgLayout.setVisibility(View.VISIBLE);
			// Index 3 of the stored login array holds the previous login detail; an empty string
			// selects the first-login greeting. The array must exist and hold at least four
			// entries whenever loginStatus is 1.
			String[] lastLogins = LoginActivity.proxyAddresses;
			if (lastLogins[3].equals("")) {
				loginMsgText1.setText(R.string.firstactivity_honorific_client);
				loginMsgText2.setText(CommonUtils.getResourceString(this,R.string.welcomebeafirstlogin));
			} else {
				loginMsgText1.setText(R.string.firstactivity_honorific_client);
				loginMsgText2.setText(CommonUtils.getResourceString(this,R.string.welcometobealast) + lastLogins[3]);
			}
		} else if(CommonUtils.companyLoginStatus == 1){
			loginButton.setVisibility(View.VISIBLE);
			loginButton.setText(R.string.translation);

			loginMsgLayout.setVisibility(View.VISIBLE);
			if (LoginActivity.proxyAddress.equals("")) {
				loginMsgText1.setText(R.string.firstactivity_honorific_client);
				loginMsgText2.setText(CommonUtils.getResourceString(this,R.string.welcomebeafirstcomlogin));
			} else {
				loginMsgText1.setText(R.string.firstactivity_honorific_client);
				loginMsgText2.setText(CommonUtils.getResourceString(this,R.string.welcometobealast) + LoginActivity.proxyAddress);
			}
		} else {
			loginButton.setVisibility(View.GONE);
			loginButton.setText(R.string.login);

			loginMsgLayout.setVisibility(View.GONE);
		}
		
			// Type 5 is a one-shot hand-off: the "group" and "togotype" extras are copied onto an
			// Intent for WelcomeActicity, and the static type is reset to 0 so later resumes don't
			// repeat it.
			if (LoginActivity.loginType == 5) {
				extraGroup = intent.getStringArrayExtra("group");
				int extraStartupBoot = intent.getIntExtra("togotype", 0);
				this.intent = new Intent(this, WelcomeActicity.class);
				this.intent.putExtra("togotype", extraStartupBoot);
				this.intent.putExtra("group", extraGroup);
				startActivity(this.intent);

				LoginActivity.loginType = 0;
				return;
			}
	}

	/**
	 * Every view bound in onCreate routes here; the branches mix login-gated navigation,
	 * unconditional navigation and the location-based search.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_account_management:
			startIfLoggedIn(1, FirstAccountManagement.class);
			break;

		case R.id.home_transfer_money:
			startIfLoggedIn(2,TransferMoneyActivity.class);
			break;

		case R.id.home_credit:
			startIfLoggedIn(3, CreditActivity.class);
			break;

		case R.id.home_selfservice_payment:
			startIfLoggedIn(4, SelfservicePaymentActivity.class);
			break;

		case R.id.home_finance_officer:
			// The reverse of startIfLoggedIn: a personal session blocks this tile with a message,
			// no company session opens LoginActivity with type 1, and an existing company session
			// opens the screen without a busy check.
			if (CommonUtils.loginStatus == 1) {
				CommonUtils.showMessage(this, R.string.qingqiehuanqiye);
			} else {
				if (CommonUtils.companyLoginStatus == 0) {
					intent = new Intent(this, LoginActivity.class);
					CommonUtils.loginType = 1;
					intent.putExtra("type", CommonUtils.loginType);
					startActivity(intent);
				} else {
					intent = new Intent(this, FinanceOfficerActivity.class);
					startActivity(intent);
				}
			}
			break;

		case R.id.home_wealth_management:
			intent = new Intent(this, AboutDongYaActivity.class);
			startActivity(intent);
			break;

		case R.id.home_merchart:
			intent = new Intent(this, MerchartActivity.class);
			startActivity(intent);
			break;

		case R.id.home_net_search:
			// The timer is cancelled and the cache cleared before location starts, and the loading
			// indicator stays up until the callback registered below handles the result.
			if (CommonUtils.timer != null) {
				CommonUtils.timer.cancel();
			}
			CommonUtils.showLoading(instance);
			CommonUtils.clearCache(instance);

			// GPS on, "bd09ll" coordinates, up to 10 points of interest, cache disabled, full
			// address detail, and a scan interval of 10000 ms, i.e. a fix every 10 seconds while
			// the client runs.
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setPoiNumber(10);
			option.disableCache(true);
			option.setAddrType("all");
			option.setScanSpan(10000);
			locationClient.setLocOption(option);
			locationClient.start();
			locationClient.requestLocation();
			// The callback is registered with the application object after the request is issued;
			// NetSearchCallback receives this activity.
			app.setCallback(new NetSearchCallback(this));
			break;

		case R.id.home_help_center:
			intent = new Intent(this, HelpCenterActivity.class);
			startActivity(intent);
			break;

		case R.id.home_dynamic_bank:
			intent = new Intent(this, DynamicBankActivity.class);
			startActivity(intent);
			break;

		case R.id.home_tool_center:
			intent = new Intent(this, ToolCenterActivity.class);
			startActivity(intent);
			break;

		case R.id.home_product_introduction:
			intent = new Intent(this, ProductIntroductionActivity.class);
			startActivity(intent);
			break;

		case R.id.home_contactus:
			intent = new Intent(this, ContactUsActivity.class);
			startActivity(intent);
			break;

		case R.id.main_login_btn:
			// Read before the branch because it only matters when no one is logged in: a result of
			// 1 selects login type 4, anything else type 3.
			int flag = CommonUtils.getLoginStatus(this);
			if (CommonUtils.loginStatus == 0 && CommonUtils.companyLoginStatus == 0) {
				if (flag == 1) {
					intent = new Intent(this, LoginActivity.class);
					CommonUtils.loginType = 4;
					intent.putExtra("type", CommonUtils.loginType);
					startActivity(intent);
				} else {
					intent = new Intent(this, LoginActivity.class);
					CommonUtils.loginType = 3;
					intent.putExtra("type", CommonUtils.loginType);
					startActivity(intent);
				}
			} else if (CommonUtils.loginStatus == 1) {
				logoutTask = new ExitTask(this);
				logoutTask.execute();

				if (CommonUtils.timer != null) {
					CommonUtils.timer.cancel();
				}

				CommonUtils.showLoading(this);
			} else {
				View dialogView = getLayoutInflater().inflate(R.layout.errordialog, null);
				logoutDialog = new Dialog(this, R.style.dialog);
				logoutDialog.setContentView(dialogView);
				logoutDialog.show();
				logoutDialog.setCancelable(false);
				logoutDialog.setCanceledOnTouchOutside(false);
				TextView label = (TextView) dialogView.findViewById(R.id.user_exit_title);
				label.setText(R.string.error);
				TextView message = (TextView) dialogView.findViewById(R.id.user_exit1_text);
				message.setText(R.string.quedingtuichudenglu);
				Button confirmLogoffButton = (Button) dialogView.findViewById(R.id.user_exit_quitbtn);
				Button cancelLogoffButton = (Button) dialogView.findViewById(R.id.user_exit_cancelbtn);
				confirmLogoffButton.setOnClickListener(new ConfirmDialogClickListener(this));
				cancelLogoffButton.setOnClickListener(new CancelClickListener(this));
			}
			break;

		// The identification text opens the same screen as the dynamic-bank icon.
		case R.id.main_Identification:
			intent = new Intent(this, DynamicBankActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
