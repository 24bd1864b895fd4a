/*
 * Creates an empty, uniquely named .jpg temp file in the external cache directory, throwing
 * IOException on failure.
 */
package com.ixvevia.deform.extension

import android.content.Context
import java.io.File
import java.io.IOException
import java.util.UUID

@Throws(IOException::class)
fun Context.createImageFile(): File {
    return File.createTempFile(
        "JPEG_${UUID.randomUUID()}_", ".jpg", externalCacheDir
    )
}
