/*
 * Two independent string slots. Each getter returns whatever its setter last stored, or null
 * before that.
 */
package com.belvelio.mbk.model;

/**
 * Two string fields with plain accessors. Values are stored and returned unchanged.
 */
public final class CurrencyItem {

    private String text1;

    private String text2;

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

}
