/*
 * Receives the new expanded or collapsed state after a toggle.
 */
package com.eltetec.offerwall.core;

public interface OnToggleListener {

    void onToggled(boolean isExpanded);

}
