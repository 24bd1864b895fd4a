/*
 * Describes one entry of the generations list inside GeneratedStatus, with each field filled by
 * Gson from the matching JSON key.
 */
package com.ixvevia.deform.network.dto

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null, so any key missing from the JSON stays null.
 */
data class Generations(

    @SerializedName("img")
    var img: String? = null,

    @SerializedName("seed")
    var seed: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("censored")
    var censored: Boolean? = null,

    @SerializedName("worker_id")
    var workerId: String? = null,

    @SerializedName("worker_name")
    var workerName: String? = null,

    @SerializedName("model")
    var model: String? = null,

    @SerializedName("state")
    var state: String? = null

)
