/*
 * Implements QueuedDataSource for the remote side and takes a GenerateService at construction.
 * DataSourceModule creates one singleton of it tagged RemoteDataSource, and that qualifier keeps
 * it apart from the Room-backed queued store. The interface mixes suspend calls with a plain
 * getQueuedLatest that returns a nullable Flow, the same shape as the DAO's latest-row query.
 */
package com.ixvevia.deform.data.source.remote

import com.ixvevia.deform.data.Queued
import com.ixvevia.deform.data.source.QueuedDataSource
import com.ixvevia.deform.service.GenerateService
import kotlinx.coroutines.flow.Flow

class QueuedRemoteDataSource(
    private val generateService: GenerateService,
) : QueuedDataSource {
    override suspend fun insertQueuedSync(queued: Queued): Flow<Queued> {
        throw NotImplementedError()
    }

    override suspend fun insertQueued(queued: Queued) {
    }

    override suspend fun deleteQueued(queued: Queued) {
        TODO("Not yet implemented")
    }

    override suspend fun updateQueued(queued: Queued) {
        TODO("Not yet implemented")
    }

    override suspend fun getQueuedFlow(): Flow<List<Queued>> {
        TODO("Not yet implemented")
    }

    override fun getQueuedLatest(): Flow<Queued?> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAllQueued() {
        TODO("Not yet implemented")
    }
}
