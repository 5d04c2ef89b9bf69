/*
 * Holds the C2D_MESSAGE custom permission name as a constant for code to reference.
 */
package com.solsaza.zzamtoon_n;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.solsaza.zzamtoon.google.permission.C2D_MESSAGE";
    }
}
