/*
 * Entry composable for the persona-facts editor; it builds PersonaFactsViewContent from the
 * caller's field value, tags and callbacks and invokes it at once.
 */
package ai.gardetor.app.botcreation.ui.view

import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun PersonaFactsView(
    valueState: MutableState<TextFieldValue>,
    text: String,
    tags: List<BotCreationFactTag>,
    onFocus: () -> Unit = NoOpAction,
    onTextChange: (String) -> Unit = NoOpTextChange
) {
    // Keyed on text, so a new text argument replaces the remembered copy; between such changes,
    // edits written by the content persist.
    val textState = remember(text) { mutableStateOf(text) }

    PersonaFactsViewContent(
        valueState = valueState,
        tags = tags,
        onFocus = onFocus,
        textState = textState,
        onTextChange = onTextChange
    )()
}
