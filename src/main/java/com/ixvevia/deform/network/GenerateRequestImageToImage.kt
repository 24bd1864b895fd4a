/*
 * Gson body for the image-to-image endpoints: initImage is required, and the other settings
 * default to 30 steps, 512×512 and strength 0.4.
 */
package com.ixvevia.deform.network

import com.google.gson.annotations.SerializedName

data class GenerateRequestImageToImage(
    @SerializedName("initImage")
    var initImage: String,
    @SerializedName("prompt")
    var prompt: String? = null,
    @SerializedName("steps")
    var steps: Int = 30,
    @SerializedName("checkpointId")
    var checkPointId: Int = 0,
    @SerializedName("styleId")
    var styleId: Int = 0,
    @SerializedName("width")
    var width: Int = 512,
    @SerializedName("height")
    var height: Int = 512,
    @SerializedName("strength")
    var strength: Float = 0.4f,
    @SerializedName("batchSize")
    var batchSize: Int = 0,
)
