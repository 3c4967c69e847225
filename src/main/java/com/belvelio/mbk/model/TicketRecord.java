/*
 * The ten slots are read under card-oriented names, many of which share one slot through
 * delegation chains. For slots 4 to 10, each setter is declared just before its getter. Values are
 * stored as given with no validation.
 */
package com.belvelio.mbk.model;

/**
 * Mutable holder of ten nullable String slots. No setters exist for text1 or text2, so those slots
 * stay null. There is no getText3; getCardStatus reads it. The named getters at the end read slots
 * by meaning; several caller names share one slot.
 */
public final class TicketRecord {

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

	public TicketRecord() {
	}

	public final String getText1() {
		return text1;
	}

	public final void setText3(String text3) {
		this.text3 = text3;
	}

	public final String getText2() {
		return text2;
	}

	public final void setText4(String text4) {
		this.text4 = text4;
	}

	public final String getText4() {
		return text4;
	}

	public final void setText5(String text5) {
		this.text5 = text5;
	}

	public final String getText5() {
		return text5;
	}

	public final void setText6(String text6) {
		this.text6 = text6;
	}

	public final String getText6() {
		return text6;
	}

	public final void setText7(String text7) {
		this.text7 = text7;
	}

	public final String getText7() {
		return text7;
	}

	public final void setText8(String text8) {
		this.text8 = text8;
	}

	public final String getText8() {
		return text8;
	}

	public final void setText9(String text9) {
		this.text9 = text9;
	}

	public final String getText9() {
		return text9;
	}

	public final void setText10(String text10) {
		this.text10 = text10;
	}

	public final String getText10() {
		return text10;
	}

	public final String getCardStatus() { return text3; }
	public final String getCardType() { return text4; }
	public final String getCardNo() { return text5; }
	/**
	 * getBranchCode delegates to getCardNo, so both return text5.
	 */
	public final String getBranchCode() { return getCardNo(); }
	public final String getFlag() { return text6; }
	/**
	 * getCurrencyFlag shares text6 with getFlag through delegation.
	 */
	public final String getCurrencyFlag() { return getFlag(); }
	/**
	 * getBalance returns text7 as a raw string, leaving any numeric conversion to the caller.
	 */
	public final String getBalance() { return text7; }
	public final String getTypeCode() { return text8; }
	/**
	 * getAccountType and getAccountName both go through getTypeCode, so a single setText8 call
	 * sets the value all three names return.
	 */
	public final String getAccountType() { return getTypeCode(); }
	public final String getAccountName() { return getTypeCode(); }
	public final String getSubAccountFlag() { return text9; }
	/**
	 * text10 backs getCardTypeName, getSerialNo and getCardName, so redirecting getCardTypeName
	 * moves the other two with it.
	 */
	public final String getCardTypeName() { return text10; }
	public final String getSerialNo() { return getCardTypeName(); }
	public final String getCardName() { return getCardTypeName(); }
}
