/*
 * Stores the subscription flag in a preferences DataStore and exposes a blocking snapshot, a flow
 * and a blocking setter.
 */
package com.ixvevia.deform.helper

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

@Singleton
class DataStoreManager @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) {

    /**
     * Taken once at construction and blocks the calling thread; later edits are not reflected
     * here.
     */
    val syncData = runBlocking { dataStore.data.first() }

    val subscriptionState: Flow<Boolean> = dataStore.data.map {
        // Defaults to false when the key has never been written.
        it[PreferencesKeys.IS_SUBSCRIPTION_ENABLE] ?: false
    }

    /**
     * Blocks until the edit is persisted; subscriptionState then emits the new value.
     */
    fun setSubscriptionActive(subscriptionActive: Boolean) {
        runBlocking {
            dataStore.edit {
                it[PreferencesKeys.IS_SUBSCRIPTION_ENABLE] = subscriptionActive
            }
        }
    }
}
