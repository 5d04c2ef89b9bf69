/*
 * Serves three roles chosen by interface. As a Firebase factory, it returns the
 * Lightweight-qualified ScheduledExecutorService from the container. As an insets listener, it
 * uses mode to decide which margins follow the insets for mask 519. As a Tink primitive
 * constructor, it turns an HmacKey into a chunked HMAC, refusing when the FIPS check fails.
 */
package app.margin

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.crypto.tink.Key
import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

import java.security.GeneralSecurityException
import java.util.concurrent.ScheduledExecutorService

class MarginListener(
    val mode: Int
) : ComponentFactory<Any>, OnApplyWindowInsetsListener, PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any> {
    override fun create(container: ComponentContainer): Any {
        // Firebase's lightweight executor, asked for through the container (its registrar's field is not public).
        return container.get(Qualified.qualified(Lightweight::class.java, ScheduledExecutorService::class.java))
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Mode 3 sets both the top and bottom margins; every other mode, including 0, sets only
        // the bottom.
        when (mode) {
            3 -> {
                val systemBarInsets = insets.getInsets(519)
                val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.apply {
                    topMargin = systemBarInsets.top
                    bottomMargin = systemBarInsets.bottom
                }
                // Reassigning the params triggers a relayout, so the new margins apply.
                v.layoutParams = layoutParams
            }
            else -> {
                val systemBarInsets = insets.getInsets(519)
                val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.apply {
                    bottomMargin = systemBarInsets.bottom
                }
                v.layoutParams = layoutParams
            }
        }
        // Both branches consume the insets, so child views receive none.
        return WindowInsetsCompat.CONSUMED
    }

    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: Key): Any {
        // Only HMAC keys are accepted here.
        key as HmacKey
        // The MAC is built before the FIPS check, so errors from building it surface first.
        val chunkedMac = ChunkedHmacImpl(key)
        // isCompatible is false when FIPS mode is on and BoringCrypto is unavailable; in that case
        // the built MAC is discarded and an exception is thrown.
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
        }
        // Reached only when the FIPS check passes.
        return chunkedMac
    }
}
