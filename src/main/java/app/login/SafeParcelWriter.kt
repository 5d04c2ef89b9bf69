package app.login

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzpu
import types.C_2
import types.D_2
import types.J_2
import types.P
import types.Z_2
import types.h0_2
import types.k0_2
import types.o0_2
import types.q0_2
import I9.H_2
import kotlinx.coroutines.CoroutineScope
import o3.M_2
import S7.c_2
import t9.H0_2
import t9.I0_2
import t9.O_2
import t9.Y_2
import V6.K_2

/**
 * Every value of type other than 4 falls through to the second reader in zza.
 */
class SafeParcelWriter(type: Int) : M_2 {
    @JvmField
    val type: Int

    init {
        this.type = type
    }

    /** Reads the measurement value selected by [type]. */
    override fun zza(): Any {
        return when (type) {
            4 -> zzpu.zzb()
            else -> zzow.zzo().toInt()
        }
    }

    companion object {
        /**
         * Placeholder length written by beginHeader; finishHeader later overwrites it with the
         * real payload size.
         */
        const val NULL_FLAG = 0

        /**
         * Writes a Parcelable list to the output stream, each item preceded by a presence flag
         * that is then overwritten with the item's size.
         */
        @JvmStatic
        fun writeParcelableList(parcel: Parcel, type: Int, value: List<Parcelable?>?, add: Boolean) {
            // With add, a null list becomes a zero-size header; without it, the field is left out
            // entirely.
            if (value == null) {
                if (add) {
                    writeHeader(parcel, type, 0)
                }
                return
            }

            val listPos = beginHeader(type, parcel)

            val size = value.size
            // The count comes before the items, so a null slot still takes one int and keeps later
            // indices aligned.
            parcel.writeInt(size)
            for (i in 0 until size) {
                val item = value[i]
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePos = parcel.dataPosition()
                    // 1 only reserves the slot; it is overwritten below with the item's byte
                    // length, e.g. an item writing 24 bytes leaves 24 here.
                    parcel.writeInt(1)
                    val itemStart = parcel.dataPosition()
                    item.writeToParcel(parcel, 0)
                    val itemEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePos)
                    parcel.writeInt(itemEnd - itemStart)
                    // Restoring the end position is needed, or the next item would overwrite this
                    // one's payload.
                    parcel.setDataPosition(itemEnd)
                }
            }

            finishHeader(listPos, parcel)
        }

        /**
         * Writes the header of a variable sized value with a placeholder length. The returned
         * position should be passed to [finishHeader].
         */
        @JvmStatic
        fun beginHeader(type: Int, parcel: Parcel): Int {
            // OR with -0x10000 sets the upper 16 bits to 0xFFFF, so the size field holds no length
            // and the next int carries it instead.
            parcel.writeInt(type or -0x10000)
            parcel.writeInt(NULL_FLAG)
            // The returned position is where the payload starts, just past the placeholder int.
            return parcel.dataPosition()
        }

        /**
         * Finishes a variable sized value, setting its length. The header value should come
         * from [beginHeader].
         */
        @JvmStatic
        fun finishHeader(header: Int, parcel: Parcel) {
            val pos = parcel.dataPosition()
            // header - 4 is the placeholder int; e.g. header 108 and pos 140 store 32 there, then
            // writing resumes at 140.
            parcel.setDataPosition(header - 4)
            parcel.writeInt(pos - header)
            parcel.setDataPosition(pos)
        }

        /** Writes a header holding the field id and the size in its upper 16 bits. */
        @JvmStatic
        fun writeHeader(parcel: Parcel, header: Int, size: Int) {
            // Both parts must fit in 16 bits: an id above 0xFFFF spills into the size bits, and
            // size 0xFFFF matches the marker beginHeader sets.
            parcel.writeInt(header or (size shl 16))
        }

        @JvmStatic
        fun createInvariantProjection(type: C_2): h0_2 {
            return h0_2(1, type)
        }

        /**
         * Returns true if [subType] has the constructor [superType] or one of its non-star
         * arguments does, recursively; arguments for parameters in [parameters] are skipped.
         */
        @JvmStatic
        fun isInterface(subType: C_2, superType: Z_2, parameters: Set<p8.Z_2>?): Boolean {
            if (subType.K0() == superType) return true
            val subDeclarationDescriptor = subType.K0().m() as? p8.i_2
            val subTypeParameters = subDeclarationDescriptor?.q()
            for ((i, argument) in subType.I0().withIndex()) {
                val param = subTypeParameters?.getOrNull(i)
                // && binds tighter than ||, so a star argument is skipped even when no parameter
                // set is given.
                if (param != null && parameters != null && parameters.contains(param) || argument.d()) continue
                // There is no visited set here, so recursion depth follows the nesting of type
                // arguments.
                if (isInterface(argument.b(), superType, parameters)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createProjection(type: C_2, projectionKind: Int, typeParameterDescriptor: p8.Z_2?): h0_2 {
            // A null descriptor compares as 0; a kind equal to H() is stored as 1, the same as
            // createInvariantProjection.
            return h0_2(
                if ((typeParameterDescriptor?.H() ?: 0) == projectionKind) 1 else projectionKind,
                type
            )
        }

        /**
         * Collects into [visitedTypeParameters] the type parameters reached from [type] whose
         * constructor differs from that of [superType]; bounds of a matching parameter are followed.
         */
        @JvmStatic
        fun isSubtypeParameters(
            type: C_2,
            superType: J_2,
            visitedTypeParameters: LinkedHashSet<p8.h_2>,
            allTypeParameters: Set<p8.Z_2>?
        ) {
            val declarationDescriptor = type.K0().m()
            if (declarationDescriptor is p8.Z_2) {
                // Such a parameter is recorded and not descended into; only a parameter sharing
                // superType's constructor has its bounds followed.
                if (type.K0() != superType.K0()) {
                    visitedTypeParameters.add(declarationDescriptor)
                    return
                }
                for (upperBound in declarationDescriptor.upperBounds) {
                    isSubtypeParameters(upperBound, superType, visitedTypeParameters, allTypeParameters)
                }
            } else {
                val classDescriptor = type.K0().m() as? p8.i_2
                val allParameters = classDescriptor?.q()
                for ((index, typeProjection) in type.I0().withIndex()) {
                    val parameterDescriptor = allParameters?.getOrNull(index)
                    // Skips arguments whose parameter is in allTypeParameters, star arguments,
                    // already visited classifiers and ones with superType's constructor.
                    if ((parameterDescriptor == null || allTypeParameters == null || !allTypeParameters.contains(parameterDescriptor))
                        && !typeProjection.d()
                        && !visitedTypeParameters.contains(typeProjection.b().K0().m())
                        && typeProjection.b().K0() != superType.K0()
                    ) {
                        isSubtypeParameters(typeProjection.b(), superType, visitedTypeParameters, allTypeParameters)
                    }
                }
            }
        }

        @JvmStatic
        fun builtIns(type: C_2): m8.j_2 {
            return type.K0().l()
        }

        /**
         * Returns the first upper bound whose classifier is a class other than an interface or
         * annotation class, or else the first upper bound.
         */
        @JvmStatic
        fun getFirstClassBound(typeParameterDescriptor: p8.Z_2): C_2 {
            for (upperBound in typeParameterDescriptor.upperBounds) {
                val classDescriptor = upperBound.K0().m() as? p8.e_2
                // Interfaces and annotation classes are passed over, so with bounds
                // (SomeInterface, SomeClass) the second bound is returned.
                if (classDescriptor != null && classDescriptor.f() != p8.f_2.INTERFACE && classDescriptor.f() != p8.f_2.ANNOTATION_CLASS) {
                    return upperBound
                }
            }
            // first() throws when the parameter has no upper bounds.
            return typeParameterDescriptor.upperBounds.first()
        }

        @JvmStatic
        fun hasUpperBoundMatching(typeParameterDescriptor: p8.Z_2, bound: Z_2?, visitedTypeParameters: Set<p8.Z_2>?): Boolean {
            for (upperBound in typeParameterDescriptor.upperBounds) {
                // Each bound is tested against the descriptor's own o() constructor; bound, when
                // given, must also match exactly.
                if (isInterface(upperBound, typeParameterDescriptor.o().K0(), visitedTypeParameters)
                    && (bound == null || upperBound.K0() == bound)
                ) return true
            }
            return false
        }

        /** Bit 2 of [flags] drops [bound], so any matching upper bound counts. */
        @JvmStatic
        fun hasUpperBound(typeParameterDescriptor: p8.Z_2, bound: Z_2?, flags: Int): Boolean {
            // Flags 2 or 3 drop bound; 0 or 1 keep it.
            val adjustedUpperBound = if ((flags and 2) != 0) null else bound
            return hasUpperBoundMatching(typeParameterDescriptor, adjustedUpperBound, null)
        }

        @JvmStatic
        fun isSubtypeOf(subtype: C_2, superType: C_2): Boolean {
            return g9.d_2.a.d(subtype, superType)
        }

        /** Makes type nullable */
        @JvmStatic
        fun toNullable(type: C_2): q0_2 {
            return o0_2.h(type, true)
        }

        /** Replaces annotations on a type. */
        @JvmStatic
        fun replaceAnnotations(type: C_2, newAnnotations: q8.f_2): C_2 {
            // The same instance is returned only when both annotation sets are empty; otherwise a
            // rebuilt type is returned even if the annotations are equal.
            return if (type.annotations.isEmpty() && newAnnotations.isEmpty()) type else type.N0()
                .Q0(H_2.b(type.J0(), newAnnotations))
        }

        /**
         * Replaces the arguments of [type] (of both bounds, if it is flexible) with projections
         * built from the constructor's parameters.
         */
        @JvmStatic
        fun approximateFlexible(type: C_2): q0_2 {
            val unwrappedType = type.N0()
            val approximatedType: q0_2 =
                if (unwrappedType is f9.w_2) {
                    var lowerBound = unwrappedType.b
                    // Replacement happens only when the constructor has parameters and m() is
                    // non-null; otherwise the bound is kept as is.
                    if (lowerBound.K0().parameters.isNotEmpty() && lowerBound.K0().m() != null) {
                        lowerBound = k0_2.d(lowerBound, lowerBound.K0().parameters.map { P(it) }, null, 2)
                    }
                    var upperBound = unwrappedType.c
                    if (upperBound.K0().parameters.isNotEmpty() && upperBound.K0().m() != null) {
                        upperBound = k0_2.d(upperBound, upperBound.K0().parameters.map { P(it) }, null, 2)
                    }
                    // Both bounds are rebuilt separately and then joined again as a flexible type.
                    D_2.c(lowerBound, upperBound)
                } else if (unwrappedType is J_2) {
                    if (unwrappedType.K0().parameters.isNotEmpty() && unwrappedType.K0().m() != null)
                        k0_2.d(unwrappedType, unwrappedType.K0().parameters.map { P(it) }, null, 2)
                    else
                        unwrappedType
                } else
                    throw NoWhenBranchMatchedException()
            // The result is paired with the unwrapped original type.
            return K_2.f(approximatedType, unwrappedType)
        }

        /** Stores [value] under [key] and marks the key in the two flag maps. */
        @JvmStatic
        fun putValue(preferences: U1.a_2, key: String, value: String) {
            preferences.c.put(key, value)
            preferences.d.put(key, false)
            preferences.e.put(key, true)
        }

        /** Starts [block] on a coroutine that is cancelled after [timeMillis]. */
        @JvmStatic
        fun withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> Any?, continuation: c_2): Any? {
            // A non-positive timeout fails before any coroutine is created or scheduled.
            if (timeMillis <= 0L) throw H0_2("Timed out immediately", null)
            val coroutine = I0_2<Any?, Any?>(timeMillis, continuation)
            // The timeout is scheduled before block starts.
            val handle = O_2.b(coroutine.d.context).Q(coroutine.e, coroutine, coroutine.c)
            G9.b_2.g(coroutine, true, Y_2(handle))
            return E4.J_2.g(coroutine, false, coroutine, block)
        }

        /** Writes a Boolean, if present, as an int. */
        @JvmStatic
        fun writeBooleanBase(parcel: Parcel, type: Int, value: Boolean?) {
            if (value == null) {
                // A null Boolean writes no header at all; there is no add option here.
                return
            }
            writeHeader(parcel, type, 4)
            // Size 4 in the header matches this single int.
            parcel.writeInt(if (value) 1 else 0)
        }

        /**
         * Writes Bundle value into the SafeParcelable object.
         *
         * @param parcel The `Parcel` to set the value in.
         * @param type The type of the value to set into the parcel.
         * @param bundle The `Bundle` to put into the parcel.
         * @param add Whether to write an empty header when [bundle] is null
         */
        @JvmStatic
        fun writeBundle(parcel: Parcel, type: Int, bundle: Bundle?, add: Boolean) {
            if (bundle == null) {
                if (add) {
                    // Writes a zero-size header so the field is present but empty.
                    writeHeader(parcel, type, 0)
                }
                return
            }

            val pos = beginHeader(type, parcel)
            parcel.writeBundle(bundle)
            finishHeader(pos, parcel)
        }

        /**
         * Writes a byte array to the output stream. Meant to be called just before writing.
         */
        @JvmStatic
        fun writeByteArray(parcel: Parcel, type: Int, value: ByteArray?, add: Boolean) {
            if (value == null) {
                // Same null handling as writeBundle: zero-size header only with add.
                if (add) writeHeader(parcel, type, 0)
                return
            }
            val bytePos = beginHeader(type, parcel)
            parcel.writeByteArray(value)
            finishHeader(bytePos, parcel)
        }

        /** Writes a Double to the output stream. Meant to be called just before writing.  */
        @JvmStatic
        fun writeDoubleObject(parcel: Parcel, type: Int, value: Double?) {
            if (value != null) {
                writeHeader(parcel, type, 8)
                parcel.writeDouble(value)
            }
        }

        /**
         * Writes the IBinder value into the SafeParcelable object.
         *
         * @param parcel The `Parcel` to set the value in.
         * @param type The type of the value to set into the parcel.
         * @param ibinder The `IBinder` to put into the parcel.
         */
        @JvmStatic
        fun writeBinder(parcel: Parcel, type: Int, ibinder: IBinder?) {
            if (ibinder == null) {
                // A null binder writes nothing; there is no add option.
                return
            }

            val pos = beginHeader(type, parcel)
            parcel.writeStrongBinder(ibinder)
            finishHeader(pos, parcel)
        }

        /** Writes an int array to the output stream. */
        @JvmStatic
        fun writeIntArray(parcel: Parcel, type: Int, value: IntArray?, add: Boolean) {
            if (value == null) {
                if (add) writeHeader(parcel, type, 0)
                return
            }
            val pos = beginHeader(type, parcel)
            parcel.writeIntArray(value)
            finishHeader(pos, parcel)
        }

        /** Writes an Integer, if present, to the output stream. */
        @JvmStatic
        fun writeIntegerObject(parcel: Parcel, type: Int, value: Int?) {
            if (value != null) {
                writeHeader(parcel, type, 4)
                parcel.writeInt(value)
            }
        }

        /** Writes a Long, if present, to the output stream. */
        @JvmStatic
        fun writeLongObject(parcel: Parcel, type: Int, value: Long?) {
            if (value != null) {
                writeHeader(parcel, type, 8)
                parcel.writeLong(value)
            }
        }

        /** Writes a Parcelable with the given write flags. */
        @JvmStatic
        fun writeParcelable(parcel: Parcel, type: Int, value: Parcelable?, flags: Int, add: Boolean) {
            if (value == null) {
                if (add) {
                    writeHeader(parcel, type, 0)
                }
                return
            }

            val pos = beginHeader(type, parcel)
            // flags are handed to writeToParcel unchanged.
            value.writeToParcel(parcel, flags)
            finishHeader(pos, parcel)
        }

        /** Writes a String to the output stream. Meant to be called just before writing.  */
        @JvmStatic
        fun writeString(parcel: Parcel, type: Int, string: String?, add: Boolean) {
            if (string == null) {
                if (add) {
                    writeHeader(parcel, type, 0)
                }
                return
            }

            val pos = beginHeader(type, parcel)
            parcel.writeString(string)
            finishHeader(pos, parcel)
        }

        /**
         * Writes an String List to the output stream. Meant to be called just before
         * writing.
         */
        @JvmStatic
        fun writeStringList(parcel: Parcel, type: Int, value: List<String>?) {
            if (value == null) {
                // A null list writes nothing, unlike writeString with add.
                return
            }
            val pos = beginHeader(type, parcel)
            parcel.writeStringList(value)
            finishHeader(pos, parcel)
        }

        /**
         * Writes a Parcelable array to the output stream, each item preceded by a presence flag
         * that is then overwritten with the item's size.
         */
        @JvmStatic
        fun writeParcelableArray(parcel: Parcel, type: Int, value: Array<out Parcelable?>?, flags: Int) {
            if (value == null) {
                // A null array writes nothing; there is no add option.
                return
            }

            val listPos = beginHeader(type, parcel)

            val length = value.size
            parcel.writeInt(length)
            for (i in 0 until length) {
                val item = value[i]
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val itemStart = parcel.dataPosition()
                    // Unlike writeParcelableList, which always passes 0, flags reach every item.
                    item.writeToParcel(parcel, flags)
                    val itemEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePos)
                    parcel.writeInt(itemEnd - itemStart)
                    parcel.setDataPosition(itemEnd)
                }
            }

            finishHeader(listPos, parcel)
        }
    }
}
