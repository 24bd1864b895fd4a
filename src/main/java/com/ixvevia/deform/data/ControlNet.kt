/*
 * Room entity linking a ControlNet to a checkpoint through checkpointId; JvmOverloads lets Java
 * callers leave out type (null) and premium (true).
 */
package com.ixvevia.deform.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ControlNet @JvmOverloads constructor(
    @PrimaryKey val id: Int,
    val name: String,
    val description: String,
    val images: List<String>,
    val checkpointId: Int,
    val module: String,
    val model: String,
    val type: String? = null,
    val premium: Boolean = true,
)
