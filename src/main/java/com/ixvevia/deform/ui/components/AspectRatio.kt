/*
 * Declares a composable function that takes no parameters and emits no UI.
 */
package com.ixvevia.deform.ui.components

import androidx.compose.runtime.Composable

@Composable
fun AspectRatio() {
}
