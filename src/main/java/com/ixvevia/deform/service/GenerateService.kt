/*
 * Declares the image generation contract: text-to-image and image-to-image calls, each with a Sync
 * form emitting a list of strings and an Async form emitting a GenerateResponse, plus id-based
 * result and status lookups, single-image upscaling and an async ControlNet text-to-image call.
 */
package com.ixvevia.deform.service

import com.ixvevia.deform.network.GenerateRequest
import com.ixvevia.deform.network.GenerateRequestImageToImage
import com.ixvevia.deform.network.GenerateResponse
import com.ixvevia.deform.network.UpscaleRequest
import com.ixvevia.deform.network.dto.GeneratedStatus

import kotlinx.coroutines.flow.Flow

interface GenerateService {

    suspend fun textToImageSync(generateRequest: GenerateRequest): Flow<List<String>>
    suspend fun textToImageAsync(generateRequest: GenerateRequest): Flow<GenerateResponse>
    suspend fun imageToImageSync(generateRequest: GenerateRequestImageToImage): Flow<List<String>>
    suspend fun imageToImageAsync(generateRequest: GenerateRequestImageToImage): Flow<GenerateResponse>
    /**
     * The emitted list is nullable, so collectors must handle a null value.
     */
    suspend fun getResult(id: String) : Flow<List<String>?>
    suspend fun upscaleSingleImage(upscaleRequest: UpscaleRequest) : Flow<String>
    suspend fun getGeneratedStatus(id: String) : Flow<GeneratedStatus>
    suspend fun textToImageControlNetAsync(generateRequest: GenerateRequest): Flow<GenerateResponse>
}
