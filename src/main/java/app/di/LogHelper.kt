/*
 * logWithValue writes through the logger passed in; logValue needs no logger and calls
 * AppLogger.logValue directly.
 */
package app.di

/** Logs a message followed by a value through the app logger. */
object LogHelper {
    fun logWithValue(msg: String, value: Any?, logger: AppLogger) {
        logger.log(msg, value)
    }

    fun logValue(msg: String, value: Any?) {
        AppLogger.logValue(msg, value)
    }
}
