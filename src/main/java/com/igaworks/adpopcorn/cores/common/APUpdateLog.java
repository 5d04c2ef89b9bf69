/*
 * A compile-time constant, so readers in other classes have the string compiled in.
 */
package com.igaworks.adpopcorn.cores.common;

/** Version of this SDK copy, sent with each request. */
public class APUpdateLog {
	public static final String SDK_VERSION = "1.0.0";
}
