package app.network

import java.io.IOException

/** A failed server call. An IOException so that it passes out of OkHttp interceptors to the caller. */
open class ApiException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)

/** The server could not be reached (no connection, refused, timed out). */
class NetworkException(message: String? = null, cause: Throwable? = null) : ApiException(message, cause)
