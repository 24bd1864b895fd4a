/*
 * Remote InspirationDataSource over InspirationService, provided as a RemoteDataSource singleton.
 */
package com.ixvevia.deform.data.source.remote

import com.ixvevia.deform.data.Inspiration
import com.ixvevia.deform.data.source.InspirationDataSource
import com.ixvevia.deform.service.InspirationService
import kotlinx.coroutines.flow.Flow

class InspirationRemoteDataSource(private val inspirationService: InspirationService) :
    InspirationDataSource {
    override fun getStream(): Flow<List<Inspiration>> {
        TODO("Not yet implemented")
    }

    /**
     * Suspends on a single service call and returns its list as-is; persisting the result is left
     * to the caller.
     */
    override suspend fun fetchAllRemote(): List<Inspiration> {
        return inspirationService.getAllInspiration()
    }

    override suspend fun insertMultiple(inspirations: List<Inspiration>) {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAll() {
        TODO("Not yet implemented")
    }

}
