/*
 * CheckpointDataSource backed by Room, where reads, inserts and the table wipe forward straight to
 * CheckpointDao, so their behaviour is whatever the DAO defines.
 */
package com.ixvevia.deform.data.source.local

import com.ixvevia.deform.data.Checkpoint
import com.ixvevia.deform.data.source.CheckpointDataSource
import com.ixvevia.deform.data.source.local.dao.CheckpointDao
import kotlinx.coroutines.flow.Flow

class CheckpointLocalDatastore(private val checkpointDao: CheckpointDao) : CheckpointDataSource {
    /**
     * Returns the DAO's Flow unchanged, so collectors see each table change the DAO emits.
     */
    override fun getCheckpointStream(): Flow<List<Checkpoint>> {
        return checkpointDao.getCheckpoint()
    }

    override suspend fun fetchAllRemoteCheckpoint(): List<Checkpoint> {
        TODO("Not yet implemented")
    }

    override suspend fun insertCheckpoint(checkpoint: Checkpoint) {
        return checkpointDao.insert(checkpoint)
    }

    override suspend fun deleteCheckpoint(checkpoint: Checkpoint) {
        TODO("Not yet implemented")
    }

    override suspend fun updateCheckpoint(checkpoint: Checkpoint) {
        TODO("Not yet implemented")
    }

    /**
     * Passes the whole list to the DAO in one call instead of inserting row by row.
     */
    override suspend fun insertMultipleCheckpoint(checkpoints: List<Checkpoint>) {
        return checkpointDao.insertMultiple(checkpoints)
    }

    /**
     * Empties the checkpoint table through the DAO's nuke call.
     */
    override suspend fun deleteAll() {
       checkpointDao.nuke()
    }
}
