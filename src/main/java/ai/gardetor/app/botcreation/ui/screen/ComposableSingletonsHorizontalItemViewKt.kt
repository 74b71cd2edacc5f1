/*
 * Keeps four preview lambdas, each built once under its own fixed key. Each lambda calls one of
 * the preview objects 1 to 4, which draw HorizontalItemWithSwitchView with an empty image model
 * and the label "Voice".
 */
package ai.gardetor.app.botcreation.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:filename")
object ComposableSingletonsHorizontalItemViewKt {
    /**
     * Calls preview 1, which draws the switch on.
     */
    val selectedItemPreview: @Composable () -> Unit =
        composableLambdaInstance(
            key = 916865258,
            tracked = false,
        ) @Composable {
            ComposableSingletonsHorizontalItemViewKt1()
        } as @Composable () -> Unit

    /**
     * Calls preview 2, which draws the switch off.
     */
    val unselectedItemPreview: @Composable () -> Unit =
        composableLambdaInstance(
            key = -436505097,
            tracked = false,
        ) @Composable {
            ComposableSingletonsHorizontalItemViewKt2()
        } as @Composable () -> Unit

    /**
     * Calls preview 3, which repeats the switched-on state.
     */
    val selectedItemPreviewAlt: @Composable () -> Unit =
        composableLambdaInstance(
            key = 1163809918,
            tracked = false,
        ) @Composable {
            ComposableSingletonsHorizontalItemViewKt3()
        } as @Composable () -> Unit

    /**
     * Calls preview 4, which repeats the switched-off state.
     */
    val unselectedItemPreviewAlt: @Composable () -> Unit =
        composableLambdaInstance(
            key = 1273409969,
            tracked = false,
        ) @Composable {
            ComposableSingletonsHorizontalItemViewKt4()
        } as @Composable () -> Unit
}
