/*
 * Keeps inspirations in a local store that getAll streams from; refresh copies the remote list
 * over it, and deleteAll clears it.
 */
package com.ixvevia.deform.data

import com.ixvevia.deform.data.source.InspirationDataSource
import com.ixvevia.deform.data.source.InspirationRepository
import kotlinx.coroutines.flow.Flow

class DefaultInspirationRepository(
    private val inspirationRemoteDataSource: InspirationDataSource,
    private val inspirationLocalDatastore: InspirationDataSource,
) : InspirationRepository {
    override fun getAll(): Flow<List<Inspiration>> =
        inspirationLocalDatastore.getStream()


    override suspend fun refresh() {
        val inspirations = inspirationRemoteDataSource.fetchAllRemote()
        // Only a non-empty remote list replaces the stored inspirations, so an empty response
        // keeps the previous set; otherwise old rows are deleted before the new ones go in.
        if (inspirations.isNotEmpty()) {
            inspirationLocalDatastore.deleteAll()
            inspirationLocalDatastore.insertMultiple(inspirations)
        }
    }

    override suspend fun findById(id: Int): Inspiration {
        TODO()
    }

    override suspend fun deleteAll() {
        inspirationLocalDatastore.deleteAll()
    }
}
