package bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bank server stand-in's state (stand-in, see BankServer): customers with their mobile numbers,
 * passwords, cards, accounts and balances, deposits, movements, transfers, credit-card statements and
 * payments; companies with their accounts, loans and authorisations; the fee items and bills of the
 * self-service payment; the SMS codes it issued, its messages and settings. Built in code at the
 * server's start (dates relative to today); the actions read and change it. Amounts are yuan here and
 * cents on the wire.
 */
public final class Bank {
	public static final String OK = "CSMB010001";
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd"), TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	static final BigDecimal ZERO = BigDecimal.ZERO;

	public static final class Customer {
		public String mobile, loginPassword, withdrawalPassword, name, idType, idNo, email;
		public boolean registered = true;
		public String lastLoginTime = "";
		/** checkUser "1": first login must verify identity and change the password; signChannel "0"/"1" counter, "2" phone; registType "1" debit, "2" credit card. */
		public String checkUser = "0", signChannel = "0", registType = "1";
		public final List<Account> accounts = new ArrayList<>();
		/** The customer's cards (a passbook under its account number), by number. */
		public final Map<String, Card> cards = new LinkedHashMap<>();
		public final List<Transfer> transfers = new ArrayList<>();
		/** Fee payments (bill set) and mobile top-ups (phone set), oldest first. */
		public final List<Payment> payments = new ArrayList<>();
		/** Saved payees of the fee payment. */
		public final List<Payee> payees = new ArrayList<>();
	}

	/** A card or passbook: queryAccount's cardType is its kind ("account", "icCard" or "credit"). */
	public static final class Card {
		public final String number, kind;
		public String alias;
		/** Whether mobile banking has the card (self-service binding adds it, closs_binding removes it). */
		public boolean bound = true;
		/** The account-movement SMS notice (account_notice); mobile null when not signed; times HHmmss, amount cents. */
		public String noticeMobile, noticeStart, noticeEnd, noticeAmount;
		/** The mobile number and e-mail left at the counter for the card. */
		public String reservedMobile = "", reservedEmail = "";

		Card(String number, String kind, String alias) {
			this.number = number;
			this.kind = kind;
			this.alias = alias;
		}
	}

	public static final class Account {
		/** type: "current", "fixed", "ic" (e-cash) or "credit"; currency "CNY", "USD"... */
		public String cardNo, accountNo, type, currency = "CNY", subProNo = "0001", alias = "";
		public BigDecimal balance;
		public boolean lost;
		/** A credit card's expiry (YYMM) and query password. */
		public String validity = "", queryPassword = "";
		/** The cash part of a foreign-currency account (balance is then the remittance part). */
		public BigDecimal cash = ZERO;
		/** A fixed account's receipts; its balance is their sum. */
		public final List<Deposit> deposits = new ArrayList<>();
		/** Movements, oldest first (a credit card's: those not yet on a statement). */
		public final List<Txn> txns = new ArrayList<>();
		/** A credit card: balance is what is owed in CNY, usd in USD; its limits, points and statements (newest first). */
		public BigDecimal limit = ZERO, cashLimit = ZERO, usdLimit = ZERO, usd = ZERO;
		public int points;
		public String billDay = "05";
		public final List<Statement> statements = new ArrayList<>();
		/** A company account's attribute, open date and branch. */
		public String attribute = "", openDate = "", branch = "";

		Account(String cardNo, String accountNo, String type, String balance) {
			this.cardNo = cardNo;
			this.accountNo = accountNo;
			this.type = type;
			this.balance = new BigDecimal(balance);
		}

		Account in(String currency, String subProNo) {
			this.currency = currency;
			this.subProNo = subProNo;
			return this;
		}

		public BigDecimal total() {
			return balance.add(cash);
		}
	}

	/** A deposit receipt: type "1" time deposit, "3" seven-day notice deposit; term per/unit ("M", "Y", "D"); rate in percent. */
	public static final class Deposit {
		public String no, type, currency = "CNY", per, unit, start, end, rate;
		public BigDecimal amount;
	}

	/** A movement: date yyyyMMdd, time HHmmss; credit true for money in; balance after it. */
	public static final class Txn {
		public String date, time, desc, otherName = "", otherAccount = "", currency = "CNY";
		public BigDecimal amount, balance;
		public boolean credit;
	}

	/** A credit-card statement of month ym (yyyyMM): the balance carried, the repayments and new spending, interest and adjustment. */
	public static final class Statement {
		public String ym, date, due;
		public BigDecimal open, paid = ZERO, added = ZERO, interest = ZERO, adjustment = ZERO, usdOpen = ZERO, usdPaid = ZERO, usdAdded = ZERO;
		public final List<Txn> txns = new ArrayList<>();

		public BigDecimal amount() {
			return open.subtract(paid).add(added).add(interest).add(adjustment);
		}

		public BigDecimal usdAmount() {
			return usdOpen.subtract(usdPaid).add(usdAdded);
		}
	}

	/** A transfer to an account (type "1" this bank, "2" another bank). */
	public static final class Transfer {
		public String flow, time, type, toAccount, toName, bank, currency, purpose, postscript, phone;
		public Account from;
		public BigDecimal amount;
	}

	/** A fee payment (bill set) or a mobile top-up (phone and face value set); status "0" success. */
	public static final class Payment {
		public String flow, time, phone = "", face = "", status = "0";
		public FeeBill bill;
		public Account from;
		public BigDecimal amount;
	}

	/** A fee item: a merchant of a fee project in a city, with its channel ("GUANGDA" or "SHFUFEIT") and payer-number label. */
	public static final class FeeItem {
		public String cbiNo, itemId, projectId, projectName, provinceId, provinceName, cityId, cityName, merName, merCode, channel, markType = "01", markName;
	}

	/** A saved payee: a fee item and the payer number. */
	public static final class Payee {
		public final FeeItem item;
		public final String number;

		Payee(FeeItem item, String number) {
			this.item = item;
			this.number = number;
		}
	}

	/** A bill of a fee item for a payer number: period yyyyMM, amount, a 24-digit barcode and whether it is paid. */
	public static final class FeeBill {
		public FeeItem item;
		public String number, customerName, period, barcode, contractNo;
		public BigDecimal amount;
		public boolean paid;
	}

	public static final class Company {
		public String custNo, name, mobile, password;
		public String lastLoginTime = "";
		public final List<Account> accounts = new ArrayList<>();
		/** The core customer number, English name, the group's parent (null at the top) and the authorisation security code. */
		public String coreNo = "", nameEn = "", safeCode = "";
		public Company parent;
		public final List<Loan> loans = new ArrayList<>();
		public final List<Authorisation> authorisations = new ArrayList<>();
	}

	/** A loan contract; state "1" not settled, "2" settled; rate in percent. */
	public static final class Loan {
		public String contractNo, currency = "CNY", rate, start, end, state;
		public BigDecimal amount;
	}

	/** A company transaction waiting for (state "0") or given authorisation ("1" approved, "2" rejected). */
	public static final class Authorisation {
		public String flow, code, name, group, groupName, payAccount, payName, recAccount, recName, recBank, currency = "CNY", purpose, submitUser, submitTime;
		public String state = "0", auther = "", authTime = "", reason = "";
		public BigDecimal amount, fee = ZERO;
	}

	public final List<Customer> customers = new ArrayList<>();
	public final List<Company> companies = new ArrayList<>();
	public final List<FeeItem> feeItems = new ArrayList<>();
	public final List<FeeBill> bills = new ArrayList<>();
	/** The top-up discount: the price of a face value is face x this. */
	public String rechargeRate = "0.98";
	/** The last SMS code issued for each mobile number. */
	public final Map<String, String> smsCodes = new LinkedHashMap<>();
	/** The client version the server considers current, and the update it offers beyond it. */
	public String currentVersion = "1.0", updateUrl = "", updateContent = "", forcedUpdate = "0";
	/** The bank's notices: scrolled on the home screen (message_scroll), pushed to each terminal once (android_message_request). */
	public final List<String> messages = new ArrayList<>(List.of("手机银行新版上线，转账汇款更便捷", "谨防电信诈骗，银行不会索要您的短信验证码"));
	/** When set, the service is closed for maintenance and init_client answers this text. */
	public String maintenance;
	/** The start-up message (message_flash). */
	public String flashTitle = "欢迎使用手机银行", flashContent = "尊敬的客户：</br>手机银行为您提供账户查询、转账汇款、自助缴费等服务。";
	/** Business switches sent with init_client: business name -> "1" open, "0" closed. */
	public final Map<String, String> switches = new LinkedHashMap<>();
	final SecureRandom random = new SecureRandom();
	int flows;

	Bank() {
		for (String business : new String[] { "活期互转", "定活互转", "增利宝通知存款", "自助缴费", "手机充值", "授权中心" }) {
			switches.put(business, "1");
		}
		Customer zhang = customer("13800000001", "111111", "123456", "张三", "1", "110101198001010011");
		zhang.email = "zhangsan@example.com";
		Account salary = add(zhang, new Account("6228480000000001", "10000000000000001", "current", "52000.00"), "account", "工资卡");
		add(zhang, new Account("6228480000000001", "10000000000000001", "current", "1000.00").in("USD", "0001"), null, null).cash = new BigDecimal("200.00");
		Account fixed = add(zhang, new Account("6228480000000001", "10000000000000002", "fixed", "0").in("CNY", "0002"), null, null);
		deposit(fixed, "D000000201", "1", "3", "M", 100, "10000.00", "1.10");
		deposit(fixed, "D000000202", "1", "1", "Y", 60, "10000.00", "1.50");
		deposit(fixed, "D000000203", "3", "7", "D", 30, "50000.00", "1.00");
		add(zhang, new Account("6228480000000002", "10000000000000003", "current", "3000.00"), "account", "零用卡");
		Account unbound = add(zhang, new Account("6228480000000003", "10000000000000004", "current", "1500.00"), "account", "储蓄卡");
		zhang.cards.get(unbound.cardNo).bound = false;
		zhang.cards.get(unbound.cardNo).reservedMobile = zhang.mobile;
		Account ic = add(zhang, new Account("6228480000000005", "10000000000000005", "ic", "500.00").in("CNY", "0005"), "icCard", "IC卡");
		Account credit = add(zhang, new Account("6258880000000009", "20000000000000009", "credit", "0"), "credit", "信用卡");
		credit.limit = new BigDecimal("50000.00");
		credit.cashLimit = new BigDecimal("25000.00");
		credit.usdLimit = new BigDecimal("5000.00");
		credit.points = 12860;
		String[][] salaryTxns = { { "2", "15000.00", "1", "代发工资", "示例贸易有限公司" }, { "4", "268.40", "0", "消费", "京东商城" }, { "6", "1200.00", "0", "转账支出", "李四" },
				{ "10", "86.00", "0", "消费", "北京地铁" }, { "15", "3500.00", "0", "房租", "王芳" }, { "20", "520.00", "1", "转账收入", "李四" },
				{ "28", "640.00", "0", "消费", "国美电器" }, { "33", "15000.00", "1", "代发工资", "示例贸易有限公司" }, { "40", "199.00", "0", "消费", "中国移动" },
				{ "47", "2300.00", "0", "信用卡还款", "张三" }, { "55", "75.50", "0", "消费", "星巴克" }, { "63", "15000.00", "1", "代发工资", "示例贸易有限公司" },
				{ "80", "4800.00", "0", "购买理财", "本行" } };
		history(salary, salaryTxns);
		history(zhang.accounts.get(1), new String[][] { { "12", "500.00", "1", "外币汇入", "ZHANG SAN" }, { "45", "300.00", "0", "境外消费", "AMAZON" } });
		history(ic, new String[][] { { "3", "12.00", "0", "电子现金消费", "便利店" }, { "9", "300.00", "1", "圈存", "工资卡" }, { "21", "25.00", "0", "电子现金消费", "食堂" } });
		LocalDate today = LocalDate.now(), last = today.getDayOfMonth() >= 5 ? today.withDayOfMonth(5) : today.minusMonths(1).withDayOfMonth(5);
		BigDecimal carried = new BigDecimal("1500.00");
		for (int m = 2; m >= 0; m--) {
			LocalDate billDate = last.minusMonths(m);
			Statement s = new Statement();
			s.ym = billDate.format(DAY).substring(0, 6);
			s.date = billDate.format(DAY);
			s.due = billDate.plusDays(20).format(DAY);
			s.open = carried;
			String[][] rows = { { "3", 1280 - 310 * m + ".00", "0", "消费", "苏宁易购" }, { "10", "560.50", "0", "消费", "全聚德" },
					{ "18", carried.toPlainString(), "1", "还款", "" }, { "24", 600 + 85 * m + ".00", "0", "消费", "加油站" } };
			for (String[] row : rows) {
				Txn t = txn(billDate.minusDays(Integer.parseInt(row[0])), row[1], row[2].equals("1"), row[3], row[4]);
				if (t.credit) {
					s.paid = s.paid.add(t.amount);
				} else {
					s.added = s.added.add(t.amount);
				}
				s.txns.add(t);
			}
			if (m == 0) {
				Txn t = txn(billDate.minusDays(12), "120.00", false, "境外消费", "AMAZON");
				t.currency = "USD";
				s.usdAdded = t.amount;
				s.txns.add(t);
			}
			credit.statements.add(0, s);
			carried = s.amount();
		}
		int since = (int) (today.toEpochDay() - last.toEpochDay());
		history(credit, new String[][] { { String.valueOf(Math.min(1, since)), "356.00", "0", "消费", "沃尔玛" }, { String.valueOf(Math.min(3, since)), "89.90", "0", "消费", "美团外卖" } });
		credit.balance = carried.add(new BigDecimal("445.90"));
		credit.usd = new BigDecimal("120.00");
		Customer li = customer("13800000002", "222222", "654321", "李四", "1", "110101198502020022");
		add(li, new Account("6228480000000011", "10000000000000011", "current", "800.00"), "account", "借记卡");
		Account liCredit = add(li, new Account("6258880000000012", "20000000000000012", "credit", "0.00"), "credit", "信用卡");
		liCredit.validity = "2812";
		liCredit.queryPassword = "112233";
		liCredit.limit = new BigDecimal("20000.00");
		liCredit.cashLimit = new BigDecimal("10000.00");
		li.cards.get(liCredit.cardNo).bound = false;
		li.cards.get(liCredit.cardNo).reservedMobile = li.mobile;

		Company company = new Company();
		company.custNo = "C0001";
		company.coreNo = "8800010001";
		company.name = "示例贸易有限公司";
		company.nameEn = "EXAMPLE TRADING CO., LTD.";
		company.mobile = "13900000001";
		company.password = "888888";
		company.safeCode = "666666";
		Account basic = companyAccount(company, new Account("", "30000000000000001", "current", "1250000.00"), "基本存款账户", 2100);
		companyAccount(company, new Account("", "30000000000000001", "current", "80000.00").in("USD", "0001"), "基本存款账户", 2100);
		Account companyFixed = companyAccount(company, new Account("", "30000000000000002", "fixed", "0").in("CNY", "0002"), "一般存款账户", 900);
		deposit(companyFixed, "F000000101", "1", "1", "Y", 200, "500000.00", "1.50");
		deposit(companyFixed, "F000000102", "3", "7", "D", 40, "300000.00", "1.00");
		String[][] companyTxns = new String[15][];
		for (int i = 0; i < companyTxns.length; i++) {
			companyTxns[i] = new String[] { String.valueOf(2 + i * 4), (i % 3 == 0 ? "86000.00" : (12000 + i * 350) + ".00"), i % 3 == 0 ? "1" : "0",
					i % 3 == 0 ? "货款收入" : "采购付款", i % 3 == 0 ? "北京华联商厦有限公司" : "天津钢材贸易有限公司" };
		}
		history(basic, companyTxns);
		loan(company, "JK2023000101", "5000000.00", "4.35", 400, 365 * 3, "1");
		loan(company, "JK2022000088", "2000000.00", "4.75", 800, 365, "2");
		companies.add(company);
		Company branch = new Company();
		branch.custNo = "C0002";
		branch.coreNo = "8800010002";
		branch.name = "示例贸易（上海）有限公司";
		branch.nameEn = "EXAMPLE TRADING (SHANGHAI) CO., LTD.";
		branch.mobile = "";
		branch.password = "";
		branch.parent = company;
		companyAccount(branch, new Account("", "30000000000000011", "current", "200000.00"), "基本存款账户", 700);
		loan(branch, "JK2024000017", "800000.00", "4.35", 120, 365, "1");
		companies.add(branch);
		String[][] auths = { { "01", "单笔转账", "CPG0101000", "行内转账", "10000000000000011", "李四", "本行", "56000.00", "支付货款", "0" },
				{ "01", "单笔转账", "CPG0101000", "行内转账", "30000000000000011", "示例贸易（上海）有限公司", "本行", "150000.00", "调拨资金", "0" },
				{ "02", "跨行转账", "CPG0102000", "跨行转账", "6222020200112233445", "天津钢材贸易有限公司", "中国工商银行天津分行", "238000.00", "采购付款", "0" },
				{ "01", "单笔转账", "CPG0101000", "行内转账", "10000000000000011", "李四", "本行", "3000.00", "报销", "1" },
				{ "02", "跨行转账", "CPG0102000", "跨行转账", "6217000010002233445", "上海物流有限公司", "中国建设银行上海分行", "12800.00", "运费", "2" } };
		for (int i = 0; i < auths.length; i++) {
			String[] a = auths[i];
			Authorisation x = new Authorisation();
			x.flow = "SQ" + today.minusDays(5 - i).format(DAY) + String.format("%04d", i + 1);
			x.group = a[0];
			x.groupName = a[1];
			x.code = a[2];
			x.name = a[3];
			x.payAccount = basic.accountNo;
			x.payName = company.name;
			x.recAccount = a[4];
			x.recName = a[5];
			x.recBank = a[6];
			x.amount = new BigDecimal(a[7]);
			x.fee = x.code.equals("CPG0102000") ? new BigDecimal("25.00") : ZERO;
			x.purpose = a[8];
			x.submitUser = "财务经办员";
			x.submitTime = today.minusDays(5 - i).atTime(10, 30).format(TIME);
			x.state = a[9];
			if (!x.state.equals("0")) {
				x.auther = "财务主管";
				x.authTime = today.minusDays(4 - i).atTime(9, 15).format(TIME);
				x.reason = x.state.equals("2") ? "金额有误" : "";
			}
			company.authorisations.add(x);
		}

		FeeItem water = feeItem("310100001", "1001", "01", "水费", "11", "北京", "1101", "北京", "北京自来水集团", "888880000512900", "SHFUFEIT", "用户编号");
		FeeItem power = feeItem("310100002", "1002", "02", "电费", "11", "北京", "1101", "北京", "北京电力公司", "888880002302900", "GUANGDA", "客户编号");
		feeItem("310200001", "2001", "01", "水费", "31", "上海", "3101", "上海", "上海自来水公司", "888880000512900", "SHFUFEIT", "用户编号");
		feeItem("310100003", "1003", "03", "煤气费", "11", "北京", "1101", "北京", "北京燃气集团", "888880002302900", "GUANGDA", "燃气用户号");
		feeItem("310100004", "1004", "04", "通讯费", "11", "北京", "1101", "北京", "北京固网通讯", "888880002302900", "GUANGDA", "电话号码");
		for (int m = 0; m < 3; m++) {
			bill(water, "0100012345", "张三", today.minusMonths(m + 1), new BigDecimal(m == 0 ? "86.40" : m == 1 ? "72.00" : "65.60"), m == 2);
			bill(power, "1100098765", "张三", today.minusMonths(m + 1), new BigDecimal(m == 0 ? "236.50" : m == 1 ? "158.20" : "143.00"), m == 2);
		}
		zhang.payees.add(new Payee(water, "0100012345"));
		for (int i = 0; i < 12; i++) {
			Payment p = new Payment();
			p.flow = "JF" + today.minusDays(3 + i * 7).format(DAY) + String.format("%06d", i + 1);
			p.time = today.minusDays(3 + i * 7).atTime(9, 0).format(TIME);
			p.from = salary;
			FeeBill b = new FeeBill();
			b.item = i % 2 == 0 ? water : power;
			b.number = i % 2 == 0 ? "0100012345" : "1100098765";
			b.customerName = zhang.name;
			b.period = today.minusDays(3 + i * 7).minusMonths(1).format(DAY).substring(0, 6);
			b.amount = p.amount = new BigDecimal(50 + i * 7 + ".00");
			b.barcode = barcode(b.number, b.period, b.amount);
			b.contractNo = "HT" + b.number;
			b.paid = true;
			p.bill = b;
			zhang.payments.add(0, p);
			Payment t = new Payment();
			t.flow = "CZ" + today.minusDays(2 + i * 7).format(DAY) + String.format("%06d", i + 1);
			t.time = today.minusDays(2 + i * 7).atTime(20, 0).format(TIME);
			t.from = salary;
			t.phone = i % 3 == 0 ? "13800000002" : zhang.mobile;
			t.face = i % 2 == 0 ? "100" : "50";
			t.amount = new BigDecimal(t.face).multiply(new BigDecimal(rechargeRate)).setScale(2, RoundingMode.HALF_UP);
			t.status = i == 4 ? "1" : "0";
			zhang.payments.add(0, t);
		}
		zhang.payments.sort((a, b) -> a.time.compareTo(b.time));
	}

	Customer customer(String mobile, String loginPassword, String withdrawalPassword, String name, String idType, String idNo) {
		Customer c = new Customer();
		c.mobile = mobile;
		c.loginPassword = loginPassword;
		c.withdrawalPassword = withdrawalPassword;
		c.name = name;
		c.idType = idType;
		c.idNo = idNo;
		customers.add(c);
		return c;
	}

	/** Adds the account and, with a kind, its card (a passbook under the account number when it has no card). */
	static Account add(Customer c, Account a, String kind, String alias) {
		c.accounts.add(a);
		a.alias = alias == null ? "" : alias;
		String number = a.cardNo.isEmpty() ? a.accountNo : a.cardNo;
		if (kind != null && !c.cards.containsKey(number)) {
			c.cards.put(number, new Card(number, kind, a.alias));
		}
		return a;
	}

	static void deposit(Account fixed, String no, String type, String per, String unit, int daysAgo, String amount, String rate) {
		Deposit d = new Deposit();
		d.no = no;
		d.type = type;
		d.currency = fixed.currency;
		d.per = per;
		d.unit = unit;
		LocalDate start = LocalDate.now().minusDays(daysAgo);
		d.start = start.format(DAY);
		d.end = type.equals("3") ? "" : ("Y".equals(unit) ? start.plusYears(Integer.parseInt(per)) : "M".equals(unit) ? start.plusMonths(Integer.parseInt(per))
				: start.plusDays(Integer.parseInt(per))).format(DAY);
		d.rate = rate;
		d.amount = new BigDecimal(amount);
		fixed.deposits.add(d);
		fixed.balance = fixed.balance.add(d.amount);
	}

	/** Back-dated movements {days ago, amount, "1" in / "0" out, text, other party}, newest first; the balances run back from today's. */
	static void history(Account a, String[][] rows) {
		BigDecimal balance = a.balance;
		List<Txn> list = new ArrayList<>();
		for (String[] row : rows) {
			Txn t = txn(LocalDate.now().minusDays(Integer.parseInt(row[0])), row[1], row[2].equals("1"), row[3], row[4]);
			t.currency = a.currency;
			t.balance = balance;
			balance = t.credit ? balance.subtract(t.amount) : balance.add(t.amount);
			list.add(0, t);
		}
		a.txns.addAll(0, list);
	}

	static Txn txn(LocalDate date, String amount, boolean credit, String desc, String other) {
		Txn t = new Txn();
		t.date = date.format(DAY);
		t.time = "101500";
		t.amount = new BigDecimal(amount);
		t.credit = credit;
		t.desc = desc;
		t.otherName = other;
		return t;
	}

	static Account companyAccount(Company c, Account a, String attribute, int daysOpen) {
		a.attribute = attribute;
		a.openDate = LocalDate.now().minusDays(daysOpen).format(DAY);
		a.branch = c.parent == null ? "北京分行营业部" : "上海分行营业部";
		a.alias = c.name;
		c.accounts.add(a);
		return a;
	}

	static void loan(Company c, String no, String amount, String rate, int daysAgo, int days, String state) {
		Loan l = new Loan();
		l.contractNo = no;
		l.amount = new BigDecimal(amount);
		l.rate = rate;
		l.start = LocalDate.now().minusDays(daysAgo).format(DAY);
		l.end = LocalDate.now().minusDays(daysAgo).plusDays(days).format(DAY);
		l.state = state;
		c.loans.add(l);
	}

	FeeItem feeItem(String cbiNo, String itemId, String projectId, String projectName, String provinceId, String provinceName, String cityId, String cityName,
			String merName, String merCode, String channel, String markName) {
		FeeItem f = new FeeItem();
		f.cbiNo = cbiNo;
		f.itemId = itemId;
		f.projectId = projectId;
		f.projectName = projectName;
		f.provinceId = provinceId;
		f.provinceName = provinceName;
		f.cityId = cityId;
		f.cityName = cityName;
		f.merName = merName;
		f.merCode = merCode;
		f.channel = channel;
		f.markName = markName;
		feeItems.add(f);
		return f;
	}

	FeeBill bill(FeeItem item, String number, String name, LocalDate month, BigDecimal amount, boolean paid) {
		FeeBill b = new FeeBill();
		b.item = item;
		b.number = number;
		b.customerName = name;
		b.period = month.format(DAY).substring(0, 6);
		b.amount = amount;
		b.barcode = barcode(number, b.period, amount);
		b.contractNo = "HT" + number;
		b.paid = paid;
		bills.add(b);
		return b;
	}

	/**
	 * The bill's 24-digit barcode as the app reads it for merchants 888880000512900 and 888880002302900:
	 * 9 digits of the payer number, the period yyMM, a digit, the amount in 9 digits of cents and the
	 * check digit (digits at even places weigh 3, at odd places 1).
	 */
	static String barcode(String number, String period, BigDecimal amount) {
		String digits = String.format("%9s", number.replaceAll("\\D", "")).replace(' ', '0');
		String code = digits.substring(digits.length() - 9) + period.substring(2, 6) + "1" + String.format("%09d", amount.movePointRight(2).longValue());
		int sum = 0;
		for (int i = 0; i < code.length(); i++) {
			sum += (code.charAt(i) - '0') * (i % 2 == 0 ? 3 : 1);
		}
		return code + (10 - sum % 10) % 10;
	}

	public Customer customer(String mobile) {
		for (Customer c : customers) {
			if (c.mobile.equals(mobile)) {
				return c;
			}
		}
		return null;
	}

	/** The account with this account number or card number, among all customers' and companies'. */
	public Account account(String number) {
		List<Account> all = new ArrayList<>();
		customers.forEach(c -> all.addAll(c.accounts));
		companies.forEach(c -> all.addAll(c.accounts));
		for (Account a : all) {
			if (a.accountNo.equals(number) || a.cardNo.equals(number)) {
				return a;
			}
		}
		return null;
	}

	/** The account of that number (account or card number) in that currency, or null. */
	public Account account(String number, String currency) {
		Account any = account(number);
		List<Account> all = new ArrayList<>();
		customers.forEach(c -> all.addAll(c.accounts));
		companies.forEach(c -> all.addAll(c.accounts));
		for (Account a : all) {
			if (any != null && a.accountNo.equals(any.accountNo) && a.currency.equals(currency)) {
				return a;
			}
		}
		return null;
	}

	/** The customer's or company's holder name of an account, or null. */
	public String holder(Account a) {
		for (Customer c : customers) {
			if (c.accounts.contains(a)) {
				return c.name;
			}
		}
		for (Company c : companies) {
			if (c.accounts.contains(a)) {
				return c.name;
			}
		}
		return null;
	}

	/** Moves amount into (credit) or out of an account and records the movement; cash names the foreign cash part. */
	public synchronized Txn post(Account a, BigDecimal amount, boolean credit, boolean cash, String desc, String otherName, String otherAccount) {
		BigDecimal signed = credit ? amount : amount.negate();
		if (cash) {
			a.cash = a.cash.add(signed);
		} else {
			a.balance = a.balance.add(signed);
		}
		Txn t = new Txn();
		LocalDateTime now = LocalDateTime.now();
		t.date = now.format(DAY);
		t.time = now.format(TIME).substring(8);
		t.amount = amount;
		t.credit = credit;
		t.desc = desc;
		t.otherName = otherName == null ? "" : otherName;
		t.otherAccount = otherAccount == null ? "" : otherAccount;
		t.currency = a.currency;
		t.balance = a.total();
		a.txns.add(t);
		return t;
	}

	/** A new transaction serial number: prefix, today and a running number. */
	public synchronized String nextFlow(String prefix) {
		return prefix + LocalDate.now().format(DAY) + String.format("%06d", 100001 + flows++);
	}

	/** Issues a new six-digit SMS code for the mobile number and keeps it. */
	public synchronized String issueSmsCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		return code;
	}

	/** True when code is the last one issued for the mobile number. */
	public synchronized boolean checkSmsCode(String mobile, String code) {
		return code != null && code.equals(smsCodes.get(mobile));
	}
}
