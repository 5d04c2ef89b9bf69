package app.content

import report.ContentFile
import windowinsets.InsetsListener
import windowinsets.InsetsResult
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import app.margin.MarginListener
import com.google.android.recaptcha.internal.zzhh

/**
 * Reads a report file entry from JSON and, as an insets listener, sets the view's top and bottom
 * margins from the window insets.
 */
class ContentFileAdapter : VideoPreparedListener.JsonAdapter<ContentFile>, InsetsListener {
    override fun read(reader: JsonReader): ContentFile {
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> {
                    filename = reader.nextString() ?: throw NullPointerException("Null filename")
                }
                "contents" -> {
                    // NO_WRAP decoding; Base64.decode throws IllegalArgumentException on bad input
                    // rather than returning null.
                    contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    if (contents == null) throw NullPointerException("Null contents")
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        val filenameVal = filename
        val contentsVal = contents
        // Both fields are required; unknown keys are skipped, but an absent filename or contents
        // fails after the whole object is consumed.
        if (filenameVal == null || contentsVal == null) {
            val missing = StringBuilder()
            if (filenameVal == null) missing.append(" filename")
            if (contentsVal == null) missing.append(" contents")
            // The message lists every missing field, e.g. "Missing required properties: filename
            // contents" when both are absent.
            throw IllegalStateException(MarginListener.concatBuilder(missing, "Missing required properties:"))
        }
        return ContentFile(filenameVal, contentsVal)
    }

    override fun onApplyInsets(v: View, insets: InsetsResult): InsetsResult {
        // top and bottom margins follow the insets of mask 519
        val systemInsets = insets.impl.getInsets(519)
        // The cast assumes the view's parent gives it margin layout params; any other params type
        // throws ClassCastException.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = systemInsets.top
        params.bottomMargin = systemInsets.bottom
        // Reassigning the params triggers a new layout pass so the changed margins take effect.
        v.layoutParams = params
        // Returning CONSUMED stops the insets from reaching child views.
        return InsetsResult.CONSUMED
    }

    companion object {
        @JvmStatic
        fun shiftAndScale(value: Float, origin: Float, factor: Float, offset: Float): Float {
            // For example, value 5, origin 2, factor 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
            return (value - origin) * factor + offset
        }

        @JvmStatic
        fun sizeWithExtras(value: Int, extra1: Int, extra2: Int): Int {
            return zzhh.zzy(value) + extra1 + extra2
        }

        @JvmStatic
        fun formatPair(first: Int, prefix: String, second: Int, separator: String): String {
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }
    }
}
