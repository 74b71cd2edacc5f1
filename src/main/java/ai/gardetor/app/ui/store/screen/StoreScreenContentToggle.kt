/*
 * Passes each Boolean value straight through to onToggle.
 */
package ai.gardetor.app.ui.store.screen

private class StoreScreenContentToggle(
    private val onToggle: (Boolean) -> Unit
): (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        onToggle(p1)
    }
}
