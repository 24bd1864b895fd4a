/*
 * Fetches the checkpoint list through the Retrofit service, turning any failed response into an
 * empty list.
 */
package com.ixvevia.deform.service.impl

import com.ixvevia.deform.data.Checkpoint
import com.ixvevia.deform.network.RetrofitFactory
import com.ixvevia.deform.service.CheckpointService
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject

class CheckpointServiceImpl @Inject constructor(
    private val network: RetrofitFactory.RetrofitService
) : CheckpointService {

    /**
     * Both error responses and exceptions yield an empty list, so callers cannot tell a failure
     * apart from no data.
     */
    override suspend fun getAllCheckpoint(): List<Checkpoint> {
        return when (val response = network.getAllCheckPoints()) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Failure.Error -> listOf()
            is ApiResponse.Failure.Exception -> listOf()
        }
    }

}
