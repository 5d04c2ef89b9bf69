/*
 * Mixes a long into an int hash as (Long.hashCode(value) + prime) * result with wrapping int
 * arithmetic; for example, value 5, prime 31 and result 17 give (5 + 31) * 17 = 612.
 */
package com.tnkfactory.ad.adlist;

public abstract class LongHashUtils {
    public static int combineLong(long value, int prime, int result) {
        return (Long.hashCode(value) + prime) * result;
    }
}
