/*
 * QueuedDataSource backed by Room, where reads of all rows or the latest row, inserts and the
 * table wipe forward to QueuedDao.
 */
package com.ixvevia.deform.data.source.local

import com.ixvevia.deform.data.Queued
import com.ixvevia.deform.data.source.QueuedDataSource
import com.ixvevia.deform.data.source.local.dao.QueuedDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class QueuedLocalDatastore(private val queuedDao: QueuedDao) :
    QueuedDataSource {

    /**
     * The insert runs only when the returned flow is collected, once per collection, and the flow
     * completes without emitting a value.
     */
    override suspend fun insertQueuedSync(queued: Queued): Flow<Queued> = flow {
        queuedDao.insert(queued)
    }

    override suspend fun insertQueued(queued: Queued){
        return queuedDao.insert(queued)
    }

    override suspend fun deleteQueued(queued: Queued) {
    }

    override suspend fun updateQueued(queued: Queued) {
        TODO("Not yet implemented")
    }

    /**
     * Returns the DAO's Flow of all queued rows unchanged.
     */
    override suspend fun getQueuedFlow(): Flow<List<Queued>> {
        return queuedDao.getQueued()
    }

    /**
     * Emits null from the DAO's Flow when the table has no rows.
     */
    override fun getQueuedLatest(): Flow<Queued?> {
        return queuedDao.getQueuedLatest()
    }

    /**
     * Deletes every queued row through the DAO's nukeTable call.
     */
    override suspend fun deleteAllQueued() {
        queuedDao.nukeTable()
    }
}
