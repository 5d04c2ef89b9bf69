package app.di

// Log output is disabled; each method only receives the message. The Java callers call them statically.
object AppLogger {
    /**
     * Tags are computed even though no output is made.
     */
    val tags: List<String> = listOf(javaClass.name)

    @JvmStatic
    fun verbose(msg: String) {
    }

    @JvmStatic
    fun trace() {
    }

    @JvmStatic
    fun debug(msg: String) {
    }

    @JvmStatic
    fun info(msg: String) {
    }

    @JvmStatic
    fun warning(msg: String) {
    }

    @JvmStatic
    fun error(msg: String) {
    }

    // The names the rest of the app calls (imported as AppLog); a value, when given, follows the message.
    @JvmStatic
    fun e(msg: String, value: Any? = null) {
    }

    @JvmStatic
    fun log(msg: String, value: Any? = null) {
    }

    @JvmStatic
    fun logValue(msg: String, value: Any?) {
    }

    @JvmStatic
    fun logInfo(msg: String) {
    }

    @JvmStatic
    fun logError(msg: String) {
    }
}
