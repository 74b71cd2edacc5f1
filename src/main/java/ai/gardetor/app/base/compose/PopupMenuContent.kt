package ai.gardetor.app.base.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Shared empty lambda, so callers with no menu items all pass the same instance.
 */
object PopupMenuContent {

    // Default popup menu content: renders nothing
    val instance: @Composable ColumnScope.() -> Unit = {}
}
