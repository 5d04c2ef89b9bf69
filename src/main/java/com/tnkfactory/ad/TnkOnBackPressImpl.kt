/*
 * Keeps back-press listeners in the order they were added and lets only the most recently added
 * one decide each back press. tnkOnBackPressed returns false when there is no listener or the
 * listener returns 0. Otherwise the press counts as consumed, and the listener is removed unless
 * it returned 0 or 1.
 */
package com.tnkfactory.ad


import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class TnkOnBackPressImpl : TnkAdBackObserver {

    val arrBackPressListener = ArrayList<TnkOnBackPressListener>()

    override fun addObserver(backPressListener: TnkOnBackPressListener) {
        // Duplicates are skipped, so a listener added twice needs only one removal.
        if (!arrBackPressListener.contains(backPressListener)) {
            arrBackPressListener.add(backPressListener)
        }
    }

    override fun removeObserver(backPressListener: TnkOnBackPressListener) {
        arrBackPressListener.remove(backPressListener)
    }

    override fun tnkOnBackPressed(): Boolean {
        if (arrBackPressListener.isEmpty()) {
            return false
        } else {
            // Only the last added listener is asked per back press.
            val backPressListener: TnkOnBackPressListener = arrBackPressListener.last()

            try {
                // The listener's result decides whether it is dropped and whether the back press is consumed
                when(backPressListener.onBackPressed()) {
                    -1 -> {
                        arrBackPressListener.remove(backPressListener)
                        return true
                    }
                    0 -> {
                        return false
                    }
                    1 -> {
                        return true
                    }
                    else -> {
                        // Any other value drops the listener and falls through to the final return
                        // true, so it acts like -1.
                        arrBackPressListener.remove(backPressListener)
                    }
                }
            } catch (e: Exception) {
                // A throwing listener is dropped, so later presses reach the one added before it.
                arrBackPressListener.remove(backPressListener)
                return true
            }
        }
        return true
    }
}
