/*
 * Puts three unrelated callbacks behind one integer selector: a window-insets listener that turns
 * system-bar insets into view margins, a Tink key-parsing function that rebuilds an AesGcmSivKey
 * or HmacKey from its proto serialization, and a Firebase component factory. Each method reads
 * kind on its own, so one instance serves insets and key parsing at once; a kind of 5 given to the
 * insets listener falls to its top-only branch. Both parse paths check the type URL, decode the
 * proto, check the version, and build parameters before copying key bytes.
 */
package app.account

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.AesGcmSivKey
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.proto.HashType
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.SecretBytes
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.UiExecutor
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * kind selects the behavior of every implemented interface: 0 to 4 and other values for insets, 5
 * for the AES-GCM-SIV key parse, other values for the HMAC key parse. (The merged listener-notify
 * part of an unidentified library it once carried is not in this build.)
 */
class CryptoKeyParserAndInsetListener(val kind: Int) : OnApplyWindowInsetsListener,
    ComponentFactory<Any>, KeyParser.KeyParsingFunction<ProtoKeySerialization> {

    /**
     * Every branch writes system-bar insets into the view's margins, so the view's layoutParams
     * must be MarginLayoutParams or the cast throws. Example: a 24px status bar and a 48px
     * navigation bar give topMargin 24 and bottomMargin 48 under kinds 3 and 4, while other kinds
     * set only topMargin 24 and leave the bottom margin as it was.
     */
    override fun onApplyWindowInsets(
        view: View,
        insetType: WindowInsetsCompat
    ): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val paddingTop = insetType.getInsets(WindowInsetsCompat.Type.systemBars()).top

                // 시스템 바 높이만큼 상단 여백 설정
                (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = paddingTop
                    // Reassigning the params object is what makes the view request a new layout
                    // with the changed margin.
                    view.layoutParams = this
                }
                // Returning CONSUMED stops the insets from reaching the view's children, so nested
                // views do not add the same offset again.
                return WindowInsetsCompat.CONSUMED
            }

            3 -> {
                val statusBarInsets = insetType.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )

                // 시스템 바 높이만큼 상단/하단 여백 설정
                (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = statusBarInsets.top
                    bottomMargin = statusBarInsets.bottom
                    view.layoutParams = this
                }
                return WindowInsetsCompat.CONSUMED
            }

            4 -> {
                val statusBarInsets = insetType.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )

                // 시스템 바 높이만큼 상단/하단 여백 설정
                (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = statusBarInsets.top
                    bottomMargin = statusBarInsets.bottom
                    view.layoutParams = this
                }
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                val paddingTop = insetType.getInsets(WindowInsetsCompat.Type.systemBars()).top

                // 시스템 바 높이만큼 상단 여백 설정
                (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = paddingTop
                    view.layoutParams = this
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Kind 5 handles AES-GCM-SIV and every other kind HMAC. Bad input ends in
     * GeneralSecurityException, except a wrong type URL, which throws IllegalArgumentException
     * before any decoding.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(
        sedata: ProtoKeySerialization, access: SecretKeyAccess?
    ): Key {
        when (kind) {
            5 -> {
                if (sedata.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesGcmSivParameters.parseParameters"
                    )
                }
                try {
                    // Decoded with an empty extension registry; malformed bytes raise
                    // InvalidProtocolBufferException, which is rewrapped below.
                    val keyFormat = com.google.crypto.tink.proto.AesGcmSivKey.parseFrom(
                        sedata.value,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    // Only the version 0 key layout is accepted, and any other value is refused
                    // before key material is touched.
                    if (keyFormat.version != 0) {
                        throw GeneralSecurityException(
                            "Only version 0 keys are accepted"
                        )
                    }
                    var variant: AesGcmSivParameters.Variant = AesGcmSivParameters.Variant.NO_PREFIX
                    val keySize = keyFormat.keyValue.size()
                    // Example: a 24-byte key value stops here with an
                    // InvalidAlgorithmParameterException, a GeneralSecurityException subtype,
                    // whose message names 24.
                    if (keySize != 16 && keySize != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                keySize
                            )
                        )
                    }
                    // 출력 접두사 종류에 따라 variant 결정
                    val outputPrefixType = sedata.outputPrefixType
                    // The match is on the enum ordinal, not named constants: ordinal 1 gives TINK,
                    // 2 and 4 both give CRUNCHY, 3 keeps NO_PREFIX, and 0 or any other value is
                    // rejected.
                    when (outputPrefixType.ordinal) {
                        1 -> variant = AesGcmSivParameters.Variant.TINK
                        2 -> variant = AesGcmSivParameters.Variant.CRUNCHY
                        3 -> {}
                        4 -> variant = AesGcmSivParameters.Variant.CRUNCHY
                        else -> throw GeneralSecurityException(
                            "Unable to parse OutputPrefixType: " + outputPrefixType.number
                        )
                    }

                    val builder = AesGcmSivKey.builder()
                    builder.setParameters(AesGcmSivParameters.builder().setKeySizeBytes(keySize).setVariant(variant).build())
                    // requireAccess makes the copy of raw key bytes depend on the caller's
                    // SecretKeyAccess token.
                    builder.setKeyBytes(SecretBytes.copyFrom(keyFormat.keyValue.toByteArray(), SecretKeyAccess.requireAccess(access)))
                    builder.setIdRequirement(sedata.idRequirementOrNull)
                    return builder.build()
                } catch (e: InvalidProtocolBufferException) {
                    // The decode error is replaced rather than chained, so callers see only this
                    // message.
                    throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                }
            }

            else -> {
                if (sedata.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to HmacProtoSerialization.parseKey"
                    )
                }
                try {
                    val keyFormat = com.google.crypto.tink.proto.HmacKey.parseFrom(
                        sedata.value,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (keyFormat.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // Sizes come straight from the proto, key length from the byte count of
                    // keyValue and tag length from params.tagSize; nothing here checks them before
                    // build().
                    val params = HmacParameters.builder()
                    params.setKeySizeBytes(keyFormat.keyValue.size())
                    params.setTagSizeBytes(keyFormat.params.tagSize)
                    params.setHashType(
                        hashType(keyFormat.params.hash)
                    )
                    // Unlike the AES-GCM-SIV branch, LEGACY keeps its own LEGACY variant here, and
                    // RAW maps to NO_PREFIX.
                    params.setVariant(variant(sedata.outputPrefixType))
                    val params1 = params.build()
                    val builder = HmacKey.builder()
                    builder.setParameters(params1)
                    builder.setKeyBytes(
                        SecretBytes.copyFrom(keyFormat.keyValue.toByteArray(), SecretKeyAccess.requireAccess(access))
                    )
                    builder.setIdRequirement(sedata.idRequirementOrNull)
                    return builder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    // The HMAC serialization's hash and prefix mappings (private in Tink).
    private fun hashType(hash: HashType): HmacParameters.HashType = when (hash) {
        // Any hash outside these five SHA values ends in GeneralSecurityException, which passes
        // through the catch clauses of the HMAC branch unchanged.
        HashType.SHA1 -> HmacParameters.HashType.SHA1
        HashType.SHA224 -> HmacParameters.HashType.SHA224
        HashType.SHA256 -> HmacParameters.HashType.SHA256
        HashType.SHA384 -> HmacParameters.HashType.SHA384
        HashType.SHA512 -> HmacParameters.HashType.SHA512
        else -> throw GeneralSecurityException("Unable to parse HashType: " + hash.number)
    }

    private fun variant(type: OutputPrefixType): HmacParameters.Variant = when (type) {
        OutputPrefixType.TINK -> HmacParameters.Variant.TINK
        OutputPrefixType.CRUNCHY -> HmacParameters.Variant.CRUNCHY
        OutputPrefixType.LEGACY -> HmacParameters.Variant.LEGACY
        OutputPrefixType.RAW -> HmacParameters.Variant.NO_PREFIX
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + type.number)
    }

    /**
     * Ignores both kind and container and always returns UiExecutor.INSTANCE, so every component
     * this factory creates is the same executor object.
     */
    override fun create(container: ComponentContainer): Any {
        return UiExecutor.INSTANCE
    }
}
