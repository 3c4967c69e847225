package bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the bank server stand-in (see BankServer): the self-service payment of a logged-in customer
 * (fee projects, provinces, cities and merchants; the bills of a payer number or barcode; paying a bill
 * from a current account, which marks it paid and saves the payee; the payment history) and the mobile
 * top-up (the customer's settings, the number's region and face values, the top-up and its history).
 * A payment of 200 yuan or more, and a top-up of another number, needs the SMS code; a top-up of
 * another number also the withdrawal password.
 */
final class PaymentActions {
	static final BigDecimal SMS_LIMIT = new BigDecimal("200");
	static final List<String> FACES = List.of("50", "100", "300");
	static final String INTRO = "缴费须知：|1. 缴费成功后款项即时划转至收费单位；|2. 已缴费的账单不能撤销，请核对后再缴费。";

	static Bank.FeeItem feeItem(Bank bank, String... codes) {
		for (String code : codes) {
			for (Bank.FeeItem f : bank.feeItems) {
				if (!AccountActions.blank(code) && (f.cbiNo.equals(code.trim()) || f.itemId.equals(code.trim()))) {
					return f;
				}
			}
		}
		return null;
	}

	/** The attributes a fee item's description shares between costfee_amtInfo_query2 and costfee_history_query. */
	static String[] description(Bank.FeeItem f) {
		return new String[] { "merCode", f.merCode, "merName", f.merName, "flagType", f.markType, "flagName", f.markName, "isPassword", "0", "intro", INTRO,
				"intro1", INTRO, "byDate", "0", "isImprest", "0", "limitAmt", "", "feeType", "11000000", "cbiFiled1", "", "cbiFiled2", "", "cbiFiled3", "",
				"cbiFiled4", "" };
	}

	static Bank.FeeBill bill(Bank bank, String... keys) {
		for (String key : keys) {
			for (Bank.FeeBill b : bank.bills) {
				if (!AccountActions.blank(key) && b.barcode.equals(key.trim())) {
					return b;
				}
			}
		}
		return null;
	}

	/** The payment (fee bill paid or top-up) rows in a range, newest first, and the answer for one page of them. */
	static String history(Bank.Customer c, Map<String, String> r, boolean fees, String totalName, java.util.function.Function<Bank.Payment, String> row) {
		String from = AccountActions.since(r.get("queryType")).format(Bank.DAY);
		List<Bank.Payment> found = new ArrayList<>();
		for (Bank.Payment p : c.payments) {
			if ((p.bill != null) == fees && p.time.compareTo(from) >= 0) {
				found.add(0, p);
			}
		}
		List<Bank.Payment> rows = AccountActions.page(found, AccountActions.number(r.get("beginPos"), 1), AccountActions.number(r.get("pageNum"), 10));
		if (rows.isEmpty()) {
			return AccountActions.fail(AccountActions.NO_RECORD, found.isEmpty() ? "查询期间内没有记录" : "记录已全部加载", totalName);
		}
		StringBuilder items = new StringBuilder();
		rows.forEach(p -> items.append(row.apply(p)));
		return fees ? AccountActions.list(items, "NUM_OF_RET", String.valueOf(rows.size()), "COUNT_OF_BILL", String.valueOf(found.size()))
				: AccountActions.list(items, "totalCount", String.valueOf(found.size()));
	}

	static String shown(String time) {
		return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " " + time.substring(8, 10) + ":" + time.substring(10, 12) + ":"
				+ time.substring(12, 14);
	}

	/** Pays a bill from the account: the checks, then the money, the record and the saved payee; null or the refusal. */
	static String pay(Bank bank, Bank.Customer c, Bank.FeeBill b, Bank.Account from, BigDecimal amount, String code, boolean save, Bank.Payment[] done) {
		String refusal = from == null || !"current".equals(from.type) || !"CNY".equals(from.currency) ? "付款账户不存在" : from.lost ? "付款账户已挂失"
				: b == null ? "未查询到该账单" : b.paid ? "该账单已缴费，请勿重复缴费" : amount == null || amount.compareTo(b.amount) != 0 ? "缴费金额与账单金额不符"
				: amount.compareTo(from.balance) > 0 ? "账户可用余额不足" : null;
		if (refusal == null && amount.compareTo(SMS_LIMIT) >= 0 && !AccountActions.sms(bank, code, c.mobile)) {
			refusal = "短信验证码错误";
		}
		if (refusal != null) {
			return refusal;
		}
		bank.post(from, amount, false, false, b.item.projectName + "缴费", b.item.merName, "");
		b.paid = true;
		Bank.Payment p = new Bank.Payment();
		p.flow = bank.nextFlow("JF");
		p.time = LocalDateTime.now().format(Bank.TIME);
		p.bill = b;
		p.from = from;
		p.amount = amount;
		c.payments.add(p);
		boolean saved = false;
		for (Bank.Payee payee : c.payees) {
			saved |= payee.item == b.item && b.number.equals(payee.number);
		}
		if (save && !saved) {
			c.payees.add(new Bank.Payee(b.item, b.number));
		}
		done[0] = p;
		return null;
	}

	static String receipt(Bank.Payment p) {
		return BankServer.ok("TRANFLOW", p.flow, "FEEPROJECTNAME", p.bill.item.projectName, "MERNAME", p.bill.item.merName, "ZHANGQI", p.bill.period, "ACCNO",
				p.from.accountNo, "REALAMT", AccountActions.cents(p.amount));
	}

	/** The home region of a mobile number by its prefix, or null when it is not one. */
	static String region(Bank bank, String mobile) {
		if (mobile == null || !mobile.trim().matches("1[3-9]\\d{9}")) {
			return null;
		}
		String m = mobile.trim();
		return "北京" + (m.matches("13[0-2].*|15[56].*|18[56].*|166.*") ? "联通" : m.matches("133.*|153.*|18[019].*|199.*") ? "电信" : "移动");
	}

	static void register(BankServer server) {
		Bank bank = server.bank;
		String receiptNames = "TRANFLOW FEEPROJECTNAME MERNAME ZHANGQI ACCNO REALAMT";
		AccountActions.personal(server, "costfee_project_query2", (s, r, c) -> {
			Map<String, String> projects = new LinkedHashMap<>();
			bank.feeItems.forEach(f -> projects.putIfAbsent(f.projectId, f.projectName));
			StringBuilder items = new StringBuilder();
			projects.forEach((id, name) -> items.append(AccountActions.item("project_id", id, "project_name", name)));
			return AccountActions.list(items);
		});
		AccountActions.personal(server, "costfee_province_query", (s, r, c) -> {
			Map<String, String> provinces = new LinkedHashMap<>();
			for (Bank.FeeItem f : bank.feeItems) {
				if (f.projectId.equals(r.get("projectId"))) {
					provinces.putIfAbsent(f.provinceId, f.provinceName);
				}
			}
			StringBuilder items = new StringBuilder();
			provinces.forEach((id, name) -> items.append(AccountActions.item("province_id", id, "province_name", name)));
			Bank.Payment last = null;
			for (Bank.Payment p : c.payments) {
				last = p.bill != null ? p : last;
			}
			return AccountActions.list(items, "lastPayAcc", last == null ? "" : last.from.accountNo, "lastBusiness", last == null ? "" : last.bill.item.cbiNo);
		});
		AccountActions.personal(server, "costfee_city_query2", (s, r, c) -> {
			StringBuilder items = new StringBuilder();
			List<String> done = new ArrayList<>();
			for (Bank.FeeItem f : bank.feeItems) {
				if (f.projectId.equals(r.get("projectId")) && f.provinceId.equals(r.get("provinceId")) && !done.contains(f.cityId)) {
					done.add(f.cityId);
					items.append(AccountActions.item("province_id", f.provinceId, "city_id", f.cityId, "city_name", f.cityName));
				}
			}
			return AccountActions.list(items);
		});
		AccountActions.personal(server, "costfee_amt_query", (s, r, c) -> {
			StringBuilder items = new StringBuilder();
			String channel = "";
			for (Bank.FeeItem f : bank.feeItems) {
				if (f.projectId.equals(r.get("projectId")) && f.provinceId.equals(r.get("provinceId")) && f.cityId.equals(r.get("cityId"))) {
					channel = channel.isEmpty() ? f.channel : channel;
					items.append(AccountActions.item("amt_id", f.cbiNo, "amt_name", f.merName, "CHARGE_TYPE", "01", "ITEM_ID", f.itemId, "MARK_TYPE", f.markType,
							"MARK_NAME", f.markName, "RECKONING", f.channel));
				}
			}
			return AccountActions.list(items, "projectId", String.valueOf(r.get("projectId")), "provinceId", String.valueOf(r.get("provinceId")), "channelNo", channel,
					"cityId", String.valueOf(r.get("cityId")));
		});
		AccountActions.personal(server, "costfee_amtInfo_query2", (s, r, c) -> {
			// The app's first caller sends the item id as cbiNo: either number finds the item.
			Bank.FeeItem f = feeItem(bank, r.get("cbiNo"), r.get("itemId"));
			if (f == null) {
				return AccountActions.fail("CSMB080002", "缴费项目不存在", "intro1 feeType rcvAccNO isPassword intro flagType merCode isImprest merName flagName byDate limitAmt");
			}
			String[] pairs = BankServer.concat(description(f), new String[] { "rcvAccNO", "31000000" + f.cbiNo });
			return AccountActions.list(AccountActions.item(pairs), pairs);
		});
		AccountActions.personal(server, "costfee_amtcode_query2", (s, r, c) -> {
			String number = String.valueOf(r.get("marking")).trim(), upTo = String.valueOf(r.get("billDate")).replaceAll("\\D", "");
			boolean listsPaid = !"GUANGDA".equals(r.get("channel"));
			StringBuilder items = new StringBuilder();
			int found = 0;
			for (Bank.FeeBill b : bank.bills) {
				if (b.item.merCode.equals(r.get("merNo")) && (b.number.equals(number) || b.barcode.equals(number)) && (upTo.length() < 6 || b.period.compareTo(upTo) <= 0)
						&& (listsPaid || !b.paid)) {
					found++;
					String amount = AccountActions.cents(b.amount);
					items.append(AccountActions.item("iBILL_TIMES", "1", "AMT", amount, "BILL_DATE_RSP", b.period, "BARCODE", b.barcode, "BILL_STATU", b.paid ? "02" : "00",
							"CONTRACT_NO", b.contractNo, "BILL_KEY", b.barcode, "CUSTOMER_NAME", b.customerName, "BALANCE", amount, "PAY_AMOUNT", amount, "FILED2",
							b.number, "BEGIN_DATE", b.period + "01", "END_DATE", b.period + "28", "FILED1", b.period, "CONTRACTNO", b.contractNo, "FILED3", "", "FILED4",
							"", "FILED5", ""));
				}
			}
			if (found == 0) {
				return AccountActions.fail("CSMB080001", "未查询到该用户的欠费账单", "NUM_OF_RET COUNT_OF_BILL");
			}
			return AccountActions.list(items, "NUM_OF_RET", String.valueOf(found), "COUNT_OF_BILL", String.valueOf(found));
		});
		AccountActions.personal(server, "cost_fee", (s, r, c) -> {
			Bank.Account from = AccountActions.own(c, r.get("accNo"), "CNY", null);
			Bank.Payment[] done = new Bank.Payment[1];
			String refusal = pay(bank, c, bill(bank, r.get("barCode")), from, AccountActions.yuan(r.get("tranMoney")), r.get("validateCode"), true, done);
			return refusal != null ? AccountActions.fail("CSMB080003", refusal, receiptNames) : receipt(done[0]);
		});
		AccountActions.personal(server, "cost_fee_iceb", (s, r, c) -> {
			Bank.Account from = AccountActions.own(c, r.get("payAccNo"), "CNY", null);
			Bank.Payment[] done = new Bank.Payment[1];
			String refusal = pay(bank, c, bill(bank, r.get("billKey"), r.get("barCode")), from, AccountActions.yuan(r.get("tranMoney")), r.get("validateCode"),
					!"0".equals(r.get("addFlag")), done);
			return refusal != null ? AccountActions.fail("CSMB080003", refusal, receiptNames) : receipt(done[0]);
		});
		AccountActions.personal(server, "costfeeDetailsQuery", (s, r, c) -> history(c, r, true, "NUM_OF_RET COUNT_OF_BILL",
				p -> AccountActions.item("CTI_NO", p.bill.item.cbiNo, "PAY_DATE", shown(p.time), "AMT", AccountActions.cents(p.amount), "FLOW_NO", p.flow, "CARD_NO",
						p.from.cardNo.isEmpty() ? p.from.accountNo : p.from.cardNo, "PAY_ACC_NO", p.from.accountNo, "STT", p.status, "MER_NAME", p.bill.item.merName,
						"CTI_NAME", p.bill.item.projectName, "BAR_CODE", p.bill.barcode, "ZHANG_QI", p.bill.period)));
		AccountActions.personal(server, "costfee_history_query", (s, r, c) -> {
			StringBuilder items = new StringBuilder();
			for (Bank.Payee payee : c.payees) {
				Bank.FeeItem f = payee.item;
				items.append(AccountActions.item(BankServer.concat(new String[] { "cbiNo", f.cbiNo, "projectId", f.projectId, "projectName", f.projectName, "flagValue",
						payee.number, "RECKONING", f.channel }, description(f))));
			}
			Bank.Payment last = null;
			for (Bank.Payment p : c.payments) {
				last = p.bill != null ? p : last;
			}
			return AccountActions.list(items, "lastPayAcc", last == null ? "" : last.from.accountNo);
		});
		AccountActions.personal(server, "recharge_set_query", (s, r, c) -> {
			Bank.Payment last = null;
			for (Bank.Payment p : c.payments) {
				last = p.bill == null ? p : last;
			}
			return BankServer.ok("mobileNo", c.mobile, "reducedRate", bank.rechargeRate, "lastPayAcc", last == null ? "" : last.from.accountNo);
		});
		AccountActions.personal(server, "mobile_check", (s, r, c) -> {
			String region = region(bank, r.get("MOBILE_NO"));
			if (region == null) {
				return AccountActions.fail("CSMB080004", "请输入正确的手机号码", "PHONE_ADDR PRICE_TAG");
			}
			String price = String.valueOf(r.get("PRICE")).trim();
			return BankServer.ok("PHONE_ADDR", region, "PRICE_TAG", AccountActions.blank(price) || FACES.contains(price) ? "0" : "1");
		});
		AccountActions.personal(server, "mobile_recharge", (s, r, c) -> {
			String names = "MOBILE_NO AMOUNT PAYAMOUNT ACCT_DEBIT_NO STATUS", phone = String.valueOf(r.get("MOBILE_NO")).trim(), face = String.valueOf(r.get("AMOUNT")).trim();
			Bank.Account from = AccountActions.own(c, AccountActions.blank(r.get("ACCT_DEBIT_NO")) ? r.get("CARD_DEBIT_NO") : r.get("ACCT_DEBIT_NO"), "CNY", null);
			BigDecimal price = FACES.contains(face) ? new BigDecimal(face).multiply(new BigDecimal(bank.rechargeRate)).setScale(2, RoundingMode.HALF_UP) : null,
					paid = AccountActions.yuan(r.get("PAYAMOUNT"));
			boolean other = !phone.equals(c.mobile);
			String refusal = region(bank, phone) == null ? "请输入正确的手机号码" : price == null ? "不支持该充值面额"
					: paid == null || paid.compareTo(price) != 0 ? "充值金额与面额折扣不符"
					: from == null || !"current".equals(from.type) ? "付款账户不存在" : from.lost ? "付款账户已挂失" : price.compareTo(from.balance) > 0 ? "账户可用余额不足"
					: other && !c.withdrawalPassword.equals(String.valueOf(r.get("password")).trim()) ? "取款密码错误" : null;
			if (refusal == null && other && !AccountActions.sms(bank, r.get("validateCode"), c.mobile)) {
				refusal = "短信验证码错误";
			}
			if (refusal != null) {
				return AccountActions.fail("CSMB080005", refusal, names);
			}
			bank.post(from, price, false, false, "手机充值", phone, "");
			Bank.Payment p = new Bank.Payment();
			p.flow = bank.nextFlow("CZ");
			p.time = LocalDateTime.now().format(Bank.TIME);
			p.from = from;
			p.phone = phone;
			p.face = face;
			p.amount = price;
			c.payments.add(p);
			return BankServer.ok("MOBILE_NO", phone, "AMOUNT", face, "PAYAMOUNT", AccountActions.cents(price), "ACCT_DEBIT_NO", from.accountNo, "STATUS", "0");
		});
		AccountActions.personal(server, "recharge_flow_query", (s, r, c) -> history(c, r, false, "totalCount",
				p -> AccountActions.item("tranAmt", AccountActions.cents(p.amount), "flowNo", p.flow, "payCardNo", p.from.cardNo.isEmpty() ? p.from.accountNo : p.from.cardNo,
						"payAccNo", p.from.accountNo, "status", p.status, "cbiName", region(bank, p.phone) + " " + p.face + "元", "marking", p.phone, "tranTime", p.time)));
	}
}
