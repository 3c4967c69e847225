/*
 * Holds a plain two-slot code and name pair; getCode and getName return text1 and text2 exactly as
 * last set, or null before any setter runs.
 */
package com.belvelio.mbk.model;

public final class PairRecord {

	private String text1;
	private String text2;

	public PairRecord() {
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

	public final String getCode() { return text1; }
	public final String getName() { return text2; }
}
