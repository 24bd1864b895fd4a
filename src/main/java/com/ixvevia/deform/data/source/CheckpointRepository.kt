/*
 * Contract that exposes checkpoints as a Flow, with worker-thread calls to refresh them and to
 * delete them all.
 */
package com.ixvevia.deform.data.source

import androidx.annotation.WorkerThread
import com.ixvevia.deform.data.Checkpoint
import kotlinx.coroutines.flow.Flow

interface CheckpointRepository {
    fun getAllCheckpoint(): Flow<List<Checkpoint>>
    @WorkerThread
    suspend fun refreshCheckpoint()
    @WorkerThread
    suspend fun deleteAll()
}
