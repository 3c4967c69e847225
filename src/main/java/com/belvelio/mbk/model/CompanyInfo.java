/*
 * Four string slots without logic. All four can be set, but only two have getters.
 */
package com.belvelio.mbk.model;

/**
 * Holds four strings, all settable. Only text1 and text3 can be read back through this class.
 */
public final class CompanyInfo {

    private String text1;

    private String text3;

    private String text2;

    private String text4;

    public final String getText1() {
        return text1;
    }

    public final void setText1(String t) {
        text1 = t;
    }

    public final String getText3() {
        return text3;
    }

    /**
     * text2 and text4 are write-only here: their setters store values that no method of this class
     * returns.
     */
    public final void setText2(String t) {
        text2 = t;
    }

    public final void setText3(String t) {
        text3 = t;
    }

    public final void setText4(String t) {
        text4 = t;
    }

}
