/*
 * Wraps Material 3 ElevatedButton in five stateless composables that differ in label source, font
 * size, color scheme and extra content. Each one passes its modifier and click lambda straight
 * through, so the caller controls layout and click handling. BasicTextButton and GenerateButton
 * look up their label from a string resource id, while the other three take a ready string.
 * BasicTextButton, GenerateButton and UpgradeButton use tonal fill colors, and DropDownButton and
 * SecondaryButton use the default elevated colors.
 */
package com.ixvevia.deform.common.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.LocalMovies
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Looks up the resource id during composition and shows the text at 20sp. Enabled defaults to
 * true, so a caller must pass false to block clicks.
 */
@Composable
fun BasicTextButton(
    @StringRes text: Int,
    modifier: Modifier,
    enabled: Boolean = true,
    action: () -> Unit
) {
    ElevatedButton(
        onClick = action,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.filledTonalButtonColors()
    ) { Text(text = stringResource(text), fontSize = 20.sp) }
}

@Composable
fun GenerateButton(
    @StringRes text: Int,
    modifier: Modifier,
    enabled: Boolean = true,
    isSubscriptionEnabled: Boolean = false,
    action: () -> Unit
) {
    ElevatedButton(
        onClick = action,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.filledTonalButtonColors(),
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(text), fontSize = 24.sp)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With the default value of false, the row shows the ad hint and the movie
                    // icon. Passing true leaves the row empty, so only the 24sp label remains.
                    if (!isSubscriptionEnabled){
                        Text(text = "Watch Ad", fontSize = 12.sp)
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            Icons.Filled.LocalMovies,
                            contentDescription = "Localized description",
                            modifier = Modifier.size(ButtonDefaults.IconSize)
                        )
                    }
                }

            }
        }
    )
}

/**
 * Has no enabled parameter, so it always accepts clicks. It shows the caller's string as given,
 * followed by a down-arrow icon at the standard icon spacing and size.
 */
@Composable
fun DropDownButton(
    selectedCheckpoint: String,
    modifier: Modifier,
    action: () -> Unit
) {
    ElevatedButton(
        onClick = action,
        modifier = modifier,
        colors = ButtonDefaults.elevatedButtonColors()
    ){
        Text(text = selectedCheckpoint, fontSize = 16.sp)
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        Icon(
            Icons.Filled.KeyboardArrowDown,
            contentDescription = "Localized description",
            modifier = Modifier.size(ButtonDefaults.IconSize)
        )
    }
}


@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.elevatedButtonColors()
    ) {
        Text(text = text, fontSize = 16.sp)
    }
}

/**
 * Same layout as SecondaryButton; only the tonal colors differ.
 */
@Composable
fun UpgradeButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.filledTonalButtonColors()
    ) {
        Text(text = text, fontSize = 16.sp)
    }
}
