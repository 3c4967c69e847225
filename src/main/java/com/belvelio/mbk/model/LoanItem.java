/*
 * Ten independent string slots. Every slot has a setter. Getters exist for text3 to text6 and
 * text8 to text10, so text1, text2 and text7 cannot be read back through this class.
 */
package com.belvelio.mbk.model;

/**
 * Holds ten strings. text1, text2 and text7 have setters only, and the others have both accessors.
 * No setter checks its argument, so null is stored as given.
 */
public final class LoanItem {

    /**
     * text8 is declared first, but declaration order has no effect because each accessor names its
     * field.
     */
    private String text8;

    private String text1;

    private String text2;

    private String text3;

    private String text4;

    private String text5;

    private String text6;

    private String text7;

    private String text9;

    private String text10;

    /**
     * Getter numbers run ahead of the setters beside them, e.g. getText3 next to setText1, so
     * search by name when changing one.
     */
    public final String getText3() {
        return text3;
    }

    public final void setText1(String t) {
        text1 = t;
    }

    public final String getText4() {
        return text4;
    }

    public final void setText2(String t) {
        text2 = t;
    }

    public final String getText5() {
        return text5;
    }

    public final void setText3(String t) {
        text3 = t;
    }

    public final String getText6() {
        return text6;
    }

    public final void setText4(String t) {
        text4 = t;
    }

    /**
     * After getText6 the getters skip 7, so getText8 sits beside setText5.
     */
    public final String getText8() {
        return text8;
    }

    public final void setText5(String t) {
        text5 = t;
    }

    public final String getText9() {
        return text9;
    }

    public final void setText6(String t) {
        text6 = t;
    }

    public final String getText10() {
        return text10;
    }

    /**
     * setText7 stores a value that no getter here returns. The setters for 8 to 10 follow without
     * getters beside them.
     */
    public final void setText7(String t) {
        text7 = t;
    }

    public final void setText8(String t) {
        text8 = t;
    }

    public final void setText9(String t) {
        text9 = t;
    }

    public final void setText10(String t) {
        text10 = t;
    }

}
