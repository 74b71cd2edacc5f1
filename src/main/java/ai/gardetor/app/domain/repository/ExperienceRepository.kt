package ai.gardetor.app.domain.repository

interface ExperienceRepository {
    /**
     * Takes no user, so the same list is fetched for every user.
     */
    suspend fun fetchExperiences(): Any
}
