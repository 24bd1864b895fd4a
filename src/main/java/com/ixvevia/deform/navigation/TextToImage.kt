/*
 * Destination singleton for the text to image screen, left out of tabRowScreens though
 * ImageToImage is in it.
 */
package com.ixvevia.deform.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoneyOff

object TextToImage : Destination {
    override val route = "text2image"
    override val title = "Text to Image"
    override val icon = Icons.Filled.MoneyOff
}
