package bankserver;

import java.util.Map;

/**
 * The bank server stand-in's actions of the app's start (stand-in, see BankServer): init_client and
 * message_flash.
 */
final class StartActions {

	static void register(BankServer server) {
		Bank bank = server.bank;
		server.actions.put("init_client", (session, request) -> {
			if (bank.maintenance != null) {
				return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + BankServer.element("response", "version", bank.currentVersion,
						"respCode", "CSMB990009", "respDesc", bank.maintenance);
			}
			boolean newer = compare(bank.currentVersion, request.get("version")) > 0 && !bank.updateUrl.isEmpty();
			StringBuilder switches = new StringBuilder();
			for (Map.Entry<String, String> e : bank.switches.entrySet()) {
				switches.append(BankServer.element("switchInfo", "ESS_BUZ_NAME", e.getKey(), "ESS_SWITCH", e.getValue()));
			}
			// The app reads its first slot by attribute position: the second attribute is respCode.
			String page = server.base() + "view/";
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + BankServer.element("response", "version", bank.currentVersion,
					"respCode", Bank.OK, "respDesc", "交易成功", "isNewVersion", newer ? "1" : "0",
					"forcedUpdate", bank.forcedUpdate, "url", newer ? bank.updateUrl : "", "updateContent", newer ? bank.updateContent : "",
					"keyVersion", request.get("keyVersion"), "publicKey", "", "pubKey", "",
					"caifuchanpin", page + "wealthProduct.html", "caifushidian", page + "wealthView.html",
					"joyo_merchants", page + "joyoMerchants.html?channel=mbk", "special_merchants", page + "specialMerchants.html?channel=mbk",
					"specila_offer", page + "specialOffer.html?channel=mbk", "bankdt", page + "bankNews.html",
					"problemInfo", page + "problem.html", "productInfo", page + "product.html", "aboutBank", "本行是一家为个人和企业客户提供全面金融服务的商业银行。")
					.replace("/>", ">") + switches + "</response>";
		});
		server.actions.put("message_flash", (session, request) -> BankServer.responseWith(
				BankServer.element("paramItem", "INFO_TYPE", "1", "TITLE", bank.flashTitle)
						+ BankServer.element("lastMessage", "lastMessagetitle", bank.flashTitle, "lastContent", bank.flashContent),
				Bank.OK, "交易成功"));
	}

	/** Compares two dotted version numbers. */
	static int compare(String a, String b) {
		String[] x = (a == null ? "0" : a).split("\\."), y = (b == null ? "0" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	static int parse(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
