/*
 * Callback contract for refresh, header-click and item-click events.
 */
package com.eltetec.offerwall.core;

public interface OfferwallEventListener {

    void onRefresh();

    void onHeaderClick();

    void onItemClick();
}
