/*
 * Room table row for a checkpoint, keyed by id, holding a name and an image string.
 */
package com.ixvevia.deform.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Checkpoint(
    @PrimaryKey val id: Int,
    val name: String,
    val image: String,
)
