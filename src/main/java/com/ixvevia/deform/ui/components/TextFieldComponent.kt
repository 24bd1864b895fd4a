/*
 * Wraps a Material 3 outlined text field in fixed styling, while the caller owns the text and
 * receives each edit through onValueChange.
 */
package com.ixvevia.deform.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PromptTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit
) {
    // Only the font size departs from the default style, and it is set to 20 sp.
    val style = TextStyle.Default.copy(fontSize = 20.sp)
    // Rounds the field's outline corners by 10 dp.
    val shape = RoundedCornerShape(10.dp)

    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = style,
        placeholder = { Text(text = "Enter your prompt") },
        shape = shape
    )
}
