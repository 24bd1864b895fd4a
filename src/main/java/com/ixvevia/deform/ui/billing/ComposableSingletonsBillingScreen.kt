/*
 * Shared composable lambda that draws the Subscribe label at 24sp; its RowScope receiver lets it
 * fill row-shaped content slots.
 */
package com.ixvevia.deform.ui.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val subscribeButtonText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "Subscribe",
        fontSize = 24.sp,
    )
}
