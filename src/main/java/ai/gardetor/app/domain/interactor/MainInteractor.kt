/*
 * Copies remote-config A/B test assignments into analytics user properties each time the
 * parameters are emitted. Nothing happens until the returned flow is collected.
 */
package ai.gardetor.app.domain.interactor

import ai.gardetor.app.domain.service.AnalyticsService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MainInteractor(
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val analyticsService: AnalyticsService
) {

    fun initPlugin(): Flow<Unit> {
        return remoteConfigInteractor.observeParameters()
            .map { parameters ->
                val abTestMap = parameters
                    .mapNotNull { parameter ->
                        parameter.abTestName?.let { it to parameter.str }
                    }.toMap()
                analyticsService.setUserPropertiesMap(abTestMap)
            }
    }
}
