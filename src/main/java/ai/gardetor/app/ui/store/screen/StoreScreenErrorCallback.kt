/*
 * Suspending error handler that hands each Throwable to the plain onError callback.
 */
package ai.gardetor.app.ui.store.screen

private class StoreScreenErrorCallback(
    private val onError: (Throwable) -> Unit
): suspend (Throwable) -> Unit {

    override suspend fun invoke(e: Throwable) {
        onError(e)
    }
}
