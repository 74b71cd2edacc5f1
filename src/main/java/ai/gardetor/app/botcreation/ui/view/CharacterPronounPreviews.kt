package ai.gardetor.app.botcreation.ui.view

import ai.gardetor.app.botcreation.domain.model.Pronoun
import androidx.compose.runtime.Composable

// Pronoun selector content with a fixed selection, one per pronoun.
object CharacterPronounPreviews {

    /**
     * Held as composable lambdas so callers can pass them where content is expected.
     */
    val previewHe: @Composable () -> Unit = {
        CharacterPronounView(Pronoun.HE, onPronounSelected = {})
    }

    val previewShe: @Composable () -> Unit = {
        CharacterPronounView(Pronoun.SHE, onPronounSelected = {})
    }
}
