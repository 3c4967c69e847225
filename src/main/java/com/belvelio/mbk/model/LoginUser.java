/*
 * A single public field, openStatus, with no methods. It is null until a caller assigns it.
 */
package com.belvelio.mbk.model;

/**
 * Single public mutable field (the login reply's signChannel) with no accessors. It starts as null
 * and callers read and write it directly.
 */
public final class LoginUser {

    public String openStatus;

}
