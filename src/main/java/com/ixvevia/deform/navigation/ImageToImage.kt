/*
 * Destination singleton for the image to image screen, third in tabRowScreens, sharing MoneyOff
 * with TextToImage.
 */
package com.ixvevia.deform.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoneyOff

object ImageToImage : Destination {
    override val route = "image2image"
    override val title = "Image to Image"
    override val icon = Icons.Filled.MoneyOff
}
