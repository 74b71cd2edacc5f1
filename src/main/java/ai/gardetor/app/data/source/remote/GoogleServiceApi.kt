/*
 * Fetches the root page of the base URL's host and returns its body as a String.
 */
package ai.gardetor.app.data.source.remote

import retrofit2.http.GET

interface GoogleServiceApi {
    @GET("/")
    suspend fun getRootPage(): String
}
