/*
 * Grid of inspiration cards that collects the view model's list as state. It puts one full-width
 * header above cards that show each entry's image, name as description and prompt. Tapping a card
 * hands that entry to the caller.
 */
package com.ixvevia.deform.ui.inspiration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ixvevia.deform.data.Inspiration

@Composable
fun InspirationScreen(
    model: InspirationViewModel = hiltViewModel(),
    onViewGeneratedImageClick: (Inspiration) -> Unit,
) {
    val inspirations by model.inspirations.collectAsState()

    // Adaptive columns fit as many 160 dp columns as the width allows, so a screen about 344 dp
    // wide inside the padding gets two.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(160.dp),
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // maxLineSpan makes the header take a whole row whatever the column count.
        item(span = { GridItemSpan(maxLineSpan) }, content = inspirationHeader)
        // Keying by id keeps each card's state with its entry when the list changes; ids must be
        // unique in the list.
        items(inspirations, key = { it.id }) { inspiration ->
            ElevatedCard(onClick = { onViewGeneratedImageClick(inspiration) }) {
                // The image is cropped into a fixed 160 dp height so cards in a row line up.
                AsyncImage(
                    model = inspiration.image,
                    contentDescription = inspiration.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp),
                    contentScale = ContentScale.Crop
                )
                Text(text = inspiration.prompt, modifier = Modifier.padding(8.dp))
            }
        }
    }
}
