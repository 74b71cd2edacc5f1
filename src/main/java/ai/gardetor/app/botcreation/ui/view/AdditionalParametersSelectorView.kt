/*
 * Draws a rounded, elevated card holding two tappable rows, one for the bot's voice and one for
 * its emotion, with a thin line between them. It keeps no state of its own: the shown voice label
 * and emotion come only from the parameters, and each tap is passed straight to the caller's
 * callback.
 */
package ai.gardetor.app.botcreation.ui.view

import ai.gardetor.app.R
import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.ui.model.getEmotionIconRes
import ai.gardetor.app.botcreation.ui.model.getEmotionLabelRes
import ai.gardetor.app.botcreation.ui.screen.HorizontalItemWithTextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The callbacks are marked crossinline because they are called from inside the nested clickable
 * lambdas, where a non-local return is not allowed.
 */
@Composable
inline fun AdditionalParametersSelectorView(
    voiceLabel: String,
    emotion: BotEmotion?,
    crossinline onVoiceClick: () -> Unit,
    crossinline onEmotionClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        shadowElevation = 4.dp,
    ) {
        // The voice row's icon is fixed, so only its secondary text changes with voiceLabel.
        val voiceIconRes = R.drawable.ic_sound_equalizer
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.secondaryContainer)
        ) {
            HorizontalItemWithTextView(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onVoiceClick() },
                model = voiceIconRes,
                key = stringResource(R.string.bot_creation_title_voice),
                secondaryText = voiceLabel,
                iconModel = null
            )
            // This acts as a 1dp divider line. Unspecified width leaves the width to fillMaxWidth.
            Spacer(
                modifier = Modifier
                    .size(width = Dp.Unspecified, height = 1.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer)
            )
            // No emotion selected yet: empty label, neutral icon
            val emotionLabel = emotion?.let { stringResource(getEmotionLabelRes(it)) } ?: ""
            // A null emotion and NEUTRAL both show the neutral icon. Only NEUTRAL also shows its
            // label text; null shows an empty label.
            HorizontalItemWithTextView(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onEmotionClick() },
                model = R.drawable.ic_emotion,
                key = stringResource(R.string.bot_creation_title_emotion),
                secondaryText = emotionLabel,
                iconModel = getEmotionIconRes(emotion ?: BotEmotion.NEUTRAL)
            )
        }
    }
}

/**
 * Uses NEUTRAL so both rows show text, and passes no-op callbacks.
 */
@Composable
private fun AdditionalParametersSelectorViewPreview() {
    AdditionalParametersSelectorView(
        voiceLabel = "Voice",
        emotion = BotEmotion.NEUTRAL,
        onVoiceClick = {},
        onEmotionClick = {}
    )
}
