/*
 * Room entity keyed by id, holding an inspiration's type, checkpoint, image, steps, prompts and
 * dimensions.
 */
package com.ixvevia.deform.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Inspiration(
    @PrimaryKey val id: Int,
    val name: String? = null,
    val type : String,
    val checkpointId: String,
    val image: String,
    val steps: String,
    val prompt: String,
    val negativePrompt: String,
    val height: Int,
    val width: Int
) {
    /**
     * Lets callers omit the name; it delegates with name set to null, the same as the primary
     * constructor's default.
     */
    constructor(
        id: Int,
        type: String,
        checkpointId: String,
        image: String,
        steps: String,
        prompt: String,
        negativePrompt: String,
        height: Int,
        width: Int): this(id, null, type, checkpointId, image, steps, prompt, negativePrompt, height, width)
}
