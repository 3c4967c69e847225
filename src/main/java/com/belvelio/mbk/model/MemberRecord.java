package com.belvelio.mbk.model;

/**
 * Mutable holder of four nullable String slots. text4 has a setter only, so it cannot be read back
 * through this class. The named getters at the end read slots by meaning.
 */
public final class MemberRecord {

	private String text1;
	private String text2;
	private String text3;
	private String text4;

	/**
	 * All slots start null, and setters accept null.
	 */
	public MemberRecord() {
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

	public final void setText4(String text4) {
		this.text4 = text4;
	}

	public final String getAccountNo() { return text1; }
	public final String getAccountName() { return text2; }
	public final String getCardNo() { return text3; }
}
