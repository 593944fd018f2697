package app.gallery

import android.content.Context
import app.base.BaseActivity
import analytics.EventTracker
import app.ui.AlertUtil

interface ErrorDisplayable
{
    fun getMessage(context: Context) : String

    fun getTitle(context: Context) : String

    fun getIcon(context: Context) : Int?

    fun getNeutralButton(context: Context): AlertUtil.Button? { return null }

    /**
     * Show the error as an alert
     * @param context the Activity context to draw the alert with
     * @param onClick an optional click handler for the alert
     */
    fun showAsAlert(context: BaseActivity, onClick: (() -> Unit)? = null) {
        // Shows no dialog while the activity is not resumed, and onClick is never called in that
        // case.
        if (!context.isResumed) return // only show the alert while the activity is resumed
        AlertUtil.showError(context, context.trackingHelper, getMessage(context), getTitle(context), onClick, getNeutralButton(context))
    }

    // No resumed check is made here; the caller gives the tracker and context itself.
    fun showAsAlert(context: Context, trackingHelper: EventTracker, onClick: (() -> Unit)?) {
        AlertUtil.showError(context, trackingHelper, getMessage(context), getTitle(context), onClick, getNeutralButton(context))
    }
}
