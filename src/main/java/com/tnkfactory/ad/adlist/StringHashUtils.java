/*
 * Static helper that passes its arguments to HashCombiner.combine in the order prime, result,
 * value and returns the int.
 */
package com.tnkfactory.ad.adlist;

import app.hashing.HashCombiner;

public abstract class StringHashUtils {
    public static int combineString(String value, int prime, int result) {
        return HashCombiner.combine(prime, result, value);
    }
}
