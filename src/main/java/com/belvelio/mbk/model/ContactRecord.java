/*
 * Holds a ten-slot text record in which every slot has a paired getter and setter. The first six
 * slots are also exposed under contact-style names such as name, address, phone and map
 * coordinates. Slots 7 to 10 have no named getter and are read only by number.
 */
package com.belvelio.mbk.model;

public final class ContactRecord {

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

	public ContactRecord() {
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

	public final String getName() { return text1; }
	public final String getAddress() { return text2; }
	public final String getPhone() { return text3; }
	/**
	 * getLongitude and getLatitude return the raw strings in text4 and text5; no numeric parse or
	 * range check happens here, so callers must convert the values and handle null.
	 */
	public final String getLongitude() { return text4; }
	public final String getLatitude() { return text5; }
	/**
	 * getDistance returns text6 exactly as stored, so any unit or format is whatever the caller
	 * passed to setText6.
	 */
	public final String getDistance() { return text6; }
}
