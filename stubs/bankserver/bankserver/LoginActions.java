package bankserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Part of the bank server stand-in (see BankServer): the actions of personal and company login,
 * registration, the first-login checks, SMS and image codes, the image keyboard, the bank's notices
 * and the update check. Test customers of this area are added at registration. Tests read an SMS code
 * from bank.smsCodes (by mobile number) and an image code from session(server, cookie).captcha.
 */
public final class LoginActions {
	/** Wrong logins in one session after which the login asks for the image code. */
	static final int CAPTCHA_AFTER = 3;
	/** The path of the update package that bank.updateUrl may name (server.base() + this). */
	public static final String PACKAGE = "download/MBK.apk";
	/** Digits 0-9 as 5x7 dots: 7 rows of 5 bits, two hex digits a row. */
	static final String FONT = "0E11131519110E" + "040C040404040E" + "0E11010204081F" + "1F02040201110E" + "02060A121F0202"
			+ "1F101E0101110E" + "0608101E11110E" + "1F010204080808" + "0E11110E11110E" + "0E11110F01020C";

	static void register(BankServer server) throws Exception {
		Bank bank = server.bank;
		Bank.Customer wang = bank.customer("13600000001", "", "246810", "王五", "1", "110101199003030033");
		wang.registered = false;
		wang.email = "wangwu@example.com";
		Bank.add(wang, new Bank.Account("6228480000001001", "10000000000001001", "current", "6000.00"), "account", "借记卡");
		Bank.Customer zhao = bank.customer("13600000002", "", "135246", "赵六", "1", "110101197506060066");
		zhao.registered = false;
		Bank.add(zhao, new Bank.Account("", "10000000000001002", "current", "1500.00"), "account", "存折");
		Bank.Customer qian = bank.customer("13600000003", "", "", "钱七", "1", "110101198804040044");
		qian.registered = false;
		Bank.Account credit = Bank.add(qian, new Bank.Account("6258880000001003", "20000000000001003", "credit", "0.00"), "credit", "信用卡");
		credit.validity = "3012";
		credit.queryPassword = "123456";
		credit.limit = new java.math.BigDecimal("30000.00");
		Bank.Customer sun = bank.customer("13600000004", "147258", "369258", "孙八", "1", "110101196805050055");
		sun.checkUser = "1";
		Bank.add(sun, new Bank.Account("6228480000001004", "10000000000001004", "current", "9000.00"), "account", "借记卡");
		byte[] updatePackage = new byte[16 * 1024];
		new Random(1).nextBytes(updatePackage);
		server.files.put(PACKAGE, updatePackage);
		String[] keys = new String[20];
		for (int d = 0; d < 10; d++) {
			keys[2 * d] = "k" + d;
			keys[2 * d + 1] = Base64.getEncoder().encodeToString(png(String.valueOf(d), 5, null));
		}
		Map<String, Integer> delivered = new ConcurrentHashMap<>();
		Random random = new Random();

		server.actions.put("getMobileMac", (s, r) -> {
			String given = r.get("mobileNo") == null ? "" : r.get("mobileNo").trim();
			if (!given.isEmpty() && !given.matches("1\\d{10}")) {
				return BankServer.response("CSMB060015", "手机号码格式不正确", "mobileNo", "", "md5Mac", "");
			}
			boolean own = s.customer != null && !"regist".equals(r.get("actionType")) && !"0800002".equals(r.get("msgTranCode"));
			String to = own ? s.customer.mobile : !given.isEmpty() ? given : r.get("email");
			if (blank(to)) {
				return BankServer.response("CSMB060015", "请输入手机号码", "mobileNo", "", "md5Mac", "");
			}
			bank.issueSmsCode(to);
			return BankServer.ok("mobileNo", to, "md5Mac", "");
		});
		server.actions.put("getIdentityInfo", (s, r) -> {
			StringBuilder items = new StringBuilder();
			String[] types = "2".equals(r.get("type")) ? new String[] { "1", "身份证", "3", "护照", "4", "港澳居民来往内地通行证", "5", "台湾居民来往大陆通行证" }
					: new String[] { "1", "身份证", "2", "军官证", "3", "护照", "4", "港澳居民来往内地通行证", "5", "台湾居民来往大陆通行证", "6", "户口簿" };
			for (int i = 0; i < types.length; i += 2) {
				items.append(BankServer.element("paramItem", "id", types[i], "name", types[i + 1]));
			}
			return BankServer.responseWith(items.toString(), Bank.OK, "交易成功");
		});
		server.actions.put("getImgCode", (s, r) -> {
			s.captcha = String.format("%04d", random.nextInt(10000));
			String path = "captcha/" + s.id + ".png";
			server.files.put(path, png(s.captcha, 4, random));
			return BankServer.ok("imgUrl", path + "?t=" + System.nanoTime());
		});
		server.actions.put("keyBordEnCode", (s, r) -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ BankServer.element("imagekey", BankServer.concat(new String[] { "respCode", Bank.OK, "respDesc", "交易成功" }, keys)));
		server.actions.put("personal_login", (s, r) -> {
			int fails = (Integer) s.values.getOrDefault("loginFails", 0);
			Bank.Customer c = bank.customer(r.get("mobileNo"));
			String[] refusal = fails >= CAPTCHA_AFTER && !captchaMatches(s, r.get("validateCode")) ? new String[] { "CSMB060003", "图形验证码错误，请重新输入" }
					: c == null || !c.registered ? new String[] { "CSMB060002", "该手机号码尚未开通手机银行" }
					: !c.loginPassword.equals(r.get("phoneBankPwd")) ? new String[] { "CSMB060001", "登录密码错误，请重新输入" } : null;
			if (refusal != null) {
				s.values.put("loginFails", ++fails);
				return BankServer.response(refusal[0], refusal[1], "checkUser", "", "lastLoginTime", "", "name", "", "signChannel", "",
						"registType", "", "imageType", fails >= CAPTCHA_AFTER ? "0" : "1");
			}
			s.values.remove("loginFails");
			s.values.remove("idChecked");
			s.customer = c;
			String last = c.lastLoginTime;
			c.lastLoginTime = now();
			return BankServer.ok("checkUser", c.checkUser, "lastLoginTime", last, "name", c.name, "signChannel", c.signChannel,
					"registType", c.registType, "imageType", "1");
		});
		server.actions.put("p_exit", (s, r) -> {
			s.customer = null;
			s.values.remove("idChecked");
			return BankServer.ok();
		});
		server.actions.put("checkUserInfo", (s, r) -> {
			if (!captchaMatches(s, r.get("imgCode"))) {
				return BankServer.response("CSMB060003", "图形验证码错误，请重新输入");
			}
			boolean creditCard = "2".equals(r.get("bankCardType"));
			Bank.Account a = blank(r.get("bankCardNo")) ? null : bank.account(r.get("bankCardNo"));
			Bank.Customer c = owner(bank, a);
			if (c == null || creditCard != "credit".equals(a.type)) {
				return BankServer.response("CSMB060006", creditCard ? "信用卡卡号不存在" : "借记卡卡号或账号不存在");
			}
			if (!c.idType.equals(r.get("credentialsType")) || !c.idNo.equalsIgnoreCase(r.get("credentialsNo")) || !c.name.equals(r.get("name"))) {
				return BankServer.response("CSMB060005", "户名或证件信息与卡号不符");
			}
			if (creditCard && (!a.validity.equals(r.get("expire")) || !a.queryPassword.equals(r.get("queryPwd")))) {
				return BankServer.response("CSMB060009", "信用卡有效期或查询密码错误");
			}
			if (a.lost) {
				return BankServer.response("CSMB060016", "该卡已挂失，不能开通手机银行");
			}
			if (c.registered) {
				return BankServer.response("CSMB060007", "该客户已开通手机银行，请直接登录");
			}
			boolean cardless = a.cardNo.isEmpty();
			s.values.put("regCustomer", c);
			s.values.put("regType", creditCard ? "2" : "1");
			s.values.put("regVerified", !cardless);
			Bank.Card card = c.cards.get(r.get("bankCardNo"));
			boolean reserved = card != null && !card.reservedMobile.isEmpty();
			return BankServer.ok("mobile", reserved ? card.reservedMobile : c.mobile, "email", reserved ? card.reservedEmail : c.email, "isRegister", "0",
					"bankCardType", creditCard ? "2" : "1", "status", "0", "doType", "1", "isChecked", cardless ? "1" : "0", "accountNo", a.accountNo,
					"name", c.name, "bankCardNo", r.get("bankCardNo"), "credentialsNo", c.idNo, "credentialsType", c.idType);
		});
		server.actions.put("checkWithdrawalPwd", (s, r) -> {
			Bank.Customer c = (Bank.Customer) s.values.get("regCustomer");
			if (c == null) {
				return BankServer.response("CSMB060017", "请先完成身份验证");
			}
			Bank.Account a = blank(r.get("accountNo")) ? null : bank.account(r.get("accountNo"));
			if (a == null || !c.accounts.contains(a)) {
				return BankServer.response("CSMB060006", "账号不存在");
			}
			if (!c.withdrawalPassword.equals(r.get("password"))) {
				return BankServer.response("CSMB060010", "取款密码错误");
			}
			s.values.put("regVerified", true);
			return BankServer.ok();
		});
		server.actions.put("regist", (s, r) -> {
			Bank.Customer c = (Bank.Customer) s.values.get("regCustomer"), other = bank.customer(r.get("mobileNo"));
			if (c == null || !Boolean.TRUE.equals(s.values.get("regVerified"))) {
				return BankServer.response("CSMB060017", "请先完成身份验证");
			}
			if (other != null && other != c) {
				return BankServer.response("CSMB060008", "该手机号码已被其他客户使用");
			}
			if (!useSmsCode(bank, r.get("mobileNo"), r.get("mobileCode"))) {
				return BankServer.response("CSMB060004", "短信验证码错误");
			}
			c.mobile = r.get("mobileNo");
			c.loginPassword = r.get("phoneBankPwd");
			c.registered = true;
			c.checkUser = "0";
			c.signChannel = "2";
			c.registType = (String) s.values.get("regType");
			s.values.remove("regCustomer");
			return BankServer.ok();
		});
		server.actions.put("checkIdCard", (s, r) -> {
			Bank.Customer c = s.customer;
			if (c == null) {
				return BankServer.response("CSMB010017", "会话已超时，请重新登录");
			}
			if (!c.idType.equals(r.get("idType")) || !c.idNo.equalsIgnoreCase(r.get("idNo"))) {
				return BankServer.response("CSMB060005", "证件信息与登录客户不符");
			}
			if (!useSmsCode(bank, c.mobile, r.get("smsCode"))) {
				return BankServer.response("CSMB060004", "短信验证码错误");
			}
			s.values.put("idChecked", true);
			return BankServer.ok();
		});
		server.actions.put("editPassWord", (s, r) -> {
			Bank.Customer c = s.customer;
			if (c == null) {
				return BankServer.response("CSMB010017", "会话已超时，请重新登录");
			}
			if ("1".equals(c.checkUser) && s.values.get("idChecked") == null) {
				return BankServer.response("CSMB060017", "请先完成身份验证");
			}
			if (!c.loginPassword.equals(r.get("password"))) {
				return BankServer.response("CSMB060011", "原登录密码错误");
			}
			c.loginPassword = r.get("newPassword");
			c.checkUser = "0";
			return BankServer.ok();
		});
		server.actions.put("company_dynamic_pwd", (s, r) -> {
			if (company(bank, r.get("USER_MOBILE")) == null) {
				return BankServer.response("CSMB060013", "该手机号码未开通企业手机银行");
			}
			bank.issueSmsCode(r.get("USER_MOBILE"));
			return BankServer.ok();
		});
		server.actions.put("company_mobile_login", (s, r) -> {
			Bank.Company c = company(bank, r.get("USER_MOBILE"));
			String[] refusal = c == null ? new String[] { "CSMB060013", "该手机号码未开通企业手机银行" }
					: !c.password.equals(r.get("LOGIN_PWD")) ? new String[] { "CSMB060001", "登录密码错误，请重新输入" }
					: !useSmsCode(bank, c.mobile, r.get("DYNAMIC_PWD")) ? new String[] { "CSMB060014", "动态密码错误" } : null;
			if (refusal != null) {
				return BankServer.response(refusal[0], refusal[1], "CUST_LAST_TIME", "");
			}
			s.company = c;
			String last = c.lastLoginTime;
			c.lastLoginTime = now();
			return BankServer.ok("CUST_LAST_TIME", last);
		});
		server.actions.put("companyLogout", (s, r) -> {
			s.company = null;
			return BankServer.ok();
		});
		server.actions.put("message_scroll", (s, r) -> BankServer.responseWith(titles(bank, 0), Bank.OK, "交易成功"));
		server.actions.put("android_message_request", (s, r) -> {
			synchronized (delivered) {
				String terminal = String.valueOf(r.get("terminalPhysicalNo"));
				int from = delivered.getOrDefault(terminal, 0), size = bank.messages.size();
				delivered.put(terminal, size);
				return BankServer.responseWith(titles(bank, from), Bank.OK, "交易成功", "size", String.valueOf(size - from));
			}
		});
		server.actions.put("check_version", (s, r) -> {
			boolean newer = StartActions.compare(bank.currentVersion, r.get("version")) > 0 && !bank.updateUrl.isEmpty();
			if (newer && bank.updateUrl.startsWith(server.base())) {
				server.files.putIfAbsent(bank.updateUrl.substring(server.base().length()).replaceFirst("\\?.*", ""), updatePackage);
			}
			return BankServer.ok("isNewVersion", newer ? "1" : "0", "forcedUpdate", bank.forcedUpdate, "url", newer ? bank.updateUrl : "",
					"updateContent", newer ? bank.updateContent : "", "remark", newer ? bank.updateContent : "");
		});
	}

	/** The session of a cookie ("JSESSIONID=..." or the bare id), e.g. for a test to read its captcha. */
	public static BankServer.Session session(BankServer server, String cookie) {
		return cookie == null ? null : server.sessions.get(cookie.replaceFirst("^JSESSIONID=", ""));
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty() || s.equals("null");
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** True when code is the session's image code; the code is used up either way. */
	static boolean captchaMatches(BankServer.Session s, String code) {
		String captcha = s.captcha;
		s.captcha = null;
		return captcha != null && code != null && captcha.equalsIgnoreCase(code.trim());
	}

	/** True when code is the SMS code last issued for the mobile number; it is then used up. */
	static boolean useSmsCode(Bank bank, String mobile, String code) {
		synchronized (bank) {
			return bank.checkSmsCode(mobile, code) && bank.smsCodes.remove(mobile) != null;
		}
	}

	static Bank.Customer owner(Bank bank, Bank.Account a) {
		for (Bank.Customer c : bank.customers) {
			if (a != null && c.accounts.contains(a)) {
				return c;
			}
		}
		return null;
	}

	static Bank.Company company(Bank bank, String mobile) {
		for (Bank.Company c : bank.companies) {
			if (c.mobile.equals(mobile)) {
				return c;
			}
		}
		return null;
	}

	static String titles(Bank bank, int from) {
		StringBuilder items = new StringBuilder();
		for (String title : bank.messages.subList(from, bank.messages.size())) {
			items.append(BankServer.element("paramItem", "TITLE", title));
		}
		return items.toString();
	}

	/** A PNG of the digits, 5x7 dots each of scale pixels; with noise, grey specks and glyphs moved up or down a dot. */
	static byte[] png(String digits, int scale, Random noise) throws java.io.IOException {
		int width = digits.length() * 6 + 1, height = 9;
		BufferedImage image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_RGB);
		int[] dots = new int[width * height];
		for (int i = 0; i < dots.length; i++) {
			dots[i] = noise != null && noise.nextInt(8) == 0 ? 0x9AA8B8 : 0xF4F4EE;
		}
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(i) - '0', dy = noise == null ? 1 : noise.nextInt(3);
			for (int row = 0; row < 7; row++) {
				int bits = Integer.parseInt(FONT.substring(d * 14 + row * 2, d * 14 + row * 2 + 2), 16);
				for (int col = 0; col < 5; col++) {
					if ((bits >> (4 - col) & 1) != 0) {
						dots[(row + dy) * width + 1 + i * 6 + col] = 0x1F3A68;
					}
				}
			}
		}
		for (int x = 0; x < width * scale; x++) {
			for (int y = 0; y < height * scale; y++) {
				image.setRGB(x, y, dots[y / scale * width + x / scale]);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
