/*
 * Room entity for the "bots" table, one row per bot keyed by id; the seeding migrations insert
 * rows into it directly by these column names.
 */
package ai.gardetor.app.data.source.local.model

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * pronoun and categories declare column defaults, so rows inserted without them, such as by the
 * seeding migrations, get NULL and the text [] respectively; facts and categories are list fields
 * kept in single columns.
 */
@Entity(tableName = "bots")
data class BotItemData(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "show_in_contacts") val showInContacts: Boolean,
    @ColumnInfo(name = "avatar_url") val avatarUrl: String?,
    @ColumnInfo(name = "avatar_name") val avatarName: String?,
    @ColumnInfo(name = "idle_url") val idleUrl: String?,
    @ColumnInfo(name = "emotion") val emotion: BotEmotion?,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "pronoun", defaultValue = "NULL") val pronoun: Pronoun?,
    @ColumnInfo(name = "call_to_action") val callToAction: String?,
    @ColumnInfo(name = "facts") val facts: List<String>,
    @ColumnInfo(name = "categories", defaultValue = "[]") val categories: List<String>,
    @ColumnInfo(name = "voice_name") val voiceName: String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "analytics_id") val analyticsId: String,
)
