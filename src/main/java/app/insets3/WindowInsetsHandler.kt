package app.insets3

import Q0.j_2
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import java.security.GeneralSecurityException
import t4.I_2

/**
 * [kind] 로 본문을 분기하는 콜백 묶음.
 * 창 인셋 처리: kind 1 은 상단 여백만, 그 외는 상단과 하단 여백을 인셋에 맞춘다.
 * 그 밖에 리스너 알림과 ChaCha20Poly1305 키 파싱 콜백도 구현한다.
 */
class WindowInsetsHandler(val kind: Int) :
    j_2.g_2,
    OnApplyWindowInsetsListener,
    com.google.crypto.tink.internal.b_2.a_2 {

    /**
     * Parses a serialized key into a key object and accepts only the ChaCha20Poly1305 type URL.
     */
    @Throws(GeneralSecurityException::class)
    override fun a(serialization: com.google.crypto.tink.internal.s_2): A9.g_2 {
        // Any other type URL is rejected before the key bytes are read.
        if (serialization.a != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
        }
        try {
            val protoKey = t4.r_2.F(serialization.c, com.google.crypto.tink.shaded.protobuf.o_2.a())
            // Only version 0 keys are accepted. Any other version fails here, before the prefix
            // and the key bytes are read.
            if (protoKey.D() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val prefixType: I_2 = serialization.e
            // 출력 접두어 종류를 키 변형으로 변환한다.
            val variant: j4.z_2.a_2 = when (prefixType.ordinal) {
                1 -> j4.z_2.a_2.b
                2 -> j4.z_2.a_2.c
                3 -> j4.z_2.a_2.d
                4 -> j4.z_2.a_2.c
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.d())
            }
            val keyBytes = protoKey.C().s()
            // The serialization's id requirement is passed through unchanged with the key bytes.
            return j4.w_2.g0(variant, e7.m_2(v4.a_2.a(keyBytes)), serialization.f)
        } catch (e: com.google.crypto.tink.shaded.protobuf.z_2) {
            throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
        }
    }

    /**
     * Both branches return CONSUMED, so child views never receive these insets.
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

    /**
     * The flag is ignored; the listener is always notified with the source.
     */
    override fun d(listener: j_2.f_2, source: j_2, flag: Boolean) {
        listener.i(source)
    }

    companion object {

        /** [present] 가 0 이면 "[name] must not be null" 메시지로 NullPointerException 을 던진다. */
        @JvmStatic
        fun checkPresent(present: Int, name: String) {
            // Only zero counts as absent; any other value passes.
            if (present == 0) {
                val e = NullPointerException(com.facebook.appevents.o_2.a(name, " must not be null"))
                kotlin.jvm.internal.m_2.j(e, kotlin.jvm.internal.m_2::class.java.name)
                throw e
            }
        }
    }
}
