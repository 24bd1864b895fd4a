/*
 * Destination singleton for the control net screen, reusing the Expand icon of Billing and
 * Upscale.
 */
package com.ixvevia.deform.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Expand

object ControlNet : Destination {
    override val route = "controlnet"
    override val title = "Control Net"
    override val icon = Icons.Filled.Expand
}
