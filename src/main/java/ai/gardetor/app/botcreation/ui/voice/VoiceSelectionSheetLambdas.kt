package ai.gardetor.app.botcreation.ui.voice

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable lambda singletons of the voice selection bottom sheet
 */
object VoiceSelectionSheetLambdas {
    /**
     * The key and the false tracking flag are fixed. Changing the key makes Compose treat this as
     * a different composable group.
     */
    var voiceSelectionSheetLambda: Function3<*, *, *, *> =
        composableLambdaInstance(-1243857769, false, VoiceSelectionBottomSheetLambda.INSTANCE)
}
