/*
 * Ignores both the composer and the changed flags, so invoking it draws nothing.
 */
package ai.gardetor.app.botcreation.ui.avatar

import androidx.compose.runtime.Composer

object AvatarSelectionViewNoContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
    }
}
