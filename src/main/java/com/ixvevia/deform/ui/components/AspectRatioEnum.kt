/*
 * Declares an enum class in the components package with no constants.
 */
package com.ixvevia.deform.ui.components

enum class AspectRatioEnum
