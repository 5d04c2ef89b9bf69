/*
 * Both functions decode with UTF-8, turning + into a space and %XX escapes into characters; a
 * malformed escape throws IllegalArgumentException.
 */
package util

import java.net.URLDecoder

/** Decodes the URL-encoded values the coin shop page passes to the app. */
object StringCodec {
    fun decodeUrl(url: String): String = URLDecoder.decode(url, "UTF-8")

    fun decodeProductId(productId: String): String = URLDecoder.decode(productId, "UTF-8")
}
