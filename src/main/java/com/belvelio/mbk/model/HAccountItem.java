/*
 * Seven string slots with numbered accessors, followed by named getters that alias slots. Some
 * named getters go through other getters, so each alias always returns the same field as the
 * getter it calls.
 */
package com.belvelio.mbk.model;

/**
 * Holds seven strings. text7 is declared first, which has no effect because each accessor names
 * its own field. text6 has only a setter here. No value is checked, so null is stored as given.
 * The named getters at the end read slots by meaning.
 */
public final class HAccountItem {

    private String text7;

    private String text1;

    private String text2;

    private String text3;

    private String text4;

    private String text5;

    /**
     * text6 is write-only here: setText6 stores it and no method returns it.
     */
    private String text6;

    public final String getText7() {
        return text7;
    }

    public final void setText7(String t) {
        text7 = t;
    }

    public final String getText1() {
        return text1;
    }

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

    public final String getText5() {
        return text5;
    }

    public final void setText5(String t) {
        text5 = t;
    }

    public final void setText6(String t) {
        text6 = t;
    }

    /**
     * getCardNumber and getCardNo both return text1, getAccNo returns text2 through
     * getAccountNumber, getSerialNum returns text3, and getBranchNo returns text5.
     */
    public final String getCardNumber() { return text1; }
    public final String getCardNo() { return getCardNumber(); }
    public final String getAccountNumber() { return text2; }
    public final String getAccNo() { return getAccountNumber(); }
    public final String getSerialNum() { return text3; }
    public final String getProductCode() { return text4; }
    /**
     * getAccountType goes through getProductCode, so it always returns text4.
     */
    public final String getAccountType() { return getProductCode(); }
    public final String getBranchNo() { return text5; }
}
