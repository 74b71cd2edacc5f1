/*
 * Actions for creating a chat, read and written by Gson as "bot" or "battle".
 */
package ai.gardetor.app.domain.models.chats

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class CreateChatAction {
    @SerializedName("bot")
    BOT,

    @SerializedName("battle")
    BATTLE,
}
