/*
 * Holds a status response decoded by Gson, mapping each snake_case JSON key such as wait_time onto
 * a camelCase property and carrying the returned generations as a list of Generations objects.
 */
package com.ixvevia.deform.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; keys absent from the
 * JSON then leave generations empty, done false and the other fields null.
 */
data class GeneratedStatus(

    @SerializedName("generations")
    var generations: ArrayList<Generations> = arrayListOf(),

    @SerializedName("shared")
    var shared: Boolean? = null,

    @SerializedName("finished")
    var finished: Int? = null,

    @SerializedName("processing")
    var processing: Int? = null,

    @SerializedName("restarted")
    var restarted: Int? = null,

    @SerializedName("waiting")
    var waiting: Int? = null,

    @SerializedName("done")
    var done: Boolean = false,

    @SerializedName("faulted")
    var faulted: Boolean? = null,

    @SerializedName("wait_time")
    var waitTime: Int? = null,

    @SerializedName("queue_position")
    var queuePosition: Int? = null,

    @SerializedName("kudos")
    var kudos: Int? = null,

    @SerializedName("is_possible")
    var isPossible: Boolean? = null

)
