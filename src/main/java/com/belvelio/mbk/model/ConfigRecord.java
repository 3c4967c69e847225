/*
 * Carries a twenty-slot text record filled through numbered setters and read back by slot number
 * or through one of eleven domain-named getters. After slot 12 the numbered accessors are
 * interleaved one slot out of step, so each setter sits beside the getter for the following slot.
 * No slot is validated, converted or defaulted, and every slot starts null.
 */
package com.belvelio.mbk.model;

public final class ConfigRecord {

	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private String text6;
	private String text7;
	private String text8;
	private String text9;
	private String text10;
	private String text11;
	private String text12;
	private String text13;
	private String text14;
	private String text15;
	private String text16;
	private String text17;
	private String text18;
	private String text19;
	private String text20;

	public ConfigRecord() {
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

	public final String getText8() {
		return text8;
	}

	public final void setText8(String text8) {
		this.text8 = text8;
	}

	public final String getText9() {
		return text9;
	}

	public final void setText9(String text9) {
		this.text9 = text9;
	}

	public final String getText10() {
		return text10;
	}

	public final void setText10(String text10) {
		this.text10 = text10;
	}

	public final String getText11() {
		return text11;
	}

	public final void setText11(String text11) {
		this.text11 = text11;
	}

	public final String getText12() {
		return text12;
	}

	public final void setText12(String text12) {
		this.text12 = text12;
	}

	/**
	 * From here the pairs shift: getText14 sits beside setText13, and text13 has neither a
	 * numbered nor a named getter, so a value set with setText13 cannot be read back through this
	 * class.
	 */
	public final String getText14() {
		return text14;
	}

	public final void setText13(String text13) {
		this.text13 = text13;
	}

	public final String getText15() {
		return text15;
	}

	public final void setText14(String text14) {
		this.text14 = text14;
	}

	public final String getText16() {
		return text16;
	}

	public final void setText15(String text15) {
		this.text15 = text15;
	}

	public final String getText17() {
		return text17;
	}

	public final void setText16(String text16) {
		this.text16 = text16;
	}

	public final String getText18() {
		return text18;
	}

	public final void setText17(String text17) {
		this.text17 = text17;
	}

	public final String getText19() {
		return text19;
	}

	public final void setText18(String text18) {
		this.text18 = text18;
	}

	/**
	 * getText20 is the last getter, and setText19 and setText20 follow it, so the one-slot offset
	 * holds to the end.
	 */
	public final String getText20() {
		return text20;
	}

	public final void setText19(String text19) {
		this.text19 = text19;
	}

	public final void setText20(String text20) {
		this.text20 = text20;
	}

	/**
	 * Only slots 2, 6, 7, 11 and 14 to 20 have named getters; slots 1, 3 to 5, 8 to 10 and 12 are
	 * read only through getTextN.
	 */
	public final String getMerchantCode() { return text2; }
	public final String getItemCode() { return text6; }
	public final String getAccountLabel() { return text7; }
	public final String getPeriodFlag() { return text11; }
	/**
	 * getCbiField1 to getCbiField4 map in order to the consecutive slots 14 to 17.
	 */
	public final String getCbiField1() { return text14; }
	public final String getCbiField2() { return text15; }
	public final String getCbiField3() { return text16; }
	public final String getCbiField4() { return text17; }
	/**
	 * getQueryMode, getAccountNo and getBusinessType read the last three slots, 18 to 20,
	 * directly.
	 */
	public final String getQueryMode() { return text18; }
	public final String getAccountNo() { return text19; }
	public final String getBusinessType() { return text20; }
}
