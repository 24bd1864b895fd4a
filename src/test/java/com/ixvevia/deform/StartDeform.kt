/*
 * Launches the app, waits until Overview shows Edges, prints every text node and writes a PNG of
 * the window. The capture relies on native graphics mode. PixelCopy posts its callback to the main
 * looper, so that looper is idled by hand before the result is checked; without the idle, copied
 * would still be false.
 */
package com.ixvevia.deform

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): launches the app under Robolectric against the server
 * replacement, waits for Overview, prints its texts and writes target/screenshots/overview.png.
 * Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartDeform {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = AppHarness.close()

    @Test
    fun start() {
        val scenario = AppHarness.launch(compose)
        AppHarness.waitForText(compose, "Edges")
        compose.waitForIdle()
        // The unmerged tree yields each text node on its own, so texts inside merged buttons print
        // separately. A node holding several strings prints them joined by spaces, and a node
        // whose text is missing prints null.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .forEach { node -> println(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            var copied = false
            // copied is set only inside the callback and stays false unless the result is SUCCESS.
            PixelCopy.request(activity.window, bitmap, { copied = it == PixelCopy.SUCCESS }, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            check(copied) { "PixelCopy failed" }
            // A relative path, so the file lands under the directory the test runs from. mkdirs
            // creates the folder on first use.
            val file = File("target/screenshots/overview.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
    }
}
