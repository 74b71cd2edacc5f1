/*
 * Reads and writes a user's message counters and chat summaries in Firestore under
 * users_data/{userId}. The counters live in one document of the additional_data subcollection, and
 * each chat has one document in the chats subcollection. The counter calls run on Dispatchers.IO
 * and await the Firestore task, so callers see the write finish or get its exception.
 * setLastMessageText awaits only its existence check, and deleteChat awaits nothing, so both
 * return before their writes complete.
 */
package ai.gardetor.app.data.source.remote.cloud

import ai.gardetor.app.domain.models.chat.MessageCounter
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

class ChatsCloudDataSource {

    private fun getMessageCountDocument(userId: String) =
        Firebase.firestore.
        collection(USERS_COLLECTION).
        document(userId).
        collection(ADDITIONAL_DATA).
        document(MESSAGE_COUNT)

    private fun getChatsCollection(userId: String) =
        Firebase.firestore
            .collection(USERS_COLLECTION)
            .document(userId)
            .collection(CHATS_COLLECTION)

    /**
     * A missing document or field gives 0 for the three counters and leaves suspensionTime null.
     * sessionMessageCount is not stored, so it always starts at 0. dayLimit is read from the
     * last_message_day field, the same field setMessageCount writes it to.
     */
    suspend fun getMessageCount(userId: String): MessageCounter {
        return withContext(Dispatchers.IO) {
            val document = getMessageCountDocument(userId).get().await()
            MessageCounter(
                sessionMessageCount = 0,
                totalMessageCount = document.getLong(MESSAGE_COUNT_FIELD) ?: 0,
                dayMessageCount = document.getLong(DAY_LIMIT_MESSAGE_COUNT_FIELD) ?: 0,
                dayLimit = document.getLong(LAST_MESSAGE_DAY_FIELD) ?: 0,
                suspensionTime = document.getLong(SUSPENSION_TIMESTAMP_FIELD)
            )
        }
    }

    suspend fun setMessageCount(userId: String, counter: MessageCounter) {
        withContext(Dispatchers.IO) {
            // set replaces the whole document, so only these four fields remain afterward, and a
            // null suspensionTime is stored as a null field.
            getMessageCountDocument(userId).set(
                mapOf(
                    MESSAGE_COUNT_FIELD to counter.totalMessageCount,
                    DAY_LIMIT_MESSAGE_COUNT_FIELD to counter.dayMessageCount,
                    LAST_MESSAGE_DAY_FIELD to counter.dayLimit,
                    SUSPENSION_TIMESTAMP_FIELD to counter.suspensionTime
                )
            ).await()
        }
    }

    suspend fun setLastMessageText(userId: String, chatId: String, message: String) {
        val inChatModel = mapOf(
            "id" to chatId,
            LAST_MESSAGE_FIELD to createLastMessage(message)
        )
        // A new chat document gets its id and last message. An existing one has only last_message
        // changed, so its other fields stay as they were.
        if (!getChatsCollection(userId).document(chatId).get().await().exists()) {
            getChatsCollection(userId)
                .document(chatId)
                .set(inChatModel)
        } else {
            getChatsCollection(userId)
                .document(chatId)
                .update(LAST_MESSAGE_FIELD, createLastMessage(message))
        }
    }

    fun deleteChat(userId: String, id: String) {
        getChatsCollection(userId).document(id).delete()
    }

    // Timestamp is stored in seconds
    private fun createLastMessage(message: String) = MessageContext(
        text = message,
        timestamp = System.currentTimeMillis() / 1000.0
    )

    /**
     * timestamp holds fractional seconds from createLastMessage, so a clock reading of 5500 ms is
     * stored as 5.5.
     */
    @Parcelize
    @Keep
    data class MessageContext(
        @SerializedName("text") val text: String,
        @SerializedName("timestamp") val timestamp: Double
    ) : Parcelable

    companion object {
        private const val USERS_COLLECTION = "users_data"
        private const val ADDITIONAL_DATA = "additional_data"
        private const val MESSAGE_COUNT = "message_count"
        private const val CHATS_COLLECTION = "chats"
        private const val MESSAGE_COUNT_FIELD = "message_count"
        private const val DAY_LIMIT_MESSAGE_COUNT_FIELD = "day_limit_message_count"
        private const val LAST_MESSAGE_DAY_FIELD = "last_message_day"
        private const val SUSPENSION_TIMESTAMP_FIELD = "suspension_timestamp"
        private const val LAST_MESSAGE_FIELD = "last_message"
    }
}
