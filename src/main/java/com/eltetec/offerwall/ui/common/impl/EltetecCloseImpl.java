/*
 * Only onClose is abstract, so a lambda fits; the permission-denied and action hooks default to
 * doing nothing.
 */
package com.eltetec.offerwall.ui.common.impl;

/**
 * Told by an offerwall view when it closes; the host may pass a lambda for onClose.
 */
public interface EltetecCloseImpl {
    void onClose();

    default void onPermissionDenied() {
    }

    default void onAction() {
    }
}
