/*
 * Decides whether an image file is flagged by running a TensorFlow Lite model on it. detect
 * decodes the file, scales it to 256x256 and center-crops it to 224x224. It converts the crop into
 * a float input buffer and reads the second model output as a score. That score is then compared
 * with a fixed threshold.
 */
package com.ixvevia.deform.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import com.ixvevia.deform.ui.generatedimage.GeneratedImageViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import org.tensorflow.lite.Interpreter

class NsfwDetector @Inject constructor(private val interpreter: Interpreter?) {

    private val INPUT_WIDTH = 224
    private val INPUT_HEIGHT = 224

    /**
     * Returns false when no interpreter was injected, because the output array then stays at zero.
     */
    fun detect(file: File): Boolean {
        val bitmap: Bitmap = BitmapFactory.decodeFile(file.path)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        baos.close()

        // Scaling to 256 leaves a 16-pixel margin on each side for the 224 crop, since (256 - 224)
        // / 2 = 16.
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true)
        val byteBuffer: ByteBuffer = convertBitmapToByteBuffer(resizedBitmap)
        val result2DArray = arrayOf(FloatArray(2))
        if (interpreter != null) {
            interpreter.run(byteBuffer, result2DArray)
        }
        // The score is rounded to three decimals with Locale.ROOT so the formatted text uses '.'
        // and parses with toFloat. For example, 0.7004 becomes 0.700 and is not above the
        // threshold, while 0.7006 becomes 0.701 and is. Any failure yields 0.
        val score = try {
            val formatNSFW = DecimalFormat("0.000", DecimalFormatSymbols(Locale.ROOT))
            formatNSFW.format(result2DArray[0][1]).toFloat()
        } catch (e: Exception) {
            0f
        }

        Log.d(GeneratedImageViewModel.TAG, "interpretImage: NSFW $score")
        return score > 0.7
    }

    private fun convertBitmapToByteBuffer(bitmap: Bitmap): ByteBuffer {
        val bytesPerChannel = 4
        // The buffer holds 224 * 224 pixels * 3 channels * 4 bytes = 602112 bytes, filled in row
        // order.
        val inputBufferSize = INPUT_WIDTH * 1 * INPUT_HEIGHT * 3 * bytesPerChannel

        val byteBuffer: ByteBuffer = ByteBuffer.allocateDirect(inputBufferSize)
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
        byteBuffer.rewind()

        // Per-channel offsets, in blue, green, red order, subtracted from each 0–255 channel
        // value.
        val mean = floatArrayOf(104f, 117f, 123f)
        var pixelColor: Int

        val intValues = IntArray(INPUT_WIDTH * INPUT_HEIGHT)

        val top = (bitmap.height - INPUT_HEIGHT) / 2
        val left = (bitmap.width - INPUT_WIDTH) / 2

        // Both offsets are 16 for the 256x256 input, and the stride equals INPUT_WIDTH, so
        // intValues is filled row by row.
        bitmap.getPixels(
            intValues,
            0,
            INPUT_WIDTH,
            top.coerceAtLeast(0),
            left.coerceAtLeast(0),
            INPUT_WIDTH,
            INPUT_HEIGHT
        )
        // Convert the image to floating point.
        var pixel = 0
        for (i in 0 until INPUT_HEIGHT) {
            for (j in 0 until INPUT_WIDTH) {
                pixelColor = intValues[pixel++]

                // Channels are written blue, green, red as little-endian floats, 12 bytes per
                // pixel.
                val b = (Color.blue(pixelColor) - mean[0])
                val g = (Color.green(pixelColor) - mean[1])
                val r = (Color.red(pixelColor) - mean[2])

                byteBuffer.putFloat(b)
                byteBuffer.putFloat(g)
                byteBuffer.putFloat(r)
            }
        }

        return byteBuffer
    }

}
