/*
 * Implements o3.M_2, whose zza returns one of two values chosen by kind, and carries companion
 * helpers. escapeBytes turns a byte sequence into a C-style escaped string, with named escapes for
 * common control and quote characters and three-digit octal for the remaining bytes outside
 * printable ASCII. erasureOfType and erasureOfClassifier compute a JVM erasure: a d_2 classifier
 * is its own erasure, a q_2 classifier is erased through one of its upper bounds, and any other
 * classifier throws M_2.
 */
package app.viewmodel

import androidx.datastore.preferences.protobuf.h_2
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzqn
import g8.d_2
import g8.e_2
import g8.p_2
import g8.q_2
import j8.J_2
import j8.M_2
import p8.f_2

class ServiceSupplier2(val kind: Int) : o3.M_2 {
    override fun zza(): Any {
        when (kind) {
            // Only kind 3 selects zzqn.zzc(); every other kind, DEFAULT_KIND included, falls
            // through to zzow.zzba().
            3 -> return zzqn.zzc()
        }
        return zzow.zzba()
    }


    companion object {
        const val DEFAULT_KIND = 0
        // 바이트 시퀀스 → C 스타일 escaped string
        fun escapeBytes(input: h_2): String {
            // The initial capacity is one char per byte, the final length when no byte needs
            // escaping.
            val sb = StringBuilder(
                input.size()
            )
            for (i in 0 until input.size()) {
                val b = input.h(i).toInt()
                when (b) {
                    0x07 -> sb.append("\\a")

                    0x08 -> sb.append("\\b")

                    '\t'.toInt() -> sb.append("\\t")

                    '\n'.toInt() -> sb.append("\\n")

                    0x0b -> sb.append("\\v")

                    0x0c -> sb.append("\\f")

                    '\r'.toInt() -> sb.append("\\r")

                    '\"'.toInt() -> sb.append("\\\"")

                    '\''.toInt() -> sb.append("\\'")

                    '\\'.toInt() -> sb.append("\\\\")

                    else -> {
                        // Bytes below 0x20 that have no named escape, and values of 0x7f and
                        // above, become a backslash plus three octal digits, e.g. 0x7f: (127 ushr
                        // 6) and 3 = 1, (127 ushr 3) and 7 = 7, 127 and 7 = 7, giving \177.
                        if (b < 0x20 || b >= 0x7f) {
                            sb.append('\\')
                            // Adding 48, the code of '0', turns each 3-bit group into its digit,
                            // and masking the top group with 3 keeps the digits within the low
                            // eight bits.
                            sb.append((48 + ((b ushr 6) and 3)).toChar())
                            sb.append((48 + ((b ushr 3) and 7)).toChar())
                            sb.append((48 + (b and 7)).toChar())
                        } else {
                            sb.append(b.toChar())
                        }
                    }
                }
            }
            return sb.toString()
        }


        // 타입의 JVM erasure 계산
        fun p_2.erasureOfType(): d_2 {
            val errorClass = k()
            // If k() returns null, M_2 is thrown with this type in its message; otherwise that
            // result is erased as a classifier.
            val e = errorClass ?: throw M_2("Cannot calculate JVM erasure for type: $this")
            return erasureOfClassifier(e)
        }
        fun erasureOfClassifier(classifier: e_2): d_2 {
            when (classifier) {
                is d_2 -> {
                    return classifier
                }
                is q_2 -> {
                    // 인터페이스나 어노테이션이 아닌 클래스 상한을 우선 사용
                    val upperBound = classifier.upperBounds.firstOrNull {
                        // Each bound is cast to J_2, so a bound of any other type throws
                        // ClassCastException; a bound whose m() is not a p8.e_2 is skipped.
                        val e = (it as J_2).a.K0().m() as? p8.e_2
                        e != null && e.f() != f_2.INTERFACE && e.f() != f_2.ANNOTATION_CLASS
                    }
                    val boundClassifier = upperBound
                        ?: classifier.upperBounds.firstOrNull()
                    return boundClassifier?.erasureOfType()
                        ?: kotlin.jvm.internal.H_2.a.b(Any::class.java)
                }
                else -> {
                    throw M_2("Cannot calculate JVM erasure for type: $classifier")
                }
            }
        }
    }
}
