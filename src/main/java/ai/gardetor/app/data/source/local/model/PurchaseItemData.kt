package ai.gardetor.app.data.source.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity for the purchases table: the store transactions already recorded.
 */
@Entity(tableName = "purchases")
data class PurchaseItemData(
    @PrimaryKey @ColumnInfo(name = "transaction_id") val transactionId: String,
)
