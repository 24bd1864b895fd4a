/*
 * Holds the shared boolean preference key recording whether a subscription is active.
 */
package com.ixvevia.deform.helper

import androidx.datastore.preferences.core.booleanPreferencesKey

object PreferencesKeys {
    val IS_SUBSCRIPTION_ENABLE = booleanPreferencesKey("is_subscription_enable")
}
