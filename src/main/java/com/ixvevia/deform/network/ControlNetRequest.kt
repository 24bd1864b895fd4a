/*
 * Gson body naming an input image, a module and a model, each nullable and null by default.
 */
package com.ixvevia.deform.network

import com.google.gson.annotations.SerializedName

data class ControlNetRequest(
    @SerializedName("input_image")
    var inputImage: String? = null,
    @SerializedName("module")
    var module: String? = null,
    @SerializedName("model")
    var model: String? = null
)
