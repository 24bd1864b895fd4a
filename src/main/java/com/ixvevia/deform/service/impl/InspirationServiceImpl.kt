/*
 * Fetches the inspiration list through the Retrofit service, turning any failed response into an
 * empty list.
 */
package com.ixvevia.deform.service.impl

import com.ixvevia.deform.data.Inspiration
import com.ixvevia.deform.network.RetrofitFactory
import com.ixvevia.deform.service.InspirationService
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject

class InspirationServiceImpl @Inject constructor(
    private val network: RetrofitFactory.RetrofitService
) : InspirationService {

    /**
     * Both error responses and exceptions yield an empty list, so callers cannot tell a failure
     * apart from an empty result.
     */
    override suspend fun getAllInspiration(): List<Inspiration> {
        return when (val response = network.getAllInspiration()) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Failure.Error -> listOf()
            is ApiResponse.Failure.Exception -> listOf()
        }
    }

}
