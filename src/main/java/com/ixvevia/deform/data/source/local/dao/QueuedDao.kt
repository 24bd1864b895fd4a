package com.ixvevia.deform.data.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvevia.deform.data.Queued
import kotlinx.coroutines.flow.Flow

@Dao
interface QueuedDao {
    /**
     * A row with the same key is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(queued: Queued)

    @Query("SELECT * FROM queued")
    fun getQueued(): Flow<List<Queued>>

    /**
     * Newest row by created_date, or null while the table is empty; emits again whenever the
     * queued table changes.
     */
    @Query("SELECT * FROM queued ORDER BY created_date DESC LIMIT 1")
    fun getQueuedLatest(): Flow<Queued?>

    @Query("DELETE FROM queued")
    suspend fun nukeTable()
}
