/*
 * Gson model carrying one nullable id under the JSON key "id".
 */
package com.ixvevia.deform.network

import com.google.gson.annotations.SerializedName

data class Comments(
    @SerializedName("id")
    var id: String? = null
)
