/*
 * Destination singleton for the generated image screen, listed last in tabRowScreens with an
 * AttachMoney icon.
 */
package com.ixvevia.deform.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney

object GeneratedImage : Destination {
    override val route = "generatedImage"
    override val title = "Generated Image"
    override val icon = Icons.Filled.AttachMoney
}
