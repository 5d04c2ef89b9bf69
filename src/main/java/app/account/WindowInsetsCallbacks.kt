/*
 * Implements four unrelated callback interfaces in one class with no shared state, so which method
 * runs depends on where an instance is registered. One applies bottom window insets as a view
 * margin. One parses a serialized XChaCha20Poly1305 key, one hands component creation to
 * FirebaseSessionsRegistrar, and one passes a feature-enabled flag to InstrumentManager.
 */
package app.account

import android.view.ViewGroup
import com.facebook.internal.instrument.InstrumentManager
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentCreator
import components.ComponentLookup
import tinkaead.XChaChaKey
import tinkaead.XChaChaParameters
import tinkkeys.CipherKey
import tinkproto.XChaChaKeyProto
import tinkutil.ImmutableBytes
import viewcompat.InsetsListener
import viewcompat.InsetsResult

class WindowInsetsCallbacks :
    InsetsListener,
    com.google.crypto.tink.internal.b_2.a_2,
    com.facebook.internal.FeatureManager.Callback,
    ComponentCreator {

    override fun onApplyWindowInsets(_receiver: android.view.View?, windowInsets: InsetsResult?): InsetsResult {
        val view = _receiver!!
        val insets = windowInsets
        // The view's bottom margin is set to the bottom of these insets, and CONSUMED is returned
        // instead of the incoming insets.
        val systemInsets = insets!!.impl.getInsets(527)
        val currentLayoutParams = view.getLayoutParams()
        // The layout params must be MarginLayoutParams. Missing params throw NullPointerException
        // here, and any other type throws ClassCastException on the next line.
        if (currentLayoutParams == null) throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
        val layoutParams = currentLayoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = systemInsets.bottom
        view.setLayoutParams(layoutParams)
        return InsetsResult.CONSUMED
    }

    override fun a(serialized: com.google.crypto.tink.internal.s_2?): CipherKey {
        val protoSerialization = serialized
        // The compared string must equal the XChaCha20Poly1305 key type URL, and the parsed key
        // must be version 0; otherwise parsing is refused.
        if (!protoSerialization!!.a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw java.lang.IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
        }
        return try {
            val proto2 = XChaChaKeyProto.parseFrom(protoSerialization.c, com.google.crypto.tink.shaded.protobuf.o_2.a())
            if (proto2.getVersion() != 0) {
                throw java.security.GeneralSecurityException("Only version 0 keys are accepted")
            }
            val switchVal = protoSerialization.e
            val proto3: XChaChaParameters.Variant
            // Map the serialized output prefix type to the key variant
            val status_code = switchVal.ordinal
            if (status_code == 1) {
                proto3 = XChaChaParameters.Variant.TINK
            } else if (status_code == 2) {
                proto3 = XChaChaParameters.Variant.CRUNCHY
            } else if (status_code == 3) {
                proto3 = XChaChaParameters.Variant.NO_PREFIX
            } else if (status_code == 4) {
                proto3 = XChaChaParameters.Variant.CRUNCHY
            } else {
                throw java.security.GeneralSecurityException("Unable to parse OutputPrefixType: " + switchVal.getNumber())
            }
            val proto4 = proto2.getKeyValue()
            XChaChaKey.create(proto3, app.purchase.ConsumeDialogListener(ImmutableBytes.copyFrom(proto4.s())), protoSerialization.f)
        } catch (e: com.google.crypto.tink.shaded.protobuf.z_2) {
            throw java.security.GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
        }
    }

    override fun create(viewInflater: ComponentLookup?): Any? {
        val creationContext = viewInflater
        return FirebaseSessionsRegistrar.c(creationContext)
    }

    override fun onCompleted(enabled: Boolean) {
        InstrumentManager.b(enabled)
    }
}
