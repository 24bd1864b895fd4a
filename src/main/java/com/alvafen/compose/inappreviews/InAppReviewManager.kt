package com.alvafen.compose.inappreviews

import android.app.Activity

/**
 * Both callbacks default to no-ops, and the failure callback may receive null.
 */
interface InAppReviewManager {
    /**
     * Launch the in-app review flow with the activity on the top.
     *
     * @param activity The currently visible activity
     */
    fun launchReviewFlow(
        activity: Activity,
        onReviewRequestSuccess: () -> Unit = {},
        onReviewRequestFail: (Exception?) -> Unit = {}
    )
}
