/*
 * The nine slots are read under product and account names, several of which alias one slot through
 * delegation. The getters and setters are interleaved out of step, so the getter beside setTextN
 * usually reads another slot. Values pass through unchanged and start null.
 */
package com.belvelio.mbk.model;

/**
 * Mutable holder of nine nullable String slots. Getters exist only for slots 1, 3, 4, 6, 7 and 9.
 * The named getters at the end read slots by meaning, slots 2, 5 and 8 included.
 */
public final class ProductRecord {

	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private String text6;
	private String text7;
	private String text8;
	private String text9;

	public ProductRecord() {
	}

	public final String getText1() {
		return text1;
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

	public final String getText6() {
		return text6;
	}

	public final void setText4(String text4) {
		this.text4 = text4;
	}

	public final String getText7() {
		return text7;
	}

	public final void setText5(String text5) {
		this.text5 = text5;
	}

	public final String getText9() {
		return text9;
	}

	public final void setText6(String text6) {
		this.text6 = text6;
	}

	public final void setText7(String text7) {
		this.text7 = text7;
	}

	public final void setText8(String text8)	{
		this.text8 = text8;
	}

	public final void setText9(String text9){
		this.text9 = text9;
	}

	public final String getDate() { return text1; }
	/**
	 * getAccountType delegates to getFlag, so both read text2, which has no numbered getter.
	 */
	public final String getFlag() { return text2; }
	public final String getAccountType() { return getFlag(); }
	/**
	 * getAccountNumber returns text3 through getCardNumber, so the two names always agree.
	 */
	public final String getCardNumber() { return text3; }
	public final String getAccountNumber() { return getCardNumber(); }
	/**
	 * text4 and text6 have no named getter, so getType reads text5 and getAccountNo reads text7.
	 */
	public final String getType() { return text5; }
	public final String getAccountNo() { return text7; }
	/**
	 * getCurrency is the only read path for text8, since it has no numbered getter.
	 */
	public final String getCurrency() { return text8; }
	public final String getStatus() { return text9; }
}
