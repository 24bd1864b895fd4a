/*
 * Fetches the ControlNet list through the Retrofit service, turning any failed response into an
 * empty list.
 */
package com.ixvevia.deform.service.impl

import com.ixvevia.deform.data.ControlNet
import com.ixvevia.deform.network.RetrofitFactory
import com.ixvevia.deform.service.ControlNetService
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject

class ControlNetServiceImpl @Inject constructor(
    private val network: RetrofitFactory.RetrofitService
) : ControlNetService {

    /**
     * Both error responses and exceptions yield an empty list, so callers cannot tell a failure
     * apart from no data.
     */
    override suspend fun getAllControlNet(): List<ControlNet> {
        return when (val response = network.getAllControlNet()) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Failure.Error -> listOf()
            is ApiResponse.Failure.Exception -> listOf()
        }
    }

}
