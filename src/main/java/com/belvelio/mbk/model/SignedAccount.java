/*
 * Six string slots with matched numbered accessors, plus named getters that alias each slot one to
 * one.
 */
package com.belvelio.mbk.model;

/**
 * Six strings, each with a getter and setter pair. Declaring text6 first changes nothing, because
 * each accessor reaches its field by name. Fields start null.
 */
public final class SignedAccount {

    private String text6;

    private String text1;

    private String text2;

    private String text3;

    private String text4;

    private String text5;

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

    /**
     * The named getters read the same fields as the numbered ones: text1 card number, text2
     * mobile, text3 start time, text4 end time, text5 start amount, text6 account name. Writing
     * through setTextN therefore changes the matching named result.
     */
    public final String getCardNumber() { return text1; }
    public final String getMobile() { return text2; }
    public final String getStartTime() { return text3; }
    public final String getEndTime() { return text4; }
    public final String getStartAmount() { return text5; }
    public final String getAccountName() { return text6; }
}
