/*
 * On each call, takes the fragment from FragmentOwnerProvider and returns it as a
 * ViewModelStoreOwner.
 */
package app.dispatch

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProvider: FragmentOwnerProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProvider() as ViewModelStoreOwner
}
