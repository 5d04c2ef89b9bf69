/*
 * Receives the index of the tapped row in the filter dialog's list.
 */
package com.eltetec.offerwall.core;

public interface FilterSelectListener {
    void onFilterSelected(int position);
}
