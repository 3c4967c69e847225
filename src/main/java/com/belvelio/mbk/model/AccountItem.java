/*
 * Plain holder with no logic. Each getter returns exactly what its matching setter last stored,
 * and fields are independent of each other.
 */
package com.belvelio.mbk.model;

/**
 * Three string fields with matching accessors. Unset fields read as null, and setters accept null
 * unchanged.
 */
public final class AccountItem {

    private String text1;

    private String text2;

    private String text3;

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
