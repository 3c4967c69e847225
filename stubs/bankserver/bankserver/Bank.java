package bankserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bank server stand-in's state (stand-in, see BankServer): customers with their mobile numbers,
 * passwords, accounts and balances, companies, the SMS codes it issued, its messages and settings.
 * Built in code at the server's start; the actions read and change it.
 */
public final class Bank {
	public static final String OK = "CSMB010001";

	public static final class Customer {
		public String mobile, loginPassword, withdrawalPassword, name, idType, idNo, email;
		public boolean registered = true;
		public String lastLoginTime = "";
		/** checkUser "1": first login must verify identity and change the password; signChannel "0"/"1" counter, "2" phone; registType "1" debit, "2" credit card. */
		public String checkUser = "0", signChannel = "0", registType = "1";
		public final List<Account> accounts = new ArrayList<>();
	}

	public static final class Account {
		/** type: "current", "fixed" or "credit"; currency "01" is CNY. */
		public String cardNo, accountNo, type, currency = "01", subProNo = "0001", alias = "";
		public BigDecimal balance;
		public boolean lost;
		/** A credit card's expiry (YYMM) and query password. */
		public String validity = "", queryPassword = "";

		Account(String cardNo, String accountNo, String type, String balance) {
			this.cardNo = cardNo;
			this.accountNo = accountNo;
			this.type = type;
			this.balance = new BigDecimal(balance);
		}
	}

	public static final class Company {
		public String custNo, name, mobile, password;
		public String lastLoginTime = "";
		public final List<Account> accounts = new ArrayList<>();
	}

	public final List<Customer> customers = new ArrayList<>();
	public final List<Company> companies = new ArrayList<>();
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

	Bank() {
		for (String business : new String[] { "活期互转", "定活互转", "增利宝通知存款", "自助缴费", "手机充值", "授权中心" }) {
			switches.put(business, "1");
		}
		Customer zhang = customer("13800000001", "111111", "123456", "张三", "1", "110101198001010011");
		zhang.email = "zhangsan@example.com";
		zhang.accounts.add(new Account("6228480000000001", "10000000000000001", "current", "52000.00"));
		zhang.accounts.add(new Account("6228480000000001", "10000000000000002", "fixed", "20000.00"));
		zhang.accounts.add(new Account("6228480000000002", "10000000000000003", "current", "3000.00"));
		zhang.accounts.add(new Account("6258880000000009", "20000000000000009", "credit", "0.00"));
		Customer li = customer("13800000002", "222222", "654321", "李四", "1", "110101198502020022");
		li.accounts.add(new Account("6228480000000011", "10000000000000011", "current", "800.00"));
		Company company = new Company();
		company.custNo = "C0001";
		company.name = "示例贸易有限公司";
		company.mobile = "13900000001";
		company.password = "888888";
		company.accounts.add(new Account("", "30000000000000001", "current", "1250000.00"));
		companies.add(company);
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
