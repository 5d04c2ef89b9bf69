/*
 * Implements M_2 by returning one of two library values picked by kind, and offers static helpers
 * for a type check and integer hashing.
 */
package app.viewmodel

import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzrw
import types.C_2
import types.w_2
import h9.g_2
import o3.M_2

class ServiceSupplier(@JvmField val kind: Int) : M_2 {
    override fun zza(): Any {
        return when (kind) {
            3 -> zzow.zzao()
            else -> zzrw.zzd()
        }
    }

    companion object {
        const val defaultKind: Int = 0

        @JvmStatic
        fun isNothingType(type: C_2): Boolean {
            val unwrapped = type.N0()
            // Because && binds tighter than ||, this is true when N0() gives a g_2, or gives a w_2
            // whose R0() is a g_2.
            return unwrapped is g_2 || unwrapped is w_2 && unwrapped.R0() is g_2
        }

        @JvmStatic
        fun hashMix(i: Int) : Int {
            // Multiplies, rotates left by 15 bits, then multiplies again; Int overflow wraps
            // silently.
            val reverseInt: Int = -862048943 * i
            return 461845907 * Integer.rotateLeft(reverseInt, 15)
        }

        @JvmStatic
        fun hash(obj: Any?) : Int {
            // Null hashes to 0 without passing through hashMix.
            if (obj == null) {
                return 0
            }
            return hashMix(obj.hashCode())
        }
    }
}
