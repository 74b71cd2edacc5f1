/*
 * Builds the JSON body that describes a bot: create turns plain arguments (fact strings, a Long
 * voice id) into the nested request types and wraps them under a "data" key. Gson writes each
 * field under its SerializedName key, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
package ai.gardetor.app.data.model.request

import com.google.gson.annotations.SerializedName

data class BotRequest(
    @SerializedName("data") val data: BotRequestContent
) {
    data class BotRequestContent(
        @SerializedName("private") val `private`: Boolean,
        @SerializedName("name") val name: String,
        @SerializedName("personaFacts") val personaFacts: List<PersonaFactRequest>,
        @SerializedName("avatarUrl") val avatarUrl: String?,
        @SerializedName("idleUrl") val idleUrl: String?,
        @SerializedName("voice") val voice: VoiceRequest?,
        @SerializedName("emotion") val emotion: String?,
        @SerializedName("pronoun") val pronoun: String?,
    )

    data class PersonaFactRequest(
        @SerializedName("content") val content: String
    )

    data class VoiceRequest(
        @SerializedName("id") val id: Long,
    )

    companion object {
        fun create(
            isPrivate: Boolean,
            name: String,
            personaFacts: List<String>,
            avatarUrl: String?,
            idleUrl: String?,
            voice: Long?,
            emotion: String?,
            pronoun: String?
        ): BotRequest {
            // Each fact string becomes one {"content": ...} object in the same order, and an empty
            // list gives an empty array.
            val personaFactsRequest = personaFacts.map { PersonaFactRequest(it) }
            // A null voice id gives a null voice object. The nested VoiceRequest here shadows the
            // top-level class of the same name in this package.
            val voiceRequest = voice?.let { VoiceRequest(voice) }

            val data = BotRequestContent(
                `private` = isPrivate,
                name = name,
                personaFacts = personaFactsRequest,
                avatarUrl = avatarUrl,
                idleUrl = idleUrl,
                voice = voiceRequest,
                emotion = emotion,
                pronoun = pronoun
            )
            return BotRequest(data = data)
        }
    }
}
