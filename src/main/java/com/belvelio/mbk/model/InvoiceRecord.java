package com.belvelio.mbk.model;

/**
 * Mutable holder of seven nullable String slots. Getters exist only for text2, text3, text4 and
 * text6. text1 and text7 can be set but not read here. The named getters at the end read slots by
 * meaning.
 */
public final class InvoiceRecord {

	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private String text6;
	private String text7;

	/**
	 * All slots start null.
	 */
	public InvoiceRecord() {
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

	public final String getText6() {
		return text6;
	}

	public final void setText4(String text4) {
		this.text4 = text4;
	}

	/**
	 * Setters from here on have no getter in this class except for text6.
	 */
	public final void setText5(String text5) {
		this.text5 = text5;
	}

	public final void setText6(String text6) {
		this.text6 = text6;
	}

	public final void setText7(String text7) {
		this.text7 = text7;
	}

	public final String getAvailableBalance() { return text3; }
	public final String getCurrency() { return text4; }
	public final String getCashBalance() { return text5; }
	public final String getCashHuiBalance() { return text6; }
}
