/*
 * Shows a before/after image comparison: two network images are stacked in one box, and a single
 * slider fraction decides where the upper image is cut off. Only the part of the upper image to
 * the right of the divider is drawn, so the lower image shows through on the left. The slider
 * writes the fraction, and both the clip and the white divider line read it while drawing, so the
 * cut edge and the line stay at the same x.
 */
package com.ixvevia.deform.ui.twoimagecomparison

import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

const val TAG = "TwoImageComparisonScreen"
@Composable
fun TwoImageComparisonScreen() {

    // Holds the divider position as a fraction of the box width, starting at the middle and kept
    // within 0..1 by the Slider's default range. For example, 0.25 on a 400px-wide box puts the
    // divider at 100px.
    var comparisonSlider = remember { mutableFloatStateOf(0.5f) }

    Column (
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Equal weights on this spacer and the one below split the leftover height, so the
        // 70%-height box sits vertically centred.
        Spacer(modifier = Modifier.weight(1f))
        Box (
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.7f),
            contentAlignment = Alignment.TopStart,
        ) {
            // Lower layer, never clipped; it is what shows left of the divider.
            AsyncImage(
                model = "https://images.example/real.png",
                contentDescription = "Before",
                modifier = Modifier.fillMaxSize()
            )
            // Upper layer, drawn over the first image and limited by the clip in the draw block
            // below.
            AsyncImage(
                model = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/assets%2Fanime1.png?alt=media&token=YOUR_TOKEN",
                contentDescription = "After",
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithContent {
                        // Only draw the "After" image to the right of the slider position
                        val sliderPx = size.width * comparisonSlider.floatValue

                        val width = size.width
                        val height = size.height

                        val sizeBeforeClip = this.size

                        // Saving first lets the restore below remove the clip again. With the
                        // Intersect rectangle running from sliderPx to the right edge at full
                        // height, a fraction of 0 shows this whole image and 1 shows none of it.
                        this.drawContext.canvas.save()
                        drawContext.transform.clipRect(
                            left = sliderPx,
                            top = 0f,
                            right = width,
                            bottom = height,
                            clipOp = ClipOp.Intersect
                        )
                        this@drawWithContent.drawContent()
                        this.drawContext.canvas.restore()
                        this.drawContext.size = sizeBeforeClip
                    }
            )

            // Declared after both images so the divider line is drawn on top of them. It uses the
            // same fraction-times-width x as the clip, so the line lies on the cut edge.
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                drawLine(
                    color = Color.White,
                    start = Offset(
                        x = comparisonSlider.floatValue * this.size.width,
                        y = 0f,
                    ),
                    end = Offset(
                        x = comparisonSlider.floatValue * this.size.width,
                        y = this.size.height,
                    ),
                    strokeWidth = 4.dp.toPx(),
                )
            }

            // Declared last in the box, so it is drawn above the images. The transparent track
            // colours leave only the thumb visible. Each change updates the shared fraction, and
            // the final value is logged when a drag ends.
            Slider(
                value = comparisonSlider.floatValue,
                onValueChange = {
                    comparisonSlider.floatValue = it
                },
                onValueChangeFinished = {
                    Log.d("MainActivity", "sliderValue = ${comparisonSlider.floatValue}")
                },
                colors = SliderDefaults.colors(
                    activeTrackColor = Color.Transparent,
                    inactiveTrackColor = Color.Transparent,
                ),
            )

        }
        Spacer(modifier = Modifier.weight(1f))
    }

}

@Preview(showBackground = true)
@Composable
fun TwoImageComparisonScreenPreview() {
    TwoImageComparisonScreen()
}
