package com.ixvevia.deform

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.canhub.cropper.CropImage
import com.google.firebase.provider.FirebaseInitProvider
import com.ixvevia.deform.stubserver.DeformServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.skydoves.sandwich.SandwichInitializer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as the host does: the server replacement on this machine, the base URL setting
 * pointed at it, Firebase's init provider (Robolectric starts no providers), then Deform from the
 * manifest, waiting until Overview shows.
 */
object AppHarness {
    val server: DeformServer by lazy { DeformServer.start(0) }

    private var scenario: ActivityScenario<Deform>? = null

    /** Closes the activity the test launched, so no window of it outlives the test. */
    fun close() {
        scenario?.close()
        scenario = null
    }

    fun launch(compose: ComposeTestRule, baseUrl: String = server.baseUrl()): ActivityScenario<Deform> {
        System.setProperty("deform.base.url", baseUrl)
        // Sandwich keeps its operators in statics that outlive Robolectric's per-test application:
        // keep only the one this test's application registered.
        SandwichInitializer.sandwichOperators = mutableListOf(SandwichInitializer.sandwichOperators.last())
        SandwichInitializer.sandwichScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ixvevia.deform.firebaseinitprovider")
        val launched = ActivityScenario.launch(Deform::class.java)
        scenario = launched
        waitForText(compose, "Image Upscale")
        return launched
    }

    /** Waits for [text], letting the main looper's delayed work (the 2 s polls) run meanwhile. */
    fun waitForText(compose: ComposeTestRule, text: String, timeoutMillis: Long = 30_000) =
        waitFor(compose, timeoutMillis) {
            compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        }

    fun waitFor(compose: ComposeTestRule, timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            compose.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Condition not met in $timeoutMillis ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
    }

    /** The picture button of a form: clickable, its upload icon, no text. */
    val imageSelect = hasClickAction() and hasContentDescription("Localized description") and
        SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)

    fun click(compose: ComposeTestRule, text: String): SemanticsNodeInteraction =
        compose.onAllNodes(hasText(text) and hasClickAction(), useUnmergedTree = false).onFirst().performClick()

    /** Runs one job on the server directly, as an oracle: the PNG bytes of each image it made. */
    fun serverImages(route: String, request: Map<String, Any>): List<ByteArray> {
        fun call(path: String, body: String? = null): String {
            val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            return connection.inputStream.use { it.readBytes().decodeToString() }
        }
        val id = JsonParser.parseString(call(route, Gson().toJson(request))).asJsonObject["id"].asString
        repeat(3) { call("generate/check/$id") }
        val status = JsonParser.parseString(call("generate/status/$id")).asJsonObject
        return status["generations"].asJsonArray.map { URL(it.asJsonObject["img"].asString).readBytes() }
    }

    /** The images that the app downloaded into its cache, oldest first. */
    fun cachedImages(): List<File> =
        ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir
            .listFiles { file -> file.name.endsWith(".png") }!!.sortedBy { it.lastModified() }

    /** A plain PNG of the given size, as a user's picture. */
    fun picture(width: Int, height: Int, color: Int = Color.rgb(200, 120, 40)): File {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val file = File(context.filesDir, "picture-${width}x$height.png")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Answers the gallery pick with [file], and the crop that follows, when [crop], with it too. */
    fun answerPick(scenario: ActivityScenario<Deform>, compose: ComposeTestRule, file: File, crop: Boolean = true) {
        val uri = Uri.fromFile(file)
        answerNext(scenario, compose, Intent().setData(uri))
        if (crop) {
            val result = CropImage.ActivityResult(uri, uri, null, floatArrayOf(), Rect(), 0, Rect(), 1)
            answerNext(scenario, compose, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        }
    }

    private fun answerNext(scenario: ActivityScenario<Deform>, compose: ComposeTestRule, data: Intent) {
        compose.waitForIdle()
        scenario.onActivity { activity ->
            val started = checkNotNull(shadowOf(activity).nextStartedActivityForResult) { "Nothing was started" }
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        }
        compose.waitForIdle()
    }
}
