package ai.gardetor.app.data.source.local.dao

import ai.gardetor.app.data.source.local.model.ChatItemData

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room data access object for accessing the chats table.
 */
@Dao
interface ChatsDao {

    /**
     * A chatId that already exists throws, and the whole insert is rolled back.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertChats(vararg users: ChatItemData)

    /**
     * A chat already stored under this id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChat(item: ChatItemData)

    /**
     * Returns null when no chat has this id.
     */
    @Query("SELECT * FROM chats WHERE id == :id")
    fun get(id: String): ChatItemData?

    @Query("SELECT * FROM chats ORDER BY last_activeness DESC")
    fun getAllChats(): List<ChatItemData>

    /**
     * Sets the experience of the chat with this id.
     */
    @Query("UPDATE chats SET experience_id = :experienceId WHERE id == :id")
    fun updateExperience(id: String, experienceId: String?)
}
