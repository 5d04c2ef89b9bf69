package app.util

/** Text helpers the banner page uses. */
object StringUtils {
    /** [text] with every [target] replaced by [replacement]. */
    @JvmStatic
    fun replace(text: String, target: String, replacement: String): String = text.replace(target, replacement)
}
