/*
 * Builds the app's navigation graph, which starts at the splash route, and maps each route to its
 * screen. Screens never get the controller itself; they get callbacks that call the extension
 * functions at the end, and those functions build the route strings and decide how the back stack
 * changes. Generated images travel as a string encoded into the route path, and the ControlNet
 * route carries an integer id.
 */
package com.ixvevia.deform.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ixvevia.deform.ui.billing.BillingScreen
import com.ixvevia.deform.ui.controlnet.ControlNetScreen
import com.ixvevia.deform.ui.imagetoimage.ImageToImageScreen
import com.ixvevia.deform.ui.overview.OverviewScreen
import com.ixvevia.deform.ui.splash.SplashScreen
import com.ixvevia.deform.ui.texttoimage.TextToImageScreen
import com.ixvevia.deform.ui.upscale.UpscaleScreen

@Composable
fun DiffusionNavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    NavHost(
        navController = navController,
        startDestination = Splash.route,
        modifier = modifier
    ) {
        // Splash chooses both the next route and the route to pop back to, and navigateAndPopUp
        // applies the two together.
        composable(route = Splash.route) {
            SplashScreen(
                openAndPopUp = { route, popUp ->
                    navController.navigateAndPopUp(route, popUp)
                }
            )
        }

        composable(route = Overview.route) {
            OverviewScreen(
                openGeneratedImage = { dataUrl ->
                    navController.navigateToGeneratedImage(dataUrl)
                },
                onClick = { route ->
                    navController.navigate(route)
                }
            )
        }

        composable(route = ImageToImage.route) {
            ImageToImageScreen(
                openGeneratedImage = { dataUrl ->
                    navController.navigateToGeneratedImage(dataUrl)
                }
            )
        }

        // This screen has two ways out: one opens a generated image, and the other navigates to
        // any route string it supplies.
        composable(route = TextToImage.route) {
            TextToImageScreen(
                onImageClick = { dataUrl ->
                    navController.navigateToGeneratedImage(dataUrl)
                },
                onInspirationClick = { route ->
                    navController.navigate(route)
                }
            )
        }

        composable(route = Upscale.route) {
            UpscaleScreen(
                onImageClick = { dataUrl ->
                    navController.navigateToGeneratedImage(dataUrl)
                }
            )
        }

        composable(route = Inspiration.route, content = ComposableSingletonsNavHostKt.inspirationContent)

        composable(route = Billing.route) {
            billingContent(navController)
        }

        // The {id} segment is parsed as an Int, so a path such as ControlNet.route + "/3" gives
        // the screen an id of 3.
        composable(
            route = ControlNet.route + "/{id}",
            arguments = listOf(
                navArgument("id") { type = NavType.IntType }
            )
        ) {
            controlNetContent(navController)
        }

        // The single {generatedImage} segment receives the encoded string from
        // navigateToGeneratedImage, and StringType hands it to the destination as text.
        composable(
            route = GeneratedImage.route + "/{generatedImage}",
            arguments = listOf(
                navArgument("generatedImage") { type = NavType.StringType }
            ),
            content = ComposableSingletonsNavHostKt.generatedImageContent
        )
    }
}

@Composable
fun billingContent(navController: NavHostController) {
    // popBackStack returns to whichever destination opened billing, not to a fixed route.
    BillingScreen(onBack = { navController.popBackStack() })
}

@Composable
fun controlNetContent(navController: NavHostController) {
    // The callback value is named fileName here, but it goes through the same generatedImage
    // argument as the data URLs from the other screens.
    ControlNetScreen(openGeneratedImage = { fileName ->
        navController.navigateToGeneratedImage(fileName)
    })
}

/**
 * Navigates to top level destination from other top level destinations.
 * Restores destination state and sets as top level destination only if it was previously selected.
 */
fun NavHostController.navigateSingleTopTo(route: String) {
    navigate(route) {
        // Popping to the start destination keeps the back stack from growing as the user switches
        // between top level destinations, and the empty block keeps the start destination itself
        // on the stack.
        popUpTo(graph.findStartDestination().id) { }
        launchSingleTop = true
        restoreState = true
    }
}

private fun NavHostController.navigateToImageToImage() {
    navigateSingleTopTo(ImageToImage.route)
}

private fun NavHostController.navigateAndPopUp(route: String, popUp: String, all: Boolean = false) {
    navigate(route) {
        // A repeated call while route is already on top does not stack a second copy of it.
        launchSingleTop = true
        // Destinations above popUp are removed before route is pushed, and popUp itself stays
        // because inclusive is left at its default of false.
        popUpTo(popUp) { }
    }
}

/**
 * The string fills the {generatedImage} segment of the route registered in DiffusionNavHost, so it
 * is encoded to stay that single segment; navigation decodes it back.
 */
private fun NavHostController.navigateToGeneratedImage(generatedImage: String) {
    // A value such as a/b becomes a%2Fb, so the path stays one segment under GeneratedImage.route.
    navigate("${GeneratedImage.route}/${Uri.encode(generatedImage)}")
}
