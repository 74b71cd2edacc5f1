package ai.gardetor.app.domain.datasource

interface TimeDataRepository {

    /**
     * The result type is left as Any?, so callers must cast or check it themselves.
     */
    suspend fun fetchTime(): Any?
}
