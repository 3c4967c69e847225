package bankserver;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the bank server stand-in (see BankServer): the credit-card statements of a logged-in customer
 * (issued bills, their transactions, unbilled transactions) and the finance officer of a logged-in
 * company (its group's accounts and balances, fixed deposits, account statement, loans, and the
 * authorisation centre, where approving a pending transfer carries it out).
 */
final class CreditFinanceActions {

	static Bank.Account creditCard(Bank.Customer c) {
		for (Bank.Account a : c.accounts) {
			if ("credit".equals(a.type) && AccountActions.cardOf(c, a).bound) {
				return a;
			}
		}
		return null;
	}

	/** The logged-in company and the companies below it. */
	static List<Bank.Company> group(Bank bank, Bank.Company c) {
		List<Bank.Company> list = new ArrayList<>(List.of(c));
		for (Bank.Company other : bank.companies) {
			if (other.parent == c) {
				list.add(other);
			}
		}
		return list;
	}

	static Bank.Company member(Bank bank, Bank.Company c, String custNo) {
		for (Bank.Company other : group(bank, c)) {
			if (other.custNo.equals(custNo)) {
				return other;
			}
		}
		return c;
	}

	static String sign(BigDecimal owed) {
		return owed.signum() < 0 ? "-" : "+";
	}

	static String digits(String date) {
		return String.valueOf(date).replaceAll("\\D", "");
	}

	static String authorisation(Bank.Authorisation a) {
		return AccountActions.item("TRAN_STT", a.state, "TRANNAME", a.name, "TRAN_FLOW", a.flow, "TRAN_AMT", AccountActions.cents(a.amount), "TRAN_TIME",
				a.submitTime, "TOTAL_COUNT", "1", "TRAN_CODE", a.code, "STATUS", a.state.equals("0") ? "待授权" : a.state.equals("1") ? "已授权" : "已拒绝");
	}

	static void register(BankServer server) {
		Bank bank = server.bank;
		String billNames = "cardNo amountxDol minpayDol openamtDol openflagDol payedDol upAmountDol adjflagDol adjustmentDol creditinstDol";
		AccountActions.personal(server, "out_accountBill", (s, r, c) -> {
			Bank.Account card = creditCard(c);
			if (card == null || card.statements.isEmpty()) {
				return BankServer.response("CSMB060020", card == null ? "您尚未在手机银行绑定信用卡" : "暂无已出账单");
			}
			// billYM goes out as yyMM (the app puts the century in front) and comes back so as billMouth.
			StringBuilder items = new StringBuilder();
			for (Bank.Statement b : AccountActions.page(card.statements, AccountActions.number(r.get("pageNo"), 1), AccountActions.number(r.get("pageSize"), 10))) {
				BigDecimal amount = b.amount();
				items.append(AccountActions.item("billYM", b.ym.substring(2), "billDate", b.date, "rmbBalance", AccountActions.cents(amount), "myBalance",
						AccountActions.cents(b.usdAmount()), "rmbStmtFlag", sign(amount), "myStmtFlag", sign(b.usdAmount()), "cardNo", card.cardNo, "openAmt",
						AccountActions.cents(b.open), "openFlag", sign(b.open), "creditInst", AccountActions.cents(b.interest), "amount", AccountActions.cents(amount),
						"minPay", AccountActions.cents(amount.max(BigDecimal.ZERO).multiply(new BigDecimal("0.1"))), "dueDate", b.due, "adjustMent",
						AccountActions.cents(b.adjustment), "adjFlag", sign(b.adjustment), "payed", AccountActions.cents(b.paid), "addAmt", AccountActions.cents(b.added)));
			}
			return AccountActions.list(items);
		});
		AccountActions.personal(server, "out_accountBill_detail", (s, r, c) -> {
			Bank.Account card = creditCard(c);
			Bank.Statement bill = null;
			for (Bank.Statement b : card == null ? new ArrayList<Bank.Statement>() : card.statements) {
				bill = b.ym.substring(2).equals(String.valueOf(r.get("billMouth")).trim()) ? b : bill;
			}
			if (bill == null) {
				return AccountActions.fail("CSMB060006", "账单不存在", billNames);
			}
			StringBuilder items = new StringBuilder();
			int begin = AccountActions.number(r.get("begin"), 1), count = AccountActions.number(r.get("count"), 10);
			for (Bank.Txn t : AccountActions.page(bill.txns, (begin - 1) / count + 1, count)) {
				items.append(AccountActions.item("tradeDate", t.date, "subCryType", AccountActions.currencyName(t.currency), "tradeMount",
						AccountActions.cents(t.amount), "tradeDesc", t.desc));
			}
			BigDecimal usd = bill.usdAmount();
			return AccountActions.list(items, "cardNo", card.cardNo, "amountxDol", AccountActions.cents(usd), "minpayDol",
					AccountActions.cents(usd.max(BigDecimal.ZERO).multiply(new BigDecimal("0.1"))), "openamtDol", AccountActions.cents(bill.usdOpen), "openflagDol",
					sign(bill.usdOpen), "payedDol", AccountActions.cents(bill.usdPaid), "upAmountDol", AccountActions.cents(bill.usdAdded), "adjflagDol", "+",
					"adjustmentDol", "0", "creditinstDol", "0");
		});
		AccountActions.personal(server, "notOut_accountBill", (s, r, c) -> {
			Bank.Account card = creditCard(c);
			if (card == null) {
				return AccountActions.fail("CSMB060020", "您尚未在手机银行绑定信用卡", "cardNo");
			}
			List<Bank.Txn> recent = new ArrayList<>();
			card.txns.forEach(t -> recent.add(0, t));
			StringBuilder items = new StringBuilder();
			int begin = AccountActions.number(r.get("begin"), 1), count = AccountActions.number(r.get("count"), 10);
			for (Bank.Txn t : AccountActions.page(recent, (begin - 1) / count + 1, count)) {
				items.append(AccountActions.item("tradeDate", t.date, "subCryType", AccountActions.currencyName(t.currency), "tradeDesc", t.desc, "tradeMount",
						AccountActions.cents(t.amount), "amtFlag", t.credit ? "-" : "+", "cardNo", card.cardNo));
			}
			return AccountActions.list(items, "cardNo", card.cardNo);
		});

		AccountActions.corporate(server, "query_company", (s, r, c) -> {
			StringBuilder xml = new StringBuilder();
			for (Bank.Company company : group(bank, c)) {
				xml.append(BankServer.element("companyItem", "CUST_NO", company.custNo, "CORE_CUSTNO", company.coreNo, "CUST_NAME_CN", company.name, "CUST_NAME_EN",
						company.nameEn)).append("<accountList>");
				List<String> done = new ArrayList<>();
				for (Bank.Account a : company.accounts) {
					if (!done.contains(a.accountNo + "/" + a.subProNo)) {
						done.add(a.accountNo + "/" + a.subProNo);
						List<String> numbers = new ArrayList<>();
						a.deposits.forEach(d -> numbers.add(d.no));
						xml.append(BankServer.element("accountItem", "CCY", a.currency, "FXD_NO", String.join(",", numbers), "ACCT_SUBT", a.subProNo, "ACCT_NO",
								a.accountNo, "ACC_TYPE", "fixed".equals(a.type) ? "T" : "C", "FXD_TYPE", "fixed".equals(a.type) ? "1" : "", "SMART_FLAG", "0"));
					}
				}
				xml.append("</accountList>");
			}
			return AccountActions.list(xml);
		});
		AccountActions.corporate(server, "query_HAccountDetail", (s, r, c) -> {
			String names = "ACCT_CNAM ACCT_ATN DEPOSIT_TYPE ACC_OPENNAME ACC_OPENDATE";
			Bank.Company company = member(bank, c, r.get("CUST_NO"));
			StringBuilder items = new StringBuilder();
			Bank.Account first = null;
			for (Bank.Account a : company.accounts) {
				if (a.accountNo.equals(r.get("accountNo")) && "current".equals(a.type)) {
					first = first == null ? a : first;
					items.append(AccountActions.item("CCY", a.currency, "ACTUAL_BAL", AccountActions.cents(a.total()), "CASH_BAL", AccountActions.cents(a.cash),
							"TT_BAL", AccountActions.cents(a.balance), "CCYNAME", AccountActions.currencyName(a.currency)));
				}
			}
			if (first == null) {
				return AccountActions.fail("CSMB060006", "账户不存在", names);
			}
			return AccountActions.list(items, "ACCT_CNAM", company.name, "ACCT_ATN", first.attribute, "DEPOSIT_TYPE", "活期存款", "ACC_OPENNAME", first.branch,
					"ACC_OPENDATE", first.openDate);
		});
		AccountActions.corporate(server, "query_DAccountDetail", (s, r, c) -> {
			String names = "ACCT_CNAM ACCT_ATN DEPOSIT_TYPE ACC_OPENNAME ACC_OPENDATE";
			Bank.Company company = member(bank, c, r.get("CUST_NO"));
			for (Bank.Account a : company.accounts) {
				if (a.accountNo.equals(r.get("accountNo")) && "fixed".equals(a.type)) {
					StringBuilder items = new StringBuilder();
					for (Bank.Deposit d : a.deposits) {
						// The app's key: "3" a time deposit (shown with its end, term and rate), else a notice deposit.
						items.append(AccountActions.item("FXD_PER_KEY", "3".equals(d.type) ? "1" : "3", "FXD_PER_NAME", "3".equals(d.type) ? "七天通知" : AccountActions.term(d), "FXD_NO", d.no,
								"CCY", d.currency, "FXD_AMT1", AccountActions.cents(d.amount), "BAL_TYPE", "CA", "FXD_SDAT", d.start, "FXD_EDAT", d.end, "FXD_PER",
								AccountActions.term(d), "FXD_RATE", d.rate, "CCYNAME", AccountActions.currencyName(d.currency), "NOTICE_TYPE",
								"3".equals(d.type) ? "七天" : ""));
					}
					return AccountActions.list(items, "ACCT_CNAM", company.name, "ACCT_ATN", a.attribute, "DEPOSIT_TYPE", "定期存款", "ACC_OPENNAME", a.branch,
							"ACC_OPENDATE", a.openDate);
				}
			}
			return AccountActions.fail("CSMB060006", "账户不存在", names);
		});
		AccountActions.corporate(server, "query_CompanyTrade", (s, r, c) -> {
			StringBuilder items = new StringBuilder(), subs = new StringBuilder();
			List<String> done = new ArrayList<>();
			for (Bank.Account a : c.accounts) {
				if ("current".equals(a.type) && !done.contains(a.accountNo)) {
					done.add(a.accountNo);
					items.append(AccountActions.item("ACCT_SUBT", a.subProNo, "ACCT_NO", a.accountNo, "TYPE_CN", a.attribute));
					subs.append("<sublist>");
					for (Bank.Account b : c.accounts) {
						if (b.accountNo.equals(a.accountNo)) {
							subs.append(BankServer.element("subCryList", "type", b.currency, "name", AccountActions.currencyName(b.currency)));
						}
					}
					subs.append("</sublist>");
				}
			}
			return AccountActions.list(items.append(subs));
		});
		AccountActions.corporate(server, "query_CompanyTradeDetail", (s, r, c) -> {
			String start = digits(r.get("START_DATE")), end = digits(r.get("END_DATE"));
			Bank.Account a = null;
			for (Bank.Account b : c.accounts) {
				a = b.accountNo.equals(r.get("ACCT_NO")) && b.currency.equals(r.get("CCY")) ? b : a;
			}
			if (a == null) {
				return AccountActions.fail("CSMB060006", "账户不存在", "TOTALNUM");
			}
			if (!start.matches("\\d{8}") || !end.matches("\\d{8}") || start.compareTo(end) > 0) {
				return AccountActions.fail("CSMB060024", "起始日期不能晚于结束日期", "TOTALNUM");
			}
			List<Bank.Txn> found = new ArrayList<>();
			for (Bank.Txn t : a.txns) {
				if (t.date.compareTo(start) >= 0 && t.date.compareTo(end) <= 0) {
					found.add(0, t);
				}
			}
			int from = Math.max(0, AccountActions.number(r.get("CURRENT_NUM"), 0)), count = Math.max(1, AccountActions.number(r.get("TOTALNUM"), 10));
			if (found.isEmpty()) {
				return AccountActions.fail(AccountActions.NO_RECORD, "查询期间内没有交易记录", "TOTALNUM");
			}
			List<Bank.Txn> rows = from >= found.size() ? new ArrayList<>() : found.subList(from, Math.min(found.size(), from + count));
			StringBuilder items = new StringBuilder();
			for (Bank.Txn t : rows) {
				items.append(AccountActions.item("TRAN_DATE", t.date, "TRAN_AMT", AccountActions.cents(t.amount), "TFR_ACCT_NO", t.otherAccount, "TFR_ACCT_NAME",
						t.otherName, "ACTUAL_BAL_AMT", AccountActions.cents(t.balance), "CR_DR_MAINT_IND", t.credit ? "贷" : "借"));
			}
			return AccountActions.list(items, "TOTALNUM", String.valueOf(rows.size()));
		});
		AccountActions.corporate(server, "query_loanconpany", (s, r, c) -> {
			StringBuilder items = new StringBuilder();
			for (Bank.Company company : group(bank, c)) {
				items.append(AccountActions.item("CUST_LEVEL", company == c ? "1" : "2", "CUST_PARENT_CUSTNO", company.parent == null ? "" : company.parent.custNo,
						"CUST_NO", company.custNo, "CUST_REATION", company == c ? "本公司" : "子公司", "CUST_NAME_CN", company.name, "CUST_NAME_EN", company.nameEn));
			}
			return AccountActions.list(items);
		});
		AccountActions.corporate(server, "query_financingOperation", (s, r, c) -> {
			String start = digits(r.get("START_DATE")), end = digits(r.get("END_DATE")), state = String.valueOf(r.get("LOAN_STATE")).trim();
			if (!start.matches("\\d{8}") || !end.matches("\\d{8}") || start.compareTo(end) > 0) {
				return BankServer.response("CSMB060024", "起始日期不能晚于结束日期");
			}
			StringBuilder items = new StringBuilder();
			for (Bank.Loan l : member(bank, c, r.get("CST_NO")).loans) {
				if ((state.equals(l.state) || !state.matches("[12]")) && l.start.compareTo(end) <= 0 && l.end.compareTo(start) >= 0) {
					items.append(AccountActions.item("CCY", l.currency, "CREDIT_RATE", l.rate, "CREDIT_BALANCE", AccountActions.yuanText(l.amount), "CONTRACT_NO",
							l.contractNo, "START_DATE", l.start, "END_DATE", l.end, "LOAN_STATE", l.state, "CCYNAME", AccountActions.currencyName(l.currency),
							"CREDITRATE", l.rate + "%", "LOANSTATE", l.state.equals("1") ? "未结清" : "已结清"));
				}
			}
			return items.length() == 0 ? BankServer.response(AccountActions.NO_RECORD, "没有符合条件的贷款记录") : AccountActions.list(items);
		});
		AccountActions.corporate(server, "query_ImpowerInfo", (s, r, c) -> {
			Map<String, Integer> counts = new java.util.LinkedHashMap<>();
			Map<String, String> names = new java.util.HashMap<>();
			for (Bank.Authorisation a : c.authorisations) {
				if (a.state.equals("0")) {
					counts.merge(a.group, 1, Integer::sum);
					names.put(a.group, a.groupName);
				}
			}
			if (counts.isEmpty()) {
				return BankServer.response("CSMB990001", "暂无待授权交易", "TOTALNUM", "0");
			}
			StringBuilder items = new StringBuilder();
			int total = 0;
			for (Map.Entry<String, Integer> e : counts.entrySet()) {
				items.append(AccountActions.item("GROUP_NAME", names.get(e.getKey()), "GROUP_CODE", e.getKey(), "CUR_NUM", String.valueOf(e.getValue())));
				total += e.getValue();
			}
			return AccountActions.list(items, "TOTALNUM", String.valueOf(total));
		});
		AccountActions.corporate(server, "query_Impower", (s, r, c) -> {
			List<Bank.Authorisation> found = new ArrayList<>();
			for (Bank.Authorisation a : c.authorisations) {
				if (a.state.equals("0") && a.group.equals(r.get("GROUPCODE"))) {
					found.add(a);
				}
			}
			int begin = AccountActions.number(r.get("BEGIN_POS"), 1), size = AccountActions.number(r.get("PAGE_NUM"), 10);
			StringBuilder items = new StringBuilder();
			for (Bank.Authorisation a : AccountActions.page(found, (begin - 1) / size + 1, size)) {
				items.append(authorisation(a));
			}
			return AccountActions.list(items, "TOTALNUM", String.valueOf(found.size()));
		});
		AccountActions.corporate(server, "query_ReadyImpower", (s, r, c) -> {
			String begin = digits(r.get("BEGIN_DATE")), end = digits(r.get("END_DATE")), state = String.valueOf(r.get("TRAN_STT")).trim();
			begin = begin.length() >= 8 ? begin.substring(0, 8) : "";
			end = end.length() >= 8 ? end.substring(0, 8) : "99999999";
			List<Bank.Authorisation> found = new ArrayList<>();
			for (Bank.Authorisation a : c.authorisations) {
				String day = a.authTime.length() >= 8 ? a.authTime.substring(0, 8) : "";
				if (!a.state.equals("0") && (state.equals(a.state) || !state.matches("[12]")) && day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
					found.add(0, a);
				}
			}
			int from = AccountActions.number(r.get("BEGIN_POS"), 1), size = AccountActions.number(r.get("PAGE_NUM"), 10);
			StringBuilder items = new StringBuilder();
			for (Bank.Authorisation a : AccountActions.page(found, (from - 1) / size + 1, size)) {
				items.append(authorisation(a));
			}
			return AccountActions.list(items, "TOTALNUM", String.valueOf(found.size()));
		});
		String detailNames = "TRAN_FLOW TRAN_CODE TRAN_NAME PAYACC PAYNAME CCY TRAN_AMT RECACC RECNAME REC_BANK TOTALNUM FEE_AMT PURPOSE SUBMIT_USER SUBMIT_TIME "
				+ "BEGIN_DATE END_DATE CASH_FLAG PAY_FLAG AUTHER AUTHTIME CCY_CN SAVEPERIOD DEPOSITNO RCVBANK";
		AccountActions.corporate(server, "Impower_Detail", (s, r, c) -> {
			for (Bank.Authorisation a : c.authorisations) {
				if (a.flow.equals(r.get("TRAN_FLOW"))) {
					return BankServer.ok("TRAN_FLOW", a.flow, "TRAN_CODE", a.code, "TRAN_NAME", a.name, "PAYACC", a.payAccount, "PAYNAME", a.payName, "CCY", a.currency,
							"TRAN_AMT", AccountActions.cents(a.amount), "RECACC", a.recAccount, "RECNAME", a.recName, "REC_BANK", a.recBank, "TOTALNUM", "1", "FEE_AMT",
							AccountActions.cents(a.fee), "PURPOSE", a.purpose, "SUBMIT_USER", a.submitUser, "SUBMIT_TIME", a.submitTime, "BEGIN_DATE", "", "END_DATE", "",
							"CASH_FLAG", "0", "PAY_FLAG", "0", "AUTHER", a.auther, "AUTHTIME", a.authTime, "CCY_CN", AccountActions.currencyName(a.currency),
							"SAVEPERIOD", "", "DEPOSITNO", "", "RCVBANK", a.recBank);
				}
			}
			return AccountActions.fail("CSMB060006", "交易不存在", detailNames);
		});
		AccountActions.corporate(server, "impower", (s, r, c) -> {
			Bank.Authorisation found = null;
			for (Bank.Authorisation a : c.authorisations) {
				found = a.flow.equals(r.get("TRAN_FLOW")) && a.state.equals("0") ? a : found;
			}
			boolean approve = "40".equals(r.get("AUTH_TYPE"));
			Bank.Account pay = found == null ? null : bank.account(found.payAccount, found.currency);
			String refusal = found == null ? "该交易不存在或已授权" : !c.safeCode.equals(String.valueOf(r.get("SAFE_CODE")).trim()) ? "安全码错误"
					: !approve && !"41".equals(r.get("AUTH_TYPE")) ? "授权类型不正确" : !approve && AccountActions.blank(r.get("REJ_MSG")) ? "请输入拒绝理由"
					: approve && found.amount.add(found.fee).compareTo(pay.balance) > 0 ? "付款账户余额不足" : null;
			if (refusal != null) {
				return BankServer.response("CSMB060025", refusal);
			}
			if (approve) {
				Bank.Account to = bank.account(found.recAccount, found.currency);
				bank.post(pay, found.amount, false, false, found.name, found.recName, found.recAccount);
				if (found.fee.signum() > 0) {
					bank.post(pay, found.fee, false, false, "手续费", "", "");
				}
				if (to != null) {
					bank.post(to, found.amount, true, false, "转账收入", found.payName, found.payAccount);
				}
			}
			found.state = approve ? "1" : "2";
			found.reason = approve ? "" : r.get("REJ_MSG").trim();
			found.auther = "企业授权员";
			found.authTime = LocalDateTime.now().format(Bank.TIME);
			return BankServer.ok();
		});
	}
}
