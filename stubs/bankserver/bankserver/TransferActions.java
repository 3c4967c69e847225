package bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the bank server stand-in (see BankServer): the transfer actions of a logged-in customer
 * (balances, deposit receipts and rates; current to current in this bank, to another bank, current to
 * fixed or notice deposit and back, credit-card repayment; the record of the transfers made). Money
 * moves in Bank; a transfer to another customer's account or another bank needs the SMS code that
 * getMobileMac issued to the customer's mobile.
 */
final class TransferActions {
	/** Yearly rates in percent by term (unit and count); a seven-day notice deposit is D7. */
	static final Map<String, String> RATES = Map.of("M3", "1.10", "M6", "1.30", "Y1", "1.50", "Y2", "2.10", "Y3", "2.75", "Y5", "2.75", "D7", "1.00", "D1", "0.45");
	static final BigDecimal DEMAND_RATE = new BigDecimal("0.35"), FIXED_MIN = new BigDecimal("50"), NOTICE_MIN = new BigDecimal("50000");

	static String insufficient() {
		return "账户可用余额不足";
	}

	/** The part of a from-account a transfer takes: a foreign account's cash part for balFlag "CA". */
	static boolean cash(Bank.Account a, String balFlag) {
		return !"CNY".equals(a.currency) && "CA".equals(balFlag);
	}

	static String refused(String text, String names) {
		return AccountActions.fail("CSMB060030", text, names);
	}

	static Bank.Deposit deposit(Bank.Customer c, Map<String, String> r, Bank.Account[] in) {
		for (Bank.Account a : c.accounts) {
			for (Bank.Deposit d : a.deposits) {
				if (d.no.equals(r.get("depositNo"))) {
					in[0] = a;
					return d;
				}
			}
		}
		return null;
	}

	static void record(Bank.Customer c, String flow, String type, Bank.Account from, String to, String name, String bank, BigDecimal amount, String purpose,
			String postscript, String phone) {
		Bank.Transfer t = new Bank.Transfer();
		t.flow = flow;
		t.time = LocalDateTime.now().format(Bank.TIME);
		t.type = type;
		t.from = from;
		t.toAccount = to;
		t.toName = name;
		t.bank = bank == null ? "" : bank;
		t.amount = amount;
		t.currency = from.currency;
		t.purpose = purpose == null ? "" : purpose;
		t.postscript = postscript == null ? "" : postscript;
		t.phone = phone == null ? "" : phone;
		c.transfers.add(t);
	}

	static void register(BankServer server) {
		Bank bank = server.bank;
		AccountActions.personal(server, "transfer_queryAccountMoney", (s, r, c) -> {
			Bank.Account a = AccountActions.own(c, r.get("accountNo"), r.get("subCryType"), r.get("subProNo"));
			a = a == null ? AccountActions.own(c, r.get("accountNo"), r.get("subCryType"), null) : a;
			if (a == null) {
				return AccountActions.fail("CSMB060006", "账户不存在", "actual_bal ca_actual_bal ledger tt_actual");
			}
			BigDecimal usable = a.lost ? BigDecimal.ZERO : a.total();
			return BankServer.ok("actual_bal", AccountActions.cents(usable), "ca_actual_bal", AccountActions.cents("CNY".equals(a.currency) ? usable : a.cash),
					"ledger", AccountActions.cents(a.total()), "tt_actual", AccountActions.cents("CNY".equals(a.currency) ? usable : a.balance));
		});
		AccountActions.personal(server, "query_daccount", (s, r, c) -> {
			Bank.Account[] in = new Bank.Account[1];
			Bank.Deposit d = deposit(c, r, in);
			if (d == null) {
				return AccountActions.fail("CSMB060006", "存单不存在", "accNo fxdUnit balance tradeDate startDate endDate yearRate balFlag cardNo fxdPer curType subProNo depositNo");
			}
			return BankServer.ok("accNo", in[0].accountNo, "fxdUnit", d.unit, "balance", AccountActions.cents(d.amount), "tradeDate", d.start, "startDate", d.start,
					"endDate", d.end, "yearRate", d.rate, "balFlag", "CA", "cardNo", in[0].cardNo, "fxdPer", d.per, "curType", d.currency, "subProNo", in[0].subProNo,
					"depositNo", d.no);
		});
		AccountActions.personal(server, "query_rate", (s, r, c) -> {
			String rate = RATES.get(String.valueOf(r.get("fxdUnit")).trim() + String.valueOf(r.get("fxdPer")).trim());
			if (rate == null) {
				return AccountActions.fail("CSMB060031", "不支持该存期", "yearRate state");
			}
			return BankServer.ok("yearRate", "CNY".equals(r.get("subCryType")) || AccountActions.blank(r.get("subCryType")) ? rate
					: new BigDecimal(rate).divide(new BigDecimal(2), 2, RoundingMode.HALF_UP).toPlainString(), "state", "0");
		});
		AccountActions.personal(server, "hAccount_to_hAccount", (s, r, c) -> {
			String names = "sdNo accountNo subCryType Flag outMoney payeeAccountNo";
			Bank.Account from = AccountActions.own(c, r.get("fromAccNo"), r.get("subCurType"), r.get("fromProNo"));
			from = from == null ? AccountActions.own(c, r.get("fromAccNo"), r.get("subCurType"), null) : from;
			BigDecimal amount = AccountActions.yuan(r.get("tranMoney"));
			String toNo = AccountActions.blank(r.get("toAccNo")) ? r.get("toAccCNo") : r.get("toAccNo");
			Bank.Account named = AccountActions.blank(toNo) ? null : bank.account(toNo.trim());
			Bank.Account to = named == null || from == null ? named : bank.account(toNo.trim(), from.currency);
			boolean own = to != null && c.accounts.contains(to);
			String refusal = from == null ? "转出账户不存在" : from.lost ? "转出账户已挂失，不能转账" : amount == null ? "转账金额不正确"
					: named == null || !"current".equals(named.type) ? "转入账户不存在" : to == null ? "转入账户不支持该币种" : to == from ? "转入账户不能与转出账户相同"
					: !own && !bank.holder(to).equals(String.valueOf(r.get("toAccName")).trim()) ? "收款人户名与账号不符"
					: amount.compareTo(cash(from, r.get("balFlag")) ? from.cash : from.balance) > 0 ? insufficient() : null;
			if (refusal == null && !own && !AccountActions.sms(bank, r.get("validateCode"), c.mobile)) {
				refusal = "短信验证码错误";
			}
			if (refusal != null) {
				return refused(refusal, names);
			}
			String flow = bank.nextFlow("ZZ");
			bank.post(from, amount, false, cash(from, r.get("balFlag")), "转账支出", bank.holder(to), to.accountNo);
			bank.post(to, amount, true, cash(to, r.get("balFlag")), "转账收入", c.name, from.accountNo);
			record(c, flow, "1", from, AccountActions.blank(r.get("toAccNo")) ? to.accountNo : r.get("toAccNo"), bank.holder(to), "本行", amount,
					r.get("remitUse"), r.get("rem"), r.get("rcvPhone"));
			return BankServer.ok("sdNo", flow, "accountNo", from.accountNo, "subCryType", from.currency, "Flag", own ? "0" : "1", "outMoney",
					AccountActions.cents(amount), "payeeAccountNo", to.accountNo);
		});
		AccountActions.personal(server, "interBank_transfer", (s, r, c) -> {
			String names = "sdNo transferType accountNo cardNo subCryType outMoney fellingMoney payeeAccountNo payeeAccountName networkName";
			Bank.Account from = AccountActions.own(c, AccountActions.blank(r.get("accountNo")) ? r.get("cardNo") : r.get("accountNo"), "CNY", null);
			BigDecimal amount = AccountActions.yuan(r.get("tranAmt")), fee = AccountActions.yuan(r.get("fromFee"));
			fee = fee == null ? BigDecimal.ZERO : fee;
			String payee = String.valueOf(r.get("payeeAccountNo")).trim();
			String refusal = from == null ? "转出账户不存在" : from.lost ? "转出账户已挂失，不能转账" : amount == null ? "转账金额不正确"
					: !payee.matches("\\d{8,32}") ? "收款账号不正确" : bank.account(payee) != null ? "收款账号为本行账号，请使用本行转账"
					: AccountActions.blank(r.get("payeeName")) ? "请输入收款人户名" : AccountActions.blank(r.get("payeeBankName")) ? "请选择收款银行"
					: amount.add(fee).compareTo(from.balance) > 0 ? insufficient() : null;
			if (refusal == null && !AccountActions.sms(bank, r.get("validateCode"), c.mobile)) {
				refusal = "短信验证码错误";
			}
			if (refusal != null) {
				return refused(refusal, names);
			}
			String flow = bank.nextFlow("KH");
			bank.post(from, amount, false, false, "跨行转账", r.get("payeeName"), payee);
			if (fee.signum() > 0) {
				bank.post(from, fee, false, false, "跨行转账手续费", "", "");
			}
			record(c, flow, "2", from, payee, r.get("payeeName"), r.get("payeeBankName"), amount, r.get("remitUse"), r.get("rem"), r.get("revPhone"));
			return BankServer.ok("sdNo", flow, "transferType", "跨行转账", "accountNo", from.accountNo, "cardNo", from.cardNo, "subCryType", from.currency,
					"outMoney", AccountActions.cents(amount), "fellingMoney", AccountActions.cents(fee), "payeeAccountNo", payee, "payeeAccountName",
					r.get("payeeName"), "networkName", String.valueOf(r.get("networkName")));
		});
		AccountActions.personal(server, "hAccount_to_dAccount", (s, r, c) -> {
			String names = "sdNo accountNo subCryType Flag outMoney payeeAccountNo depositNo yearRate startDate endDate fxdPer fxdUnit";
			String currency = AccountActions.blank(r.get("curType")) ? "CNY" : r.get("curType"), unit = String.valueOf(r.get("fxdUnit")).trim(),
					per = String.valueOf(r.get("fxdPer")).trim();
			Bank.Account from = AccountActions.own(c, AccountActions.blank(r.get("fromAccNo")) ? r.get("fromCardNo") : r.get("fromAccNo"), currency, null);
			Bank.Account to = AccountActions.own(c, AccountActions.blank(r.get("toAccNo")) ? r.get("toCardNo") : r.get("toAccNo"), currency, null);
			BigDecimal amount = AccountActions.yuan(r.get("tranMoney"));
			boolean notice = unit.equals("D");
			String rate = RATES.get(unit + per);
			String refusal = from == null || !"current".equals(from.type) ? "转出账户不存在" : from.lost ? "转出账户已挂失，不能转账"
					: to == null || !"fixed".equals(to.type) ? "转入定期账户不存在" : rate == null ? "不支持该存期" : amount == null ? "转账金额不正确"
					: amount.compareTo(notice ? NOTICE_MIN : FIXED_MIN) < 0 ? (notice ? "通知存款起存金额为5万元" : "定期存款起存金额为50元")
					: amount.compareTo(cash(from, r.get("flag")) ? from.cash : from.balance) > 0 ? insufficient() : null;
			if (refusal != null) {
				return refused(refusal, names);
			}
			String flow = bank.nextFlow("DQ");
			Bank.Deposit d = new Bank.Deposit();
			d.no = "D" + flow.substring(flow.length() - 9);
			d.type = notice ? "3" : "1";
			d.currency = currency;
			d.per = per;
			d.unit = unit;
			LocalDate today = LocalDate.now();
			d.start = today.format(Bank.DAY);
			d.end = notice ? "" : (unit.equals("Y") ? today.plusYears(Integer.parseInt(per)) : today.plusMonths(Integer.parseInt(per))).format(Bank.DAY);
			d.rate = rate;
			d.amount = amount;
			bank.post(from, amount, false, cash(from, r.get("flag")), notice ? "存入通知存款" : "活期转定期", c.name, to.accountNo);
			bank.post(to, amount, true, false, notice ? "存入通知存款" : "活期转定期", c.name, from.accountNo);
			to.deposits.add(d);
			return BankServer.ok("sdNo", flow, "accountNo", from.accountNo, "subCryType", currency, "Flag", d.type, "outMoney", AccountActions.cents(amount),
					"payeeAccountNo", to.accountNo, "depositNo", d.no, "yearRate", rate, "startDate", d.start, "endDate", d.end, "fxdPer", per, "fxdUnit", unit);
		});
		AccountActions.personal(server, "dAccount_to_hAccount", (s, r, c) -> {
			String names = "sdNo accountNo subCryType outMoney payeeAccountNo flag fxdPer fxdUnit stateDate endDate fixInt fxdInttax";
			Bank.Account[] in = new Bank.Account[1];
			Bank.Deposit d = deposit(c, r, in);
			String currency = d == null ? "CNY" : d.currency;
			Bank.Account to = AccountActions.own(c, AccountActions.blank(r.get("toAccNo")) ? r.get("toCardNo") : r.get("toAccNo"), currency, null);
			BigDecimal asked = AccountActions.yuan(r.get("tranMoney"));
			String refusal = d == null ? "存单不存在" : in[0].lost ? "该账户已挂失，不能支取" : to == null || !"current".equals(to.type) ? "转入活期账户不存在"
					: to.lost ? "转入账户已挂失" : null;
			if (refusal != null) {
				return refused(refusal, names);
			}
			BigDecimal amount = asked == null || asked.compareTo(d.amount) >= 0 ? d.amount : asked;
			LocalDate today = LocalDate.now();
			long held = today.toEpochDay() - LocalDate.parse(d.start, Bank.DAY).toEpochDay();
			boolean matured = "3".equals(d.type) ? held >= 7 : !today.isBefore(LocalDate.parse(d.end, Bank.DAY));
			BigDecimal interest = matured && amount.compareTo(d.amount) == 0 ? AccountActions.interest(d)
					: amount.multiply(matured ? new BigDecimal(d.rate) : DEMAND_RATE).multiply(BigDecimal.valueOf(held)).divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
			String flow = bank.nextFlow("HQ");
			bank.post(in[0], amount, false, false, "3".equals(d.type) ? "支取通知存款" : "定期转活期", c.name, to.accountNo);
			bank.post(to, amount, true, false, "3".equals(d.type) ? "支取通知存款" : "定期转活期", c.name, in[0].accountNo);
			if (interest.signum() > 0) {
				bank.post(to, interest, true, false, "利息", "", in[0].accountNo);
			}
			d.amount = d.amount.subtract(amount);
			if (d.amount.signum() == 0) {
				in[0].deposits.remove(d);
			}
			return BankServer.ok("sdNo", flow, "accountNo", in[0].accountNo, "subCryType", currency, "outMoney", AccountActions.cents(amount), "payeeAccountNo",
					to.accountNo, "flag", d.type, "fxdPer", d.per, "fxdUnit", d.unit, "stateDate", d.start, "endDate", d.end, "fixInt", AccountActions.cents(interest),
					"fxdInttax", "0");
		});
		AccountActions.personal(server, "queryHAccountAndCreditCard", (s, r, c) -> {
			Bank.Account card = null;
			StringBuilder items = new StringBuilder();
			for (Bank.Account a : c.accounts) {
				Bank.Card of = AccountActions.cardOf(c, a);
				if (of.bound && "credit".equals(a.type) && card == null) {
					card = a;
				} else if (of.bound && "current".equals(a.type) && "CNY".equals(a.currency) && !a.lost) {
					items.append(AccountActions.item("cardNo", a.cardNo, "accNo", a.accountNo, "subProNo", a.subProNo, "alias", of.alias, "accType", "C", "name", c.name));
				}
			}
			if (card == null) {
				return AccountActions.fail("CSMB060020", "您尚未在手机银行绑定信用卡", "balance cardNo name");
			}
			BigDecimal due = card.statements.isEmpty() ? card.balance : card.statements.get(0).amount().min(card.balance).max(BigDecimal.ZERO);
			return AccountActions.list(items, "balance", AccountActions.cents(due), "cardNo", card.cardNo, "name", c.name);
		});
		AccountActions.personal(server, "creditCard_payment", (s, r, c) -> {
			String names = "seqno accountNo accountName creditCardNo ownerName money";
			Bank.Account from = AccountActions.own(c, AccountActions.blank(r.get("accountNo")) ? r.get("cardNo") : r.get("accountNo"), "CNY", null);
			Bank.Account card = AccountActions.blank(r.get("creditCardNo")) ? null : bank.account(r.get("creditCardNo").trim());
			BigDecimal amount = AccountActions.yuan(r.get("money"));
			String refusal = from == null || !"current".equals(from.type) ? "还款账户不存在" : from.lost ? "还款账户已挂失" : card == null || !"credit".equals(card.type)
					? "信用卡卡号不存在" : !bank.holder(card).equals(String.valueOf(r.get("ownerName")).trim()) ? "持卡人姓名与卡号不符" : amount == null ? "还款金额不正确"
					: amount.compareTo(from.balance) > 0 ? insufficient() : null;
			if (refusal != null) {
				return refused(refusal, names);
			}
			String flow = bank.nextFlow("HK");
			bank.post(from, amount, false, false, "信用卡还款", bank.holder(card), card.cardNo);
			bank.post(card, amount, false, false, "还款", c.name, from.accountNo).credit = true;
			return BankServer.ok("seqno", flow, "accountNo", from.accountNo, "accountName", c.name, "creditCardNo", card.cardNo, "ownerName", bank.holder(card),
					"money", AccountActions.cents(amount));
		});
		AccountActions.personal(server, "queryTradeInfo", (s, r, c) -> {
			// tradeType is the type picker's index + 1 (全部, 本行转账, 跨行转账); a record's type is "1" this bank, "2" another bank
			String type = String.valueOf(AccountActions.number(r.get("tradeType"), 1) - 1), from = AccountActions.since(r.get("fromDate")).format(Bank.DAY);
			List<Bank.Transfer> found = new ArrayList<>();
			for (Bank.Transfer t : c.transfers) {
				boolean account = t.from.accountNo.equals(r.get("accountNo")) || !t.from.cardNo.isEmpty() && t.from.cardNo.equals(r.get("cardNo"));
				if (account && (type.equals(t.type) || !type.matches("[12]")) && t.time.compareTo(from) >= 0) {
					found.add(0, t);
				}
			}
			if (found.isEmpty()) {
				return AccountActions.fail(AccountActions.NO_RECORD, "查询期间内没有转账记录", "totalNum");
			}
			StringBuilder items = new StringBuilder();
			for (Bank.Transfer t : AccountActions.page(found, AccountActions.number(r.get("pageNo"), 1), AccountActions.number(r.get("pageSize"), 10))) {
				items.append(AccountActions.item("flowNo", t.flow, "tradeType", t.type.equals("2") ? "跨行转账" : "本行转账", "sumTime", t.time, "accountNo",
						t.from.accountNo, "revAccNo", t.toAccount, "revAccName", t.toName, "openBank", t.bank, "orderAmt", AccountActions.cents(t.amount), "cryType",
						t.currency, "useType", t.purpose, "content", t.postscript, "revMobileNo", t.phone, "state", "交易成功", "transferType", t.type, "cardNo",
						t.from.cardNo));
			}
			return AccountActions.list(items, "totalNum", String.valueOf(found.size()));
		});
	}
}
