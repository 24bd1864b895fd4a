/*
 * Root composable of the app. It applies a dark theme, builds the navigation controller, and
 * titles the top bar after the current tab screen. An Upgrade action appears until the
 * subscription flow reports true, and the navigation host fills the padded area below the bar.
 */
package com.ixvevia.deform

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.ixvevia.deform.common.component.UpgradeButton
import com.ixvevia.deform.navigation.Billing
import com.ixvevia.deform.navigation.DiffusionNavHost
import com.ixvevia.deform.navigation.Overview
import com.ixvevia.deform.navigation.navigateSingleTopTo
import com.ixvevia.deform.navigation.tabRowScreens

/**
 * The app's frame: theme, app bar titled after the current destination with the Upgrade button
 * for users without a subscription, and the navigation graph below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeformApp(mainViewModel: MainViewModel = hiltViewModel()) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = colorResource(R.color.purple_200),
            secondary = colorResource(R.color.teal_200),
        )
    ) {
        val navController = rememberNavController()
        val currentBackStack by navController.currentBackStackEntryAsState()
        // destination.route is the registered pattern, so "…/{id}" routes are cut back to their
        // base before matching; null before the first back stack entry.
        val currentRoute = currentBackStack?.destination?.route?.substringBefore("/")
        // Any route that is not a tab, or no route yet, shows the Overview title.
        val currentScreen = tabRowScreens.find { it.route == currentRoute } ?: Overview
        // Starting from false shows the Upgrade button until the view model's flow first emits.
        val isSubscribed by mainViewModel.subscriptionState.collectAsState(initial = false)

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(currentScreen.title) },
                    actions = {
                        if (!isSubscribed) {
                            UpgradeButton(text = Billing.title) {
                                // Single-top navigation pops back to the start destination, so
                                // repeated taps never stack Billing screens.
                                navController.navigateSingleTopTo(Billing.route)
                            }
                        }
                    }
                )
            }
        ) { innerPadding ->
            DiffusionNavHost(navController, Modifier.padding(innerPadding))
        }
    }
}
