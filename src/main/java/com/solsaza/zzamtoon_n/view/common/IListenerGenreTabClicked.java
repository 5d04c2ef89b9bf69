/*
 * Callback that a DynamicTab uses to pass its clicked genre's index to its owner.
 */
package com.solsaza.zzamtoon_n.view.common;

public interface IListenerGenreTabClicked {
    void onTabClicked(int genreIdx);
}
