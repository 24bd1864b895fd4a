/*
 * Contract for ControlNet storage: a Flow of all entries, plus worker-thread suspend calls to
 * fetch, insert, update, delete, look up by id and clear the whole set.
 */
package com.ixvevia.deform.data.source

import androidx.annotation.WorkerThread
import com.ixvevia.deform.data.ControlNet
import kotlinx.coroutines.flow.Flow

interface ControlNetDataSource {

    fun getControlNetStream(): Flow<List<ControlNet>>

    @WorkerThread
    suspend fun fetchAllRemoteControlNet(): List<ControlNet>

    @WorkerThread
    suspend fun insertControlNet(controlNet: ControlNet)

    @WorkerThread
    suspend fun deleteControlNet(controlNet: ControlNet)

    @WorkerThread
    suspend fun updateControlNet(controlNet: ControlNet)

    /**
     * Returns null when no ControlNet has the given id.
     */
    @WorkerThread
    suspend fun fetchById(id: Int): ControlNet?

    @WorkerThread
    suspend fun insertMultipleControlNet(controlNet: List<ControlNet>)

    @WorkerThread
    suspend fun deleteAll()
}
