/*
 * Contract that exposes inspirations as a Flow, with worker-thread refresh, lookup by id and
 * delete-all calls.
 */
package com.ixvevia.deform.data.source

import androidx.annotation.WorkerThread
import com.ixvevia.deform.data.Inspiration
import kotlinx.coroutines.flow.Flow

interface InspirationRepository {
    fun getAll(): Flow<List<Inspiration>>
    @WorkerThread
    suspend fun refresh()
    @WorkerThread
    suspend fun findById(id: Int): Inspiration?
    @WorkerThread
    suspend fun deleteAll()
}
