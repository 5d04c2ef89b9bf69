/*
 * Static helper that passes value, prime and result unchanged to StringBuilderFinisher.finish and
 * returns its int.
 */
package com.tnkfactory.ad.adlist;

import app.insets.StringBuilderFinisher;

public abstract class HashUtils {
    public static int combineInts(int value, int prime, int result) {
        return StringBuilderFinisher.finish(value, prime, result);
    }
}
