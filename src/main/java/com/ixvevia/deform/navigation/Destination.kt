package com.ixvevia.deform.navigation

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each screen object supplies a unique route, a display title and an icon. tabRowScreens lists
 * five of them in tab order.
 */
interface Destination {
    val route: String
    val title: String
    val icon: ImageVector
}

// Screens shown in the tab row
val tabRowScreens = listOf(
    Overview,
    Billing,
    ImageToImage,
    Upscale,
    GeneratedImage,
)
