/*
 * Holds the inspiration list and an optional type, both empty by default.
 */
package com.ixvevia.deform.ui.inspiration

import com.ixvevia.deform.data.Inspiration

data class InspirationState (
    val inspirationList: List<Inspiration> = emptyList(),
    val type: String? = null,
)
