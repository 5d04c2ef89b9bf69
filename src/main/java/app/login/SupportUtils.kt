/*
 * Static helpers with no shared state: each method works only from its arguments, covering
 * continuation resumption, reflective serializer lookup, appending values, clamped rounding and
 * tag-gated logging.
 */
package app.login

import E9.d_2
import M7.o_2
import Q7.f_2
import android.util.Log
import com.google.android.gms.internal.measurement.zzow
import o3.M_2
import t9.K0_2
import t9.k_2
import y9.g_2
import java.lang.reflect.InvocationTargetException

object SupportUtils : M_2 {

    @JvmStatic
    fun resumeDispatched(task: k_2<*>, delegate: f_2<Any?>, undispatched: Boolean) {
        // The state is read once and used both to check for an exception and to extract the value;
        // an exception goes through o_2.a instead of resuming with a value.
        val state = k_2.g.get(task)
        val exception = task.d(state)
        val result: Any? = if (exception != null) {
            o_2.a(exception)
        } else {
            task.e(state)
        }
        if (undispatched) {
            val dispatched = delegate as g_2<Any?>
            val continuation = dispatched.e
            val countOrElement = dispatched.g
            val context = continuation.context
            val oldValue = y9.z_2.c(context, countOrElement)
            // When oldValue equals the y9.z_2.a marker, completion stays null and the finally
            // block always restores the context; otherwise it restores only if completion.r0() is
            // true.
            val completion: K0_2? = if (oldValue != y9.z_2.a)
                t9.z_2.c(continuation, context, oldValue)
            else null
            try {
                continuation.resumeWith(result)
            } finally {
                // Restore the thread context unless the completion takes care of it
                if (completion == null || completion.r0()) {
                    y9.z_2.a(context, oldValue)
                }
            }
        } else {
            delegate.resumeWith(result)
        }
    }

    @JvmStatic
    fun <E : Enum<E>> enumEntries(entries: Array<E>): T7.b_2<E> {
        return T7.b_2(entries)
    }

    @JvmStatic
    fun logWarning(message: String) {
        // Level 5 is Log.WARN, and level 2 in logVerbose is Log.VERBOSE; each message is written
        // only when that level is enabled for the tag.
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", message)
        }
    }

    override fun zza(): Any? {
        return zzow.zzg()
    }

    /**
     * Invokes the "serializer" method declared on [companion] with the given type argument serializers.
     * Returns null if there is no such method or its result is not a serializer.
     */
    @JvmStatic
    fun findSerializer(companion: Any, vararg typeArgumentsSerializers: d_2<*>): d_2<*>? {
        try {
            // Looks for a serializer method taking one d_2 per argument, e.g. two serializers
            // require serializer(d_2, d_2); a missing method yields null.
            val result = companion.javaClass.getDeclaredMethod(
                "serializer",
                *Array<Class<*>>(typeArgumentsSerializers.size) { d_2::class.java }
            ).invoke(companion, *typeArgumentsSerializers)
            if (result is d_2<*>) {
                return result
            }
        } catch (e: NoSuchMethodException) {
            // No such method: fall through to null.
        } catch (e: InvocationTargetException) {
            // Rethrow with the message of the underlying cause.
            val targetCause = e.cause
            if (targetCause != null) {
                // The new exception carries the cause's message, or the outer message when the
                // cause has none.
                throw InvocationTargetException(targetCause, targetCause.message ?: e.message)
            }
            throw e
        }
        return null
    }

    @JvmStatic
    fun appendValue(appendable: Appendable, element: Any?, transform: Function1<Any?, CharSequence>?) {
        // A transform always wins; otherwise null appends "null" as Appendable does, a Char goes
        // in singly, and anything else goes in via toString().
        when {
            transform != null -> appendable.append(transform.invoke(element))
            element == null || element is CharSequence -> appendable.append(element as CharSequence?)
            element is Char -> appendable.append(element)
            else -> appendable.append(element.toString())
        }
    }

    @JvmStatic
    fun roundToInt(value: Double): Int {
        // NaN throws, out-of-range values clamp to the Int bounds, and the rest round half up,
        // e.g. 2.5 gives 3 and -2.5 gives -2.
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        } else if (value > Int.MAX_VALUE.toDouble()) {
            return Int.MAX_VALUE
        } else if (value < Int.MIN_VALUE.toDouble()) {
            return Int.MIN_VALUE
        }
        return Math.round(value).toInt()
    }

    @JvmStatic
    fun logVerbose(message: String) {
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", message)
        }
    }
}
