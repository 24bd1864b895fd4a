package com.ixvevia.deform.data

/**
 * Data class, so equality, hashCode and copy use all three fields.
 */
data class Checkpoint(
    val id: Int,
    val name: String,
    val image: String,
)
