/*
 * Strips dashes, slashes, dots, colons and whitespace, then rebuilds the date from 6, 8 or 14
 * digits. Null, empty or non-digit text and any other length come back as the original string,
 * untrimmed.
 */
package com.belvelio.mbk.tools;

/**
 * Formats the server's dates for display: yyyyMMdd becomes yyyy-MM-dd, yyyyMM becomes yyyy-MM and
 * yyyyMMddHHmmss becomes yyyy-MM-dd HH:mm:ss; dates already written with separators are read by
 * their digits. Any other text is shown as received.
 */
public final class DateFormatter {

	public static String formatDate(String date) {
		if (date == null) {
			return date;
		}
		String digits = date.trim().replaceAll("[-/.:\\s]", "");
		// E.g. " 1234/56/78" strips to 12345678, eight digits, giving 1234-56-78.
		if (!digits.matches("\\d+")) {
			return date;
		}
		switch (digits.length()) {
		case 6:
			return digits.substring(0, 4) + "-" + digits.substring(4, 6);
		case 8:
			return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8);
		case 14:
			return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8) + " "
					+ digits.substring(8, 10) + ":" + digits.substring(10, 12) + ":" + digits.substring(12, 14);
		default:
			return date;
		}
	}

	public static String format(String date) {
		return formatDate(date);
	}
}
