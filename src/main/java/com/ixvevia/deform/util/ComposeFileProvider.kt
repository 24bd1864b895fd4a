package com.ixvevia.deform.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.ixvevia.deform.R
import com.ixvevia.deform.extension.createImageFile

/**
 * Shares the camera's output file with the camera app, through the paths in R.xml.path_provider.
 */
class ComposeFileProvider : FileProvider(R.xml.path_provider) {
    companion object {
        fun getImageUri(context: Context): Uri =
            getUriForFile(context, "${context.packageName}.fileprovider", context.createImageFile())
    }
}
