package ai.gardetor.app.ui.botprofile.view

import ai.gardetor.app.base.AppTheme
import androidx.compose.runtime.Composable

@Composable
private fun ActionsWidgetInternalDarkPreview() {
    // Dark preview; canClearDialog is true so the clear action is offered and its entry can be
    // checked in the preview.
    AppTheme(darkTheme = true) {
        ActionsWidget(
            actions = BotActions(holder = BotActions.Holder(chatInfo = ChatInfo(canClearDialog = true))),
            onMenuItemClick = {},
        )
    }
}

@Composable
private fun ActionsWidgetInternalLightPreview() {
    // Light variant of the same preview, using the theme's default mode.
    AppTheme {
        ActionsWidget(
            actions = BotActions(holder = BotActions.Holder(chatInfo = ChatInfo(canClearDialog = true))),
            onMenuItemClick = {},
        )
    }
}
