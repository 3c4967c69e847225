package com.belvelio.mbk.model;

/**
 * Mutable holder of five nullable String slots. text3 has no getText3; getStartDate reads it. The
 * named getters at the end read slots by meaning.
 */
public final class NoteRecord {

	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;

	public NoteRecord() {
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

	/**
	 * Paired with setText3, although it returns text4.
	 */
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

	public final void setText5(String text5) {
		this.text5 = text5;
	}

	public final String getNoteCode() { return text1; }
	public final String getReceiptId() { return getNoteCode(); }
	public final String getReceiptNo() { return text2; }
	public final String getNoteText() { return getReceiptNo(); }
	public final String getStartDate() { return text3; }
	public final String getEndDate() { return text4; }
	public final String getName() { return text5; }
}
