/*
 * Callbacks for opening, closing, and checked or selected state changes.
 */
package com.eltetec.offerwall.core;

public interface ToggleListener {
    void onOpened();
    void onClosed();
    void onCheckedChanged(boolean isChecked);
    void onSelectionChanged(boolean isSelected);
}
