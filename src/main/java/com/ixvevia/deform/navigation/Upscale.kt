/*
 * Destination singleton for the upscale screen, fourth in tabRowScreens, using the Expand icon
 * like Billing.
 */
package com.ixvevia.deform.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Expand

object Upscale : Destination {
    override val route = "upscale"
    override val title = "Upscale"
    override val icon = Icons.Filled.Expand
}
