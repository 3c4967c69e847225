package com.belvelio.mbk.credit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import bankserver.BankServer;

public class Job7CreditScratchTest extends AppTestBase {
	void init() {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		com.belvelio.mbk.net.BankServiceClient.query(1, com.belvelio.mbk.request.InitClientXml.buildXml(new String[] { CommonUtils.sign }), flash);
	}

	@Test
	public void c() throws Exception {
		init();
		server.actions.put("query_creditCard", (s, r) -> { System.out.println("REQ " + r); return BankServer.responseWith(BankServer.element("paramItem", "cardMumber", "6258880000000009", "cardSort", "金卡", "isMain", "1"), "CSMB010001", "ok",
				"accountName", "张三", "accountDate", "05", "tatlePoints", "1200", "repaymentDate", "25", "rmbCanUsedLimit", "4000000", "rmbBorrowLimit", "1000000", "rmbBorrowUsedLimit", "0", "rmbBalance", "1000000",
				"rmbcredlim", "5000000", "myCanUsedLimit", "0", "myCanBorrowLimit", "0", "myBorrowUsedLimit", "0", "myBalance", "0", "mycredlim", "0", "myBalanceflgx", "+", "rmbBalanceflg", "-"); });
		server.actions.put("out_accountBill", (s, r) -> BankServer.responseWith(BankServer.element("paramItem", "billYM", "2611", "billDate", "20261105", "rmbBalance", "123400", "myBalance", "0", "rmbStmtFlag", "", "myStmtFlag", "",
				"cardNo", "6258880000000009", "openAmt", "0", "openFlag", "+", "creditInst", "0", "amount", "123400", "minPay", "12340", "dueDate", "20261125", "adjustMent", "0", "adjFlag", "+", "payed", "0", "addAmt", "123400"), "CSMB010001", "ok"));
		server.actions.put("out_accountBill_detail", (s, r) -> { System.out.println("REQ " + r); return BankServer.responseWith(BankServer.element("paramItem", "tradeDate", "20261101", "subCryType", "人民币", "tradeMount", "123400", "tradeDesc", "超市购物"), "CSMB010001", "ok",
				"cardNo", "6258880000000009", "amountxDol", "0", "minpayDol", "0", "openamtDol", "0", "openflagDol", "+", "payedDol", "0", "upAmountDol", "0", "adjflagDol", "+", "adjustmentDol", "0", "creditinstDol", "0"); });
		server.actions.put("notOut_accountBill", (s, r) -> BankServer.responseWith(BankServer.element("paramItem", "tradeDate", "20261210", "subCryType", "人民币", "tradeMount", "5000", "tradeDesc", "餐饮", "amtFlag", "-", "cardNo", "6258880000000009"), "CSMB010001", "ok", "cardNo", "6258880000000009"));
		CommonUtils.loginStatus = 1;
		CommonUtils.companyLoginStatus = 0;
		CreditActivity ca = Robolectric.buildActivity(CreditActivity.class).setup().get();
		ca.findViewById(R.id.credit_accountinquiry).performClick();
		Intent i = nextScreen(ca);
		android.app.Activity a = Robolectric.buildActivity(com.belvelio.mbk.accountmanagement.AccountDetailForCreditFirstActivity.class, i).setup().get();
		System.out.println("C1 ok " + a);
		ca.findViewById(R.id.transfermoney_already_query).performClick();
		i = nextScreen(ca);
		AlreadyQueryActivity aq = Robolectric.buildActivity(AlreadyQueryActivity.class, i).setup().get();
		GridView g = aq.findViewById(R.id.alreadyquery_gridview);
		android.view.View row = g.getAdapter().getView(0, null, g);
		System.out.println(((TextView) row.findViewById(R.id.alreadyquery_gridview_billmonth_content)).getText());
		row.performClick();
		i = nextScreen(aq);
		AlreadyQuerySecondActivity a2 = Robolectric.buildActivity(AlreadyQuerySecondActivity.class, i).setup().get();
		g = a2.findViewById(R.id.alreadyquerysecond_gridview);
		row = g.getAdapter().getView(0, null, g);
		System.out.println(((TextView) row.findViewById(R.id.alreadyquerysecond_gridview_transationdescription_content)).getText());
		a2.findViewById(R.id.alreadyquerysecond_center_re).performClick();
		i = nextScreen(a2);
		AlreadyQueryThirdActivity a3 = Robolectric.buildActivity(AlreadyQueryThirdActivity.class, i).setup().get();
		System.out.println(((TextView) a3.findViewById(R.id.alreadyquerythird_totleshouldalso_content)).getText());
		ca.findViewById(R.id.transfermoney_not_query).performClick();
		i = nextScreen(ca);
		NotQueryActivity nq = Robolectric.buildActivity(NotQueryActivity.class, i).setup().get();
		g = nq.findViewById(R.id.notquery_gridview);
		row = g.getAdapter().getView(0, null, g);
		System.out.println(((TextView) row.findViewById(R.id.notquery_gridview_loanamount_content)).getText() + " " + ((TextView) row.findViewById(R.id.notquery_gridview_endfourthforcard_content)).getText());
	}
}
