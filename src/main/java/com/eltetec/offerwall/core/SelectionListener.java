/*
 * Callback that reports a selection either as a ValueItem or as plain text.
 */
package com.eltetec.offerwall.core;

public interface SelectionListener {
    void onItemSelected(ValueItem item);
    void onTextSelected(String text);
}
