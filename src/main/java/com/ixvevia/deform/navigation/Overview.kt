/*
 * Destination singleton that heads tabRowScreens; its title reads Deform rather than Overview.
 */
package com.ixvevia.deform.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PieChart

object Overview : Destination {
    override val route = "overview"
    override val title = "Deform"
    override val icon = Icons.Filled.PieChart
}
