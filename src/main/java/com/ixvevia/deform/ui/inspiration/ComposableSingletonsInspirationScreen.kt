/*
 * Defines a fixed header for a lazy grid item that shows one text label.
 */
package com.ixvevia.deform.ui.inspiration

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val inspirationHeader: @Composable LazyGridItemScope.() -> Unit = { Text(text = "This is a lonmg headeralskdjakl;jdlkajl;sd") }
