/*
 * Stores and reads chat messages in Firestore under users_history/{userId}, where each chat is a
 * subcollection named by chatId and each message is a document keyed by its id. Writes build plain
 * field maps, and reads pass every document through parseChatMessage, which turns raw fields into
 * BotChatMessage, UserChatMessage or SystemMessage.GiftMessage and drops documents it cannot use.
 * fetchMessages pages newest-first by timeInterval, continuing after a given message's timestamp.
 * fetchUserHistory creates the parent user document when it is absent, and both history-clearing
 * methods delete a chat in batches of up to 500.
 */
package ai.gardetor.app.data.source.remote.cloud

import ai.gardetor.app.domain.models.messages.ChatMessageSubtype.Companion.fromSubtype
import ai.gardetor.app.domain.models.messages.ChatMessageType.Companion.fromType
import ai.gardetor.app.ui.chat.model.Reaction.Companion.fromValue
import ai.gardetor.app.domain.models.chat.MediaData
import ai.gardetor.app.domain.models.messages.BotChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessage
import ai.gardetor.app.domain.models.messages.ChatMessageSubtype
import ai.gardetor.app.domain.models.messages.ChatMessageType
import ai.gardetor.app.domain.models.messages.SystemMessage
import ai.gardetor.app.domain.models.messages.UserChatMessage
import ai.gardetor.app.domain.repository.UserHistoryCloudDataSource
import ai.gardetor.app.ui.chat.model.Reaction
import ai.gardetor.app.utils.AppLogger

import android.content.Context
import android.net.Uri
import android.util.Base64

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import java.io.File
import java.util.UUID

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

@Singleton
class UserHistoryCloudDataSourceImpl(
    private val context: Context,
) : UserHistoryCloudDataSource {

    /**
     * Takes the single earliest document by ascending timeInterval and returns its id after
     * parsing. Returns null for an empty chat, and also when that first document fails to parse,
     * because no later document is tried.
     */
    override suspend fun getGreetingMessageId(
        userId: String,
        chatId: String,
    ): String? {
        return getUserHistoryDocument(userId)
            .collection(chatId)
            .orderBy("timeInterval")
            .limit(1)
            .get()
            .await()
            .documents
            .firstOrNull()
            ?.let { parseChatMessage(it) }
            ?.id
    }

    /**
     * Creates the parent user document only when it does not exist yet, storing the user id and a
     * creation time in seconds. Because MILLIS_IN_SECOND is a Double, fractional seconds are kept:
     * 1234567 ms becomes 1234.567.
     */
    override suspend fun fetchUserHistory(userId: String): Unit = withContext(Dispatchers.IO) {
        val userHistory = getUserHistoryDocument(userId).get().await()

        if (!userHistory.exists()) {
            getUserHistoryDocument(userId).set(
                hashMapOf(
                    "id" to userId,
                    "timeIntervalSince1970" to System.currentTimeMillis() / MILLIS_IN_SECOND
                )
            )
        }
    }

    /**
     * Returns up to MESSAGES_IN_PAGE_COUNT messages, newest first. Documents without a
     * timeInterval field are left out by the Firestore orderBy.
     */
    override suspend fun fetchMessages(
        userId: String,
        chatId: String,
        fromMessage: ChatMessage?,
    ): List<ChatMessage> = withContext(Dispatchers.IO) {
        val messages = getUserHistoryDocument(userId)
            .collection(chatId)
            .orderBy("timeInterval", Query.Direction.DESCENDING).let {
                if (fromMessage != null) {
                    // The cursor value is compared against timeInterval, so the page holds only
                    // messages whose timeInterval is strictly smaller than fromMessage's
                    // timestamp.
                    it.startAfter(fromMessage.timestamp)
                } else {
                    it
                }
            }
            .limit(MESSAGES_IN_PAGE_COUNT.toLong())
            .get()
            .await()
            .documents
            .toChatMessages()

        messages
    }

    override suspend fun removeMessage(
        userId: String,
        chatId: String,
        messageId: String,
    ) {
        // Removes the document entirely, unlike deleteMessage below.
        getMessageDocument(userId, chatId, messageId)
            .delete()
            .await()
    }

    /**
     * Keeps the document and only sets the flag, unlike removeMessage, which removes the document.
     */
    override suspend fun deleteMessage(
        userId: String,
        chatId: String,
        messageId: String,
    ) {
        getMessageDocument(userId, chatId, messageId)
            .update("isDeleted", true)
            .await()
    }

    override suspend fun addMessage(
        id: String,
        timestamp: Double,
        userId: String,
        chatId: String,
        senderId: String?,
        senderName: String?,
        botName: String?,
        message: String?,
        previousMessage: List<String>?,
        type: ChatMessageType,
        isResponseToSexting: Boolean?,
        imageBase64: String?,
        experienceId: String?,
        giftId: Int?,
        mediaUrl: String?,
        mediaType: String?,
        mediaData: MediaData?,
        split: String?
    ) {
        // set replaces any existing document with the same id, so reaction is reset to null and
        // isDeleted and isEdited to false. Field names here must match the keys that
        // parseChatMessage reads.
        val data = hashMapOf(
            "id" to id,
            "senderId" to senderId,
            "senderName" to senderName,
            "botName" to botName,
            "reaction" to null,
            "text" to message,
            "previousMessages" to previousMessage,
            "timeInterval" to timestamp,
            "type" to type.type,
            "isSexting" to isResponseToSexting,
            "imageBase64String" to imageBase64,
            "experienceId" to experienceId,
            "giftId" to giftId,
            "mediaUrl" to mediaUrl,
            "mediaType" to mediaType,
            "isDeleted" to false,
            "isEdited" to false,
            "split" to split,
        )

        // The nested media_response map is written only when mediaData is given. parseChatMessage
        // prefers it over base64 image data for bot messages.
        mediaData?.let {
            data["media_response"] = hashMapOf(
                "mediaId" to it.mediaId,
                "mediaType" to it.mediaType,
                "mediaUrl" to it.mediaUrl,
                "imageWidth" to it.imageWidth,
                "imageHeight" to it.imageHeight
            )
        }

        getMessageDocument(userId, chatId, id)
            .set(data)
            .await()
    }

    override suspend fun saveMediaData(
        userId: String,
        chatId: String,
        messageId: String,
        mediaData: MediaData
    ) {
        val messageDoc = getMessageDocument(userId, chatId, messageId)
        // Reads the whole document and fails with IllegalStateException when it does not exist.
        // Existing fields are kept, and only media_response is added or replaced before the full
        // map is written back.
        val data = (messageDoc.get().await().data ?: error("Message not found")).toMutableMap()
        data["media_response"] = hashMapOf(
            "mediaId" to mediaData.mediaId,
            "mediaType" to mediaData.mediaType,
            "mediaUrl" to mediaData.mediaUrl,
            "imageWidth" to mediaData.imageWidth,
            "imageHeight" to mediaData.imageHeight
        )
        messageDoc.set(data).await()
    }

    override suspend fun editMessage(
        userId: String,
        chatId: String,
        messageId: String,
        message: String
    ) {
        // Sets the new text and the isEdited flag in a single update call. As with every Firestore
        // update, this fails when the document does not exist.
        getMessageDocument(userId, chatId, messageId)
            .update(
                "text", message,
                "isEdited", true
            )
            .await()
    }

    override suspend fun clearHistory(userId: String, chatId: String) {
        // Delete all existing messages in batches of 500 writes
        val chatRecords = getUserHistoryDocument(userId)
            .collection(chatId)
            .get()
            .await()

        var batch = Firebase.firestore.batch()
        var count = 0
        // Each document adds one delete to the batch. The counter resets after each commit, so
        // 1203 documents give commits of 500, 500 and 203 deletes.
        for (document in chatRecords.documents) {
            batch.delete(document.reference)
            count++
            if (count == 500) {
                batch.commit()
                batch = Firebase.firestore.batch()
                count = 0
            }
        }
        // Commits the remainder, which is an empty batch when the document count is a multiple of
        // 500 or the chat was empty.
        batch.commit()

        // Add one system message indicating chat was cleared
        val systemMessage = hashMapOf(
            "timestamp" to Timestamp.now(),
            "type" to "system",
            "action" to "history_cleared"
        )
        // The marker uses a random UUID key and has no id, timeInterval or text field.
        // parseChatMessage therefore returns null for it, and the timeInterval ordering leaves it
        // out of fetchMessages.
        getMessageDocument(userId, chatId, UUID.randomUUID().toString())
            .set(systemMessage)
            .await()
    }

    override suspend fun saveReaction(
        userId: String,
        chatId: String,
        messageId: String,
        reaction: Reaction,
    ) {
        // Stores the reaction's value string, which parseChatMessage turns back into a Reaction
        // through fromValue.
        getMessageDocument(userId, chatId, messageId)
            .update("reaction", reaction.value)
            .await()
    }

    /**
     * Same batched deletion as clearHistory, without adding a system message afterwards.
     */
    override suspend fun deleteHistory(userId: String, chatId: String) {
        val chatRecords = getUserHistoryDocument(userId)
            .collection(chatId)
            .get()
            .await()

        var batch = Firebase.firestore.batch()
        var count = 0
        for (document in chatRecords.documents) {
            batch.delete(document.reference)
            count++
            if (count == 500) {
                batch.commit()
                batch = Firebase.firestore.batch()
                count = 0
            }
        }
        batch.commit()
    }

    /**
     * All per-message reads and writes resolve through this path:
     * users_history/{userId}/{chatId}/{messageId}.
     */
    private fun getMessageDocument(userId: String, chatId: String, messageId: String): DocumentReference =
        getUserHistoryDocument(userId).collection(chatId).document(messageId)

    private fun getUserHistoryDocument(userId: String): DocumentReference =
        Firebase.firestore.collection("users_history").document(userId)

    /**
     * Moves an image from the imageBase64 field to imageBase64String and then clears imageBase64.
     * In Firestore, whereEqualTo with null matches fields explicitly set to null, not fields that
     * are missing.
     */
    private suspend fun migrate(userId: String, chatId: String) {
        val messages = getUserHistoryDocument(userId).collection(chatId)
            .whereEqualTo("imageBase64String", null)
            .get()
            .await()
            .documents

        for (message in messages) {
            val imageBase64 = message["imageBase64"] as? String
            val imageBase64String = message["imageBase64String"] as? String
            // Runs only when there is an old value and the new field is still empty, so documents
            // already moved are left unchanged.
            if (imageBase64 != null && imageBase64String == null) {
                message.reference.update("imageBase64String", imageBase64)
                message.reference.update("imageBase64", null)
            }
        }
    }

    /**
     * Returns null when the document has no data or when type, id, timeInterval (as a Double) or
     * text is missing or has the wrong type. The fallbacks below accept both camelCase and
     * snake_case field names.
     */
    private fun parseChatMessage(document: DocumentSnapshot): ChatMessage? {
        val data = document.data ?: return null

        val type = (data["type"] as? String ?: return null).fromType() ?: return null
        val id = data["id"] as? String ?: return null
        val timestamp = data["timeInterval"] as? Double ?: return null
        val message = data["text"] as? String ?: return null
        val previousMessages = data["previousMessages"] as? List<String>
            ?: data["previous_messages"] as? List<String>
        val experienceId = data["experienceId"] as? String
            ?: data["experience_id"] as? String
        // Tries isDeleted, then is_deleted, and defaults to false when neither is a Boolean.
        val isDeleted = data["isDeleted"] as? Boolean
            ?: data["is_deleted"] as? Boolean
            ?: false
        val isEdited = data["isEdited"] as? Boolean ?: false

        return when (type) {
            ChatMessageType.BOT -> {
                val reaction = (data["reaction"] as? String).fromValue()
                val senderId = data["senderId"] as? String
                val senderName = data["senderName"] as? String
                // Reads isSexting first, which is the key addMessage writes, then
                // isResponseToSexting, and defaults to false.
                val isResponseToSexting = data["isSexting"] as? Boolean
                    ?: data["isResponseToSexting"] as? Boolean
                    ?: false
                val mediaResponse = data["media_response"] as? Map<*, *>
                // media_response is used only when it has a String mediaId. A map without one
                // yields null, which falls through to the base64 image path after the elvis
                // operator.
                val mediaData = mediaResponse?.let {
                    val mediaId = it["mediaId"] as? String
                    if (mediaId != null) {
                        MediaData(
                            mediaId = mediaId,
                            mediaType = it["mediaType"] as? String,
                            mediaUrl = it["mediaUrl"] as? String,
                            imageWidth = (it["imageWidth"] as? Long)?.toInt(),
                            imageHeight = (it["imageHeight"] as? Long)?.toInt(),
                        )
                    } else {
                        null
                    }
                } ?: try {
                    // Decodes the base64 image into a new temp file in the cache directory each
                    // time the message is parsed. The mediaId comes from the string's hashCode, so
                    // the same image always gets the same id.
                    val imageBase64 = data["imageBase64String"] as? String ?: data["imageBase64"] as? String
                    val imageBase64Decoded = imageBase64?.let { Base64.decode(it, Base64.DEFAULT) }
                    if (imageBase64Decoded != null) {
                        val file = File.createTempFile("${imageBase64.hashCode()}_photo.jpg", null, context.cacheDir)
                        file.outputStream().write(imageBase64Decoded)
                        MediaData(
                            mediaId = imageBase64.hashCode().toString(),
                            mediaUrl = Uri.fromFile(file).toString(),
                            mediaType = "image",
                            imageWidth = null,
                            imageHeight = null,
                        )
                    } else {
                        null
                    }
                } catch (t: Throwable) {
                    AppLogger.logException(t)
                    null
                }
                val split = data["split"] as? String


                BotChatMessage(
                    id = id,
                    timestamp = timestamp,
                    message = message,
                    experienceId = experienceId,
                    isDeleted = isDeleted,
                    isEdited = isEdited,
                    previousMessages = previousMessages,
                    senderId = senderId,
                    senderName = senderName,
                    reaction = reaction,
                    isResponseToSexting = isResponseToSexting,
                    mediaData = mediaData,
                    isMediaDataLoading = false,
                    split = split,
                )
            }

            ChatMessageType.USER -> UserChatMessage(
                id = id,
                timestamp = timestamp,
                message = message,
                experienceId = experienceId,
                isDeleted = isDeleted,
                isEdited = isEdited,
            )

            // A system message needs a numeric giftId and a mediaType that names a subtype.
            // Otherwise the document is dropped.
            ChatMessageType.SYSTEM -> {
                val giftId = data["giftId"] as? Long ?: return null
                val giftUrl = data["mediaUrl"] as? String
                val systemType = data["mediaType"] as? String ?: return null

                // Only GIFT produces a message. PRESET and USER_ACTION return null, so those
                // documents never reach the returned lists.
                when (systemType.fromSubtype() ?: return null) {
                    ChatMessageSubtype.GIFT -> SystemMessage.GiftMessage(
                        id = id,
                        timestamp = timestamp,
                        message = message,
                        experienceId = experienceId,
                        isDeleted = isDeleted,
                        isEdited = isEdited,
                        giftId = giftId.toInt(),
                        giftUrl = giftUrl
                    )
                    ChatMessageSubtype.PRESET -> null
                    ChatMessageSubtype.USER_ACTION -> null
                }
            }
        }
    }

    private fun List<DocumentSnapshot>.toChatMessages(): List<ChatMessage> {
        return mapNotNull { document ->
            parseChatMessage(document)
        }
    }

    companion object {
        /**
         * Page size for fetchMessages.
         */
        private const val MESSAGES_IN_PAGE_COUNT = 50
        /**
         * Kept as a Double so that the division in fetchUserHistory keeps fractional seconds.
         */
        private const val MILLIS_IN_SECOND = 1000.0
    }

}
