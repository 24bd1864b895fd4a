/*
 * Shows a horizontal row of tappable cards numbered 1 to 6 for choosing a batch size, and fills
 * the card equal to selectedBatchCount with a distinct color. It keeps no state: taps go out
 * through onClick with the card's number, and the highlight moves only when the caller recomposes
 * with a new selected value.
 */
package com.ixvevia.deform.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun BatchSize(
    selectedBatchCount: Int = 1,
    onClick: (Int) -> Unit
) {
    Row (
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .padding(
                top = 8.dp,
                start = 16.dp,
                bottom = 16.dp
            )
    ) {
        // The range 1..<maxCount leaves out its upper end, so with maxCount 7 the cards run 1 to
        // 6, and a selectedBatchCount outside that range highlights no card.
        val maxCount = 7
        (1..<maxCount).forEach { batchCount ->
            val isSelected = (batchCount == selectedBatchCount)
            // Each card's click lambda captures its own batchCount from the loop.
            ElevatedCard(
                modifier = Modifier.padding(end = 8.dp),
                onClick = {
                    onClick(batchCount)
                },
                colors = CardDefaults.cardColors(
                    containerColor = if (isSelected)
                        MaterialTheme.colorScheme.onPrimary            // Selected color
                    else
                        MaterialTheme.colorScheme.surfaceVariant    // Non-selected color
                )
            ){
                Text(
                    text = batchCount.toString(),
                    modifier = Modifier.padding(16.dp),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
