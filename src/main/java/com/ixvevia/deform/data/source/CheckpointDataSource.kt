/*
 * Contract for checkpoint storage: a Flow of all checkpoints, plus suspend calls to fetch, insert,
 * update and delete them, marked @WorkerThread so callers run them off the main thread.
 */
package com.ixvevia.deform.data.source

import androidx.annotation.WorkerThread
import com.ixvevia.deform.data.Checkpoint
import kotlinx.coroutines.flow.Flow

interface CheckpointDataSource {

    fun getCheckpointStream(): Flow<List<Checkpoint>>

    @WorkerThread
    suspend fun fetchAllRemoteCheckpoint(): List<Checkpoint>

    @WorkerThread
    suspend fun insertCheckpoint(checkpoint: Checkpoint)

    @WorkerThread
    suspend fun deleteCheckpoint(checkpoint: Checkpoint)

    @WorkerThread
    suspend fun updateCheckpoint(checkpoint: Checkpoint)

    @WorkerThread
    suspend fun insertMultipleCheckpoint(checkpoints: List<Checkpoint>)

    @WorkerThread
    suspend fun deleteAll()
}
