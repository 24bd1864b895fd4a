/*
 * Fixed Destination values for the billing screen; its tab title reads Upgrade, not Billing.
 */
package com.ixvevia.deform.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Expand

object Billing : Destination {
    override val route = "billing"
    override val title = "Upgrade"
    override val icon = Icons.Filled.Expand
}
