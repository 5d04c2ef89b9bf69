/*
 * Single-method callback interface; implementers receive onDismiss with no arguments.
 */
package com.eltetec.offerwall.core;

public interface HeaderImpl {
    void onDismiss();
}
