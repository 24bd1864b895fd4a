package com.ixvevia.deform.ui.overview

/**
 * Top-level, so every file in this package sees it as TAG.
 */
const val TAG = "OverviewViewModel"
