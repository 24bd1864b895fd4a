/*
 * Shows blocking progress dialogs while an image is being generated: one shows a fixed message,
 * and the other turns a nullable GeneratedStatus into a stage label under a spinner. Both dialogs
 * ignore dismiss requests, so each stays on screen until the caller stops composing it.
 */
package com.ixvevia.deform.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.ixvevia.deform.network.dto.GeneratedStatus

@Composable
fun MinimalDialog(text: String = "Generating Image", onDismiss: () -> Unit) {
    // Back presses and taps outside the dialog reach this empty lambda, so the user cannot close
    // the dialog.
    Dialog(onDismissRequest = { /* no-op */ }) {
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            Text(
                text,
                modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun GenerateStatusDialog(status: GeneratedStatus?) {
    Dialog(onDismissRequest = { /* no-op */ }) {
        // The stage comes from the fields in order: no status yet gives "Analysing", processing of
        // 0 gives "Queued", and any other value gives "Processing".
        val state = when {
            status == null -> "Analysing"
            status.processing == 0 -> "Queued"
            else -> "Processing"
        }
        // A done status overrides the stage, so done=true with processing=0 shows "Downloading"
        // rather than "Queued". A null status makes status?.done null rather than true, so the
        // label stays "Analysing".
        val finalState = if (status?.done == true) "Downloading" else state
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp),
            ) {
                // The card content is a column, so the spinner is centred horizontally and sits
                // above the label.
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 24.dp))
                Spacer(Modifier.height(8.dp))
                // The label fills the remaining card height and is centred within it.
                Text(
                    finalState,
                    modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center),
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
