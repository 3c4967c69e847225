/*
 * Holds two String slots that can be set but not read back through this class.
 */
package com.belvelio.mbk.model;

public final class ReceiptRecord {
	private String text1;
	private String text2;

	public ReceiptRecord() {
	}

	public final void setText1(String text1) {
		this.text1 = text1;
	}

	public final void setText2(String text2) {
		this.text2 = text2;
	}
}
