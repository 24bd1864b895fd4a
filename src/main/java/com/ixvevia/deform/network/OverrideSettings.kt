/*
 * Gson model carrying one nullable string under the JSON key sd_model_checkpoint.
 */
package com.ixvevia.deform.network

import com.google.gson.annotations.SerializedName

data class OverrideSettings(
    @SerializedName("sd_model_checkpoint")
    var sdModelCheckpoint: String? = null
)
