/*
 * Serves three separate callback roles, and only the insets role reads mode. parseKey turns a Tink
 * ProtoKeySerialization of an AES-EAX key into an AesEaxKey. It checks type URL, version, key
 * size, IV size and output prefix before building parameters with a fixed 16-byte tag.
 * constructPrimitive wraps an AES-CMAC key in ChunkedAesCmacImpl, gated by a FIPS compatibility
 * check. onApplyWindowInsets copies system-bar inset values into a view's margins and consumes the
 * insets.
 */
package app.setting

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.Key
import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl
import com.google.crypto.tink.proto.AesEaxKey as AesEaxKeyProto
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.SecretBytes
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

class AesEaxKeyHandler(val mode: Int) : KeyParser.KeyParsingFunction<ProtoKeySerialization>, OnApplyWindowInsetsListener, PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any> {

    // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    @Throws(GeneralSecurityException::class)
    override fun parseKey(keyTemplate: ProtoKeySerialization, access: SecretKeyAccess?): Key {
        if (keyTemplate.typeUrl == "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            try {
                // Parses with an empty extension registry. A malformed payload raises
                // InvalidProtocolBufferException, which the catch below rewraps as
                // GeneralSecurityException. GeneralSecurityExceptions thrown inside this block are
                // not caught there and propagate unchanged.
                val aesEaxKey: AesEaxKeyProto = AesEaxKeyProto.parseFrom(keyTemplate.value, ExtensionRegistryLite.getEmptyRegistry())
                if ((aesEaxKey.getVersion() == 0)) {
                    var variant: AesEaxParameters.Variant = AesEaxParameters.Variant.NO_PREFIX
                    val keySize: Int = aesEaxKey.getKeyValue().size()
                    // Key size is checked before IV size. For example, a 20-byte key with an
                    // 8-byte IV reports the key-size error, not the IV error.
                    if ((keySize == 16) || (keySize == 24) || (keySize == 32)) {
                        val ivSize: Int = aesEaxKey.getParams().getIvSize()
                        if ((ivSize != 12) && (ivSize != 16)) {
                            throw GeneralSecurityException(
                                String.format(
                                    "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                    ivSize
                                )
                            )
                        }
                        val outputPrefixType: OutputPrefixType = keyTemplate.outputPrefixType
                        // Maps the prefix ordinal to a variant: 1 gives TINK, 2 and 4 give
                        // CRUNCHY, and 3 keeps the NO_PREFIX default. Any other ordinal, including
                        // 0, reaches the throw.
                        val ordinal = outputPrefixType.ordinal
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        throw GeneralSecurityException(
                                            "Unable to parse OutputPrefixType: " + outputPrefixType.getNumber()
                                        )
                                    }
                                    variant = AesEaxParameters.Variant.CRUNCHY
                                }
                            } else {
                                variant = AesEaxParameters.Variant.CRUNCHY
                            }
                        } else {
                            variant = AesEaxParameters.Variant.TINK
                        }
                        // The tag size is always 16 bytes. Only key size, IV size and variant come
                        // from the serialization.
                        val aesEaxParameters: AesEaxParameters =
                            AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize).setTagSizeBytes(16).setVariant(variant).build()
                        val builder = AesEaxKey.builder()
                        builder.setParameters(aesEaxParameters)

                        val keyValue = aesEaxKey.getKeyValue().toByteArray()
                        // The raw key value is copied into SecretBytes.
                        builder.setKeyBytes(
                            SecretBytes.copyFrom(keyValue, SecretKeyAccess.requireAccess(access))
                        )
                        // Passes the serialization's ID requirement through as is, so it may be
                        // null.
                        builder.setIdRequirement(keyTemplate.idRequirementOrNull)
                        return builder.build()
                    } else {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                keySize
                            )
                        )
                    }
                }
                // Reached only when the version is not 0. The valid-key path returns above, and a
                // bad key size throws before this point.
                throw GeneralSecurityException("Only version 0 keys are accepted")
            } catch (invalidProtocolBufferException: InvalidProtocolBufferException) {
                throw GeneralSecurityException("Parsing AesEaxcKey failed")
            }
        }
        // Any other type URL is rejected with IllegalArgumentException rather than
        // GeneralSecurityException.
        throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
    }

    // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: Key): Any {
        // This cast throws ClassCastException for any Key that is not an AesCmacKey.
        key as AesCmacKey
        val aesCmac = ChunkedAesCmacImpl(key)
        // The primitive is built first and returned only when ALGORITHM_NOT_FIPS reports itself
        // compatible. Otherwise this throws and the built instance is discarded.
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        return aesCmac
    }

    // androidx.core.view.OnApplyWindowInsetsListener

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Mode 0 applies both the top and bottom system-bar insets as margins. Mode 1 and every
        // other value apply only the top inset. Each branch reads the insets with the same mask
        // 519.
        when (mode) {
            0 -> {
                val systemBars: Insets = insets.getInsets(519)
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = systemBars.top
                params.bottomMargin = systemBars.bottom
                // Reassigning layoutParams is what makes the changed margin take effect on the
                // view.
                v.layoutParams = params
                // Returning CONSUMED stops these insets from being dispatched on to the view's
                // children.
                return WindowInsetsCompat.CONSUMED
            }
            1 -> {
                val systemBars: Insets = insets.getInsets(519)
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = systemBars.top
                v.layoutParams = params
                return WindowInsetsCompat.CONSUMED
            }
        }
        val systemBars: Insets = insets.getInsets(519)
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = systemBars.top
        v.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }
}
