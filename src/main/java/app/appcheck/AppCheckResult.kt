/*
 * Abstract pair of a token string and an optional exception.
 */
package app.appcheck

/** An App Check token answer: the token, and the error met while getting it, if any. */
abstract class AppCheckResult {
    abstract val token: String
    abstract val error: Exception?
}
