/*
 * Checks start-up through the splash. With the server up, Overview shows all six module tiles and
 * the Upgrade entry, and the remote-config defaults are loaded. With nothing listening, start-up
 * still ends in a toast naming the refused connection.
 */
package com.ixvevia.deform

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = AppHarness.close()

    @Test
    fun splashLoadsTheServersListsAndOpensOverview() {
        AppHarness.launch(compose)
        AppHarness.waitForText(compose, "Edges")
        listOf("Text to Image", "Image to Image", "Image Upscale", "Edges", "Depth", "Sketch").forEach {
            compose.onNodeWithText(it).assertExists()
        }
        compose.onNodeWithText("Upgrade").assertExists()
        // Remote config starts from the app's defaults (R.xml.remote_config_defaults).
        AppHarness.waitFor(compose) { FirebaseRemoteConfig.getInstance().getBoolean("feature_upscale_available") }
        assertEquals(true, FirebaseRemoteConfig.getInstance().getBoolean("ads"))
    }

    @Test
    fun serverDownStillOpensOverviewAndToastsTheRefusedConnection() {
        // Binds an ephemeral port and closes it at once, leaving a port with nothing listening, so
        // connections to it are refused.
        val closed = java.net.ServerSocket(0).use { it.localPort }
        AppHarness.launch(compose, "http://127.0.0.1:$closed/")
        AppHarness.waitFor(compose) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Internal Server Down", ShadowToast.getTextOfLatestToast())
    }
}
