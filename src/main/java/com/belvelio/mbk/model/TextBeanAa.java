package com.belvelio.mbk.model;

/**
 * Holds six independent strings, each with a getter and setter pair. Setters store the argument
 * unchanged without checks, and every field reads as null until assigned. The named getters at the
 * end read slots by meaning.
 */
public final class TextBeanAa {

    private String text1;

    private String text2;

    private String text3;

    private String text4;

    private String text5;

    private String text6;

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

    public final String getText6() {
        return text6;

    }

    public final void setText6(String t) {
        text6 = t;
    }

    public final String getDate() { return text1; }
    public final String getCurrency() { return text2; }
    public final String getSummary() { return text3; }
    public final String getAmount() { return text4; }
    public final String getAmountPrefix() { return text5; }
    public final String getCardLastFour() { return text6.substring(text6.length() - 4); }
}
