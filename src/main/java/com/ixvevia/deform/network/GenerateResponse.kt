package com.ixvevia.deform.network

import com.google.gson.annotations.SerializedName

/**
 * The job id of an async generation; an empty id means no job was created.
 */
data class GenerateResponse(
    @SerializedName("id")
    val id: String
)
