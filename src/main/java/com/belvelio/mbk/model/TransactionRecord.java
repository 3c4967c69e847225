/*
 * Fifteen independent string slots with numbered setters. Numbered getters exist for every slot
 * except text2. A block of named getters at the end maps slots to transfer fields. Each accessor
 * names its field, so the order of declarations and methods has no effect.
 */
package com.belvelio.mbk.model;

/**
 * Holds fifteen strings. Every field has a setter, and getters exist for all but text2, which is
 * declared last and has no getText2. Setters store values as given, null included. The named
 * getters at the end read slots by meaning; getTransactionType reads text2.
 */
public final class TransactionRecord {

    private String text1;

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

    /**
     * text2 is filled by setText2 and read only through getTransactionType.
     */
    private String text2;

    public final String getText1() {
        return text1;
    }

    public final void setText1(String t) {
        text1 = t;
    }

    /**
     * From here each getter runs one number ahead of the setter beside it, e.g. getText3 next to
     * setText2, so match accessors by name, not position.
     */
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

    public final String getText12() {
        return text12;

    }

    public final void setText11(String t) {
        text11 = t;
    }

    public final String getText13() {
        return text13;

    }

    public final void setText12(String t) {
        text12 = t;
    }

    public final String getText14() {
        return text14;

    }

    public final void setText13(String t) {
        text13 = t;
    }

    public final String getText15() {
        return text15;

    }

    public final void setText14(String t) {
        text14 = t;
    }

    /**
     * setText15 is the last setter. Its value is returned by both getText15 and getOutCardNumber.
     */
    public final void setText15(String t) {
        text15 = t;
    }

    /**
     * Named aliases: text1 serial number, text3 submit date, text4 out account, text5 to text7
     * payee account, name and bank, text8 amount, text9 currency, text10 purpose, text11
     * postscript, text12 login phone, text13 status. text14 has no named getter.
     */
    public final String getSerialNumber() { return text1; }
    public final String getSubmitDate() { return text3; }
    public final String getOutAccountNumber() { return text4; }
    public final String getPayeeAccount() { return text5; }
    public final String getPayeeName() { return text6; }
    public final String getPayeeBank() { return text7; }
    public final String getAmount() { return text8; }
    public final String getCurrency() { return text9; }
    public final String getPurpose() { return text10; }
    public final String getPostscript() { return text11; }
    public final String getLoginPhone() { return text12; }
    public final String getStatus() { return text13; }
    public final String getTransactionType() { return text2; }
    /**
     * getOutCardNumber reads text15, not text14. A value set with setText14 is returned only by
     * getText14.
     */
    public final String getOutCardNumber() { return text15; }
}
