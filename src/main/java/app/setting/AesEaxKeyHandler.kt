package app.setting

import aead.AesEaxKey
import aead.AesEaxParameters
import android.view.View
import android.view.ViewGroup
import crypto.CryptoKey
import fips.FipsUtil
import graphics.Insets
import keys.SecretKeyBytes
import mackeys.AesCmacKey
import macs.AesCmac
import proto.AesEaxKeyProto
import proto.OutputPrefixType
import v4.ByteData
import viewcompat.InsetsListener
import viewcompat.InsetsResult
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * One handler class serves three roles: it turns an AES-EAX key template into a key, builds an
 * AES-CMAC primitive, and applies window insets according to mode.
 */
class AesEaxKeyHandler(val mode: Int) : com.google.crypto.tink.internal.b_2.a_2, InsetsListener, com.google.crypto.tink.internal.p_2.a_2 {

    // com.google.crypto.tink.internal.b_2$a_2
    @Throws(GeneralSecurityException::class)
    override fun a(keyTemplate: com.google.crypto.tink.internal.s_2): CryptoKey {
        // Checks run in a fixed order: type URL, then version, then key size, then IV size, then
        // prefix type. The first failing check decides which exception is thrown.
        if (keyTemplate.a == "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            try {
                // A protobuf parse failure is caught below and rethrown as
                // GeneralSecurityException, so callers see only one checked failure type.
                val aesEaxKey: AesEaxKeyProto = AesEaxKeyProto.parseFrom(keyTemplate.c, com.google.crypto.tink.shaded.protobuf.o_2.a())
                if ((aesEaxKey.getVersion() == 0)) {
                    // NO_PREFIX stays the variant only when the prefix-type ordinal is 3.
                    var variant: AesEaxParameters.Variant = AesEaxParameters.Variant.NO_PREFIX
                    val keySize: Int = aesEaxKey.getKeyValue().size()
                    // Only AES-128, AES-192 and AES-256 key lengths are accepted. Any other length
                    // fails before the IV size is checked.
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
                        val outputPrefixType: OutputPrefixType = keyTemplate.e
                        val ordinal = outputPrefixType.ordinal
                        // Ordinal 1 maps to TINK, ordinals 2 and 4 map to CRUNCHY, ordinal 3 keeps
                        // NO_PREFIX, and every other ordinal throws.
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
                        val aesEaxParameters: AesEaxParameters =
                            AesEaxParameters(keySize, ivSize, 16, variant)
                        val builder = AesEaxKey.Builder()
                        // The builder fields are cleared first, so the only values that reach
                        // build() are the ones assigned below.
                        builder.keyBytes = null

                        builder.idRequirement = null

                        builder.parameters = aesEaxParameters

                        val keyValue = aesEaxKey.getKeyValue().s()
                        // The raw key value is wrapped through ByteData.copyOf before it goes into
                        // SecretKeyBytes.
                        builder.keyBytes = SecretKeyBytes(
                            ByteData.copyOf(keyValue)
                        )
                        // The ID requirement comes from the template, not from the parsed key
                        // proto.
                        builder.idRequirement = keyTemplate.f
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
                throw GeneralSecurityException("Only version 0 keys are accepted")
            } catch (invalidProtocolBufferException: com.google.crypto.tink.shaded.protobuf.z_2) {
                throw GeneralSecurityException("Parsing AesEaxcKey failed")
            }
        }
        throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
    }

    // com.google.crypto.tink.internal.p_2$a_2
    @Throws(GeneralSecurityException::class)
    override fun d(key: CryptoKey): Any {
        // Any key that is not an AesCmacKey fails here with ClassCastException.
        key as AesCmacKey
        val aesCmac = AesCmac()
        // The FIPS check runs after construction, so in FIPS mode the instance is discarded and
        // the call throws.
        if (!FipsUtil.FipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        return aesCmac
    }

    // viewcompat.InsetsListener
    override fun onApplyWindowInsets(v: View, insets: InsetsResult): InsetsResult {
        // Mode 0 applies both the top and bottom margins. Every other mode applies only the top
        // margin.
        when (mode) {
            0 -> {
                val systemBars: Insets = insets.impl.getInsets(519)
                // The view's layout params must be MarginLayoutParams, or the cast throws.
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = systemBars.top
                params.bottomMargin = systemBars.bottom
                // Reassigning layoutParams requests a new layout, so the changed margins take
                // effect.
                v.layoutParams = params
                // Returning CONSUMED stops these insets from reaching child views.
                return InsetsResult.CONSUMED
            }
            1 -> {
                val systemBars: Insets = insets.impl.getInsets(519)
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = systemBars.top
                v.layoutParams = params
                return InsetsResult.CONSUMED
            }
        }
        val systemBars: Insets = insets.impl.getInsets(519)
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = systemBars.top
        v.layoutParams = params
        return InsetsResult.CONSUMED
    }
}
