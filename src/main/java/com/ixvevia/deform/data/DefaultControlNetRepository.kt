/*
 * Caches ControlNets locally: getAllControlNet and findById read the local store, and
 * refreshControlNets replaces its rows with the remote list.
 */
package com.ixvevia.deform.data

import com.ixvevia.deform.data.source.ControlNetDataSource
import com.ixvevia.deform.data.source.ControlNetRepository
import kotlinx.coroutines.flow.Flow

class DefaultControlNetRepository(
    private val controlNetRemoteDataSource: ControlNetDataSource,
    private val controlNetLocalDatastore: ControlNetDataSource,
) : ControlNetRepository {
    override fun getAllControlNet(): Flow<List<ControlNet>> =
        controlNetLocalDatastore.getControlNetStream()


    override suspend fun refreshControlNets() {
        val controlNets = controlNetRemoteDataSource.fetchAllRemoteControlNet()
        // Delete-then-insert runs only when the remote list has items; an empty fetch keeps the
        // existing cache.
        if (controlNets.isNotEmpty()) {
            controlNetLocalDatastore.deleteAll()
            controlNetLocalDatastore.insertMultipleControlNet(controlNets)
        }
    }

    /**
     * Only the local store is searched, so a null result can also mean the cache has not been
     * filled yet.
     */
    override suspend fun findById(id: Int): ControlNet? =
        controlNetLocalDatastore.fetchById(id)

    override suspend fun deleteAll() {
        controlNetLocalDatastore.deleteAll()
    }
}
