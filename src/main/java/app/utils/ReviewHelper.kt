/*
 * Starts the Play in-app review flow in two asynchronous steps. requestReviewFlow fetches a
 * ReviewInfo, and its completion listener either launches the review flow with that info or
 * reports the failure. Both steps log under the RATING tag, and only the failure path sends a
 * message to the analytics tracker.
 */
package app.utils

import android.app.Activity
import analytics.AnalyticsTracker
import app.ui.Logger
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task

object ReviewHelper {
    fun requestReview(activity: Activity, loggingHelper: AnalyticsTracker) {
        val manager: ReviewManager = ReviewManagerFactory.create(activity)
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener { task -> handleReviewRequest(manager, activity, loggingHelper, task) }
    }

    private fun handleReviewRequest(reviewManager: ReviewManager, activity: Activity,
                                    loggingHelper: AnalyticsTracker, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            Logger.logVerboseTagged("RATING", "Requesting review flow succeeded. Launching review flow.")
            val reviewInfo: ReviewInfo = task.result
            val flow: Task<Void> = reviewManager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener { reviewTask -> onReviewFlowCompleted(reviewTask) }
        } else {
            Logger.logErrorTagged("RATING", "Requesting review flow failed. Launching custom rating dialog.")
            // The exception may be null, and then the message ends with the text null.
            loggingHelper.logMessage("Unexpected request review flow failure e: " + task.exception?.message)
        }
    }

    private fun onReviewFlowCompleted(task: Task<Void>) {
        // Completion is logged without checking the task's result.
        Logger.logInfoTagged("RATING", "In-app rating flow completed.")
    }
}
