/*
 * Singleton that owns a scope on the Default dispatcher and launches one coroutine with an empty
 * body when it is constructed.
 */
package ai.gardetor.app.domain.service

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class RemoteConfigService @Inject constructor(
    private val sharedPreferencesService: SharedPreferencesService,
    private val analyticsService: AnalyticsService,
) {

    companion object

    val scope = CoroutineScope(Dispatchers.Default)

    init {
        scope.launch {
        }
    }
}
