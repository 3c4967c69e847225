package com.belvelio.mbk.model;

/**
 * Mutable holder of nine nullable String slots. Getters exist only for slots 2, 4 and 6 to 9.
 * text1 and text5 can be set but not read here. The named getters at the end read slots by meaning.
 */
public final class ShipmentRecord {

	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private String text6;
	private String text7;
	private String text8;
	private String text9;

	/**
	 * Every slot starts null.
	 */
	public ShipmentRecord() {
	}

	/**
	 * Getters are not matched to the adjacent setter index. Match them by name.
	 */
	public final String getText2() {
		return text2;
	}

	public final void setText1(String text1) {
		this.text1 = text1;
	}

	public final String getText4() {
		return text4;
	}

	public final void setText2(String text2) {
		this.text2 = text2;
	}

	public final String getText6() {
		return text6;
	}

	public final void setText3(String text3) {
		this.text3 = text3;
	}

	public final String getText7() {
		return text7;
	}

	public final void setText4(String text4) {
		this.text4 = text4;
	}

	public final String getText8() {
		return text8;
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

	/**
	 * These remaining setters have no neighbouring getter, since their getters appear earlier.
	 */
	public final void setText7(String text7) {
		this.text7 = text7;
	}

	public final void setText8(String text8) {
		this.text8 = text8;
	}

	public final void setText9(String text9) {
		this.text9 = text9;
	}

	public final String getTransactionDate() { return text2; }
	public final String getCurrency() { return text3; }
	public final String getAmount() { return text4; }
	public final String getDescription() { return text6; }
	public final String getTransferAccountName() { return text8; }
	public final String getDebitCreditFlag() { return text9; }
}
