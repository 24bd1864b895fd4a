package com.ixvevia.deform.ui.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * The backtick name breaks naming rules, so those lint checks are silenced.
 */
@Suppress("kotlin:S100", "ktlint:standard:function-naming")
internal val `lambda-1`: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "Subscribe",
        fontSize = 24.sp,
    )
}
