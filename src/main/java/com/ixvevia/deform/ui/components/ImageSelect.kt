/*
 * Draws a wide outlined button that asks for an image through the caller's callback and previews
 * the chosen one. The button holds no state of its own: the caller passes the current uri back in,
 * and a null uri leaves only the upload icon.
 */
package com.ixvevia.deform.ui.components

import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun ImageSelect(uri: Uri?, onImagePictureClick: () -> Unit) {
    OutlinedButton(
        onClick = onImagePictureClick,
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(120.dp),
        shape = RoundedCornerShape(10.dp)
    ) {
        // Button content is laid out in a row, so with a uri this preview and the spacer below
        // each take half of the width left after the 48 dp icon.
        uri?.also {
            AsyncImage(
                model = uri,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            )
        }
        // Without a uri this spacer takes all the free width, pushing the icon to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            modifier = Modifier
                .size(48.dp),
            imageVector = Icons.Filled.Upload,
            contentDescription = "Localized description"
        )
    }
}
