/*
 * Callers fill the slots through the numbered setters and then read them back through either the
 * numbered getters or the named getters at the end. Both kinds of getter return the same fields.
 * Two named getters delegate to other named getters, so getPaymentModes always matches
 * getCardMode, and getProjectId always matches getMerchantCode.
 */
package com.belvelio.mbk.model;

/**
 * Holds sixteen strings, all with setters. text1, text5, text6, text7, text11 and text12 have no
 * getter, so their values can be written but not read through this class. The named getters at the
 * end read the other slots by meaning. Nothing is validated, and fields start null.
 */
public final class TextBeanD {

    private String text1;

    private String text2;

    private String text3;

    private String text4;

    /**
     * Fields are declared out of numeric order here, with text8 and text10 before text5. This has
     * no effect, because every accessor names its field directly.
     */
    private String text8;

    private String text10;

    private String text5;

    private String text6;

    private String text7;

    private String text9;

    private String text11;

    private String text12;

    private String text13;

    private String text14;

    private String text15;

    private String text16;

    public final void setText1(String t) {
        text1 = t;
    }

    public final String getText2() {
        return text2;
    }

    public final void setText2(String t) {
        text2 = t;
    }

    public final String getText3() {
        return text3;
    }

    public final void setText3(String t) {
        text3 = t;
    }

    public final String getText4() {
        return text4;
    }

    public final void setText4(String t) {
        text4 = t;
    }

    public final void setText5(String t) {
        text5 = t;
    }

    public final void setText6(String t) {
        text6 = t;
    }

    public final void setText7(String t) {
        text7 = t;
    }

    public final String getText8() {
        return text8;
    }

    public final void setText8(String t) {
        text8 = t;
    }

    public final String getText9() {
        return text9;
    }

    public final void setText9(String t) {
        text9 = t;
    }

    public final String getText10() {
        return text10;
    }

    public final void setText10(String t) {
        text10 = t;
    }

    public final void setText11(String t) {
        text11 = t;
    }

    public final void setText12(String t) {
        text12 = t;
    }

    public final String getText13() {
        return text13;
    }

    public final void setText13(String t) {
        text13 = t;
    }

    public final String getText14() {
        return text14;
    }

    public final void setText14(String t) {
        text14 = t;
    }

    public final String getText15() {
        return text15;
    }

    public final void setText15(String t) {
        text15 = t;
    }

    public final String getText16() {
        return text16;
    }

    public final void setText16(String t) {
        text16 = t;
    }

    /**
     * Returns text2, the same value as getText2.
     */
    public final String getCardMode() { return text2; }
    /**
     * Delegates to getCardMode, so it returns text2; changing getCardMode also changes what this
     * returns.
     */
    public final String getPaymentModes() { return getCardMode(); }
    public final String getBillingCode() { return text3; }
    public final String getSearchLabel() { return text4; }
    public final String getChannel() { return text8; }
    /**
     * Returns text9, the same value as getText9.
     */
    public final String getMerchantCode() { return text9; }
    /**
     * Delegates to getMerchantCode and so returns text9; both names always give the same value.
     */
    public final String getProjectId() { return getMerchantCode(); }
    /**
     * Returns text10 as the raw stored string. It is not parsed into a boolean or any other type.
     */
    public final String getSearchFlag() { return text10; }
    /**
     * The four getCbiField*Spec getters map in order onto text13 through text16, matching
     * getText13 to getText16.
     */
    public final String getCbiField1Spec() { return text13; }
    public final String getCbiField2Spec() { return text14; }
    public final String getCbiField3Spec() { return text15; }
    public final String getCbiField4Spec() { return text16; }
}
