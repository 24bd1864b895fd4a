/*
 * Drives the whole app through Compose UI tests under Robolectric to check the paywall in front of
 * the control-net modules and, once paid, generation from a picked image. Each test launches
 * through AppHarness, and the After hook closes it so the next test starts fresh. subscribe
 * reports a purchase and then waits until no node reads Upgrade, so later steps run against the
 * unlocked state. The second test compares the image the app cached with what the server returns
 * for the same request body, so a change in the request fields or their encoding makes it fail.
 */
package com.ixvevia.deform

import android.Manifest
import android.graphics.Color
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.android.billingclient.api.reportPurchase
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlNetAndUpgradeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = AppHarness.close()

    /**
     * Matches the node with the Premium content description. Combined with hasText it tells which
     * plan row is selected, since after clicking Monthly the description is on Monthly and no
     * longer on Weekly.
     */
    private val selected = hasContentDescription("Premium")

    /** Billing answers unpaid; here, as only tests may, a purchase is reported. */
    private fun subscribe() {
        reportPurchase("1ver_weekly_sub")
        AppHarness.waitFor(compose) {
            compose.onAllNodes(hasText("Upgrade")).fetchSemanticsNodes().isEmpty()
        }
    }

    @Test
    fun upgradeListsTheProductsAndAPurchaseUnlocksControlNet() {
        val scenario = AppHarness.launch(compose)
        AppHarness.waitForText(compose, "Edges")
        AppHarness.click(compose, "Edges")
        AppHarness.waitForText(compose, "Upgrade to Premium")
        AppHarness.waitForText(compose, "Monthly")
        compose.onNode(hasText("Weekly") and selected).assertExists()
        AppHarness.click(compose, "Monthly")
        compose.onNode(hasText("Monthly") and selected).assertExists()
        compose.onNode(hasText("Weekly") and selected).assertDoesNotExist()
        AppHarness.click(compose, "Subscribe")
        compose.waitForIdle()
        // Subscribe without a reported purchase leaves the app unpaid. After backing out of the
        // paywall, Overview must still offer Upgrade.
        scenario.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
        AppHarness.waitForText(compose, "Edges")
        compose.onNodeWithText("Upgrade").assertExists()

        // Only after the purchase does Edges open the module screen, shown by Add Image, instead
        // of the paywall.
        subscribe()
        AppHarness.click(compose, "Edges")
        AppHarness.waitForText(compose, "Add Image")
    }

    @Test
    fun generatesFromThePickedImageForTheControlNetsModule() {
        val scenario = AppHarness.launch(compose)
        subscribe()
        AppHarness.waitForText(compose, "Edges")
        AppHarness.click(compose, "Edges")
        AppHarness.waitForText(compose, "Add Image")

        compose.onNode(AppHarness.imageSelect).performClick()
        AppHarness.click(compose, "Take a Photo")
        compose.waitForIdle()
        // Take a Photo only requests permission here and the request is never answered. single()
        // also fails if anything other than exactly one permission was asked for.
        scenario.onActivity { activity ->
            assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        }

        val picture = AppHarness.picture(64, 64, Color.rgb(90, 90, 200))
        compose.onNode(AppHarness.imageSelect).performClick()
        AppHarness.click(compose, "Choose Photo from Gallery")
        AppHarness.answerPick(scenario, compose, picture)
        compose.onNode(hasSetTextAction()).performTextInput("a blue robot")
        AppHarness.click(compose, "Generate")
        AppHarness.waitForText(compose, "Save")

        // The expected body holds the prompt, checkpoint 1 and a cn object. That object carries
        // the picked file's bytes in standard Base64 as input_image, and the canny module and
        // control_canny model of Edges.
        val request = mapOf(
            "prompt" to "a blue robot", "checkpointId" to 1,
            "cn" to mapOf("input_image" to Base64.getEncoder().encodeToString(picture.readBytes()), "module" to "canny", "model" to "control_canny")
        )
        // single() on both sides also asserts that the server answers one image and that the app
        // cached exactly one.
        assertArrayEquals(
            AppHarness.serverImages("generate/controlnet", request).single(),
            AppHarness.cachedImages().single().readBytes()
        )
    }
}
