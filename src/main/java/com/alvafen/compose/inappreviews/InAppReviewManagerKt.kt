/*
 * Exposes a composable that builds a DefaultInAppReviewManager from the application context and
 * keeps one instance across recompositions.
 */
@file:JvmName("InAppReviewManagerKt")

package com.alvafen.compose.inappreviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Creates and remembers an instance of the [InAppReviewManager].
 */
@Composable
public fun rememberInAppReviewManager(): InAppReviewManager {
    val context = LocalContext.current.applicationContext

    // With no keys, remember builds the manager once and reuses it on every recomposition.
    return remember {
        DefaultInAppReviewManager(
            reviewManager = ReviewManagerFactory.create(context)
        )
    }
}
