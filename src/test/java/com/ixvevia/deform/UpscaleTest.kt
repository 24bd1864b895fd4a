/*
 * Covers the upscale screen. A 300 by 200 picture scaled by 3 must come back 900 by 600, and a
 * 2000 by 1500 picture is refused with Upscale disabled. openUpscale launches the app, opens Image
 * Upscale and returns the scenario that answerPick needs. Both picks pass crop = false, so no crop
 * step is answered.
 */
package com.ixvevia.deform

import android.graphics.BitmapFactory
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpscaleTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = AppHarness.close()

    private fun openUpscale() = AppHarness.launch(compose).also {
        AppHarness.click(compose, "Image Upscale")
        AppHarness.waitForText(compose, "Upscale By")
    }

    @Test
    fun upscalesThePickedImageByTheChosenScale() {
        val scenario = openUpscale()
        compose.onNode(AppHarness.imageSelect).performClick()
        AppHarness.answerPick(scenario, compose, AppHarness.picture(300, 200), crop = false)
        // The scale slider starts at 2 in 2..4 with one step, so its only values are 2, 3 and 4.
        // SetProgress picks 3, and the 3x label confirms the screen took it.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(2f, 2f..4f, 1)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(3f) }
        AppHarness.waitForText(compose, "3x")
        AppHarness.click(compose, "Upscale")
        AppHarness.waitForText(compose, "Save")

        // Decoding the cached file checks the real pixel size: 300 × 3 = 900 and 200 × 3 = 600.
        val upscaled = BitmapFactory.decodeFile(AppHarness.cachedImages().single().path)
        assertEquals(900, upscaled.width)
        assertEquals(600, upscaled.height)
    }

    @Test
    fun refusesAnImageTooLargeToUpscale() {
        val scenario = openUpscale()
        compose.onNode(AppHarness.imageSelect).performClick()
        AppHarness.answerPick(scenario, compose, AppHarness.picture(2000, 1500), crop = false)
        // Shows only that 2000 by 1500 is over the limit; 300 by 200 from the other test is under
        // it.
        AppHarness.waitForText(compose, "Image too large")
        compose.onNode(hasText("Upscale") and hasClickAction()).assertIsNotEnabled()
    }
}
