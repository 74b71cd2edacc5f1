package ai.gardetor.app.data.source.local.dao

import androidx.room.Dao

/**
 * Room data access object for accessing the bots table.
 */
@Dao
interface BotsDao
