/*
 * Contract for saving, updating, pruning and polling Queued rows, where the full list and the
 * latest row are read as Flows.
 */
package com.ixvevia.deform.data

import kotlinx.coroutines.flow.Flow

interface QueuedRepository {
    suspend fun getQueued(): Flow<List<Queued>>
    suspend fun saveQueued(queued: Queued)
    suspend fun updateQueued(queued: Queued)
    suspend fun deleteOldEntries()
    suspend fun pollForResult(queued: Queued)
    fun pollForResultForLatest(): Flow<Queued?>
}
