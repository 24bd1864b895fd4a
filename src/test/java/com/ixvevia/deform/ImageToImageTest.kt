/*
 * Runs image-to-image end to end: type a prompt, pick a picture, raise the strength in the Advance
 * sheet and generate. The shown result is compared with the server's answer for the matching
 * request. It is also compared with the answer for the same request at strength 0.4, which proves
 * the slider value actually reached the server.
 */
package com.ixvevia.deform

import android.graphics.Color
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToImageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = AppHarness.close()

    @Test
    fun sendsThePickedImageAndTheStrengthSetInTheAdvancedSheet() {
        val scenario = AppHarness.launch(compose)
        AppHarness.click(compose, "Image to Image")
        AppHarness.waitForText(compose, "Deform Classic")
        val picture = AppHarness.picture(64, 64, Color.rgb(30, 160, 90))

        compose.onNode(hasSetTextAction()).performTextInput("a green hill")
        // A prompt alone does not enable Generate; a picked image is also required.
        compose.onNode(hasText("Generate") and hasClickAction()).assertIsNotEnabled()
        compose.onNode(AppHarness.imageSelect).performClick()
        AppHarness.answerPick(scenario, compose, picture)

        AppHarness.click(compose, "Advance")
        compose.waitForIdle()
        // The strength slider is found by its starting state, 0.4 in the range 0 to 1. SetProgress
        // moves it to 0.8 without a drag gesture.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.4f, 0f..1f)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.8f) }
        AppHarness.click(compose, "Generate")
        AppHarness.waitForText(compose, "Save")

        // checkpointId 1 and batchSize 1 are never set in the UI, so they are what the screen
        // sends by default.
        val request = mapOf(
            "prompt" to "a green hill", "checkpointId" to 1, "batchSize" to 1, "strength" to 0.8,
            "initImage" to Base64.getEncoder().encodeToString(picture.readBytes())
        )
        val shown = AppHarness.cachedImages().single().readBytes()
        assertArrayEquals(AppHarness.serverImages("generate/image2imageAsync", request).single(), shown)
        // The same body with strength 0.4 must give different bytes. Otherwise the match above
        // would not show that 0.8 was sent.
        val otherStrength = AppHarness.serverImages("generate/image2imageAsync", request + ("strength" to 0.4))
        assertFalse(otherStrength.single().contentEquals(shown))
    }
}
