/*
 * Runs start-up work for the splash screen. It refreshes three repositories concurrently and
 * stores whether the billing service reports any purchases as the subscription flag. It then calls
 * the navigation callback with the overview route. showError is Compose state that the screen
 * reads to hide its spinner.
 */
package com.ixvevia.deform.ui.splash

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvevia.deform.data.source.CheckpointRepository
import com.ixvevia.deform.data.source.ControlNetRepository
import com.ixvevia.deform.data.source.InspirationRepository
import com.ixvevia.deform.helper.DataStoreManager
import com.ixvevia.deform.navigation.Overview
import com.ixvevia.deform.navigation.Splash
import com.ixvevia.deform.service.BillingService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val billingService: BillingService,
    private val dataStoreManager: DataStoreManager,
    private val checkpointRepository: CheckpointRepository,
    private val controlNetRepository: ControlNetRepository,
    private val inspirationRepository: InspirationRepository
): ViewModel() {
    /**
     * Compose state, so writes trigger recomposition of any composable reading it; starts false.
     */
    val showError: MutableState<Boolean> = mutableStateOf(false)

    fun onAppStart(openAndPopUp: (String, String) -> Unit) {
        // The child launches run alongside the billing check, and navigation does not wait for
        // them. If purchases() throws, the parent coroutine fails, its children are cancelled and
        // navigation is skipped.
        viewModelScope.launch {
            launch {
                checkpointRepository.refreshCheckpoint()
            }
            launch {
                controlNetRepository.refreshControlNets()
            }
            launch {
                inspirationRepository.refresh()
            }
            val result = billingService.purchases()
            // An empty list stores false; one or more purchases store true. This overwrites the
            // stored value on every app start.
            if (result.purchasesList.isNotEmpty()) {
                dataStoreManager.setSubscriptionActive(true)
            } else {
                dataStoreManager.setSubscriptionActive(false)
            }

            // The first argument is the route to open; the second is the splash route.
            openAndPopUp(Overview.route, Splash.route)
        }
        // Runs immediately after the launch returns, before any of the coroutine's work has
        // happened.
        showError.value = false
    }
}
