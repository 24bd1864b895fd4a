/*
 * Remote ControlNetDataSource that passes ControlNetService results through the data-source
 * contract. DataSourceModule makes one singleton of it under the RemoteDataSource qualifier, next
 * to a Room-backed one under LocalDataSource, and fetchAllRemoteControlNet is the call that
 * reaches the service.
 */
package com.ixvevia.deform.data.source.remote

import com.ixvevia.deform.data.ControlNet
import com.ixvevia.deform.data.source.ControlNetDataSource
import com.ixvevia.deform.service.ControlNetService
import kotlinx.coroutines.flow.Flow

class ControlNetRemoteDatasource(
    private val controlNetService: ControlNetService,
) : ControlNetDataSource {
    override fun getControlNetStream(): Flow<List<ControlNet>> {
        TODO("Not yet implemented")
    }

    /**
     * Returns the service's list directly; nothing is stored in the local table here, so saving it
     * is up to the caller.
     */
    override suspend fun fetchAllRemoteControlNet(): List<ControlNet> {
        return controlNetService.getAllControlNet()
    }

    override suspend fun insertControlNet(controlNet: ControlNet) {
        TODO("Not yet implemented")
    }

    override suspend fun deleteControlNet(controlNet: ControlNet) {
        TODO("Not yet implemented")
    }

    override suspend fun updateControlNet(controlNet: ControlNet) {
        TODO("Not yet implemented")
    }

    override suspend fun fetchById(id: Int): ControlNet? {
        TODO("Not yet implemented")
    }

    override suspend fun insertMultipleControlNet(controlNet: List<ControlNet>) {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAll() {
        TODO("Not yet implemented")
    }
}
