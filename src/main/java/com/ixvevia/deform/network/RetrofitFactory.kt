/*
 * Declares the Retrofit service for the image-generation backend; the object holds only this
 * nested interface and builds no client itself. Every call is a suspend function, and all but
 * getGeneratedResult wrap their result in Sandwich's ApiResponse, so callers branch on success or
 * failure. Sync endpoints return the images as a List<String>, async ones return a
 * GenerateResponse, and the status and check lookups take an id in the path.
 */
package com.ixvevia.deform.network

import com.ixvevia.deform.data.Checkpoint
import com.ixvevia.deform.data.ControlNet
import com.ixvevia.deform.data.Inspiration
import com.ixvevia.deform.network.dto.GeneratedStatus
import com.skydoves.sandwich.ApiResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

object RetrofitFactory {

    interface RetrofitService {
        @POST("/generate/txt2imageSync")
        suspend fun textToImageSync(@Body request: GenerateRequest): ApiResponse<List<String>>

        @POST("/generate/text2imageAsync")
        suspend fun textToImage(@Body request: GenerateRequest): ApiResponse<GenerateResponse>

        @POST("/generate/controlnet")
        suspend fun textToImageControlNet(@Body request: GenerateRequest): ApiResponse<GenerateResponse>

        @POST("/generate/image2imageAsync")
        suspend fun imageToImage(@Body request: GenerateRequestImageToImage): ApiResponse<GenerateResponse>

        @POST("/generate/image2imageSync")
        suspend fun imageToImageSync(@Body request: GenerateRequestImageToImage): ApiResponse<List<String>>

        @GET("/model")
        suspend fun getAllCheckPoints(): ApiResponse<List<Checkpoint>>

        /**
         * Void means only success or failure is reported, with no body.
         */
        @GET("/ping")
        suspend fun ping(): ApiResponse<Void>

        @GET("/controlnet")
        suspend fun getAllControlNet(): ApiResponse<List<ControlNet>>

        @GET("/inspiration")
        suspend fun getAllInspiration(): ApiResponse<List<Inspiration>>

        @GET("/output/{id}.json")
        suspend fun getGeneratedResult(@Path("id") id: String)

        /**
         * With no leading slash, Retrofit resolves this path against the base URL's path, while
         * the slash-prefixed paths resolve from the host root.
         */
        @GET("generate/status/{id}")
        suspend fun getGeneratedStatus(@Path("id") id: String): ApiResponse<GeneratedStatus>

        @GET("generate/check/{id}")
        suspend fun getGeneratedCheck(@Path("id") id: String): ApiResponse<GeneratedStatus>

        @POST("/generate/upscale")
        suspend fun upscaleSingleImage(@Body upscaleRequest: UpscaleRequest): ApiResponse<UpscaleResponse>
    }
}
