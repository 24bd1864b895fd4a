/*
 * Wraps each remote generation call of the injected Retrofit service in a cold Flow that makes the
 * request only when collected. Async variants emit the response on success and a response with an
 * empty id on failure. Sync variants and upscaling emit only on success, so a failure completes
 * the flow with no value. getGeneratedStatus polls the check endpoint until it reports done, then
 * sends the final status and closes.
 */
package com.ixvevia.deform.service.impl

import android.util.Log
import com.ixvevia.deform.network.GenerateRequest
import com.ixvevia.deform.network.GenerateRequestImageToImage
import com.ixvevia.deform.network.GenerateResponse
import com.ixvevia.deform.network.RetrofitFactory
import com.ixvevia.deform.network.UpscaleRequest
import com.ixvevia.deform.network.dto.GeneratedStatus
import com.ixvevia.deform.service.GenerateService
import com.skydoves.sandwich.message
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnException
import com.skydoves.sandwich.suspendOnSuccess
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GenerateServiceImpl @Inject constructor(
    private val network: RetrofitFactory.RetrofitService
) : GenerateService {
    companion object {
        /**
         * Fully qualified name of the GenerateService interface, used as the log tag.
         */
        val TAG: String = GenerateService::class.java.name
    }

    /**
     * flowOn(Dispatchers.IO) runs the request and the emission on the IO dispatcher instead of the
     * collector's dispatcher.
     */
    override suspend fun textToImageAsync(generateRequest: GenerateRequest): Flow<GenerateResponse> = flow {
        val response = network.textToImage(generateRequest)
        response.suspendOnSuccess {
            emit(data)
        }.suspendOnError {
            // Failures emit a response with an empty id, so this flow always yields exactly
            // one value and callers can tell failure by the empty id.
            emit(GenerateResponse(id = ""))
        }
            .suspendOnException {
                emit(GenerateResponse(id = ""))
            }
    }.flowOn(Dispatchers.IO)

    override suspend fun textToImageSync(generateRequest: GenerateRequest): Flow<List<String>> = flow {
        val response = network.textToImageSync(generateRequest)
        // An error response or exception falls through to empty handlers, so collectors of this
        // flow get either one list or nothing.
        response.suspendOnSuccess {
            emit(data)
        }.suspendOnError {
        }
            .suspendOnException {
            }
    }.flowOn(Dispatchers.IO)

    override suspend fun imageToImageAsync(generateRequest: GenerateRequestImageToImage): Flow<GenerateResponse> =
        flow {
            // Same single-value contract as textToImageAsync: a failure emits a response whose id
            // is empty.
            val response = network.imageToImage(generateRequest)
            response.suspendOnSuccess {
                emit(data)
            }.suspendOnError {
                emit(GenerateResponse(id = ""))
            }
                .suspendOnException {
                    emit(GenerateResponse(id = ""))
                }
        }.flowOn(Dispatchers.IO)

    override suspend fun imageToImageSync(generateRequest: GenerateRequestImageToImage): Flow<List<String>> = flow {
        val response = network.imageToImageSync(generateRequest)
        response.suspendOnSuccess {
            emit(data)
        }.suspendOnError {
            // Logs the error message but emits nothing, so the flow completes empty.
            Log.d(TAG, "imageToImageSync: ${message()}")
        }
            .suspendOnException {
            }
    }.flowOn(Dispatchers.IO)

    override suspend fun textToImageControlNetAsync(generateRequest: GenerateRequest): Flow<GenerateResponse> = flow {
        // Same fallback as the other async calls, but against the control-net endpoint.
        val response = network.textToImageControlNet(generateRequest)
        response.suspendOnSuccess {
            emit(data)
        }.suspendOnError {
            emit(GenerateResponse(id = ""))
        }
            .suspendOnException {
                emit(GenerateResponse(id = ""))
            }
    }.flowOn(Dispatchers.IO)

    override suspend fun getResult(id: String): Flow<List<String>> {
        TODO("Not yet implemented")
    }

    // Polls the generation check; on success waits 2 seconds before the next poll,
    // and once done fetches and sends the final status. A failed check ends the flow.
    override suspend fun getGeneratedStatus(id: String): Flow<GeneratedStatus> = channelFlow {
        // Stops once the final status closed the channel, so no later poll sends into it.
        while (!isClosedForSend) {
            val response = network.getGeneratedCheck(id)
            response.suspendOnSuccess {
                // While the check is not done, its result is sent as an intermediate status, so
                // collectors see each poll.
                when (data.done) {
                    true -> {
                        // If this status request fails, nothing is sent and the channel stays
                        // open, so the check repeats after the delay.
                        val statusResponse = network.getGeneratedStatus(id)
                        statusResponse.suspendOnSuccess {
                            send(data)
                            close()
                        }
                    }
                    else -> send(data)
                }

                // This also runs after close() in the done case; the loop condition then ends it.
                // Polls are therefore about 2 seconds plus request time apart.
                delay(2000)
            }.suspendOnException {
                // close() without a cause ends the flow normally, so collectors see completion
                // rather than an exception.
                close()
            }
                .suspendOnError {
                    close()
                }
        }
    }

    override suspend fun upscaleSingleImage(upscaleRequest: UpscaleRequest): Flow<String> = flow {
        // Only the image field of the upscale result is emitted; an error is logged and an
        // exception is ignored, both leaving the flow empty.
        val response = network.upscaleSingleImage(upscaleRequest)
        response.suspendOnSuccess {
            emit(data.image)
        }.suspendOnError {
            Log.d(TAG, "upscaleSingleImage: ${message()}")
        }
            .suspendOnException {
            }
    }.flowOn(Dispatchers.IO)

}
