/*
 * Gson body for upscaleSingleImage: a required initImage and a scale that defaults to 2.
 */
package com.ixvevia.deform.network

import com.google.gson.annotations.SerializedName

data class UpscaleRequest(
    @SerializedName("initImage")
    var initImage: String,
    @SerializedName("scale")
    var scale: Int = 2
)
