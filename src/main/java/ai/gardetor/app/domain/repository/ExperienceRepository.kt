/*
 * Declares one suspending call that returns a list of experiences.
 */
package ai.gardetor.app.domain.repository

import ai.gardetor.app.domain.models.experience.Experience

interface ExperienceRepository {
    suspend fun fetchExperiences(): List<Experience>
}
