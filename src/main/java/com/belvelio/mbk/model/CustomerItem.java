/*
 * Six string slots that can all be set. Only text3 and text5 can be read back. The getters sit
 * beside setters of different numbers, so find each accessor by name.
 */
package com.belvelio.mbk.model;

/**
 * Holds six strings, all settable. Only text3 and text5 have getters, so the other four cannot be
 * read back through this class.
 */
public final class CustomerItem {

    private String text1;

    private String text2;

    private String text3;

    private String text4;

    private String text5;

    private String text6;

    public final String getText3() {
        return text3;
    }

    /**
     * The values set through setText1, setText2, setText4 and setText6 are kept but never returned
     * by this class.
     */
    public final void setText1(String t) {
        text1 = t;
    }

    public final String getText5() {
        return text5;
    }

    public final void setText2(String t) {
        text2 = t;
    }

    public final void setText3(String t) {
        text3 = t;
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

}
