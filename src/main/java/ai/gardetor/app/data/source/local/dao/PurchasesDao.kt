/*
 * Stores purchases and finds them by transaction id. When an insert conflicts with an existing
 * row, the first row is kept.
 */
package ai.gardetor.app.data.source.local.dao

import ai.gardetor.app.data.source.local.model.PurchaseItemData

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room data access object for accessing the purchases table.
 */
@Dao
interface PurchasesDao {

    /**
     * A conflicting insert is skipped without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPurchase(purchase: PurchaseItemData)

    /**
     * Returns null when no row has this transaction id.
     */
    @Query("SELECT * FROM purchases WHERE transaction_id = :transactionId")
    fun getPurchase(transactionId: String): PurchaseItemData?
}
