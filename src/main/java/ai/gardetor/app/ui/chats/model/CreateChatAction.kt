/*
 * Kinds of chat creation. Gson maps them to "bot" and "battle", and @Keep keeps code shrinking
 * from removing or renaming them.
 */
package ai.gardetor.app.ui.chats.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class CreateChatAction {
    @SerializedName("bot") BOT,
    @SerializedName("battle") BATTLE
}
