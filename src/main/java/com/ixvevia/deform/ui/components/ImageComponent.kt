/*
 * Shows an image file on a gray background that fills the available space, and lets the user pinch
 * to zoom and twist to rotate it. Gestures on the outer box write into two remembered float
 * states, and the inner image reads them at draw time through a graphics layer.
 */
package com.ixvevia.deform.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import coil.compose.AsyncImage
import java.io.File

@Composable
fun ZoomableImage(file: File) {
    // The stored scale is the running product of every zoom factor and is never clamped, so after
    // zooming to a product of 6 the image stays drawn at 3 until pinching out brings the product
    // below 3.
    var scale = remember { mutableFloatStateOf(1f) }
    var rotationState = remember { mutableFloatStateOf(0f) }
    var modifier = Modifier
        .clip(shape = RectangleShape)
        .fillMaxSize()
        .background(Color.Gray)
        .pointerInput(Unit) {
            // Pan and centroid are ignored, so the image cannot be moved; keyed on Unit, this
            // detector keeps running across recompositions.
            detectTransformGestures { centroid, pan, zoom, rotation ->
                scale.floatValue *= zoom
                rotationState.floatValue += rotation
            }
        }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model = file,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer(
                    // Scale is clamped when drawn, rotation is applied as accumulated
                    scaleX = scale.floatValue.coerceIn(0.5f, 3.0f),
                    scaleY = scale.floatValue.coerceIn(0.5f, 3.0f),
                    rotationZ = rotationState.floatValue,
                )
        )
    }
}
