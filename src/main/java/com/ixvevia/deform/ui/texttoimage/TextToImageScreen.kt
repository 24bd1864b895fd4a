/*
 * Text-to-image form that collects dialog, checkpoint and UI state from the view model. It sends
 * prompt edits, checkpoint choice and batch size back to it. A link opens the Inspiration route,
 * and the Generate button hands the activity and onImageClick to generate, which reports the
 * result image. A status dialog shows while generation runs.
 */
package com.ixvevia.deform.ui.texttoimage

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixvevia.deform.R
import com.ixvevia.deform.common.component.DropDownButton
import com.ixvevia.deform.common.component.GenerateButton
import com.ixvevia.deform.navigation.Inspiration
import com.ixvevia.deform.ui.components.BatchSize
import com.ixvevia.deform.ui.components.CheckpointBottomSheet
import com.ixvevia.deform.ui.components.GenerateStatusDialog
import com.ixvevia.deform.ui.components.LabeledText
import com.ixvevia.deform.ui.overview.SimpleTextInputComponent

@Composable
fun TextToImageScreen(
    model: TextToImageViewModel = hiltViewModel(),
    onImageClick: (String) -> Unit,
    onInspirationClick: (String) -> Unit,
) {
    val generatingImageDialog by model.generatingImageDialog.collectAsState()
    val checkPoints by model.checkPoints.collectAsState()
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current

    // The dialog shows the latest generated status, which may be null before the first poll.
    if (generatingImageDialog) {
        GenerateStatusDialog(uiState.generatedStatus)
    }

    // The sheet's visibility is local UI state, so it is kept across recomposition but not in the
    // view model.
    var showCheckpointSheet by remember { mutableStateOf(false) }
    if (showCheckpointSheet) {
        // Selecting calls the view model directly; only onDismiss hides the sheet.
        CheckpointBottomSheet(
            checkpoints = checkPoints,
            selectedCheckpointId = uiState.selectedCheckpoint,
            onDismiss = { showCheckpointSheet = false },
            onCheckpointSelect = model::selectCheckpoint
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        LabeledText("Add Prompt")
        SimpleTextInputComponent(prompt = uiState.prompt, onPromptChange = model::updatePrompt)
        TextButton(
            onClick = { onInspirationClick(Inspiration.route) },
            modifier = Modifier.padding(horizontal = 8.dp)
        ) {
            Text("Need ideas? See Inspiration")
        }
        LabeledText("Select Style")
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Until the checkpoints load, or if none matches the selected id, the button reads
            // "Standard".
            val checkpointName =
                checkPoints.firstOrNull { it.id == uiState.selectedCheckpoint }?.name ?: "Standard"
            DropDownButton(checkpointName, Modifier.weight(1f)) {
                showCheckpointSheet = true
            }
        }
        LabeledText("Select Image count")
        BatchSize(selectedBatchCount = uiState.selectedBatchCount) {
            // Counts above two need a subscription. Picking 3 while unsubscribed shows a toast and
            // leaves the count unchanged, while 1 or 2 pass through.
            if (it > 2 && !uiState.isSubscribed) {
                Toast.makeText(context, "Premium Only", Toast.LENGTH_SHORT).show()
            } else {
                model.updateBatchCount(it)
            }
        }
        GenerateButton(
            text = R.string.generate,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            enabled = uiState.isPromptValid,
            isSubscriptionEnabled = uiState.isSubscribed,
        ) {
            // The context must be an Activity, since generate takes one; any other context would
            // fail the cast.
            model.generate(context as Activity, onImageClick)
        }
    }
}
