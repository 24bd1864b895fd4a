/*
 * Holds two composable navigation-content lambdas as mutable static fields, each drawing one
 * screen inside an AnimatedContentScope with a NavBackStackEntry receiver argument.
 */
package com.ixvevia.deform.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.ixvevia.deform.ui.generatedimage.GeneratedImageScreen
import com.ixvevia.deform.ui.inspiration.InspirationScreen

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsNavHostKt {
    /**
     * Passes an empty click handler, so viewing a generated image starts nothing from this
     * content; the back-stack entry is not read.
     */
    @JvmField
    internal var inspirationContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        InspirationScreen(
            onViewGeneratedImageClick = {},
        )
    }

    /**
     * Draws GeneratedImageScreen with its defaults, ignoring the back-stack entry.
     */
    @JvmField
    internal var generatedImageContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        GeneratedImageScreen()
    }
}
