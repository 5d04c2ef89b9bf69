/*
 * Mirrors the bottom-inset class with two differences: its factory builds transports for
 * CCTDestination.LEGACY_INSTANCE, and its listener copies the top edge of the insets for mask 519
 * into the view's top margin.
 */
package app.insets

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import android.content.Context
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime

class TopInsetApplier : ComponentFactory<Any>, OnApplyWindowInsetsListener {
    override fun create(container: ComponentContainer): Any {
        // The datatransport registrar's factory, on its public calls.
        TransportRuntime.initialize(container.get(Context::class.java))
        // TransportRuntime must be initialized with the Context before getInstance is called here.
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(519)
        // This cast throws ClassCastException unless the parent gives the view MarginLayoutParams.
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = systemBarInsets.top
        v.layoutParams = layoutParams
        // The insets are consumed, so child views get none.
        return WindowInsetsCompat.CONSUMED
    }
}
