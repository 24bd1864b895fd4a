/*
 * InspirationDataSource backed by Room, where the stream, the bulk insert and the table wipe
 * forward straight to InspirationDao.
 */
package com.ixvevia.deform.data.source.local

import com.ixvevia.deform.data.Inspiration
import com.ixvevia.deform.data.source.InspirationDataSource
import com.ixvevia.deform.data.source.local.dao.InspirationDao
import kotlinx.coroutines.flow.Flow

class InspirationLocalDatastore(private val inspirationDao: InspirationDao) :
    InspirationDataSource {
    /**
     * Returns the DAO's Flow as is, so updates arrive whenever the DAO emits them.
     */
    override fun getStream(): Flow<List<Inspiration>> {
        return inspirationDao.getInspiration()
    }

    override suspend fun fetchAllRemote(): List<Inspiration> {
        TODO("Not yet implemented")
    }

    override suspend fun insertMultiple(inspirations: List<Inspiration>) {
        return inspirationDao.insertMultiple(inspirations)
    }

    /**
     * Clears the inspiration table through the DAO's nuke call.
     */
    override suspend fun deleteAll() {
        inspirationDao.nuke()
    }
}
