/*
 * Subclasses ByteArrayOutputStream to hand out its internal buffer itself, not a copy; only the
 * first size() bytes hold written data.
 */
package app.filecache

import java.io.ByteArrayOutputStream

internal class ExposedByteStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
