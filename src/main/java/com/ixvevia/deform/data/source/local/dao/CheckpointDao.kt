/*
 * Room DAO for the checkpoint table: inserts replace any row with a clashing primary key, the Flow
 * re-emits the whole table after each change, and nuke empties it.
 */
package com.ixvevia.deform.data.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvevia.deform.data.Checkpoint
import kotlinx.coroutines.flow.Flow

@Dao
interface CheckpointDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(checkpoint: Checkpoint)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiple(list: List<Checkpoint>)

    @Query("SELECT * FROM checkpoint")
    fun getCheckpoint(): Flow<List<Checkpoint>>

    @Query("DELETE FROM checkpoint")
    suspend fun nuke()
}
