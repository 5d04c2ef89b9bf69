/*
 * TimeSource reports wall-clock milliseconds through a_2 and chooses what zza returns from the
 * variant fixed at construction.
 */
package app.login

import H2.a_2
import N7.m_2
import j8.U_2
import v8.d_2
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzrr
import o3.M_2
import java.lang.reflect.Method

class TimeSource(@JvmField val variant: Int) : a_2, M_2 {

    override fun a(): Long {
        return System.currentTimeMillis()
    }

    override fun zza(): Any? {
        // Only variant 3 uses zzrr; every other value, including negatives, takes the zzow branch
        // converted to Int.
        return when (variant) {
            3 -> zzrr.zza()
            else -> zzow.zzi().toInt()
        }
    }

    companion object {
        // Builds the method name followed by its JVM parameter and return type descriptors
        @JvmStatic
        fun signatureOf(method: Method): String {
            val name = method.name
            val contextParams =
                m_2.F(method.parameterTypes, "", "(", ")", U_2.h, 24)
            return name + contextParams + d_2.b(method.returnType)
        }
    }
}
