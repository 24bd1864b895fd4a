/*
 * Remote CheckpointDataSource backed by CheckpointService, which DataSourceModule binds as a
 * singleton under the RemoteDataSource qualifier.
 */
package com.ixvevia.deform.data.source.remote

import com.ixvevia.deform.data.Checkpoint
import com.ixvevia.deform.data.source.CheckpointDataSource
import com.ixvevia.deform.service.CheckpointService
import kotlinx.coroutines.flow.Flow

class CheckpointRemoteDataSource(
    private val checkpointService: CheckpointService,
) : CheckpointDataSource {
    override fun getCheckpointStream(): Flow<List<Checkpoint>> {
        TODO("Not yet implemented")
    }

    /**
     * One suspend call to the service; the list comes back unchanged and is neither cached nor
     * written to the checkpoint table here, so any local copy is made by the caller.
     */
    override suspend fun fetchAllRemoteCheckpoint(): List<Checkpoint> =
        checkpointService.getAllCheckpoint()

    override suspend fun insertCheckpoint(checkpoint: Checkpoint) {
        TODO("Not yet implemented")
    }

    override suspend fun deleteCheckpoint(checkpoint: Checkpoint) {
        TODO("Not yet implemented")
    }

    override suspend fun updateCheckpoint(checkpoint: Checkpoint) {
        TODO("Not yet implemented")
    }

    override suspend fun insertMultipleCheckpoint(checkpoints: List<Checkpoint>) {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAll() {
        TODO("Not yet implemented")
    }
}
