package bankserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the bank server stand-in (see BankServer): the branch and self-service machine search
 * (city_websitFind, getMapCitys, custom_websitFind) over the outlets listed here with their
 * coordinates (bd09ll). The distance from the device is computed (haversine) and limited to the
 * request's radius in metres.
 */
final class NetSearchActions {
	/** city, queryType ("01" branch, "02" self-service machine), name, address, telPhone, latitude, longitude. */
	static final String[][] OUTLETS = {
			{ "北京", "01", "北京王府井支行", "北京市东城区王府井大街201号", "010-55550101", "39.9149", "116.4108" },
			{ "北京", "01", "北京西单支行", "北京市西城区西单北大街120号", "010-55550102", "39.9075", "116.3740" },
			{ "北京", "01", "北京国贸支行", "北京市朝阳区建国门外大街1号", "010-55550103", "39.9087", "116.4599" },
			{ "北京", "01", "北京中关村支行", "北京市海淀区中关村大街27号", "010-55550104", "39.9834", "116.3160" },
			{ "北京", "01", "北京望京支行", "北京市朝阳区望京街10号", "010-55550105", "40.0030", "116.4810" },
			{ "北京", "01", "北京通州支行", "北京市通州区新华大街58号", "010-55550106", "39.9090", "116.6570" },
			{ "北京", "02", "王府井自助银行", "北京市东城区王府井大街138号", "010-55550111", "39.9139", "116.4101" },
			{ "北京", "02", "前门自助取款机", "北京市东城区前门大街2号", "010-55550112", "39.8990", "116.3977" },
			{ "北京", "02", "三里屯自助银行", "北京市朝阳区三里屯路19号", "010-55550113", "39.9330", "116.4540" },
			{ "北京", "02", "亦庄自助银行", "北京市大兴区荣华中路8号", "010-55550114", "39.7950", "116.5060" },
			{ "上海", "01", "上海陆家嘴支行", "上海市浦东新区陆家嘴环路1000号", "021-55550201", "31.2397", "121.4998" },
			{ "上海", "01", "上海南京西路支行", "上海市静安区南京西路1266号", "021-55550202", "31.2286", "121.4547" },
			{ "上海", "02", "人民广场自助银行", "上海市黄浦区人民大道120号", "021-55550211", "31.2304", "121.4737" },
			{ "广州", "01", "广州天河支行", "广州市天河区天河路385号", "020-55550301", "23.1357", "113.3270" },
			{ "广州", "02", "体育西自助银行", "广州市天河区体育西路189号", "020-55550311", "23.1330", "113.3213" } };

	static void register(BankServer server) {
		server.actions.put("city_websitFind", (s, r) -> {
			Set<String> cities = new LinkedHashSet<>();
			StringBuilder items = new StringBuilder();
			for (String[] o : OUTLETS) {
				if (cities.add(o[0])) {
					items.append(BankServer.element("paramItem", "city", o[0]));
				}
			}
			return BankServer.responseWith(items.toString(), Bank.OK, "交易成功");
		});
		server.actions.put("getMapCitys", (s, r) -> {
			String city = r.get("city") == null ? "" : r.get("city").trim().replaceFirst("市$", "");
			boolean known = false;
			List<String> items = new ArrayList<>();
			for (String[] o : OUTLETS) {
				known |= o[0].equals(city);
				if (o[0].equals(city) && o[1].equals(r.get("queryType"))) {
					items.add(item(o, null));
				}
			}
			return known ? BankServer.responseWith(String.join("", items), Bank.OK, "交易成功", "totalNum", String.valueOf(items.size()))
					: BankServer.response("CSMB080001", "暂无" + city + "的网点信息，请输入其他城市", "totalNum", "0");
		});
		server.actions.put("custom_websitFind", (s, r) -> {
			double lat, lon, limit;
			try {
				lat = Double.parseDouble(r.get("latitude"));
				lon = Double.parseDouble(r.get("longitude"));
				limit = r.get("limit") == null || r.get("limit").isEmpty() ? 5000 : Double.parseDouble(r.get("limit"));
			} catch (NumberFormatException | NullPointerException e) {
				return BankServer.response("CSMB080002", "未能获取您的位置，请稍后再试", "totalNum", "0");
			}
			List<double[]> found = new ArrayList<>();
			for (int i = 0; i < OUTLETS.length; i++) {
				double d = distance(lat, lon, Double.parseDouble(OUTLETS[i][5]), Double.parseDouble(OUTLETS[i][6]));
				if (OUTLETS[i][1].equals(r.get("queryType")) && d <= limit) {
					found.add(new double[] { d, i });
				}
			}
			found.sort((a, b) -> Double.compare(a[0], b[0]));
			StringBuilder items = new StringBuilder();
			for (double[] f : found) {
				items.append(item(OUTLETS[(int) f[1]], f[0] < 1000 ? Math.round(f[0]) + "米" : String.format("%.1f公里", f[0] / 1000)));
			}
			return BankServer.responseWith(items.toString(), Bank.OK, "交易成功", "totalNum", String.valueOf(found.size()));
		});
	}

	/** One outlet as a paramItem; distance null leaves it out (the city list shows none). */
	static String item(String[] o, String distance) {
		boolean branch = o[1].equals("01");
		return BankServer.element("paramItem", "name", o[2], "address", o[3], "telPhone", o[4], "latitude", o[5], "longitude", o[6],
				"distance", distance == null ? "" : distance, "faxNo", "", "email", "",
				"workDate", branch ? "周一至周五 9:00-17:00，周六至周日 9:30-16:00" : "24小时", "note", branch ? "办理个人及对公业务" : "存取款一体机");
	}

	/** Metres between two points (haversine, mean earth radius). */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
