/*
 * Exercises the text-to-image screen: generating with a chosen style and count, and saving to
 * Downloads. It also covers the disabled and premium-only cases, a server lost mid-job, and the
 * inspiration list. openTextToImage launches against a base URL, by default the shared AppHarness
 * server, and waits for the default style Deform Photo so each test starts on a loaded screen.
 * Expected images come from asking the server for the same request body, so the checks depend on
 * the server answering a given body with the same bytes each time.
 */
package com.ixvevia.deform

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.ixvevia.deform.stubserver.DeformServer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextToImageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = AppHarness.close()

    /**
     * The parameter lets a test point the app at its own server, as the mid-job test does.
     */
    private fun openTextToImage(baseUrl: String = AppHarness.server.baseUrl()) {
        AppHarness.launch(compose, baseUrl)
        AppHarness.click(compose, "Text to Image")
        AppHarness.waitForText(compose, "Deform Photo")
    }

    @Test
    fun generatesTheServersImagesForPromptStyleAndCount() {
        openTextToImage()
        // Opens the style picker. Choosing Deform Anime must make the request below carry
        // checkpointId 2.
        AppHarness.click(compose, "Deform Photo")
        AppHarness.waitForText(compose, "Deform Anime")
        AppHarness.click(compose, "Deform Anime")
        compose.onNode(hasSetTextAction()).performTextInput("a red fox")
        // Count buttons are labelled by number; 2 is allowed without premium.
        AppHarness.click(compose, "2")
        AppHarness.click(compose, "Generate")
        AppHarness.waitForText(compose, "Save All")

        val expected = AppHarness.serverImages(
            "generate/text2imageAsync", mapOf("prompt" to "a red fox", "checkpointId" to 2, "batchSize" to 2)
        )
        // The cache names are random and may share a timestamp, so the images are compared unordered.
        val shown = AppHarness.cachedImages().map { it.readBytes().toList() }
        assertEquals(2, shown.size)
        assertEquals(expected.map { it.toList() }.toSet(), shown.toSet())

        // Each cached image must be inserted once, under its cache file name, as a PNG in the
        // Downloads collection.
        AppHarness.click(compose, "Save All")
        AppHarness.waitFor(compose) { ShadowToast.getTextOfLatestToast() == "Image Saved" }
        val inserts = shadowOf(ApplicationProvider.getApplicationContext<Context>().contentResolver).insertStatements
        assertEquals(2, inserts.size)
        assertEquals(
            AppHarness.cachedImages().map { it.name }.toSet(),
            inserts.map { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) }.toSet()
        )
        inserts.forEach { insert ->
            assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.uri)
            assertEquals("image/png", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
            assertEquals(Environment.DIRECTORY_DOWNLOADS, insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        }
    }

    @Test
    fun blankPromptKeepsGenerateDisabledAndMoreThanTwoImagesArePremium() {
        openTextToImage()
        compose.onNode(hasText("Generate") and hasClickAction()).assertIsNotEnabled()
        // Spaces alone count as a blank prompt.
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.onNode(hasText("Generate") and hasClickAction()).assertIsNotEnabled()

        AppHarness.click(compose, "2")
        // 4 needs premium, so the tap only toasts.
        AppHarness.click(compose, "4")
        compose.waitForIdle()
        assertEquals("Premium Only", ShadowToast.getTextOfLatestToast())

        // The refused count leaves the chosen 2 in place.
        compose.onNode(hasSetTextAction()).performTextInput("a red fox")
        AppHarness.click(compose, "Generate")
        AppHarness.waitForText(compose, "Save All")
        assertEquals(2, AppHarness.cachedImages().size)
    }

    @Test
    fun aServerThatGoesDownMidJobClosesTheGeneratingDialog() {
        // Its own server started on port 0, so stopping it leaves the shared AppHarness server
        // running for other tests.
        val server = DeformServer.start(0)
        try {
            openTextToImage(server.baseUrl())
            compose.onNode(hasSetTextAction()).performTextInput("a red fox")
            AppHarness.click(compose, "Generate")
            AppHarness.waitForText(compose, "Queued")
            server.stop()
            // Once the server is gone, none of the job status labels may remain. The dialog
            // closing is what re-enables Generate.
            AppHarness.waitFor(compose) {
                compose.onAllNodes(hasText("Queued") or hasText("Processing") or hasText("Analysing"))
                    .fetchSemanticsNodes().isEmpty()
            }
            compose.onNode(hasText("Generate") and hasClickAction()).assertIsEnabled()
        } finally {
            // Runs again in finally so a failed assertion still stops the server. On the normal
            // path stop is therefore called twice.
            server.stop()
        }
    }

    @Test
    fun inspirationLinkListsTheStoredInspirations() {
        openTextToImage()
        AppHarness.click(compose, "Need ideas? See Inspiration")
        AppHarness.waitForText(compose, "a lighthouse on a cliff at sunset")
        // The header is matched character for character as the stored inspiration has it.
        compose.onNodeWithText("This is a lonmg headeralskdjakl;jdlkajl;sd").assertExists()
        listOf("a cat in a misty forest", "a neon city street at night, rain").forEach {
            // The entries are checked one at a time after scrolling, since an entry off screen may
            // have no node until it is scrolled into view.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(it))
            compose.onNodeWithText(it).assertExists()
        }
    }
}
