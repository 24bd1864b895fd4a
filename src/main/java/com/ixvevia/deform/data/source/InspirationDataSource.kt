/*
 * Contract for inspiration storage: a Flow of all entries, a remote fetch, a bulk insert and a
 * full delete.
 */
package com.ixvevia.deform.data.source

import androidx.annotation.WorkerThread
import com.ixvevia.deform.data.Inspiration
import kotlinx.coroutines.flow.Flow

interface InspirationDataSource {

    fun getStream(): Flow<List<Inspiration>>

    @WorkerThread
    suspend fun fetchAllRemote(): List<Inspiration>

    @WorkerThread
    suspend fun insertMultiple(inspirations: List<Inspiration>)

    @WorkerThread
    suspend fun deleteAll()
}
