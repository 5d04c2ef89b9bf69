/*
 * Hands back the same HomeFragment on every call, as a fragment supplier.
 */
package app.dispatch

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: HomeFragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
