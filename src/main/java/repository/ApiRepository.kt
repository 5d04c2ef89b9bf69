/*
 * api and apiService are getters that return the same service instance passed to the constructor.
 */
package repository

import app.api.ApiService

/**
 * Holds the app's ApiService; view models reach the server through it (as `service`, `api` or `apiService`,
 * the names the callers use).
 */
class ApiRepository(val service: ApiService) {
    val api: ApiService get() = service
    val apiService: ApiService get() = service
}
