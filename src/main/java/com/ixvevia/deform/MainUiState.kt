/*
 * Immutable UI state; the subscription flag defaults to false.
 */
package com.ixvevia.deform

data class MainUiState(
    val isSubscriptionEnabled: Boolean = false,
)
