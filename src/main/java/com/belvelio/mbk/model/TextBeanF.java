/*
 * Holds ten strings with a setter for each, but getters only for text1, text2, text4, text8 and
 * text9. text3, text5, text6, text7 and text10 are therefore write-only here. Fields and methods
 * appear out of numeric order, so pair them by the number in each name.
 */
package com.belvelio.mbk.model;

public final class TextBeanF {

    private String text1;

    private String text2;

    private String text8;

    private String text10;

    private String text9;

    private String text6;

    private String text4;

    private String text3;

    private String text5;

    private String text7;

    /**
     * Setters store the argument unchanged, including null or empty strings, and each getter
     * returns the field exactly as last set.
     */
    public final String getText9() {
        return text9;
    }

    public final void setText9(String t) {
        text9 = t;
    }

    public final String getText2() {
        return text2;
    }

    public final void setText10(String t) {
        text10 = t;
    }

    public final String getText8() {
        return text8;
    }

    public final void setText2(String t) {
        text2 = t;
    }

    public final String getText1() {
        return text1;
    }

    public final void setText6(String t) {
        text6 = t;
    }

    public final String getText4() {
        return text4;
    }

    public final void setText8(String t) {
        text8 = t;
    }

    public final void setText1(String t) {
        text1 = t;
    }

    public final void setText5(String t) {
        text5 = t;
    }

    public final void setText7(String t) {
        text7 = t;
    }

    public final void setText4(String t) {
        text4 = t;
    }

    public final void setText3(String t) {
        text3 = t;
    }

}
