/*
 * Null text gives false; case is ignored only when ignoreCase is true.
 */
package util

/** String checks used by the web bridge. */
object StringUtils {
    fun containsIgnoreCase(text: String?, part: String, ignoreCase: Boolean): Boolean =
        text?.contains(part, ignoreCase) == true
}
