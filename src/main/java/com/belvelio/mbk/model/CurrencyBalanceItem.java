/*
 * Five string slots with numbered accessors. All five can be set, but only text2 to text5 have
 * getters. getCurrency is a second name for one of the slots.
 */
package com.belvelio.mbk.model;

/**
 * Holds five strings. text1 can be set but not read back through this class. Each getter sits
 * beside the setter one number lower. getCurrency reads text5 (the currency name).
 */
public final class CurrencyBalanceItem {

    private String text2;

    private String text1;

    private String text3;

    private String text4;

    private String text5;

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

    public final void setText5(String t) {
        text5 = t;
    }

    /**
     * getCurrency returns the same field as getText5, so both change together when setText5 runs.
     */
    public final String getCurrency() { return text5; }
}
