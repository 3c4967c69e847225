/*
 * Holds a three-slot text record with paired accessors; getProvinceCode, getCode and getName
 * return text1, text2 and text3 directly with no aliasing, and each is null until its setter runs.
 */
package com.belvelio.mbk.model;

public final class SessionRecord {

	private String text1;
	private String text2;
	private String text3;

	public SessionRecord() {}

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

	public final String getProvinceCode() { return text1; }
	public final String getCode() { return text2; }
	public final String getName() { return text3; }
}
