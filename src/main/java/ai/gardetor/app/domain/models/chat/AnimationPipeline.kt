/*
 * Defines animation pipelines for Gson, which reads "audio_only" as AUDIO_ONLY.
 */
package ai.gardetor.app.domain.models.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class AnimationPipeline {
    @SerializedName("audio_only")
    AUDIO_ONLY
}
