/*
 * View model exposing two subscription signals: a StateFlow of MainUiState seeded once at
 * construction from shared preferences, and DataStoreManager's subscriptionState flow passed
 * straight through.
 */
package com.ixvevia.deform

import androidx.lifecycle.ViewModel
import com.ixvevia.deform.helper.DataStoreManager
import com.ixvevia.deform.service.AppSharedPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainViewModel @Inject constructor(
    appSharedPreferences: AppSharedPreferences,
    dataStoreManager: DataStoreManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()
    val subscriptionState: Flow<Boolean> = dataStoreManager.subscriptionState

    init {
        // Read only once here, so later preference changes do not reach uiState.
        _uiState.update {
            it.copy(isSubscriptionEnabled = appSharedPreferences.isSubscriptionActive())
        }
    }
}
