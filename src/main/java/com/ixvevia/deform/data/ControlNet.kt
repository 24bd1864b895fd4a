package com.ixvevia.deform.data

data class ControlNet @JvmOverloads constructor(
    val id: Int,
    val name: String,
    val description: String,
    val images: List<String>,
    val checkpointId: Int,
    val module: String,
    val model: String,
    val type: String? = null,
    val premium: Boolean = true,
)
