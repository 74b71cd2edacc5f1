/*
 * Keeps one composable lambda, built once under a fixed key, that hands each SnackbarData it
 * receives to BotCreationNoConnectionSnackbar, so every caller shares the same instance.
 */
package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:filename")
object ComposableSingletonsBotCreationScreenKt {
    val snackbarLambda: @Composable (SnackbarData) -> Unit =
        composableLambdaInstance(
            key = -865970580,
            tracked = false,
        ) @Composable { it: SnackbarData ->
            BotCreationNoConnectionSnackbar(it)
        } as @Composable (SnackbarData) -> Unit
}
