/*
 * Values enter only through the numbered setters and come out by slot number or through the
 * domain-named getters. For text1 to text5, the aliases call a base getter instead of reading the
 * field. Changing a base getter therefore redirects every alias built on it.
 */
package com.belvelio.mbk.model;

/**
 * Mutable holder of eight nullable String slots. text8 can only be set; there is no getText8. The
 * named getters at the end read slots by meaning; several caller names share one slot.
 */
public final class AccountRecord {

	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private String text6;
	private String text7;
	private String text8;

	public AccountRecord() {
	}

	public final String getText1() {
		return text1;
	}

	public final void setText1(String text1) {
		this.text1 = text1;
	}

	public final String getText2() {
		return text2;
	}

	public final void setText2(String text2) {
		this.text2 = text2;
	}

	public final String getText3() {
		return text3;
	}

	public final void setText3(String text3) {
		this.text3 = text3;
	}

	public final String getText4() {
		return text4;
	}

	public final void setText4(String text4) {
		this.text4 = text4;
	}

	public final String getText5() {
		return text5;
	}

	public final void setText5(String text5) {
		this.text5 = text5;
	}

	public final String getText6() {
		return text6;
	}

	public final void setText6(String text6) {
		this.text6 = text6;
	}

	public final String getText7() {
		return text7;
	}

	public final void setText7(String text7) {
		this.text7 = text7;
	}

	public final void setText8(String text8){
		this.text8 = text8;
	}

	/**
	 * getAccountNumber delegates to getCardNo, so both return text1, and pointing getCardNo at
	 * another slot moves getAccountNumber too.
	 */
	public final String getCardNo() { return text1; }
	public final String getAccountNumber() { return getCardNo(); }
	/**
	 * getSequenceNo, getSubCurrencyType and getAccountType all go through getAccountNo, so one
	 * setText2 value appears under all four names.
	 */
	public final String getAccountNo() { return text2; }
	public final String getSequenceNo() { return getAccountNo(); }
	public final String getSubCurrencyType() { return getAccountNo(); }
	public final String getAccountType() { return getAccountNo(); }
	/**
	 * getCurrencyCode returns text3 via getCardNumber, while getCardNo reads text1, so the two
	 * card-number names read different slots.
	 */
	public final String getCardNumber() { return text3; }
	public final String getCurrencyCode() { return getCardNumber(); }
	public final String getAccountName() { return text4; }
	public final String getAccountLabel() { return getAccountName(); }
	public final String getDescription() { return getAccountName(); }
	/**
	 * text5 backs five names through getSubProductNo; editing that one getter redirects
	 * getBranchCode, getSubNo, getAccountCode and getCurrency together.
	 */
	public final String getSubProductNo() { return text5; }
	public final String getBranchCode() { return getSubProductNo(); }
	public final String getSubNo() { return getSubProductNo(); }
	public final String getAccountCode() { return getSubProductNo(); }
	public final String getCurrency() { return getSubProductNo(); }
	/**
	 * getProductCode and getStatusFlag read text6 and text7 directly with no alias chain, and each
	 * returns null until its setter runs.
	 */
	public final String getProductCode() { return text6; }
	public final String getStatusFlag() { return text7; }
}
