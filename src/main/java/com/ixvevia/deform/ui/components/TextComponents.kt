/*
 * Shows a bold label with 16 dp padding on start, top and end but only 4 dp below, so it sits
 * close to what follows.
 */
package com.ixvevia.deform.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun LabeledText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
        fontWeight = FontWeight.Bold
    )
}
