/*
 * Defines a sealed RuntimeException hierarchy so a when over failures can be exhaustive: API
 * errors, external integration errors and a generic unknown case, each built from a cause only.
 */
package com.tnkfactory.ad.rwd.data

sealed class TnkPpiError : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)

    sealed class ApiException(cause: Throwable?) : TnkPpiError(cause) {
        class NetworkException(cause: Throwable?) : ApiException(cause)
        // Nested in ApiException but extends TnkPpiError directly, so an is ApiException check
        // does not match it.
        class SessionNotFoundException(cause: Throwable?) : TnkPpiError(cause)
        class ServerException(cause: Throwable?) : ApiException(cause)
        class UnknownException(cause: Throwable?) : TnkPpiError(cause)
    }

    sealed class ExternalIntegrationError(cause: Throwable?) : TnkPpiError(cause) {
        class NoCalendarIntegrationFoundException(cause: Throwable?) :
            ExternalIntegrationError(cause)
    }

    class UnknownException(cause: Throwable?) : TnkPpiError(cause)
}
