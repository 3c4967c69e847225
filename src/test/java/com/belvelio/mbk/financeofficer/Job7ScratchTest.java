package com.belvelio.mbk.financeofficer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import bankserver.BankServer;

public class Job7ScratchTest extends AppTestBase {

	@Test
	public void f1() throws Exception {
		init();
		server.actions.put("query_company", (s, r) -> BankServer.responseWith(
				BankServer.element("companyItem", "CUST_NO", "C0001", "CORE_CUSTNO", "X", "CUST_NAME_CN", "示例贸易有限公司", "CUST_NAME_EN", "E")
						+ "<accountList>" + BankServer.element("accountItem", "ACC_TYPE", "C", "ACCT_NO", "30000000000000001", "ACCT_SUBT", "01", "CCY", "01", "FXD_NO", "", "FXD_TYPE", "", "SMART_FLAG", "")
						+ BankServer.element("accountItem", "ACC_TYPE", "D", "ACCT_NO", "30000000000000002", "ACCT_SUBT", "02", "CCY", "01", "FXD_NO", "1", "FXD_TYPE", "3", "SMART_FLAG", "0")
						+ "</accountList>", "CSMB010001", "ok"));
		server.actions.put("query_HAccountDetail", (s, r) -> BankServer.responseWith(
				BankServer.element("paramItem", "CCY", "01", "ACTUAL_BAL", "125000000", "CASH_BAL", "125000000", "TT_BAL", "0", "CCYNAME", "人民币"),
				"CSMB010001", "ok", "ACCT_CNAM", "示例贸易", "ACCT_ATN", "基本户", "DEPOSIT_TYPE", "活期", "ACC_OPENNAME", "总行营业部", "ACC_OPENDATE", "20200101"));
		server.actions.put("query_DAccountDetail", (s, r) -> BankServer.responseWith(
				BankServer.element("paramItem", "FXD_PER_KEY", "3", "FXD_PER_NAME", "整存整取", "FXD_NO", "0001", "CCY", "01", "FXD_AMT1", "5000000", "BAL_TYPE", "CA", "FXD_SDAT", "20250101", "FXD_EDAT", "20260101", "FXD_PER", "一年", "FXD_RATE", "1.75", "CCYNAME", "人民币", "NOTICE_TYPE", ""),
				"CSMB010001", "ok", "ACCT_CNAM", "示例贸易", "ACCT_ATN", "基本户", "DEPOSIT_TYPE", "定期", "ACC_OPENNAME", "总行营业部", "ACC_OPENDATE", "20200101"));
		CommonUtils.loginStatus = 0;
		CommonUtils.companyLoginStatus = 1;
		FinanceOfficerActivity fo = Robolectric.buildActivity(FinanceOfficerActivity.class).setup().get();
		fo.findViewById(R.id.financeofficer_balance_inquiry).performClick();
		Intent i = nextScreen(fo);
		BalanceInquiryActivity bi = Robolectric.buildActivity(BalanceInquiryActivity.class, i).setup().get();
		ExpandableListView list = bi.findViewById(R.id.balanceinquiry_ex);
		System.out.println("children " + list.getExpandableListAdapter().getChildrenCount(0));
		android.view.View row = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
		System.out.println(((TextView) row.findViewById(R.id.group_name)).getText());
		row.performClick();
		i = nextScreen(bi);
		BalanceInquiryDetailActivity d = Robolectric.buildActivity(BalanceInquiryDetailActivity.class, i).setup().get();
		GridView g = d.findViewById(R.id.balanceinquiry_gridview);
		android.view.View drow = g.getAdapter().getView(0, null, g);
		System.out.println(((TextView) drow.findViewById(R.id.available_balance_context)).getText());
		Thread.sleep(1001);
		drow.performClick();
		i = nextScreen(d);
		BalanceInquiryDetailSecondActivity d2 = Robolectric.buildActivity(BalanceInquiryDetailSecondActivity.class, i).setup().get();
		System.out.println("second ok");
	}

	void init() {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		com.belvelio.mbk.net.BankServiceClient.query(1, com.belvelio.mbk.request.InitClientXml.buildXml(new String[] { CommonUtils.sign }), flash);
	}

	@Test
	public void f2() throws Exception {
		init();
		server.actions.put("query_CompanyTrade", (s, r) -> BankServer.responseWith(
				BankServer.element("paramItem", "ACCT_SUBT", "01", "ACCT_NO", "30000000000000001", "TYPE_CN", "活期")
						+ "<sublist>" + BankServer.element("subCryList", "name", "人民币", "type", "01") + "</sublist>", "CSMB010001", "ok"));
		server.actions.put("query_CompanyTradeDetail", (s, r) -> {
			System.out.println("REQ " + r);
			int from = Integer.parseInt(r.get("CURRENT_NUM"));
			StringBuilder sb = new StringBuilder();
			int n = 0;
			for (int k = from; k < Math.min(from + 10, 13); k++, n++) {
				sb.append(BankServer.element("paramItem", "TRAN_DATE", "20261201", "TRAN_AMT", "10000", "TFR_ACCT_NO", "622848", "TFR_ACCT_NAME", "客户" + k, "ACTUAL_BAL_AMT", "500000", "CR_DR_MAINT_IND", "贷"));
			}
			return BankServer.responseWith(sb.toString(), "CSMB010001", "ok", "TOTALNUM", "" + n);
		});
		CommonUtils.loginStatus = 0;
		CommonUtils.companyLoginStatus = 1;
		FinanceOfficerActivity fo = Robolectric.buildActivity(FinanceOfficerActivity.class).setup().get();
		fo.findViewById(R.id.financeofficer_detail_inquiry).performClick();
		Intent i = nextScreen(fo);
		DetailInquiryActivity di = Robolectric.buildActivity(DetailInquiryActivity.class, i).setup().get();
		System.out.println("dates " + di.startDateEdit.getText() + " " + di.endDateEdit.getText() + " " + di.startDateKey + " " + di.endDateKey);
		di.findViewById(R.id.search_next).performClick();
		i = nextScreen(di);
		DetailsDetailActivity dd = Robolectric.buildActivity(DetailsDetailActivity.class, i).setup().visible().get();
		GridView g = dd.findViewById(R.id.detailsdetail_gridview);
		System.out.println("rows " + g.getCount());
		dd.scrollListener.onScroll(g, 0, 10, 10);
		dd.scrollListener.onScrollStateChanged(g, 0);
		for (int k = 0; k < 40 && g.getAdapter().getCount() == 10; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
		System.out.println("rows " + g.getAdapter().getCount());
	}

	@Test
	public void f3() throws Exception {
		init();
		server.actions.put("query_loanconpany", (s, r) -> BankServer.responseWith(
				BankServer.element("paramItem", "CUST_LEVEL", "1", "CUST_NAME_CN", "示例贸易有限公司", "CUST_NAME_EN", "E", "CUST_NO", "C0001", "CUST_PARENT_CUSTNO", "", "CUST_REATION", ""), "CSMB010001", "ok"));
		server.actions.put("query_financingOperation", (s, r) -> {
			System.out.println("REQ " + r);
			return BankServer.responseWith(BankServer.element("paramItem", "CCY", "01", "CONTRACT_NO", "HT001", "CREDIT_BALANCE", "1000000.00", "CREDIT_RATE", "4.35", "END_DATE", "20271201", "LOAN_STATE", "0", "START_DATE", "20261201", "CREDITRATE", "4.35%", "CCYNAME", "人民币", "LOANSTATE", "正常"), "CSMB010001", "ok");
		});
		CommonUtils.loginStatus = 0;
		CommonUtils.companyLoginStatus = 1;
		FinanceOfficerActivity fo = Robolectric.buildActivity(FinanceOfficerActivity.class).setup().get();
		fo.findViewById(R.id.financeofficer_financing_business).performClick();
		Intent i = nextScreen(fo);
		FinancingBusinessActivity fb = Robolectric.buildActivity(FinancingBusinessActivity.class, i).setup().get();
		Thread.sleep(1001);
		fb.findViewById(R.id.financingbusiness_next).performClick();
		i = nextScreen(fb);
		DetailFinancingActivity df = Robolectric.buildActivity(DetailFinancingActivity.class, i).setup().get();
		GridView g = df.findViewById(R.id.detailfinancing_gridview);
		android.view.View row = g.getAdapter().getView(0, null, g);
		System.out.println(((TextView) row.findViewById(R.id.detailfinancing_gridview_loanamount_content)).getText());
	}

	@Test
	public void f4() throws Exception {
		init();
		server.actions.put("query_ImpowerInfo", (s, r) -> BankServer.responseWith(
				BankServer.element("paramItem", "CUR_NUM", "2", "GROUP_CODE", "G1", "GROUP_NAME", "财务组"), "CSMB010001", "ok"));
		server.actions.put("query_Impower", (s, r) -> {
			System.out.println("REQ " + r);
			return BankServer.responseWith(BankServer.element("paramItem", "TOTAL_COUNT", "", "TRAN_AMT", "100000", "TRAN_CODE", "CIF0101000", "TRAN_FLOW", "F001", "TRANNAME", "活期转定期", "TRAN_STT", "0", "TRAN_TIME", "20261201101010", "STATUS", "待授权"), "CSMB010001", "ok", "TOTALNUM", "1");
		});
		server.actions.put("Impower_Detail", (s, r) -> {
			System.out.println("REQ " + r);
			return BankServer.ok("TRAN_FLOW", "F001", "TRAN_CODE", "CIF0101000", "TRAN_NAME", "活期转定期", "PAYACC", "30000000000000001", "PAYNAME", "示例贸易", "CCY", "01", "TRAN_AMT", "100000",
					"RECACC", "30000000000000002", "RECNAME", "示例贸易", "REC_BANK", "", "TOTALNUM", "1", "FEE_AMT", "0", "PURPOSE", "", "SUBMIT_USER", "张会计", "SUBMIT_TIME", "20261201101010",
					"BEGIN_DATE", "", "END_DATE", "", "CASH_FLAG", "0", "PAY_FLAG", "0", "AUTHER", "", "AUTHTIME", "", "CCY_CN", "人民币", "SAVEPERIOD", "一年", "DEPOSITNO", "", "RCVBANK", "");
		});
		server.actions.put("impower", (s, r) -> {
			System.out.println("REQ " + r);
			return BankServer.ok();
		});
		CommonUtils.loginStatus = 0;
		CommonUtils.companyLoginStatus = 1;
		FinanceOfficerActivity fo = Robolectric.buildActivity(FinanceOfficerActivity.class).setup().get();
		fo.findViewById(R.id.financeofficer_authorization_center).performClick();
		Intent i = nextScreen(fo);
		AuthorizationCenterActivity ac = Robolectric.buildActivity(AuthorizationCenterActivity.class, i).setup().get();
		GridView g = ac.findViewById(R.id.authorizationcenter_authorize_gridview);
		android.view.View row = g.getAdapter().getView(0, null, g);
		System.out.println(((TextView) row.findViewById(R.id.group_name)).getText());
		Thread.sleep(1001);
		row.performClick();
		i = nextScreen(ac);
		AuthorizeTransactionActivity at = Robolectric.buildActivity(AuthorizeTransactionActivity.class, i).setup().get();
		g = at.findViewById(R.id.authorizetransaction_gridview);
		row = g.getAdapter().getView(0, null, g);
		Thread.sleep(1001);
		row.performClick();
		i = nextScreen(at);
		AnthorizedActivity aa = Robolectric.buildActivity(AnthorizedActivity.class, i).setup().get();
		aa.findViewById(R.id.personalsavingscalculator_calculation).performClick();
		i = nextScreen(aa);
		AnthorizedSecondActivity as = Robolectric.buildActivity(AnthorizedSecondActivity.class, i).setup().get();
		((android.widget.EditText) as.findViewById(R.id.anthorizedsecond_edit)).setText("123456");
		as.findViewById(R.id.anthorizedsecond_next).performClick();
		i = nextScreen(as);
		AnthorizedSuccessActivity su = Robolectric.buildActivity(AnthorizedSuccessActivity.class, i).setup().get();
		su.findViewById(R.id.transactionanthor_goon).performClick();
		i = nextScreen(su);
		System.out.println(i.getComponent() + " " + i.getExtras());
	}
}
