/*
 * Moves PNG images between the app cache, Base64 strings, remote URLs and the shared Downloads
 * folder. Images that arrive as Base64 or from a URL are written to uniquely named cache files,
 * and only the file name is returned; getImageFileFromName turns that name back into a File.
 * encode goes the other way, reading a content URI into a Base64 PNG string. saveToExternalStorage
 * copies a cached file into Downloads through MediaStore or by a direct file copy, depending on
 * the API level.
 */
package com.ixvevia.deform.helper

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import com.google.common.io.Files
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.nio.channels.Channels
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorageHelper(val context: Context) {

    private val resolver = context.contentResolver

    companion object {
        val TAG: String = StorageHelper::class.java.name
    }

    fun saveBase64Image(generatedImage: String): String {
        val imageBytes = Base64.decode(generatedImage, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        // The UUID is only a prefix, because createTempFile adds its own random digits before
        // ".png", so callers must keep the returned name rather than the UUID.
        val file = File.createTempFile(UUID.randomUUID().toString(), ".png", context.cacheDir)
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.name
    }

    fun createTempFileUri(): Uri {

        val file = File.createTempFile(UUID.randomUUID().toString(), ".png", context.cacheDir)
        return Uri.fromFile(file)
    }

    suspend fun saveFileFromUrl(url: String): String {

        // The empty target file is created first, and the download then writes into it.
        val file = withContext(Dispatchers.IO) {
            File.createTempFile(UUID.randomUUID().toString(), ".png", context.cacheDir)
        }
        withContext(Dispatchers.IO) {
            // transferFrom is asked for up to Long.MAX_VALUE bytes from position 0, which copies
            // the stream into the empty file from its start.
            URL(url).openStream().use { inputStream ->
                Channels.newChannel(inputStream).use { readableByteChannel ->
                    FileOutputStream(file).use { outputStream ->
                        outputStream.channel.transferFrom(
                            readableByteChannel,
                            0,
                            Long.MAX_VALUE
                        )
                    }
                }
            }
        }
        return file.name
    }

    fun getImageFileFromName(name: String): File {
        Log.d(TAG, "getImageFileFromName: $name")
        // Looks only inside cacheDir, which matches where saveBase64Image and saveFileFromUrl
        // write.
        return File("${context.cacheDir}/${name}")
    }

    suspend fun encode(imageUri: Uri, scaleDown: Boolean = true): String {
        return withContext(Dispatchers.IO) {
            val selectedImage = resolver.openInputStream(imageUri).use { imageStream ->
                BitmapFactory.decodeStream(imageStream, null, null)
            }
            val baos = ByteArrayOutputStream()
            // If decoding gives null, nothing is compressed, and the result is the encoding of an
            // empty array.
            selectedImage?.let {
                val image = if (scaleDown) {
                    // The image is always forced to 512x512 whatever its aspect ratio, so a
                    // 1024x768 image is stretched into a square.
                    Bitmap.createScaledBitmap(selectedImage, 512, 512, true)
                } else selectedImage
                image.compress(Bitmap.CompressFormat.PNG, 100, baos)
            }
            val bytes: ByteArray = baos.toByteArray()
            Base64.encodeToString(bytes, Base64.DEFAULT)
        }
    }

    fun saveToExternalStorage(file: File) {

        // RELATIVE_PATH and MediaStore.Downloads exist only from API 29 (Q), so older devices
        // write to the public Downloads path directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveFileUsingMediaStore(file)
        } else {
            saveFileToExternalStorage(file)
        }
    }

    private fun saveFileToExternalStorage(file: File) {

        val dest = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.name)
        Files.copy(file, dest)
    }

    private fun saveFileUsingMediaStore(file: File) {

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        // insert only creates the entry; the bytes are written afterward through the stream opened
        // on the returned URI.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)!!

        resolver.openOutputStream(uri).use { outputStream ->
            Files.copy(file, outputStream!!)
        }
    }

    @Suppress("DEPRECATION")
    fun getImageWidthHeightDetails(uri: Uri): Map<String, Int> {

        // ImageDecoder needs API 28 (P), and older devices fall back to the deprecated getBitmap,
        // which is why the warning is suppressed.
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(resolver, uri)
            ImageDecoder.decodeBitmap(source)
        } else {
            MediaStore.Images.Media.getBitmap(resolver, uri)
        }

        // Callers must read the size under the exact keys "WIDTH" and "HEIGHT".
        return mapOf("WIDTH" to bitmap.width, "HEIGHT" to bitmap.height)
    }
}
