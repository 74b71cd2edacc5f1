package ai.gardetor.app.data.source.local.model

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import androidx.room.Entity

/**
 * Room entity for the bots table. Columns it declares but the migrations leave unset are not
 * written there.
 */
@Entity(tableName = "bots")
data class BotItemData(
    val id: String,
    val showInContacts: Boolean,
    val avatarUrl: String?,
    val avatarName: String?,
    val idleUrl: String?,
    val emotion: BotEmotion?,
    val name: String,
    val pronoun: Pronoun?,
    val callToAction: String?,
    val facts: List<String>,
    val categories: List<String>,
    val voiceName: String,
    val type: String,
    val analyticsId: String,
)
