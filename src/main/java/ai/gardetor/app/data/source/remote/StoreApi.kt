/*
 * Reads the store configuration as a single wrapped item, and a null sort adds no sort parameter
 * to the request.
 */
package ai.gardetor.app.data.source.remote

import ai.gardetor.app.data.model.response.DataWithMetaResponse
import ai.gardetor.app.data.model.response.store.StoreDataResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface StoreApi {

    @GET("/strapi/api/store-config")
    suspend fun getStoreConfig(
        @Query("populate") populate: String,
        @Query("sort") sort: String?
    ): DataWithMetaResponse<StoreDataResponse>

}
