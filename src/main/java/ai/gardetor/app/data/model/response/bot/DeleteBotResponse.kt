/*
 * Gson model for the bot record returned when a bot is deleted, with an isDeleted flag. Unlike
 * BotItemResponse, its fields sit at the top level rather than under attributes, are all declared
 * non-null and come with no conversion to the domain Bot.
 */
package ai.gardetor.app.data.model.response.bot

import com.google.gson.annotations.SerializedName

/**
 * messagesCount is an Int here, while BotItemResponse reads it as an optional Long.
 */
data class DeleteBotResponse(
    @SerializedName("avatarUrl")
    val avatarUrl: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("emotion")
    val emotion: String,
    @SerializedName("firebaseBotId")
    val firebaseBotId: String,
    @SerializedName("firebaseChatId")
    val firebaseChatId: String,
    @SerializedName("firebaseUserId")
    val firebaseUserId: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("idleUrl")
    val idleUrl: String,
    @SerializedName("isDeleted")
    val isDeleted: Boolean,
    @SerializedName("messagesCount")
    val messagesCount: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("private")
    val `private`: Boolean,
    @SerializedName("pronoun")
    val pronoun: String,
    @SerializedName("publishedAt")
    val publishedAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String
)
