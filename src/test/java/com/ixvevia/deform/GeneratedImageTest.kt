/*
 * Checks that the generated-image screen shows an NSFW warning and refuses to save when the
 * detector flags the picture. The view model is built by hand from a saved-state handle naming a
 * file, the app's StorageHelper, Firebase analytics, and an NsfwDetector wrapping a mocked
 * TensorFlow Lite interpreter. Because the interpreter is mocked, no model file is involved.
 */
package com.ixvevia.deform

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixvevia.deform.helper.StorageHelper
import com.ixvevia.deform.service.NsfwDetector
import com.ixvevia.deform.ui.generatedimage.GeneratedImageScreen
import com.ixvevia.deform.ui.generatedimage.GeneratedImageViewModel
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.tensorflow.lite.Interpreter

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GeneratedImageTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Read once when the test instance is created, so the After hook can restore whatever default
     * the test replaced.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun anImageTheDetectorFlagsIsBlockedAndLeftUnsaved() {
        // A locale whose decimal separator is a comma must not hide the score.
        Locale.setDefault(Locale.GERMANY)
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context)
        // The view model receives only the file name through generatedImage, so the file is placed
        // in the cache directory. overwrite keeps a rerun from failing on a file left behind.
        val picture = AppHarness.picture(64, 64).copyTo(context.cacheDir.resolve("flagged.png"), overwrite = true)
        val interpreter = mock(Interpreter::class.java)
        // The mocked run writes 0.9 into element [0][1] of the output array passed as its second
        // argument. The test expects that value to be high enough for the screen to show the
        // warning.
        doAnswer { invocation ->
            @Suppress("UNCHECKED_CAST")
            (invocation.arguments[1] as Array<FloatArray>)[0][1] = 0.9f
        }.`when`(interpreter).run(any(), any())
        val model = GeneratedImageViewModel(
            SavedStateHandle(mapOf("generatedImage" to picture.name)),
            StorageHelper(context),
            FirebaseAnalytics.getInstance(context),
            NsfwDetector(interpreter)
        )

        compose.setContent { GeneratedImageScreen(model) }
        compose.onNodeWithContentDescription("NSFW Warning").assertExists()
        // Save is pressed anyway. Zero inserts reaching the content resolver shows the block held.
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        assertEquals(0, shadowOf(context.contentResolver).insertStatements.size)
    }
}
