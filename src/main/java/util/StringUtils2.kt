package util

/** Text helper of the ranking screens. */
object StringUtils2 {
    /** [text] without a leading [prefix] (the "#" of a tag), unchanged when it has none. */
    fun stripPrefix(text: String, prefix: String): String = text.removePrefix(prefix)
}
