/*
 * Two stateless Compose sliders that show the value passed in and report drags through a callback,
 * so the caller must store the new value and pass it back for the thumb to move. One picks a whole
 * upscale factor, the other a strength from 0 to 1.
 */
package com.ixvevia.deform.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SliderUpscale(positions: Float, onValueChange: (Float) -> Unit) {
    Column {
        // With range 2 to 4 and one step, the thumb snaps to 2, 3 or 4.
        Slider(
            value = positions,
            onValueChange = { onValueChange(it) },
            valueRange = 2f..4f,
            steps = 1
        )
        Row {
            // The weighted spacer takes the free width, pushing the labels to the right end.
            Spacer(Modifier
                .weight(1f)
                .fillMaxWidth())
            Text(text = "Upscale By: ", Modifier.padding(8.dp, 0.dp), color = MaterialTheme.colorScheme.onBackground)
            // toInt truncates, so 3.0 shows as "3x".
            Text(text = "${positions.toInt()}x", Modifier.padding(8.dp, 0.dp), color = MaterialTheme.colorScheme.onBackground)
        }
    }
}

@Composable
fun SliderStrength(positions: Float, onValueChange: (Float) -> Unit) {
    Column {
        Row {
            Spacer(Modifier
                .fillMaxWidth()
                .weight(1f))
            // Rounds to two decimals, so 0.456 shows as "0.46", and the decimal mark follows the
            // default locale.
            Text(text = String.format("%.2f", positions), Modifier.padding(8.dp, 0.dp), color = MaterialTheme.colorScheme.onBackground)
        }

        Slider(
            value = positions,
            onValueChange = { onValueChange(it) },
            valueRange = 0f..1f,
        )

        Text(
            text =
            "Strength (Higher value more variation on image)\n 0 nothing will change, 1 unrelated image",
            modifier = Modifier
                .padding(bottom = 16.dp, start = 8.dp, end = 8.dp, top = 0.dp),
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}
