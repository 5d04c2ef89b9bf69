/*
 * Implements two unrelated callbacks on one class: a window-insets listener whose body depends on
 * kind, and a key-parsing function that turns a serialized ChaCha20Poly1305 key into a key object.
 * The insets path sets the view's margins from the insets and returns CONSUMED, so the insets are
 * not passed further down the view tree. The parsing path checks the type URL, decodes the proto,
 * checks its version, maps the output prefix type to a variant and wraps the key bytes under the
 * caller's access token.
 */
package app.insets3

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.SecretBytes
import java.security.GeneralSecurityException

/**
 * [kind] 로 본문을 분기하는 콜백 묶음.
 * 창 인셋 처리: kind 1 은 상단 여백만, 그 외는 상단과 하단 여백을 인셋에 맞춘다.
 * 그 밖에 ChaCha20Poly1305 키 파싱 콜백도 구현한다. (The merged listener-notify part of an
 * unidentified library it once carried is not in this build.)
 */
class WindowInsetsHandler(val kind: Int) :
    OnApplyWindowInsetsListener,
    KeyParser.KeyParsingFunction<ProtoKeySerialization> {

    /**
     * A wrong type URL raises IllegalArgumentException, while a bad version, an unknown prefix
     * type or malformed proto bytes all surface as GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): Key {
        if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
        }
        try {
            val protoKey = com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
            if (protoKey.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val prefixType: OutputPrefixType = serialization.outputPrefixType
            // 출력 접두어 종류를 키 변형으로 변환한다.
            val variant: ChaCha20Poly1305Parameters.Variant = when (prefixType.ordinal) {
                1 -> ChaCha20Poly1305Parameters.Variant.TINK
                2 -> ChaCha20Poly1305Parameters.Variant.CRUNCHY
                3 -> ChaCha20Poly1305Parameters.Variant.NO_PREFIX
                4 -> ChaCha20Poly1305Parameters.Variant.CRUNCHY
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.number)
            }
            val keyBytes = protoKey.keyValue.toByteArray()
            // SecretKeyAccess.requireAccess throws when access is null, so this key cannot be
            // parsed without an access token; the id requirement from the serialization is passed
            // on unchanged.
            return ChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(keyBytes, SecretKeyAccess.requireAccess(access)), serialization.idRequirementOrNull)
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
        }
    }

    /**
     * Kind 1 sets only the top margin, and every other kind sets both top and bottom. The view's
     * layout params must be MarginLayoutParams, or updateLayoutParams fails on the cast.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        1 -> {
            val bars = windowInsets.getInsets(519)
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = bars.top
            }
            WindowInsetsCompat.CONSUMED
        }
        else -> {
            val bars = windowInsets.getInsets(519)
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = bars.top
                bottomMargin = bars.bottom
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    companion object {

        /** [present] 가 0 이면 "[name] must not be null" 메시지로 NullPointerException 을 던진다. */
        @JvmStatic
        fun checkPresent(present: Int, name: String) {
            if (present == 0) {
                val e = NullPointerException(name + " must not be null")
                throw e
            }
        }
    }
}
