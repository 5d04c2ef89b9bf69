// Stand-in for the TNK SDK back-press contract (missing core): -1 consumed and done, 0 not consumed, 1 consumed.
package com.tnkfactory.ad

interface TnkOnBackPressListener {
    fun onBackPressed(): Int
}
