/*
 * Holds the avatar generation screen's state, prompt, tags and callbacks, and passes them
 * unchanged to AvatarGenerationBottomSheetContentWrapper when renderContent is composed, padded by
 * the caller's content paddings.
 */
package ai.gardetor.app.botcreation.ui.avatar.generate

import ai.gardetor.app.botcreation.ui.DataState
import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AvatarGenerationContentRenderer(
    private val state: DataState<String>,
    private val prompt: String,
    private val tags: List<BotCreationFactTag>,
    private val onPromptChange: (String) -> Unit,
    private val onTagClick: (BotCreationFactTag) -> Unit,
    private val onGenerate: () -> Unit,
) {
    @Composable
    fun renderContent(contentPaddings: PaddingValues) {
        // Values are fixed at construction, so a changed prompt or state only shows once a new
        // renderer is built.
        AvatarGenerationBottomSheetContentWrapper(
            modifier = Modifier.padding(contentPaddings),
            state = state,
            prompt = prompt,
            tags = tags,
            onPromptChange = onPromptChange,
            onTagClick = onTagClick,
            onGenerate = onGenerate,
        )
    }
}
