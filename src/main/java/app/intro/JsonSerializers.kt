/*
 * Groups a FlagSupplier with static helpers. Its zza picks between two measurement calls by
 * variant. The companion object holds format guards for kotlinx.serialization Encoder and Decoder,
 * plus thin wrappers over async, launch and withContext that can be called as plain static
 * functions.
 */
package app.intro

import app.measurement.FlagSupplier

import com.google.android.gms.internal.measurement.zzqa
import com.google.android.gms.internal.measurement.zzrw

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

class JsonSerializers(val variant: Int) : FlagSupplier {
    override fun zza(): Any? {
        // Only variant 3 uses zzqa; every other value, including 0, falls through to zzrw.
        return when (variant) {
            3 -> zzqa.zzb()
            else -> zzrw.zze()
        }
    }

    companion object {
        @JvmStatic
        fun Encoder.requireJsonEncoder() {
            // Returns nothing; its only effect is to throw for non-Json encoders.
            if (this !is JsonEncoder) {
                throw IllegalStateException("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ${this::class}")
            }
        }

        @JvmStatic
        fun Decoder.asJsonDecoder(): JsonDecoder {
            // The safe cast gives null for any other decoder, and the elvis turns that null into
            // the error.
            return this as? JsonDecoder
                ?: throw IllegalStateException("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ${this::class}")
        }

        @JvmStatic
        fun startAsync(scope: CoroutineScope, block: suspend CoroutineScope.() -> Any?): Deferred<Any?> {
            // Uses the scope's own context and default start, so the block is scheduled right
            // away; the Deferred carries its result or its exception.
            return scope.async(block = block)
        }

        @JvmStatic
        fun startLaunch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int): Job {
            // Bit 0 of flags selects the empty default context.
            val launchContext = if ((flags and 1) != 0) EmptyCoroutineContext else context!!
            return scope.launch(launchContext, block = block)
        }

        @JvmStatic
        suspend fun runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? {
            // Suspends the caller until the block returns on the given context, then passes its
            // value back.
            return withContext(context, block)
        }
    }
}
