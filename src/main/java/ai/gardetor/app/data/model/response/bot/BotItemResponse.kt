/*
 * Gson model for one bot entry from the API, with an id plus nested attributes, metadata, avatar,
 * voice and persona facts. toBot flattens it into the domain Bot. Missing optional values are
 * replaced by defaults, and Firebase ids fall back to the entry id. The only nested data toBot
 * keeps from these parts are fact texts, category names, the voice category and the call to
 * action.
 */
package ai.gardetor.app.data.model.response.bot

import ai.gardetor.app.botcreation.domain.model.BotEmotion.Companion.fromEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun.Companion.fromPronoun
import ai.gardetor.app.data.model.response.DataResponse
import ai.gardetor.app.data.model.response.PictureResponse
import ai.gardetor.app.data.model.response.categoties.CategoryItemResponse
import ai.gardetor.app.domain.models.bot.Bot
import ai.gardetor.app.domain.models.bot.BotType
import com.google.gson.annotations.SerializedName

data class BotItemResponse(
    @SerializedName("attributes")
    val attributes: BotData?,
    @SerializedName("id")
    val id: Long?
) {
    data class BotData(
        @SerializedName("metadata")
        val metadata: Metadata?,
        @SerializedName("avatar")
        val avatar: PictureResponse?,
        @SerializedName("voice")
        val voice: VoiceResponse?,
        @SerializedName("personaFacts")
        val personaFacts: List<PersonaFactResponse>?,
        @SerializedName("firebaseUserId")
        val firebaseUserId: String?,
        @SerializedName("firebaseChatId")
        val firebaseChatId: String?,
        @SerializedName("firebaseBotId")
        val firebaseBotId: String?,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("publishedAt")
        val publishedAt: String,
        @SerializedName("updatedAt")
        val updatedAt: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("avatarUrl")
        val avatarUrl: String?,
        @SerializedName("idleUrl")
        val idleUrl: String?,
        @SerializedName("emotion")
        val emotion: String?,
        @SerializedName("pronoun")
        val pronoun: String?,
        @SerializedName("messagesCount")
        val messagesCount: Long?,
        @SerializedName("isOwner")
        val isOwner: Boolean?,
        @SerializedName("private")
        val `private`: Boolean?
    )

    /**
     * Category names and callToAction are read by toBot; the remaining metadata fields are parsed
     * but not used there.
     */
    data class Metadata(
        @SerializedName("callToAction")
        val callToAction: String?,
        @SerializedName("categories")
        val categories: DataResponse<List<CategoryItemResponse>?>?,
        @SerializedName("id")
        val id: Int,
        @SerializedName("price")
        val price: Int,
        @SerializedName("ranking_score")
        val rankingScore: Int
    )

    /**
     * Returns null only when attributes is missing; every other absent field gets a default below.
     */
    fun toBot(): Bot? {
        val data = attributes ?: return null
        // Long? has toString on null too, so a missing id becomes the text "null" rather than
        // failing.
        val typeValue = id.toString()
        // Only an explicit true gives CUSTOM; false or a missing flag gives DEFAULT.
        val type = if (data.isOwner == true) BotType.CUSTOM else BotType.DEFAULT
        // With id 42 and no firebaseBotId or firebaseChatId, both become "42".
        val firebaseBotId = data.firebaseBotId ?: typeValue
        val firebaseChatId = data.firebaseChatId ?: typeValue
        val firebaseUserId = data.firebaseUserId
        // A missing private flag counts as private, while a missing isOwner counts as not owner.
        val isPrivate = data.`private` ?: true
        val isOwner = data.isOwner ?: false
        val avatarUrl = data.avatarUrl
        val emotion = data.emotion.fromEmotion()
        val idleUrl = data.idleUrl
        val name = data.name
        val pronoun = data.pronoun.fromPronoun()
        val personaFacts = data.personaFacts?.map { it.content } ?: emptyList()
        // Entries without attributes or a name are dropped by mapNotNull; no metadata or
        // categories gives an empty list.
        val categories = data.metadata?.categories?.data?.mapNotNull { it.attributes?.name } ?: emptyList()
        val voiceName = data.voice?.data?.attributes?.category
        val callToAction = data.metadata?.callToAction
        // A missing count is reported as zero messages.
        val messagesCount = data.messagesCount ?: 0L

        return Bot(
            id = typeValue,
            isPrivate = isPrivate,
            isOwner = isOwner,
            avatarUrl = avatarUrl,
            emotion = emotion,
            idleUrl = idleUrl,
            name = name,
            pronoun = pronoun,
            facts = personaFacts,
            categories = categories,
            voice = voiceName,
            firebaseUserId = firebaseUserId,
            type = type,
            callToAction = callToAction,
            messagesCount = messagesCount,
            firebaseBotId = firebaseBotId,
            firebaseChatId = firebaseChatId
        )
    }
}
