/*
 * Destination singleton for the splash screen, sharing PieChart with Overview and absent from
 * tabRowScreens.
 */
package com.ixvevia.deform.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PieChart

object Splash : Destination {
    override val route = "splash"
    override val title = "Splash"
    override val icon = Icons.Filled.PieChart
}
