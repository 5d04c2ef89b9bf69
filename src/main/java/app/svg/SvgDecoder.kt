/*
 * Detects SVG sources and creates an SvgDecoder for them; decode runs a ViewModelFragment built
 * around this decoder inside runInterruptible. Factory.create accepts a result whose mime type is
 * image/svg+xml without reading it. Otherwise it sniffs the bytes: the source must start with
 * SVG_START_BYTES and contain SVG_TAG_BYTES within its first 1024 bytes, else create returns null.
 */
package app.svg

import app.svg.fetch.SourceResult
import kotlinx.coroutines.runInterruptible
import tags.Options

class SvgDecoder(
    val source: ImageSource,
    val options: Options,
    val svgEnabled: Boolean,
) : Decoder {

    override suspend fun decode(): DialogInjector {
        return runInterruptible(block = ViewModelFragment(this))
    }

    class Factory(
        val svgEnabled: Boolean = true,
    ) : Decoder.Factory {
        override fun create(result: SourceResult, options: Options): Decoder? {
            val mimeType = result.mimeType
            val source = result.source
            if (mimeType != "image/svg+xml") {
                // No SVG mime type: look for the SVG markers within the first 1024 bytes.
                val bufferedSource = source.source()
                if (!bufferedSource.rangeEquals(0L, SVG_START_BYTES)) {
                    return null
                }
                val tag = SVG_TAG_BYTES
                require(tag.size > 0) { "bytes is empty" }
                val firstByte = tag[0]
                // Upper search bound for where a tag may start, leaving room for the whole tag
                // inside 1024 bytes; a 4-byte tag gives 1020.
                val toIndex = 1024L - tag.size
                var fromIndex = 0L
                var index: Long
                while (true) {
                    if (fromIndex >= toIndex) {
                        index = -1L
                        break
                    }
                    index = bufferedSource.indexOf(firstByte, fromIndex, toIndex)
                    // A first-byte hit is only a candidate. Unless the full tag matches there, the
                    // search resumes one byte past it, so overlapping candidates are not skipped.
                    if (index == -1L || bufferedSource.rangeEquals(index, tag)) {
                        break
                    }
                    fromIndex = index + 1L
                }
                if (index == -1L) {
                    return null
                }
            }
            return SvgDecoder(source, options, svgEnabled)
        }

        /**
         * Two factories are equal when svgEnabled matches, which is consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Factory &&
                    svgEnabled == other.svgEnabled
        }

        override fun hashCode(): Int {
            return svgEnabled.hashCode()
        }
    }
}
