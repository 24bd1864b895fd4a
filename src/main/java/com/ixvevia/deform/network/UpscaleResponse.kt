/*
 * Gson model for the upscale reply, holding one image string.
 */
package com.ixvevia.deform.network

import com.google.gson.annotations.SerializedName

data class UpscaleResponse(
    @SerializedName("image")
    var image: String
)
