/*
 * Shows three Material 3 modal bottom sheets and a spacer used as a gap between rows. Each sheet
 * passes its dismiss request straight to the caller's onDismiss. The checkpoint sheet slides
 * itself closed, then calls onDismiss and then onCheckpointSelect with the tapped id. The other
 * two sheets only forward a strength change or a numeric choice (0 for camera, 1 for gallery) and
 * do not hide themselves.
 */
package com.ixvevia.deform.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixvevia.deform.data.Checkpoint
import com.ixvevia.deform.ui.overview.CheckpointCard
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckpointBottomSheet(
    checkpoints: List<Checkpoint>,
    selectedCheckpointId: Int,
    onDismiss: () -> Unit,
    onCheckpointSelect: (Int) -> Unit
) {
    // The scope is needed because sheetState.hide() is a suspend call, and the scope is tied to
    // this composition, so a launched hide stops if the sheet leaves composition.
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(128.dp),
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keying by id keeps each card's identity when the list changes order, and Compose
            // lazy grids throw at runtime if two checkpoints share an id.
            items(checkpoints, key = { it.id }) { checkpoint ->
                CheckpointCard(
                    checkpoint = checkpoint,
                    isSelected = checkpoint.id == selectedCheckpointId,
                ) {
                    // Hide the sheet first, then report the selection
                    scope.launch {
                        // hide() suspends until the slide-out animation ends, so onDismiss cannot
                        // remove the sheet mid-animation; if the coroutine is cancelled here,
                        // neither callback runs.
                        sheetState.hide()
                        onDismiss()
                        // The new id is reported only after onDismiss, so the caller sees the
                        // dismissal first.
                        onCheckpointSelect(checkpoint.id)
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdvancedOptionsImageToImage(
    strength: Float,
    onStrengthChange: (Float) -> Unit,
    onDismiss: () -> Unit
) {
    rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ){
        // The slider is the sheet's only content; strength and its change callback pass through
        // unchanged, with no clamping or state kept here.
        SliderStrength(strength, onStrengthChange)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CameraOrPictureSelectBottomSheet(
    onItemClick: (Int) -> Unit,
    onDismiss: () -> Unit
){
    rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ){
        ListItem(
            headlineContent = { Text("Take a Photo") },
            modifier = Modifier.clickable {
                // 0 means take a photo; the sheet is not hidden here, so closing it is left to the
                // caller.
                onItemClick(0)
            },
            leadingContent = {
                Icon(
                    Icons.Default.PhotoCamera,
                    contentDescription = "Take a Photo"
                )
            }
        )
        // This is the local spacer below, not the Material divider, so it adds a 4 dp gap and
        // draws no line.
        HorizontalDivider()
        ListItem(
            headlineContent = { Text("Choose Photo from Gallery") },
            modifier = Modifier.clickable {
                // 1 means pick from the gallery.
                onItemClick(1)
            },
            leadingContent = {
                Icon(
                    Icons.Default.Image,
                    contentDescription = "Choose Photo from Gallery"
                )
            }
        )
    }
}

/**
 * This shares its name with the material3 divider but only adds vertical space.
 */
@Composable
fun HorizontalDivider() {
    Spacer(
        Modifier.height(4.dp)
    )
}
