package com.ixvevia.deform

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun a() {
        AppHarness.launch(compose)
        AppHarness.click(compose, "Text to Image")
        AppHarness.waitForText(compose, "Deform Photo")
        AppHarness.click(compose, "4")
        compose.waitForIdle()
        println("TOAST1 " + ShadowToast.getTextOfLatestToast() + " " + ShadowToast.shownToastCount())
    }

    @Test
    fun b() {
        val closed = java.net.ServerSocket(0).use { it.localPort }
        AppHarness.launch(compose, "http://127.0.0.1:$closed/")
        repeat(20) { compose.waitForIdle(); Thread.sleep(200); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
        println("TOAST2 " + ShadowToast.getTextOfLatestToast() + " " + ShadowToast.shownToastCount() + " ops=" + com.skydoves.sandwich.SandwichInitializer.sandwichOperators.size)
    }
}
