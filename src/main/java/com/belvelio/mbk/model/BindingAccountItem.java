/*
 * Nine independent string slots with no logic. A value stored with setTextN comes back unchanged
 * from getTextN, and a slot never written reads as null. No accessor reads or writes another slot.
 */
package com.belvelio.mbk.model;

/**
 * Holds nine strings, each with both accessors. The declaration order and the text9 accessors
 * coming first do not affect behaviour, since each accessor touches only the field of its own
 * number. Fields start null.
 */
public final class BindingAccountItem {

    private String text1;

    private String text8;

    private String text9;

    private String text2;

    private String text3;

    private String text4;

    private String text5;

    private String text6;

    private String text7;

    /**
     * Accessors come in matched pairs, first for 9 and then for 1 through 8. Each getter sits
     * directly above its own setter.
     */
    public final String getText9() {
        return text9;
    }

    public final void setText9(String t) {
        text9 = t;
    }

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

    public final String getText7() {
        return text7;
    }

    public final void setText7(String t) {
        text7 = t;
    }

    public final String getText8() {
        return text8;
    }

    public final void setText8(String t) {
        text8 = t;
    }

}
