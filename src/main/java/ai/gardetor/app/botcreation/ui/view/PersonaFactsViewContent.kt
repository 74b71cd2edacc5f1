/*
 * Renders the persona-facts editor: a label, a fixed-height text field and a horizontal row of
 * fact tags, all on the secondary container colour. The text lives in two caller-owned states, the
 * TextFieldValue behind the field and a plain String copy. Every edit, typed or from a tag, writes
 * both states before calling onTextChange. The tag row gets a callback that appends a tag's text
 * to the field and puts the cursor at the end.
 */
package ai.gardetor.app.botcreation.ui.view

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.label
import ai.gardetor.app.base.hint
import ai.gardetor.app.base.body
import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * Holds the states and callbacks handed over by PersonaFactsView; its only state of its own is the
 * remembered tag list created in invoke.
 */
internal class PersonaFactsViewContent(
    private val valueState: MutableState<TextFieldValue>,
    private val tags: List<BotCreationFactTag>,
    private val onFocus: () -> Unit,
    private val textState: MutableState<String>,
    private val onTextChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The background matches the field's container colours, so the label, field and tag row
        // read as one block.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.background(MaterialTheme.colorScheme.secondaryContainer)
        ) {
            Text(
                text = stringResource(R.string.bot_creation_title_persona_facts),
                color = MaterialTheme.colorScheme.secondary,
                style = ExtendedTheme.typography.label,
                modifier = Modifier.padding(top = 8.dp, start = 16.dp)
            )
            // Displays valueState rather than textState, so the selection kept in the
            // TextFieldValue survives recomposition. On each change the String copy is set first,
            // then the full value, then the callback gets the new text. Equal min and max lines
            // keep it five lines tall. Transparent indicator and selection colours hide the
            // underline, handles and highlight.
            TextField(
                value = valueState.value,
                onValueChange = {
                    textState.value = it.text
                    valueState.value = it
                    onTextChange(it.text)
                },
                textStyle = ExtendedTheme.typography.body.copy(
                    color = MaterialTheme.colorScheme.onSecondaryContainer
                ),
                placeholder = {
                    if (valueState.value.text.isEmpty()) {
                        // Shown only while the field's text is empty; one typed character hides
                        // it.
                        Text(
                            text = stringResource(R.string.bot_creation_title_persona_facts_hint),
                            color = ExtendedTheme.colors.hint,
                            style = ExtendedTheme.typography.body,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Only gaining focus is reported; losing focus calls nothing.
                        if (it.isFocused) onFocus()
                    },
                maxLines = 5,
                minLines = 5,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                    unfocusedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    selectionColors = TextSelectionColors(
                        handleColor = Color.Transparent,
                        backgroundColor = Color.Transparent
                    )
                )
            )
            // Appends the tag text plus a newline and moves the cursor to the end. For "Kind" and
            // tag "Brave" the result is "Kind\nBrave\n"; for empty text it is "Brave\n"; for
            // "A\nB" it is "A\nB\nBrave\n"; text already ending in a newline gets no separator.
            val appendTagToPersona = { tag: BotCreationFactTag ->
                val persona = valueState.value.text
                // Start the tag on a new line unless the text is empty or already ends with one
                val newPersona = when {
                    persona.endsWith('\n') || persona.isEmpty() -> "$persona${tag.text}\n"
                    else -> "$persona\n${tag.text}\n"
                }
                textState.value = newPersona
                valueState.value = valueState.value.copy(
                    text = newPersona,
                    selection = TextRange(newPersona.length, newPersona.length)
                )
                onTextChange(newPersona)
            }
            // Remembered without a key, so the list passed on first composition is kept across
            // recompositions, and later tags arguments do not replace it; TagsRowContent receives
            // this same state object.
            val tagsState = remember { mutableStateOf(tags) }
            // Shadows the tags property, so the row below reads the remembered state's current
            // list.
            val tags = tagsState.value
            // Whenever TagsRowContent calls onRemove with a tag, appendTagToPersona runs, so that
            // tag's text is appended to the field.
            LazyRow(
                modifier = Modifier.padding(bottom = 16.dp),
                content = TagsRowContent(
                    tags = tags,
                    selectedTags = tagsState,
                    onRemove = appendTagToPersona
                )
            )
        }
    }
}
