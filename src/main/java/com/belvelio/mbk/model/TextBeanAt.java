/*
 * Holds nine strings with getter and setter pairs. setText3 and setText4 replace an exact empty
 * string with "0", so after those setters run, the fields never hold an empty string. The other
 * setters store the argument unchanged.
 */
package com.belvelio.mbk.model;

public final class TextBeanAt {

    private String text1;

    private String text2;

    private String text3;

    private String text4;

    private String text5;

    private String text6;

    private String text7;

    private String text8;

    private String text9;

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
        // Only the exact empty string matches: setText3("") leaves "0", while setText3(" ") keeps
        // the space. A null argument throws NullPointerException at equals, after text3 has
        // already been set to null.
        if (t.equals("")) {
            text3 = "0";
        }
    }

    public final String getText4() {
        return text4;
    }

    public final void setText4(String t) {
        text4 = t;
        // This follows the same rule as setText3: "" becomes "0" and every other value is kept as
        // given.
        if (t.equals("")) {
            text4 = "0";
        }
    }

    public final String getText5() {
        return text5;
    }

    /**
     * From text5 on, setters store the argument unchanged, so empty strings and null are kept as
     * they are.
     */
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

    public final String getText9() {
        return text9;
    }

    public final void setText9(String t) {
        text9 = t;
    }
}
