/*
 * Room DAO for the controlNet table, with REPLACE upserts, a Flow of every row that re-emits
 * whenever the table changes, a lookup by id and a full wipe.
 */
package com.ixvevia.deform.data.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvevia.deform.data.ControlNet
import kotlinx.coroutines.flow.Flow

@Dao
interface ControlNetDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(controlNet: ControlNet)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiple(list: List<ControlNet>)

    @Query("SELECT * FROM controlNet")
    fun getControlNetFlow(): Flow<List<ControlNet>>

    /**
     * Suspends and yields null when no row has the given id.
     */
    @Query("SELECT * FROM controlNet WHERE id = :id LIMIT 1")
    suspend fun findById(id: Int): ControlNet?

    @Query("DELETE FROM controlNet")
    suspend fun nuke()
}
