/*
 * Wraps AnalyticsService with fixed event names for character creation steps; each method sends
 * one event, some with a single property. Event strings are sent verbatim, mixed casing included,
 * so renaming one changes what is recorded.
 */
package ai.gardetor.app.botcreation.domain

import ai.gardetor.app.domain.service.AnalyticsService

class CharacterCreationAnalyticsUseCase(
    private val analyticsService: AnalyticsService
) {

    fun trackBotCreateTapped() {
        analyticsService.logEvent("Custom_bot_create_tapped")
    }

    /**
     * A null emotion is passed through as the emotion_name value; no filtering happens here.
     */
    fun trackEmotionCreated(emotion: String?) {
        analyticsService.logEventWithProperties("Custom_emotion_created", mapOf("emotion_name" to emotion))
    }

    fun trackEmotionEditTapped() {
        analyticsService.logEvent("Custom_emotion_edit_tapped")
    }

    /**
     * As with trackEmotionCreated, a null voice goes through unchanged under voice_name.
     */
    fun trackVoiceCreated(voice: String?) {
        analyticsService.logEventWithProperties("Custom_voice_created", mapOf("voice_name" to voice))
    }

    fun trackVoiceEditTapped() {
        analyticsService.logEvent("Custom_voice_edit_tapped")
    }

    /**
     * Created and edited avatar events share the type property key.
     */
    fun trackAvatarCreated(type: String) {
        analyticsService.logEventWithProperties("Custom_Avatar_created", mapOf("type" to type))
    }

    fun trackAvatarEditPressed() {
        analyticsService.logEvent("Custom_Avatar_edit_pressed")
    }

    fun trackAvatarEdited(type: String) {
        analyticsService.logEventWithProperties("Custom_Avatar_edited", mapOf("type" to type))
    }

    fun trackNameCreated() {
        analyticsService.logEvent("Custom_Name_created")
    }

    fun trackGeneratedAvatarChosen() {
        analyticsService.logEvent("generated_avatar_chosen")
    }

    fun trackGenerateAvatarPressed() {
        analyticsService.logEvent("generate_avatar_pressed")
    }

    fun trackTxt2ImgPressed() {
        analyticsService.logEvent("txt2img_pressed")
    }
}
