/*
 * Holds a single public string field that callers read and write directly; it is null until
 * assigned.
 */
package com.belvelio.mbk.model;

public final class TextBeanAx {

    public String text1;

}
