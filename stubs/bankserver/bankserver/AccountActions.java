package bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Part of the bank server stand-in (see BankServer): the account-management actions of a logged-in
 * customer (card list and balances, debit-card detail and its sub-accounts, credit-card summary, the
 * account lists of the detail query and the transfers, transaction details, loss report, movement
 * notice, self-service card binding, self-cancellation), and the helpers the other areas' actions share.
 */
final class AccountActions {
	static final String TIMEOUT = "CSMB010017", NO_RECORD = "CSMB060100";

	interface Personal {
		String handle(BankServer.Session s, Map<String, String> r, Bank.Customer c) throws Exception;
	}

	interface Corporate {
		String handle(BankServer.Session s, Map<String, String> r, Bank.Company c) throws Exception;
	}

	/** Registers an action of a logged-in customer; it runs with the bank locked. */
	static void personal(BankServer server, String name, Personal action) {
		server.actions.put(name, (s, r) -> {
			synchronized (server.bank) {
				return s.customer == null ? BankServer.response(TIMEOUT, "会话已超时，请重新登录") : action.handle(s, r, s.customer);
			}
		});
	}

	/** Registers an action of a logged-in company user; it runs with the bank locked. */
	static void corporate(BankServer server, String name, Corporate action) {
		server.actions.put(name, (s, r) -> {
			synchronized (server.bank) {
				return s.company == null ? BankServer.response(TIMEOUT, "会话已超时，请重新登录") : action.handle(s, r, s.company);
			}
		});
	}

	/** A refusal that still carries the named attributes (space separated) as "", for parsers that read them. */
	static String fail(String code, String text, String names) {
		List<String> pairs = new ArrayList<>();
		for (String name : names.split(" ")) {
			if (!name.isEmpty()) {
				pairs.add(name);
				pairs.add("");
			}
		}
		return BankServer.response(code, text, pairs.toArray(new String[0]));
	}

	/** A success answer with the given children (usually paramItem elements). */
	static String list(CharSequence children, String... pairs) {
		return BankServer.responseWith(children.toString(), Bank.OK, "交易成功", pairs);
	}

	static String item(String... pairs) {
		return BankServer.element("paramItem", pairs);
	}

	/** Page n (counted from 1) of size rows. */
	static <T> List<T> page(List<T> all, int n, int size) {
		int from = Math.max(0, (n - 1) * size);
		return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static String cents(BigDecimal yuan) {
		return yuan == null ? "0" : yuan.abs().movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
	}

	/** Cents on the wire as yuan; null when not a positive whole number. */
	static BigDecimal yuan(String cents) {
		return cents == null || !cents.trim().matches("\\d{1,15}") || Long.parseLong(cents.trim()) == 0 ? null : new BigDecimal(cents.trim()).movePointLeft(2);
	}

	static String yuanText(BigDecimal yuan) {
		return yuan.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** The first day of a range: "1" a week, "2" a month, "3" three months back. */
	static LocalDate since(String range) {
		LocalDate today = LocalDate.now();
		return "1".equals(range) ? today.minusWeeks(1) : "2".equals(range) ? today.minusMonths(1) : today.minusMonths(3);
	}

	static boolean within(String date, LocalDate from) {
		return date.compareTo(from.format(Bank.DAY)) >= 0;
	}

	static String currencyName(String code) {
		switch (String.valueOf(code)) {
		case "CNY":
			return "人民币";
		case "USD":
			return "美元";
		case "HKD":
			return "港币";
		case "EUR":
			return "欧元";
		default:
			return code;
		}
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty() || s.equals("null");
	}

	/** True when code is the SMS code last issued to one of the numbers; it is then used up. */
	static boolean sms(Bank bank, String code, String... to) {
		for (String mobile : to) {
			if (!blank(mobile) && bank.checkSmsCode(mobile, code == null ? null : code.trim())) {
				bank.smsCodes.remove(mobile);
				return true;
			}
		}
		return false;
	}

	/** The customer's cards, with one made for each account that has none yet (customers added elsewhere). */
	static Collection<Bank.Card> cards(Bank.Customer c) {
		for (Bank.Account a : c.accounts) {
			String number = a.cardNo.isEmpty() ? a.accountNo : a.cardNo;
			c.cards.computeIfAbsent(number, n -> new Bank.Card(n, "credit".equals(a.type) ? "credit" : "ic".equals(a.type) ? "icCard" : "account", a.alias));
		}
		return c.cards.values();
	}

	/** The customer's card that one of the values names (by card, passbook or account number), or null. */
	static Bank.Card card(Bank.Customer c, String... values) {
		cards(c);
		for (String v : values) {
			if (blank(v)) {
				continue;
			}
			if (c.cards.containsKey(v.trim())) {
				return c.cards.get(v.trim());
			}
			for (Bank.Account a : c.accounts) {
				if (a.accountNo.equals(v.trim())) {
					return c.cards.get(a.cardNo.isEmpty() ? a.accountNo : a.cardNo);
				}
			}
		}
		return null;
	}

	/** The accounts on a card (a passbook's: those with its number). */
	static List<Bank.Account> accounts(Bank.Customer c, Bank.Card card) {
		List<Bank.Account> list = new ArrayList<>();
		for (Bank.Account a : c.accounts) {
			if (card.number.equals(a.cardNo.isEmpty() ? a.accountNo : a.cardNo)) {
				list.add(a);
			}
		}
		return list;
	}

	static Bank.Card cardOf(Bank.Customer c, Bank.Account a) {
		cards(c);
		return c.cards.get(a.cardNo.isEmpty() ? a.accountNo : a.cardNo);
	}

	/** The customer's account of this number (and currency and sub-account when given), the CNY one first. */
	static Bank.Account own(Bank.Customer c, String number, String currency, String subProNo) {
		Bank.Account found = null;
		for (Bank.Account a : c.accounts) {
			if (!blank(number) && (a.accountNo.equals(number.trim()) || a.cardNo.equals(number.trim())) && (blank(currency) || a.currency.equals(currency))
					&& (blank(subProNo) || a.subProNo.equals(subProNo)) && (found == null || a.currency.equals("CNY") && !found.currency.equals("CNY"))) {
				found = a;
			}
		}
		return found;
	}

	static boolean lost(Bank.Customer c, Bank.Card card) {
		for (Bank.Account a : accounts(c, card)) {
			if (a.lost) {
				return true;
			}
		}
		return false;
	}

	static String kindName(String kind) {
		return "credit".equals(kind) ? "信用卡" : "icCard".equals(kind) ? "IC卡" : "借记卡";
	}

	/** A deposit's term as shown: 3个月, 1年, 7天. */
	static String term(Bank.Deposit d) {
		return d.per + ("Y".equals(d.unit) ? "年" : "M".equals(d.unit) ? "个月" : "天");
	}

	static String depositName(Bank.Deposit d) {
		return "3".equals(d.type) ? "七天通知存款" : "整存整取";
	}

	/** Interest of a deposit at its rate for its whole term (a notice deposit: for the days held). */
	static BigDecimal interest(Bank.Deposit d) {
		long days = "3".equals(d.type) ? LocalDate.now().toEpochDay() - LocalDate.parse(d.start, Bank.DAY).toEpochDay()
				: LocalDate.parse(d.end, Bank.DAY).toEpochDay() - LocalDate.parse(d.start, Bank.DAY).toEpochDay();
		return d.amount.multiply(new BigDecimal(d.rate)).multiply(BigDecimal.valueOf(days)).divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
	}

	static void register(BankServer server) {
		Bank bank = server.bank;
		personal(server, "queryAccount", (s, r, c) -> {
			StringBuilder items = new StringBuilder();
			for (Bank.Card card : cards(c)) {
				List<Bank.Account> on = accounts(c, card);
				if (!card.bound || on.isEmpty()) {
					continue;
				}
				Bank.Account a = on.get(0);
				BigDecimal balance = "credit".equals(card.kind) ? a.limit.subtract(a.balance) : a.total();
				items.append(item("cardNumber", a.cardNo, "accountType", "credit".equals(card.kind) ? "2" : "icCard".equals(card.kind) ? "3" : "1", "account",
						a.accountNo, "alias", card.alias, "cardType", card.kind, "cardName", kindName(card.kind), "ccy", a.currency, "ccyName",
						currencyName(a.currency), "accBal", cents(balance)));
			}
			return list(items);
		});
		personal(server, "debitCard_detail", (s, r, c) -> {
			Bank.Card card = card(c, r.get("cardNumber"), r.get("account"));
			if (card == null || !card.bound || "credit".equals(card.kind)) {
				return fail("CSMB060006", "账户不存在或未绑定手机银行", "cardNumber account accountType alias");
			}
			StringBuilder items = new StringBuilder();
			List<Bank.Account> on = accounts(c, card);
			for (Bank.Account a : on) {
				String type = "fixed".equals(a.type) ? "T" : "C";
				items.append(item("subAccountType", "fixed".equals(a.type) ? "定期储蓄" : "ic".equals(a.type) ? "电子现金" : "活期储蓄", "subProNo", a.subProNo,
						"subCryType", a.currency, "isCNY", "CNY".equals(a.currency) ? "1" : "0", "actualBal", cents(a.total()), "accType", type, "isICCard",
						"ic".equals(a.type) ? "1" : "0", "alias", card.alias));
			}
			return list(items, "cardNumber", on.get(0).cardNo, "account", on.get(0).accountNo, "accountType", String.valueOf(r.get("accountType")), "alias", card.alias);
		});
		for (String name : new String[] { "drMoreDetail", "dwMoreDetail" }) {
			personal(server, name, (s, r, c) -> {
				Bank.Card card = card(c, r.get("cardNumber"), r.get("account"), r.get("subCryType"));
				if (card == null) {
					return BankServer.response("CSMB060006", "账户不存在");
				}
				StringBuilder items = new StringBuilder();
				for (Bank.Account a : accounts(c, card)) {
					if ("fixed".equals(a.type) && "CNY".equals(a.currency) == name.equals("drMoreDetail")) {
						for (Bank.Deposit d : a.deposits) {
							items.append(item("subCryType", currencyName(d.currency), "money", cents(d.amount), "storeId", d.no, "canUsedBalcnce", cents(d.amount),
									"alias", depositName(d), "storeType", d.type, "cryFlag", "钞", "yearRate", d.rate, "FXD_PER", term(d), "noticeType",
									"3".equals(d.type) ? "七天" : "", "startDate", d.start, "endDate", d.end, "storeNo", d.no));
						}
					}
				}
				return list(items);
			});
		}
		personal(server, "hrMoreDetail", (s, r, c) -> {
			Bank.Card card = card(c, r.get("cardNumber"), r.get("subCryType"), r.get("subProNo"));
			Bank.Account a = card == null ? null : own(c, accounts(c, card).get(0).accountNo, "CNY", null);
			if (a == null || !"current".equals(a.type)) {
				return BankServer.response("CSMB060006", "账户不存在");
			}
			return list(item("zmBalance", cents(a.total()), "canUsedBalcnce", cents(a.lost ? BigDecimal.ZERO : a.total()), "xcBalance", cents(a.balance),
					"xhBalance", "0", "subCryType", a.currency));
		});
		personal(server, "hwMoreDetail", (s, r, c) -> {
			Bank.Card card = card(c, r.get("cardNumber"), r.get("subProNo"));
			if (card == null) {
				return BankServer.response("CSMB060006", "账户不存在");
			}
			StringBuilder items = new StringBuilder();
			for (Bank.Account a : accounts(c, card)) {
				if ("current".equals(a.type) && !"CNY".equals(a.currency)) {
					items.append(item("accountAlias", card.alias, "alias", a.accountNo, "canUsedBalcnce", cents(a.total()), "subCryType", currencyName(a.currency),
							"xcBalance", cents(a.cash), "xhBalance", cents(a.balance), "zmBalance", cents(a.total())));
				}
			}
			return list(items);
		});
		personal(server, "query_creditCard", (s, r, c) -> {
			String names = "accountName accountDate tatlePoints repaymentDate rmbCanUsedLimit rmbBorrowLimit rmbBorrowUsedLimit rmbBalance myCanUsedLimit "
					+ "myCanBorrowLimit myBorrowUsedLimit myBalance rmbcredlim mycredlim myBalanceflgx rmbBalanceflg";
			StringBuilder items = new StringBuilder();
			Bank.Account main = null;
			for (Bank.Card card : cards(c)) {
				if ("credit".equals(card.kind) && card.bound) {
					main = main == null ? accounts(c, card).get(0) : main;
					items.append(item("cardMumber", card.number, "cardSort", card.alias, "isMain", "1"));
				}
			}
			if (main == null) {
				return fail("CSMB060020", "您尚未在手机银行绑定信用卡", names);
			}
			BigDecimal available = main.limit.subtract(main.balance).max(BigDecimal.ZERO);
			String due = main.statements.isEmpty() ? "" : main.statements.get(0).due;
			return list(items, "accountName", c.name, "accountDate", main.billDay, "tatlePoints", String.valueOf(main.points), "repaymentDate", due,
					"rmbCanUsedLimit", cents(available), "rmbBorrowLimit", cents(main.cashLimit), "rmbBorrowUsedLimit", cents(main.cashLimit.min(available)),
					"rmbBalance", cents(main.balance), "myCanUsedLimit", cents(main.usdLimit.subtract(main.usd).max(BigDecimal.ZERO)), "myCanBorrowLimit", "0",
					"myBorrowUsedLimit", "0", "myBalance", cents(main.usd), "rmbcredlim", cents(main.limit), "mycredlim", cents(main.usdLimit), "myBalanceflgx",
					main.usd.signum() < 0 ? "-" : "+", "rmbBalanceflg", main.balance.signum() < 0 ? "-" : "+");
		});
		personal(server, "query_accountList", (s, r, c) -> {
			String type = String.valueOf(r.get("queryType")), depositType = String.valueOf(r.get("depositType"));
			boolean cnyOnly = "1".equals(r.get("isCNY"));
			StringBuilder xml = new StringBuilder();
			List<String> done = new ArrayList<>();
			for (Bank.Account a : c.accounts) {
				Bank.Card card = cardOf(c, a);
				String key = a.accountNo + "/" + a.subProNo;
				if (!card.bound || done.contains(key) || "credit".equals(a.type) || "ic".equals(a.type) != type.equals("4")
						|| "current".equals(a.type) && !type.matches("[135]") || "fixed".equals(a.type) && !type.matches("[23]")) {
					continue;
				}
				done.add(key);
				List<Bank.Account> currencies = new ArrayList<>();
				for (Bank.Account b : c.accounts) {
					if ((b.accountNo + "/" + b.subProNo).equals(key) && (!cnyOnly || "CNY".equals(b.currency))) {
						currencies.add(b);
					}
				}
				if (currencies.isEmpty()) {
					continue;
				}
				String isCny = "CNY".equals(currencies.get(0).currency) ? "1" : "0";
				if ("ic".equals(a.type)) {
					xml.append(BankServer.element("icAccount", "accNo", a.accountNo, "alias", card.alias, "cardNo", a.cardNo, "curName", currencyName(a.currency)));
				} else if ("current".equals(a.type)) {
					xml.append(BankServer.element("hAccount", "cardNo", a.cardNo, "accNo", a.accountNo, "subProNo", a.subProNo, "alias", card.alias, "accType", "C",
							"isCNY", isCny, "drawType", "P")).append("<subCryList>");
					for (Bank.Account b : currencies) {
						xml.append(BankServer.element("subCry", "type", b.currency, "name", currencyName(b.currency)));
					}
					xml.append("</subCryList>");
				} else {
					xml.append(BankServer.element("dAccount", "cardNo", a.cardNo, "accNo", a.accountNo, "accType", "T", "alias", card.alias, "subProNo", a.subProNo,
							"openBankCode", "0101", "ISBJ", "1", "isCNY", isCny)).append("<curDepNoList>");
					for (Bank.Account b : currencies) {
						for (Bank.Deposit d : b.deposits) {
							if (depositType.equals("1") == "3".equals(d.type) || !depositType.matches("[01]")) {
								xml.append(BankServer.element("curDepNo", "curType", d.currency, "depositNo", d.no, "fixedType", d.type, "smartFlag", "0", "name", currencyName(d.currency)));
							}
						}
					}
					xml.append("</curDepNoList>");
				}
			}
			return list(xml);
		});
		personal(server, "hAccountDetail", (s, r, c) -> {
			Bank.Account a = own(c, r.get("accNo"), r.get("subCryType"), null);
			a = a == null ? own(c, r.get("accNo"), null, null) : a;
			if (a == null) {
				return BankServer.response("CSMB060006", "账户不存在");
			}
			List<Bank.Txn> found = new ArrayList<>();
			for (Bank.Txn t : a.txns) {
				if (within(t.date, since(r.get("interval")))) {
					found.add(0, t);
				}
			}
			int n = number(r.get("beginPos"), 1);
			if (found.isEmpty() && n <= 1) {
				return BankServer.response(NO_RECORD, "查询时间段内没有交易记录");
			}
			StringBuilder items = new StringBuilder();
			for (Bank.Txn t : page(found, n, number(r.get("pageNum"), 10))) {
				items.append(item("accNo", a.accountNo, "tranDate", t.date, "subCryType", currencyName(t.currency), "tranAmt", cents(t.amount), "actualBalAmt",
						cents(t.balance), "tranDesc", t.desc, "alias", a.alias, "tfrAcctName", t.otherName, "loanflag", t.credit ? "C" : "D"));
			}
			return list(items);
		});
		personal(server, "dAccountDetail", (s, r, c) -> {
			Bank.Deposit found = null;
			Bank.Account in = null;
			for (Bank.Account a : c.accounts) {
				for (Bank.Deposit d : a.deposits) {
					if (found == null && d.no.equals(r.get("depositNo"))) {
						found = d;
						in = a;
					}
				}
				in = in == null && "fixed".equals(a.type) && a.accountNo.equals(r.get("accountNo")) ? a : in;
			}
			if (in == null || in.deposits.isEmpty()) {
				return fail("CSMB060006", "存单不存在", "depositNo accNo unit flag interest storeEndTime storeBeginTime storeMoney curType storeTime alias");
			}
			found = found == null ? in.deposits.get(0) : found;
			StringBuilder items = new StringBuilder();
			for (Bank.Deposit d : in.deposits) {
				if (d == found) {
					items.append(item("createDate", d.start, "createType", "开户", "curType", currencyName(d.currency), "depositNo", d.no, "flag", "钞", "interest",
							yuanText(interest(d)), "state", "正常", "storeBeginTime", d.start, "storeEndTime", d.end, "storeMoney", cents(d.amount), "storeTime", term(d),
							"storeType", d.type, "unit", term(d), "alias", depositName(d), "storeNo", d.no, "stateAlias", "正常"));
				}
			}
			return list(items, "depositNo", found.no, "accNo", in.accountNo, "unit", term(found), "flag", "钞", "interest", yuanText(interest(found)), "storeEndTime",
					found.end, "storeBeginTime", found.start, "storeMoney", cents(found.amount), "curType", currencyName(found.currency), "storeTime", term(found),
					"alias", depositName(found));
		});
		personal(server, "icCardDetail", (s, r, c) -> {
			Bank.Card card = card(c, r.get("cardNo"));
			if (card == null || !"icCard".equals(card.kind)) {
				return BankServer.response("CSMB060006", "IC卡不存在");
			}
			Bank.Account a = accounts(c, card).get(0);
			List<Bank.Txn> found = new ArrayList<>();
			for (Bank.Txn t : a.txns) {
				if (within(t.date, since(r.get("interval")))) {
					found.add(0, t);
				}
			}
			int n = number(r.get("pageNo"), 1);
			if (found.isEmpty() && n <= 1) {
				return BankServer.response(NO_RECORD, "查询时间段内没有交易记录");
			}
			Bank.Account link = c.accounts.get(0);
			StringBuilder items = new StringBuilder();
			for (Bank.Txn t : page(found, n, number(r.get("pageSize"), 10))) {
				items.append(item("icCard", card.number, "relCard", link.cardNo, "relCardName", link.alias, "subTryType", a.currency, "tranAmt", cents(t.amount),
						"tranDate", t.date, "tranTime", t.time, "subTryName", currencyName(a.currency), "loanflag", t.credit ? "C" : "D"));
			}
			return list(items);
		});
		personal(server, "getBingdingCardList", (s, r, c) -> {
			StringBuilder items = new StringBuilder();
			for (Bank.Card card : cards(c)) {
				if (card.bound && !"credit".equals(card.kind)) {
					Bank.Account a = accounts(c, card).get(0);
					String state = lost(c, card) ? "1" : "3";
					// cardNo is the account number the detail screens match (debitCard_detail's account, queryAccount's
					// account); a card's number goes in pbNo, which the list shows for cardBookSign "1".
					items.append(item("alias", card.alias, "cardBookSign", a.cardNo.isEmpty() ? "0" : "1", "cardNo", a.accountNo, "curType", a.currency,
							"lossState", state, "lostStatus", state, "pbNo", card.number, "realAccNo", a.accountNo, "lostStatusAlias",
							state.equals("1") ? "已挂失" : "正常"));
				}
			}
			return list(items);
		});
		personal(server, "supsend_account", (s, r, c) -> {
			Bank.Card card = card(c, r.get("cardNumber"), r.get("realAccNo"));
			if (card == null || !card.bound) {
				return BankServer.response("CSMB060006", "账户不存在");
			}
			if (lost(c, card)) {
				return BankServer.response("CSMB060021", "该账户已挂失，请勿重复挂失");
			}
			accounts(c, card).forEach(a -> a.lost = true);
			return BankServer.ok();
		});
		personal(server, "query_sinAccountList", (s, r, c) -> {
			StringBuilder items = new StringBuilder();
			for (Bank.Card card : cards(c)) {
				if (!card.bound || !"account".equals(card.kind)) {
					continue;
				}
				if ("2".equals(r.get("queryType")) && card.noticeMobile != null) {
					items.append(item("cardNo", card.number, "mobileNo", card.noticeMobile, "startTime", card.noticeStart, "endTime", card.noticeEnd, "lowAmt",
							card.noticeAmount, "aliseName", card.alias));
				} else if (!"2".equals(r.get("queryType")) && card.noticeMobile == null) {
					items.append(item("cardNo", card.number, "type", kindName(card.kind), "aliseName", card.alias));
				}
			}
			return list(items);
		});
		personal(server, "account_notice", (s, r, c) -> {
			String names = "cardNumber mobileNo startTime endTime startMount", doType = String.valueOf(r.get("doType"));
			String mobile = String.valueOf(r.get("mobileNo")).trim(), start = String.valueOf(r.get("startTime")), end = String.valueOf(r.get("endTime"));
			Bank.Card card = card(c, r.get("cardNumber"));
			String refusal = card == null || !card.bound || !"account".equals(card.kind) ? "账户不存在"
					: lost(c, card) ? "该账户已挂失" : doType.equals("A") && card.noticeMobile != null ? "该账户已签约动账通知"
					: !doType.equals("A") && card.noticeMobile == null ? "该账户尚未签约动账通知" : null;
			if (refusal == null && !doType.equals("D")) {
				refusal = !mobile.matches("1\\d{10}|852\\d{8}") ? "手机号码格式不正确"
						: !start.matches("\\d{6}") || !end.matches("\\d{6}") || number(end, 0) - number(start, 0) < 10000 || number(end, 0) > 240000
								? "通知时段不正确，起止时间至少相隔一小时"
						: yuan(r.get("startMount")) == null || yuan(r.get("startMount")).compareTo(new BigDecimal(100)) < 0 ? "起始金额不能低于100元" : null;
			}
			if (refusal != null) {
				return fail("CSMB060022", refusal, names);
			}
			if (doType.equals("D")) {
				card.noticeMobile = null;
			} else {
				card.noticeMobile = mobile;
				card.noticeStart = start;
				card.noticeEnd = end;
				card.noticeAmount = r.get("startMount").trim();
			}
			return BankServer.ok("cardNumber", card.number, "mobileNo", mobile, "startTime", start, "endTime", end, "startMount", String.valueOf(r.get("startMount")));
		});
		personal(server, "debitCardBinding", (s, r, c) -> {
			String names = "isChecked mobileNo email doType accStt";
			Bank.Account a = blank(r.get("cardNo")) ? null : bank.account(r.get("cardNo").trim());
			Bank.Card card = a == null || !c.accounts.contains(a) ? null : cardOf(c, a);
			if (card == null || !"account".equals(card.kind)) {
				return fail("CSMB060006", a == null ? "卡号不存在" : "该卡不是您本人的借记卡", names);
			}
			if (card.bound) {
				return fail("CSMB060023", "该卡已绑定手机银行", names);
			}
			if (lost(c, card)) {
				return fail("CSMB060021", "该卡已挂失", names);
			}
			s.values.put("bindCard", card.number);
			return BankServer.ok("isChecked", "1", "mobileNo", card.reservedMobile, "email", card.reservedEmail, "doType", "1", "accStt", "0");
		});
		personal(server, "bindingCardNext", (s, r, c) -> {
			Bank.Card card = card(c, r.get("cardNo"), (String) s.values.get("bindCard"));
			if (card == null || card.bound || !"account".equals(card.kind)) {
				return BankServer.response("CSMB060006", "请先输入要绑定的借记卡卡号");
			}
			if ("1".equals(r.get("doType")) && !c.withdrawalPassword.equals(r.get("withdrawalPwd"))) {
				return BankServer.response("CSMB060010", "取款密码错误");
			}
			if (!sms(bank, r.get("validateCode"), c.mobile, card.reservedMobile, card.reservedEmail)) {
				return BankServer.response("CSMB060004", "短信验证码错误");
			}
			card.bound = true;
			s.values.remove("bindCard");
			return BankServer.ok();
		});
		personal(server, "creditCardBinding", (s, r, c) -> {
			Bank.Account a = blank(r.get("creditCard")) ? null : bank.account(r.get("creditCard").trim());
			Bank.Card card = a == null || !c.accounts.contains(a) ? null : cardOf(c, a);
			if (card == null || !"credit".equals(card.kind)) {
				return BankServer.response("CSMB060006", a == null ? "信用卡卡号不存在" : "该卡不是您本人的信用卡");
			}
			if (card.bound) {
				return BankServer.response("CSMB060023", "该卡已绑定手机银行");
			}
			if (!a.validity.equals(r.get("validityDate")) || !a.queryPassword.equals(r.get("creditCardPwd"))) {
				return BankServer.response("CSMB060009", "信用卡有效期或查询密码错误");
			}
			if (!sms(bank, r.get("validateCode"), c.mobile, r.get("mobileNo"))) {
				return BankServer.response("CSMB060004", "短信验证码错误");
			}
			card.bound = true;
			return BankServer.ok();
		});
		personal(server, "closs_binding", (s, r, c) -> {
			Bank.Card card = card(c, r.get("accNo"));
			if (card == null || !card.bound) {
				return BankServer.response("CSMB060006", "该账户未绑定手机银行");
			}
			card.bound = false;
			return BankServer.ok();
		});
		personal(server, "closs_account", (s, r, c) -> {
			if (!c.idType.equals(r.get("idType")) || !c.idNo.equalsIgnoreCase(String.valueOf(r.get("idNo")).trim())) {
				return BankServer.response("CSMB060005", "证件信息与登录客户不符");
			}
			if (!sms(bank, r.get("msgCode"), c.mobile)) {
				return BankServer.response("CSMB060004", "短信验证码错误");
			}
			c.registered = false;
			s.customer = null;
			return BankServer.ok();
		});
	}
}
