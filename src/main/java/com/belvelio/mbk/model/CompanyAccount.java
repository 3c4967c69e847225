/*
 * Seven independent string slots with numbered accessors and one named alias. Six slots can be
 * read back, but text1 is write-only here.
 */
package com.belvelio.mbk.model;

/**
 * Holds seven strings. text1 can be set but has no getter here, and the rest have both. Field
 * declaration order has no effect, because each accessor names its own field. getAccountType reads
 * text5 (the account type).
 */
public final class CompanyAccount {

    private String text4;

    private String text6;

    private String text7;

    /**
     * setText1 fills this field, but no method in this class returns it.
     */
    private String text1;

    private String text5;

    private String text2;

    private String text3;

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

    public final String getText7() {
        return text7;
    }

    public final void setText7(String t) {
        text7 = t;
    }

    /**
     * Returns the same field as getText5, so calling setText5 changes both results.
     */
    public final String getAccountType() { return text5; }
}
