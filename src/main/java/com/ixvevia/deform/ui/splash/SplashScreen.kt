/*
 * Shows a full-screen, centred loading spinner while SplashViewModel does its start-up work, and
 * hands it the navigation callback once, when the screen first enters composition. The spinner is
 * hidden whenever the view model's showError flag is true.
 */
package com.ixvevia.deform.ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

private const val SPLASH_TIMEOUT = 1000L

@Composable
fun SplashScreen(
    openAndPopUp: (String, String) -> Unit,
    viewModel: SplashViewModel = hiltViewModel()
) {
    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {
        // Reading showError.value during composition subscribes this Column to the state, so it
        // recomposes when the view model changes the flag.
        if (!viewModel.showError.value) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.onBackground)
        }
    }

    // The constant key starts the effect once per entry into composition and does not restart it
    // on recomposition. onAppStart returns right after launching in viewModelScope, so the work
    // does not depend on this effect staying alive.
    LaunchedEffect(true) {
        viewModel.onAppStart(openAndPopUp)
    }
}
