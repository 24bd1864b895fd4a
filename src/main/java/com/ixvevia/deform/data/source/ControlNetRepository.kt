/*
 * Contract that exposes ControlNets as a Flow, with worker-thread calls to refresh them, to find
 * one by id and to delete all.
 */
package com.ixvevia.deform.data.source

import androidx.annotation.WorkerThread
import com.ixvevia.deform.data.ControlNet
import kotlinx.coroutines.flow.Flow

interface ControlNetRepository {
    fun getAllControlNet(): Flow<List<ControlNet>>
    @WorkerThread
    suspend fun refreshControlNets()
    @WorkerThread
    suspend fun findById(id: Int): ControlNet?
    @WorkerThread
    suspend fun deleteAll()
}
