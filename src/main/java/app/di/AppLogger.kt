package app.di

// Log output is disabled; each method only receives the message.
object AppLogger {
    /**
     * Tags are computed even though no output is made.
     */
    val tags: List<String> = listOf(javaClass.name)

    fun verbose(msg: String) {
    }

    fun debug(msg: String) {
    }

    fun info(msg: String) {
    }

    fun warning(msg: String) {
    }
}
