/*
 * Reads a MemoryRegion from a JSON object that must hold baseAddress, size and name and may hold a
 * Base64-encoded uuid. The same class also serves as an insets listener that sets a view's bottom
 * margin, and as a logging hook. The reader walks the object once and records in a bit mask which
 * numeric fields it saw. It checks that mask only after endObject, so every missing field is
 * reported in one exception. The companion holds two static helpers that use no instance state.
 */
package app.content

import report.MemoryRegion
import report.ReportEncoding
import windowinsets.InsetsListener
import windowinsets.InsetsResult
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.datastore.preferences.protobuf.k_2
import app.di.AppLogger
import app.margin.MarginListener
import okhttp3.logging.HttpLoggingInterceptor

class MemoryRegionAdapter : VideoPreparedListener.JsonAdapter<MemoryRegion>, InsetsListener, HttpLoggingInterceptor.Logger {
    override fun read(reader: JsonReader): MemoryRegion {
        reader.beginObject()
        var baseAddress = 0L
        var size = 0L
        var name: String? = null
        // uuid is optional and stays null when the key is absent; the check below never looks at
        // it.
        var uuid: String? = null
        // bit 1: baseAddress read, bit 2: size read
        var setFields = 0
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "baseAddress" -> {
                    // A primitive 0 can't signal absence, so only the bit proves the field was
                    // present; an explicit 0 still counts as set.
                    baseAddress = reader.nextLong()
                    setFields = setFields or 1
                }
                "size" -> {
                    size = reader.nextLong()
                    setFields = setFields or 2
                }
                "name" -> name = reader.nextString() ?: throw NullPointerException("Null name")
                "uuid" -> uuid = String(Base64.decode(reader.nextString(), Base64.NO_WRAP), ReportEncoding.CHARSET)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        val nameVal = name
        // 3 means both bits are set. Example: an object with only size and name gives setFields 2,
        // so the message lists " baseAddress".
        if (setFields != 3 || nameVal == null) {
            val missing = StringBuilder()
            if ((setFields and 1) == 0) missing.append(" baseAddress")
            if ((setFields and 2) == 0) missing.append(" size")
            if (nameVal == null) missing.append(" name")
            throw IllegalStateException(MarginListener.concatBuilder(missing, "Missing required properties:"))
        }
        return MemoryRegion(baseAddress, size, nameVal, uuid)
    }

    override fun onApplyInsets(v: View, insets: InsetsResult): InsetsResult {
        // bottom margin follows the insets of mask 519
        val systemInsets = insets.impl.getInsets(519)
        // The cast throws ClassCastException if the view's layout params carry no margins.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = systemInsets.bottom
        // Assigning layoutParams again makes the view request a new layout, so the changed margin
        // takes effect.
        v.layoutParams = params
        return InsetsResult.CONSUMED
    }

    override fun log(message: String) {
        // only touches the shared logger instance; the message is not written
        AppLogger.instance.javaClass
    }

    companion object {
        @JvmStatic
        fun sizeWithExtras(value: Int, extra1: Int, extra2: Int, extra3: Int): Int {
            // Int addition wraps silently on overflow.
            return k_2.l(value) + extra1 + extra2 + extra3
        }

        @JvmStatic
        fun asBackDispatcher(dispatcher: Any?): OnBackInvokedDispatcher? {
            // A null dispatcher passes through as null; any other object that is not a dispatcher
            // throws ClassCastException.
            return dispatcher as OnBackInvokedDispatcher?
        }
    }
}
