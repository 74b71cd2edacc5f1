/*
 * Builds the centered top app bar of the bot creation screen from the current view state. The
 * title string follows the shown stage. The back arrow forwards to the ViewModel through
 * BackClickAction. A close icon that forwards through ExitClickAction appears only when
 * showCloseButton is true.
 */
package ai.gardetor.app.botcreation.ui.screen

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.ui.screen.model.BotCreationViewState
import ai.gardetor.app.botcreation.ui.screen.model.StageItem

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Top app bar of the character creation screen.
 */
@Composable
internal fun CharacterCreationScreenContent(
    state: BotCreationViewState,
    showCloseButton: Boolean,
    model: BotCreationViewModel,
) {
    val showItem = state.showItem
    // remember keyed on showItem redoes the lookup only when the stage changes. The when has no
    // else branch, so any new StageItem value needs a branch here before this compiles.
    val titleRes = remember(showItem) {
        when (showItem) {
            // NAME and SUMMARY share the generic title, while every other stage has its own.
            StageItem.NAME, StageItem.SUMMARY -> R.string.character_creation_title
            StageItem.VOICE -> R.string.character_creation_title_choose_voice
            StageItem.FACTS -> R.string.character_creation_title_persona_facts
            StageItem.EMOTION -> R.string.character_creation_title_choose_emotion
        }
    }
    // Both icons pass a null contentDescription, so accessibility services get no label for either
    // of them.
    CenterAlignedTopAppBar(
        title = { CharacterCreationTopBarTitle(titleRes)() },
        navigationIcon = {
            Image(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .clickable(
                        onClick = BackClickAction(model),
                    ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary),
            )
        },
        actions = {
            if (showCloseButton) {
                // Unlike the back arrow, this icon has no ColorFilter, so it draws in its
                // drawable's own colours rather than the theme's secondary colour.
                Image(
                    painter = painterResource(R.drawable.ic_close_24px),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(16.dp)
                        .clickable(
                            onClick = ExitClickAction(model),
                        ),
                )
            }
        },
    )
}
