/*
 * Bridges the Play review API to the InAppReviewManager interface by chaining two asynchronous
 * tasks: first a request for review info, then the launch of the flow with that info. Each call
 * ends in one callback, which carries the exception of whichever task failed first.
 */
package com.alvafen.compose.inappreviews

import android.app.Activity
import com.google.android.play.core.review.ReviewManager

internal class DefaultInAppReviewManager(
    private val reviewManager: ReviewManager
) : InAppReviewManager {

    override fun launchReviewFlow(
        activity: Activity,
        onReviewRequestSuccess: () -> Unit,
        onReviewRequestFail: (Exception?) -> Unit
    ) {
        val requestTask = reviewManager.requestReviewFlow()
        requestTask.addOnCompleteListener { requestTaskResult ->
            if (requestTaskResult.isSuccessful) {
                val reviewInfo = requestTaskResult.result
                // The launch can only start after the request succeeds, because it needs the
                // ReviewInfo that the request returns.
                val launchTask = reviewManager.launchReviewFlow(activity, reviewInfo)
                launchTask.addOnCompleteListener { launchTaskResult ->
                    if (launchTaskResult.isSuccessful) onReviewRequestSuccess()
                    else onReviewRequestFail(launchTaskResult.exception)
                }
            } else {
                onReviewRequestFail(requestTaskResult.exception)
            }
        }
    }
}
