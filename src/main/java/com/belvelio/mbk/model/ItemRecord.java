/*
 * Five of the seven slots each serve several caller names through alias chains that delegate to a
 * base getter. After slot 4 the setters are interleaved with getters one slot out of step. Values
 * pass through unchanged and start null.
 */
package com.belvelio.mbk.model;

/**
 * Mutable holder of seven nullable String slots. text5 has no getText5; getQueryType reads it. The
 * named getters at the end read slots by meaning.
 */
public final class ItemRecord {

	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private String text6;
	private String text7;

	public ItemRecord() {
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

	public final void setText7(String text7) {
		this.text7 = text7;
	}

	/**
	 * getPaymentCode delegates to getCode, so both return text1.
	 */
	public final String getCode() { return text1; }
	public final String getPaymentCode() { return getCode(); }
	/**
	 * getMerchantName and getItemName both route through getName to text2, so changing getName
	 * moves all three.
	 */
	public final String getName() { return text2; }
	public final String getMerchantName() { return getName(); }
	public final String getItemName() { return getName(); }
	public final String getQueryMode() { return text3; }
	public final String getItemId() { return text4; }
	public final String getQueryType() { return text5; }
	/**
	 * getCardLabel shares text6 with getLabel through delegation.
	 */
	public final String getLabel() { return text6; }
	public final String getCardLabel() { return getLabel(); }
	/**
	 * text7 backs getChannel, getQueryCode and getItemCode, so one setText7 value appears under
	 * all three names.
	 */
	public final String getChannel() { return text7; }
	public final String getQueryCode() { return getChannel(); }
	public final String getItemCode() { return getChannel(); }
}
