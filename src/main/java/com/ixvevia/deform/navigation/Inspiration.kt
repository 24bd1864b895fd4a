/*
 * Destination singleton for the inspiration screen; unlike Overview and Billing, tabRowScreens
 * does not include it.
 */
package com.ixvevia.deform.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditRoad

object Inspiration : Destination {
    override val route = "inspiration"
    override val title = "Inspiration"
    override val icon = Icons.Filled.EditRoad
}
