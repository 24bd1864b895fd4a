/*
 * Contract for Queued storage: Flows of all rows and of the latest row, plus suspend insert,
 * delete, update and clear calls.
 */
package com.ixvevia.deform.data.source

import androidx.annotation.WorkerThread
import com.ixvevia.deform.data.Queued
import kotlinx.coroutines.flow.Flow

interface QueuedDataSource {
    @WorkerThread
    suspend fun getQueuedFlow(): Flow<List<Queued>>
    /**
     * Not suspend; its Flow emits null while there is no latest row.
     */
    fun getQueuedLatest(): Flow<Queued?>
    @WorkerThread
    suspend fun insertQueuedSync(queued: Queued): Flow<Queued>
    @WorkerThread
    suspend fun insertQueued(queued: Queued)
    @WorkerThread
    suspend fun deleteQueued(queued: Queued)
    @WorkerThread
    suspend fun updateQueued(queued: Queued)
    @WorkerThread
    suspend fun deleteAllQueued()
}
