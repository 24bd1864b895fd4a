/*
 * Reads always come from the local store's stream, while refreshCheckpoint pulls the remote list
 * and replaces the local rows with it.
 */
package com.ixvevia.deform.data

import com.ixvevia.deform.data.source.CheckpointDataSource
import com.ixvevia.deform.data.source.CheckpointRepository
import kotlinx.coroutines.flow.Flow

class DefaultCheckpointRepository(
    private val checkpointRemoteDataSource: CheckpointDataSource,
    private val checkpointLocalDatastore: CheckpointDataSource,
) : CheckpointRepository {
    override fun getAllCheckpoint(): Flow<List<Checkpoint>> =
        checkpointLocalDatastore.getCheckpointStream()

    override suspend fun refreshCheckpoint() {
        val checkpoints = checkpointRemoteDataSource.fetchAllRemoteCheckpoint()
        // An empty remote result leaves the cached rows untouched, so a blank fetch never wipes
        // the local copy.
        if (checkpoints.isNotEmpty()) {
            checkpointLocalDatastore.deleteAll()
            checkpointLocalDatastore.insertMultipleCheckpoint(checkpoints)
        }
    }

    override suspend fun deleteAll() {
        checkpointLocalDatastore.deleteAll()
    }
}
