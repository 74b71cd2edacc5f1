/*
 * Loads experiences from the remote API on the IO dispatcher, orders them from highest to lowest
 * ranking score, and maps each response item one-to-one onto the domain Experience model.
 */
package ai.gardetor.app.data.repository

import ai.gardetor.app.data.model.response.categoties.ExperienceItemResponse
import ai.gardetor.app.data.source.remote.ExperienceApi
import ai.gardetor.app.domain.models.experience.Experience
import ai.gardetor.app.domain.repository.ExperienceRepository
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
public class ExperienceRepositoryImpl(
    private val experienceApi: ExperienceApi
) : ExperienceRepository {

    /**
     * sortedByDescending is stable, so items with equal rankingScore keep the order the API
     * returned.
     */
    override suspend fun fetchExperiences(): List<Experience> = withContext(Dispatchers.IO){
        experienceApi.getExperiences()
            .sortedByDescending { it.rankingScore }
            .map { it.toExperience() }
    }

    /**
     * Fields are copied by name with no defaults or conversion.
     */
    private fun ExperienceItemResponse.toExperience() = Experience(
        experienceId = experienceId,
        title = title,
        botName = botName,
        description = description,
        mainImageUrl = mainImageUrl,
        blurImageUrl = blurImageUrl,
        price = price,
        imagesNumber = imagesNumber,
        rankingScore = rankingScore
    )
}
