/*
 * Screen state for emotion editing, which starts with the button disabled and no emotion chosen.
 */
package ai.gardetor.app.botcreation.ui.edit.emotion.model

import ai.gardetor.app.botcreation.domain.model.BotEmotion

data class EditEmotionViewState(

    // Buttons
    val buttonEnabled: Boolean = false,

    val emotion: BotEmotion? = null,
)
