/*
 * Gson body sent to the text-to-image endpoints, defaulting to 30 steps and a batch of 1.
 */
package com.ixvevia.deform.network

import com.google.gson.annotations.SerializedName

data class GenerateRequest(
    @SerializedName("prompt")
    var prompt: String? = null,
    @SerializedName("steps")
    var steps: Int = 30,
    @SerializedName("checkpointId")
    var checkPointId: Int = 0,
    @SerializedName("styleId")
    var styleId: Int = 0,
    @SerializedName("batchSize")
    var batchSize: Int = 1,
    @SerializedName("cn")
    var cn: ControlNetRequest? = ControlNetRequest()
)
