package ai.gardetor.app.domain.datasource

interface TimeDataRepository {

    /**
     * Current time in milliseconds.
     */
    suspend fun fetchTime(): Long
}
