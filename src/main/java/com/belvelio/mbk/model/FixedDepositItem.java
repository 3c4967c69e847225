/*
 * Twelve independent string slots with no logic. Every slot has a setter. Getters cover all slots
 * except text4. Each accessor touches only the field of its own number, so the order of
 * declarations and methods changes nothing.
 */
package com.belvelio.mbk.model;

/**
 * Holds twelve strings. Getters exist for text1 to text3 and text5 to text12, so text4 can be set
 * but not read back here. text1 to text3 are declared last and their accessors come last, yet they
 * behave like the rest.
 */
public final class FixedDepositItem {

    /**
     * text4 is write-only: setText4 stores it and no getter returns it.
     */
    private String text4;

    private String text5;

    private String text6;

    private String text7;

    private String text8;

    private String text9;

    private String text10;

    private String text11;

    private String text12;

    private String text1;

    private String text2;

    private String text3;

    /**
     * Getters and setters below are paired with offset numbers, e.g. getText5 beside setText4, so
     * find each accessor by name.
     */
    public final String getText5() {
        return text5;
    }

    public final void setText4(String t) {
        text4 = t;
    }

    public final String getText6() {
        return text6;
    }

    public final void setText5(String t) {
        text5 = t;
    }

    public final String getText7() {
        return text7;
    }

    public final void setText6(String t) {
        text6 = t;
    }

    public final String getText8() {
        return text8;
    }

    public final void setText7(String t) {
        text7 = t;
    }

    public final String getText9() {
        return text9;
    }

    public final void setText8(String t) {
        text8 = t;
    }

    public final String getText10() {
        return text10;
    }

    public final void setText9(String t) {
        text9 = t;
    }

    public final String getText11() {
        return text11;
    }

    public final void setText10(String t) {
        text10 = t;
    }

    public final String getText12() {
        return text12;
    }

    public final void setText11(String t) {
        text11 = t;
    }

    /**
     * setText12 is the last of the offset run. Its getter, getText12, sits just above, beside
     * setText11.
     */
    public final void setText12(String t) {
        text12 = t;
    }

    /**
     * From here the accessors pair normally again: getText1 with setText1, then 2 and 3 in the
     * same way.
     */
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
}
