/*
 * Forwards each line from OkHttp's logging interceptor to the app's debug log.
 */
package app.logging

import app.di.AppLogger
import okhttp3.logging.HttpLoggingInterceptor

/** Sends OkHttp's request/response log to the app logger. */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        AppLogger.debug(message)
    }
}
