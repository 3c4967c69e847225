/*
 * Values arrive through numbered setters and are read back mostly through named getters for dates,
 * amounts, periods and status. The numbered getters and setters are interleaved but not paired by
 * slot, so the getter next to setTextN usually reads a different slot. Each slot is a plain String
 * with no validation or conversion, and all start null.
 */
package com.belvelio.mbk.model;

/**
 * Mutable holder of sixteen nullable String slots. Getters exist only for slots 1, 3 to 6, 8 to 11
 * and 13 to 16. Slot 7 can be written but not read through this class. The named getters at the end
 * read slots by meaning.
 */
public final class AddressRecord {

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
	private String text14;
	private String text15;
	private String text16;

	public AddressRecord() {
	}

	public final String getText1() {
		return text1;
	}

	public final void setText1(String text1) {
		this.text1 = text1;
	}

	/**
	 * getText3 sits beside setText2 but reads text3; text2 has no numbered getter and is reached
	 * only through getCreateType.
	 */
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

	public final String getText8() {
		return text8;
	}

	public final void setText6(String text6) {
		this.text6 = text6;
	}

	public final String getText9() {
		return text9;
	}

	public final void setText7(String text7) {
		this.text7 = text7;
	}

	public final String getText10() {
		return text10;
	}

	public final void setText8(String text8) {
		this.text8 = text8;
	}

	public final String getText11() {
		return text11;
	}

	public final void setText9(String text9) {
		this.text9 = text9;
	}

	public final String getText13() {
		return text13;
	}

	public final void setText10(String text10) {
		this.text10 = text10;
	}

	public final String getText14() {
		return text14;
	}

	public final void setText11(String text11) {
		this.text11 = text11;
	}

	public final String getText15() {
		return text15;
	}

	/**
	 * text12 has a setter but no getText12, so getRecordType is its only read path.
	 */
	public final void setText12(String text12) {
		this.text12 = text12;
	}

	public final String getText16() {
		return text16;
	}

	/**
	 * text13 can be read with getText13 but has no named getter, unlike slots 14 to 16.
	 */
	public final void setText13(String text13) {
		this.text13 = text13;
	}

	public final void setText14(String text14) {
		this.text14 = text14;
	}

	public final void setText15(String text15) {
		this.text15 = text15;
	}

	public final void setText16(String text16) {
		this.text16 = text16;
	}

	/**
	 * Each named getter here reads exactly one slot with no aliasing, so getOpenDate returns
	 * whatever was last passed to setText1, or null.
	 */
	public final String getOpenDate() { return text1; }
	public final String getCreateType() { return text2; }
	public final String getCurrency() { return text3; }
	/**
	 * Slot 4 is skipped among the named getters, so getNoteSign reads text5, and text4 is
	 * reachable only through getText4.
	 */
	public final String getNoteSign() { return text5; }
	public final String getInterest() { return text6; }
	/**
	 * getDateStart and getDateEnd return text8 and text9 as raw strings; nothing checks their
	 * format or that one precedes the other.
	 */
	public final String getDateStart() { return text8; }
	public final String getDateEnd() { return text9; }
	public final String getPrincipal() { return text10; }
	public final String getStoragePeriod() { return text11; }
	public final String getRecordType() { return text12; }
	/**
	 * Slot 13 has no named getter, so getDepositType reads text14 right after getRecordType reads
	 * text12.
	 */
	public final String getDepositType() { return text14; }
	public final String getCertificateSerial() { return text15; }
	public final String getState() { return text16; }
}
