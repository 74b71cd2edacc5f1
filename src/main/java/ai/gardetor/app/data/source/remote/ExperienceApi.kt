/*
 * Fetches the experience list as a bare JSON array, with no data or meta wrapper around it.
 */
package ai.gardetor.app.data.source.remote

import ai.gardetor.app.data.model.response.categoties.ExperienceItemResponse
import retrofit2.http.GET

interface ExperienceApi {

    @GET("/metadata_manager/v2/experiences")
    suspend fun getExperiences(): List<ExperienceItemResponse>

}
