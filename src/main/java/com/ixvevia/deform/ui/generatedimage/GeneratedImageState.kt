/*
 * Holds the generated image files, each paired with a flag, plus the prompt text.
 */
package com.ixvevia.deform.ui.generatedimage

import java.io.File

data class GeneratedImageState(
    val generatedImage: List<Pair<File, Boolean>> = emptyList(),
    val prompt: String = ""
)
