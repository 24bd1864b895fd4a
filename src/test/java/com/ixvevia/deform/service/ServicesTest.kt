/*
 * Builds the app's Retrofit service the way NetworkModules provides it and drives the service
 * implementations against the AppHarness server or a closed port. network sets the deform.base.url
 * system property just before building Retrofit, so each call must pick up the property then for
 * the chosen URL to apply. The tests cover the lists, empty results rather than exceptions when
 * the server is down, a text-to-image job's status stream, and upscaling by a factor.
 */
package com.ixvevia.deform.service

import com.ixvevia.deform.AppHarness
import com.ixvevia.deform.di.NetworkModules
import com.ixvevia.deform.network.GenerateRequest
import com.ixvevia.deform.network.RetrofitFactory
import com.ixvevia.deform.network.UpscaleRequest
import com.ixvevia.deform.service.impl.CheckpointServiceImpl
import com.ixvevia.deform.service.impl.ControlNetServiceImpl
import com.ixvevia.deform.service.impl.GenerateServiceImpl
import com.ixvevia.deform.service.impl.InspirationServiceImpl
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's services as NetworkModules and ServiceModule build them, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private fun network(baseUrl: String): RetrofitFactory.RetrofitService {
        System.setProperty("deform.base.url", baseUrl)
        val retrofit = NetworkModules.provideRetrofit(NetworkModules.provideOkHttpClient(), NetworkModules.provideGson())
        return NetworkModules.providesRetrofitService(retrofit)
    }

    @Test
    fun listsComeFromTheServerAndAreEmptyWhenItIsDown() = runBlocking {
        val up = network(AppHarness.server.baseUrl())
        assertEquals(listOf(1, 2, 3), CheckpointServiceImpl(up).getAllCheckpoint().map { it.id })
        assertEquals(listOf("Edges", "Depth", "Sketch"), ControlNetServiceImpl(up).getAllControlNet().map { it.name })
        assertEquals(3, InspirationServiceImpl(up).getAllInspiration().size)

        // The port of a just-closed socket, so every call is refused. Each list service then
        // returns an empty list, and the generate call returns a response whose id is empty.
        val down = network("http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/")
        assertTrue(CheckpointServiceImpl(down).getAllCheckpoint().isEmpty())
        assertTrue(ControlNetServiceImpl(down).getAllControlNet().isEmpty())
        assertTrue(InspirationServiceImpl(down).getAllInspiration().isEmpty())
        assertEquals("", GenerateServiceImpl(down).textToImageAsync(GenerateRequest(prompt = "x")).first().id)
    }

    @Test
    fun aTextToImageJobEndsDoneWithItsBatchOfImages() = runBlocking {
        val service = GenerateServiceImpl(network(AppHarness.server.baseUrl()))
        // Batch size 3. The id from the first emission is the one polled through
        // getGeneratedStatus.
        val id = service.textToImageAsync(GenerateRequest(prompt = "a red fox", checkPointId = 1, batchSize = 3)).first().id
        // toList collects until the flow completes, so the status flow must end by itself. Here it
        // emits two statuses that are not done, then one that is.
        val statuses = service.getGeneratedStatus(id).toList()
        assertEquals(listOf(false, false, true), statuses.map { it.done })
        // The final status must hold three generations whose img URLs point at the local server
        // host.
        assertEquals(3, statuses.last().generations.count { it.img!!.startsWith("http://127.0.0.1") })
    }

    @Test
    fun upscaleReturnsTheImageScaledByTheFactor() = runBlocking {
        val input = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }
        val service = GenerateServiceImpl(network(AppHarness.server.baseUrl()))
        val answer = service.upscaleSingleImage(UpscaleRequest(Base64.getEncoder().encodeToString(input.toByteArray()), 2)).first()
        // The MIME decoder accepts line breaks in the Base64 answer. A 64 by 64 input at factor 2
        // gives 128 by 128.
        val image = ImageIO.read(ByteArrayInputStream(Base64.getMimeDecoder().decode(answer)))
        assertEquals(128, image.width)
        assertEquals(128, image.height)
    }
}
