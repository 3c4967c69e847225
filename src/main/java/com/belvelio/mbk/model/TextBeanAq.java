/*
 * Holds three strings: text1 and text3 have getter and setter pairs, while text2 has only a
 * setter, so its value cannot be read back here.
 */
package com.belvelio.mbk.model;

public final class TextBeanAq {

    private String text1;

    private String text3;

    private String text2;

    public final String getText1() {
        return text1;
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

    public final void setText3(String t) {
        text3 = t;
    }

}
