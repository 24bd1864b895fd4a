/*
 * ControlNetDataSource backed by Room, where streaming, single and bulk inserts, lookup by id and
 * the table wipe each forward straight to ControlNetDao.
 */
package com.ixvevia.deform.data.source.local

import com.ixvevia.deform.data.ControlNet
import com.ixvevia.deform.data.source.ControlNetDataSource
import com.ixvevia.deform.data.source.local.dao.ControlNetDao
import kotlinx.coroutines.flow.Flow

class ControlNetLocalDatastore(private val controlNetDao: ControlNetDao) :
    ControlNetDataSource {
    /**
     * Returns the DAO's Flow unchanged, so every collector gets fresh lists as the DAO emits them.
     */
    override fun getControlNetStream(): Flow<List<ControlNet>> {
        return controlNetDao.getControlNetFlow()
    }

    override suspend fun fetchAllRemoteControlNet(): List<ControlNet> {
        TODO("Not yet implemented")
    }

    /**
     * How a duplicate key is handled is set by the DAO's insert, not here.
     */
    override suspend fun insertControlNet(controlNet: ControlNet) {
        return controlNetDao.insert(controlNet)
    }

    override suspend fun deleteControlNet(controlNet: ControlNet) {
        TODO("Not yet implemented")
    }

    override suspend fun updateControlNet(controlNet: ControlNet) {
        TODO("Not yet implemented")
    }

    /**
     * Null when no row has this id, as the DAO returns.
     */
    override suspend fun fetchById(id: Int): ControlNet? {
        return controlNetDao.findById(id)
    }

    /**
     * Passes the whole list to the DAO in a single call.
     */
    override suspend fun insertMultipleControlNet(controlNet: List<ControlNet>) {
        return controlNetDao.insertMultiple(controlNet)
    }

    /**
     * Removes every ControlNet row through the DAO's nuke call.
     */
    override suspend fun deleteAll() {
        controlNetDao.nuke()
    }
}
