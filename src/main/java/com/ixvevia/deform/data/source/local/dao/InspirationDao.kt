/*
 * Room DAO for the inspiration table: REPLACE inserts for one or many rows, a whole-table Flow
 * that re-emits on each change, and a delete-all.
 */
package com.ixvevia.deform.data.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvevia.deform.data.Inspiration
import kotlinx.coroutines.flow.Flow

@Dao
interface InspirationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(inspiration: Inspiration)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiple(list: List<Inspiration>)

    @Query("SELECT * FROM inspiration")
    fun getInspiration(): Flow<List<Inspiration>>

    @Query("DELETE FROM inspiration")
    suspend fun nuke()
}
