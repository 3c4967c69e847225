/*
 * Exposes a single static HashMap field, which stays null until something assigns it.
 */
package com.belvelio.mbk.parser;

import java.util.HashMap;

/**
 * <p>Title: ParamCache</p>
 * 
 */
public final class ParamCache {
	public static HashMap cache;

	public ParamCache() {
	}

}
