/*
 * Saves queued items through the remote source and mirrors them into the local one, while reads
 * and the latest-item stream come only from local storage. saveQueued finishes only once the
 * remote flow completes, and getQueued shows only status-0 entries.
 */
package com.ixvevia.deform.data

import com.ixvevia.deform.data.source.QueuedDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class DefaultQueuedRepository(
    private val queuedRemoteDataSource: QueuedDataSource,
    private val queuedLocalDatastore: QueuedDataSource
) : QueuedRepository {
    companion object {
        val TAG: String = DefaultQueuedRepository::class.java.name
    }

    override suspend fun saveQueued(queued: Queued) {
        // Each value the remote insert emits is written locally; the empty collect is what runs
        // the flow, so nothing is stored until it is collected.
        queuedRemoteDataSource.insertQueuedSync(queued)
            .map { queuedLocalDatastore.insertQueued(it) }
            .collect()
    }

    override suspend fun getQueued(): Flow<List<Queued>> {
        // Re-emits on every local change, keeping status-0 entries in ascending createdDate order.
        return queuedLocalDatastore.getQueuedFlow()
            .map { queuedList -> queuedList.filter { it.status == 0 }.sortedBy { it.createdDate } }
    }

    override suspend fun updateQueued(queued: Queued) {
        TODO("Not yet implemented")
    }

    override suspend fun pollForResult(queued: Queued) {
    }

    override suspend fun deleteOldEntries() {
        // Only the local source is cleared here.
        queuedLocalDatastore.deleteAllQueued()
    }

    override fun pollForResultForLatest(): Flow<Queued?> {
        return queuedLocalDatastore.getQueuedLatest()
    }
}
