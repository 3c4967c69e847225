/*
 * The named getters at the end return the same fields as the numbered getters, from getAmount
 * (text3) to getPaymentDate (text11). Only text2 and text9 are left without a named getter, so
 * getText2 and getText9 are the only ways to read them. All values come back as raw stored
 * strings, with no parsing.
 */
package com.belvelio.mbk.model;

/**
 * Holds eleven strings. Getters cover text2 to text11, while text1 can be set but not read back
 * here. Each getter sits beside the setter one number lower, so pair them by name. The named getters
 * at the end read slots by meaning.
 */
public final class TextBeanG {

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

    public final String getText2() {
        return text2;
    }

    public final void setText1(String t) {
        text1 = t;
    }

    public final String getText3() {
        return text3;
    }

    public final void setText2(String t) {
        text2 = t;
    }

    public final String getText4() {
        return text4;
    }

    public final void setText3(String t) {
        text3 = t;
    }

    public final String getText5() {
        return text5;
    }

    public final void setText4(String t) {
        text4 = t;
    }

    public final String getText6() {
        return text6;
    }

    public final void setText5(String t) {
        text5 = t;
    }

    public final String getText7() {
        return text7;
    }

    public final void setText6(String t) {
        text6 = t;
    }

    public final String getText8() {
        return text8;
    }

    public final void setText7(String t) {
        text7 = t;
    }

    public final String getText9() {
        return text9;
    }

    public final void setText8(String t) {
        text8 = t;
    }

    public final String getText10() {
        return text10;
    }

    public final void setText9(String t) {
        text9 = t;
    }

    public final String getText11() {
        return text11;
    }

    public final void setText10(String t) {
        text10 = t;
    }

    /**
     * This setter has no getter beside it; its value is read by both getText11 and getPaymentDate.
     */
    public final void setText11(String t) {
        text11 = t;
    }

    /**
     * Returns text3 as stored, with no numeric parsing, so an amount that was never set reads as
     * null rather than zero.
     */
    public final String getAmount() { return text3; }
    public final String getSerialNo() { return text4; }
    /**
     * Returns the whole text5 string, not a masked or shortened form.
     */
    public final String getCardNo() { return text5; }
    public final String getAccNo() { return text6; }
    public final String getStatus() { return text7; }
    public final String getPaymentItem() { return text8; }
    /**
     * Reads text10, skipping text9, so getPhoneNumber and getText10 always agree.
     */
    public final String getPhoneNumber() { return text10; }
    public final String getPaymentDate() { return text11; }
}
