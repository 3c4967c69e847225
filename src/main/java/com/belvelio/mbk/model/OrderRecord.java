/*
 * Callers fill the record through numbered setters and read it mostly through deposit-style named
 * getters for principal, rate, period and dates. The getters and setters are interleaved one slot
 * apart, so the getter just above setTextN reads slot N+1. Values are stored as given with no
 * parsing, so amounts, rates and dates stay strings.
 */
package com.belvelio.mbk.model;

/**
 * Mutable holder of thirteen nullable String slots. There is no getText1, so text1 can be set but
 * not read by number. Slots 2 to 13 have both accessors. The named getters at the end read slots by
 * meaning.
 */
public final class OrderRecord {

	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private String text6;
	private String text7;
	private String text8;
	private String text9;
	private String text10;
	private String text11;
	private String text12;
	private String text13;

	public OrderRecord() {
	}

	public final String getText2() {
		return text2;
	}

	public final void setText1(String text1) {
		this.text1 = text1;
	}

	public final String getText3() {
		return text3;
	}

	public final void setText2(String text2) {
		this.text2 = text2;
	}

	public final String getText4() {
		return text4;
	}

	public final void setText3(String text3) {
		this.text3 = text3;
	}

	public final String getText5() {
		return text5;
	}

	public final void setText4(String text4) {
		this.text4 = text4;
	}

	public final String getText6() {
		return text6;
	}

	public final void setText5(String text5) {
		this.text5 = text5;
	}

	public final String getText7() {
		return text7;
	}

	public final void setText6(String text6) {
		this.text6 = text6;
	}

	public final String getText8() {
		return text8;
	}

	public final void setText7(String text7) {
		this.text7 = text7;
	}

	public final String getText9() {
		return text9;
	}

	public final void setText8(String text8) {
		this.text8 = text8;
	}

	public final String getText10() {
		return text10;
	}

	public final void setText9(String text9) {
		this.text9 = text9;
	}

	public final String getText11() {
		return text11;
	}

	public final void setText10(String text10) {
		this.text10 = text10;
	}

	public final String getText12() {
		return text12;
	}

	public final void setText11(String text11) {
		this.text11 = text11;
	}

	public final String getText13() {
		return text13;
	}

	public final void setText12(String text12) {
		this.text12 = text12;
	}

	public final void setText13(String text13) {
		this.text13 = text13;
	}

	/**
	 * getCurrency is the only read path for text1.
	 */
	public final String getCurrency() { return text1; }
	/**
	 * getPrincipal reads text2 and getBalance reads text4; text3 has no named getter and is read
	 * only through getText3.
	 */
	public final String getPrincipal() { return text2; }
	public final String getBalance() { return text4; }
	public final String getDepositType() { return text5; }
	public final String getRateType() { return text6; }
	public final String getNoteSign() { return text7; }
	/**
	 * getAnnualRate returns text8 as the raw string passed to setText8; no percentage parsing
	 * happens here.
	 */
	public final String getAnnualRate() { return text8; }
	/**
	 * getStoragePeriod and getNoticeStoragePeriod read separate slots, text9 and text10, so
	 * setting one leaves the other unchanged.
	 */
	public final String getStoragePeriod() { return text9; }
	public final String getNoticeStoragePeriod() { return text10; }
	/**
	 * getStartDate and getEndDate return text11 and text12 unparsed; nothing checks that the end
	 * follows the start.
	 */
	public final String getStartDate() { return text11; }
	public final String getEndDate() { return text12; }
	/**
	 * getCertificateSerial delegates to getReceiptNumber, so both names return text13.
	 */
	public final String getReceiptNumber() { return text13; }
	public final String getCertificateSerial() { return getReceiptNumber(); }
}
