package app.account

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.UiExecutor
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * kind selects the behavior of every implemented interface: 0 to 4 and other values for insets, 5
 * for the AES-GCM-SIV key parse, other values for the HMAC key parse.
 */
class CryptoKeyParserAndInsetListener(val kind: Int) : OnApplyWindowInsetsListener, Q0.j_2.g_2,
    ComponentFactory<Any>, com.google.crypto.tink.internal.b_2.a_2 {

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
                    view.layoutParams = this
                }
                // Returning CONSUMED stops the insets from reaching child views.
                return WindowInsetsCompat.CONSUMED
            }

            3 -> {
                val statusBarInsets = insetType.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )

                // 시스템 바 높이만큼 상단/하단 여백 설정
                (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                    // Top and bottom margins keep the view clear of both the status bar and the
                    // navigation bar.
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

    override fun d(
        listener: Q0.j_2.f_2,
        source: Q0.j_2,
        flag: Boolean
    ) {
        // The flag is ignored; the listener is always called with the source.
        listener.a(source)
    }

    @Throws(GeneralSecurityException::class)
    override fun a(
        sedata: com.google.crypto.tink.internal.s_2
    ): A9.g_2 {
        when (kind) {
            5 -> {
                // Rejects data for any other key type before parsing so the wrong parser never
                // reads it.
                if (sedata.a != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesGcmSivParameters.parseParameters"
                    )
                }
                try {
                    val keyFormat: t4.n_2 = t4.n_2.F(
                        sedata.c,
                        com.google.crypto.tink.shaded.protobuf.o_2.a()
                    )
                    if (keyFormat.D() != 0) {
                        throw GeneralSecurityException(
                            "Only version 0 keys are accepted"
                        )
                    }
                    var variant: j4.u_2.a_2 = j4.u_2.a_2.d
                    val keySize = keyFormat.C().size()
                    // Only 16 and 32 byte keys pass; any other length throws before a key object
                    // is built.
                    if (keySize != 16 && keySize != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                keySize
                            )
                        )
                    }
                    // 출력 접두사 종류에 따라 variant 결정
                    val outputPrefixType = sedata.e
                    // Ordinals 2 and 4 map to the same variant; ordinal 3 keeps the default from
                    // above; any other value throws.
                    when (outputPrefixType.ordinal) {
                        1 -> variant = j4.u_2.a_2.b
                        2 -> variant = j4.u_2.a_2.c
                        3 -> {}
                        4 -> variant = j4.u_2.a_2.c
                        else -> throw GeneralSecurityException(
                            "Unable to parse OutputPrefixType: " + outputPrefixType.d()
                        )
                    }

                    val builder = j4.r_2.a_2()
                    builder.b = null
                    builder.c = null
                    builder.a = j4.u_2(keySize, variant)
                    // Key bytes are copied from the parsed message and wrapped before being stored
                    // in the key object.
                    builder.b = e7.m_2(v4.a_2.a(keyFormat.C().s()))
                    // The id from the serialized data is stored with the key.
                    builder.c = sedata.f
                    return builder.a()
                } catch (e: com.google.crypto.tink.shaded.protobuf.z_2) {
                    // Protobuf parse failures are rethrown as GeneralSecurityException so callers
                    // handle a single exception type.
                    throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                }
            }

            else -> {
                if (sedata.a != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to HmacProtoSerialization.parseKey"
                    )
                }
                try {
                    val keyFormat: t4.v_2 = t4.v_2.J(
                        sedata.c,
                        com.google.crypto.tink.shaded.protobuf.o_2.a()
                    )
                    if (keyFormat.H() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val params = p4.j_2.a_2()
                    params.a = null
                    params.b = null
                    params.c = null
                    params.d = p4.j_2.c_2.e
                    // Key size is taken from the actual key byte length, not from a separate
                    // field.
                    params.a = keyFormat.E().size()
                    params.b = keyFormat.F().E()
                    params.c = p4.k_2.a(
                        keyFormat.F().D()
                    )
                    params.d = p4.k_2.b(sedata.e)
                    val params1 = params.a()
                    val builder = p4.h_2.a_2()
                    builder.b = null
                    builder.c = null
                    builder.a = params1
                    builder.b = e7.m_2(
                        v4.a_2.a(keyFormat.E().s())
                    )
                    builder.c = sedata.f
                    return builder.a()
                } catch (e: com.google.crypto.tink.shaded.protobuf.z_2) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    // Invalid parameter values found while building are also reported as a parse
                    // failure.
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    override fun create(container: ComponentContainer): Any {
        // Returns the shared UI executor instance and ignores the container.
        return UiExecutor.INSTANCE
    }
}
