/*
 * Decides when to show a happy-or-unhappy feedback dialog from counters and timestamps kept in
 * AppPrefs. Each recordLaunchAndPrompt call adds one to the launch count, then asks
 * shouldShowPrompt. That check needs a network connection and one of two cases: a first prompt,
 * more than three days after the stored install date and after at least ten counted launches, or,
 * once the rating flag is set, more than three months since the last prompt. checkVersionUpgrade
 * resets these stored values when the stored version is below APP_VERSION, which restarts the
 * cycle.
 */
package app.journal

import javax.inject.Inject
import android.content.Context
import android.content.pm.PackageManager
import app.resources6.StringIds
import app.reminders.AppPrefs
import app.ui.AlertUtil
import app.ui.AlertUtil.Button
import app.ui.DeviceUtils
import analytics.EventTracker
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.ui.feedback.FeedbackActivity
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months

private const val APP_VERSION = 642
private const val STRICT_POSITIVE_LAUNCHES = 10

class RatingNotificationHelper @Inject constructor(
    private val trackingHelper: EventTracker,
    private val spManager: AppPrefs
    ) {

    fun checkVersionUpgrade() {
        try {
            val prevVersion = spManager.appVersion

            // Runs once per upgrade: once the stored version has been raised, later calls find it
            // equal and change nothing.
            if (APP_VERSION > prevVersion) {
                spManager.setAppVersion(APP_VERSION)
                spManager.setAppInstallDate(System.currentTimeMillis())
                spManager.setDidUserGiveRating(false)
                spManager.setLastPromptTime(System.currentTimeMillis())
                spManager.setSalesScreenVisible(false)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun hasEnoughLaunches(): Boolean {
        // Counted launches must reach STRICT_POSITIVE_LAUNCHES, so 10 passes and 9 does not.
        return spManager.getPositiveExp() >= STRICT_POSITIVE_LAUNCHES
    }

    private fun isCooldownElapsed(): Boolean {
        val lastPrompt = DateTime(spManager.getLastPromptTime())
        val now = DateTime()
        // Counts whole months only and needs more than three, so 3 months and 20 days is still
        // inside the cooldown; a prompt is next allowed in the fourth full month.
        val interval: Months = Months.monthsBetween(lastPrompt, now)
        return interval.isGreaterThan(Months.THREE)
    }

    fun incrementLaunchCount() {
        spManager.setPositiveExp(spManager.getPositiveExp() + 1)
    }

    fun recordLaunchAndPrompt(context: Context) {
        incrementLaunchCount()
        showFeedbackPopup(context)
    }

    /**
     * Measures from the stored install date, not from the last prompt time, and needs at least
     * four whole days (daysBetween greater than 3).
     */
    fun isLastPromptOld(): Boolean {
        val appInstallDate = DateTime(spManager.appInstallDate)
        val now = DateTime()
        val interval = Days.daysBetween(appInstallDate, now)
        return interval.isGreaterThan(Days.THREE)
    }

    private fun shouldShowPrompt(context: Context): Boolean {
        // The network check comes first and short-circuits, so while offline no stored value
        // changes.
        return DeviceUtils.isNetworkAvailable(context) && when {
            // The state changes here, before the dialog is shown. The rating flag is set whichever
            // button the user picks, or if none is picked. The launch count restarts at zero, so
            // this first-prompt branch runs once per cycle.
            !hasGivenFeedback() -> {
                val promptOld = isLastPromptOld()
                if (promptOld && hasEnoughLaunches()) {
                    spManager.setDidUserGiveRating(true)
                    spManager.setLastPromptTime(System.currentTimeMillis())
                    spManager.setPositiveExp(0)
                    true
                } else false
            }
            // Reached only once the flag is set; this branch stamps the prompt time but leaves the
            // launch count as it is.
            isCooldownElapsed() -> {
                spManager.setDidUserGiveRating(true)
                spManager.setLastPromptTime(System.currentTimeMillis())
                true
            }
            else -> false
        }
    }

    fun hasGivenFeedback(): Boolean = spManager.didUserGiveRating

    private fun showFeedbackPopup(context: Context) {
        if (shouldShowPrompt(context)) {
            trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_FEEDBACK_POPUP)
            // Each button logs its own label and opens FeedbackActivity with the matching happy or
            // unhappy extra.
            AlertUtil.showButtons(context,
                    null, context.getString(StringIds.feedback_popup_title),
                    Button(StringIds.feedback_popup_happy) {
                        trackingHelper.trackEventWithLabel(Const.ANALYTICS_ACTION_RATING, Const.ANALYTICS_LABEL_FEEDBACK_RATING_HAPPY)
                        context.startActivity(FeedbackActivity.createIntent(context, Const.EXTRA_VALUE_FEEDBACK_HAPPY))
                    },
                    Button(StringIds.feedback_popup_unhappy) {
                        trackingHelper.trackEventWithLabel(Const.ANALYTICS_ACTION_RATING, Const.ANALYTICS_LABEL_FEEDBACK_RATING_UNHAPPY)
                        context.startActivity(FeedbackActivity.createIntent(context, Const.EXTRA_VALUE_FEEDBACK_UNHAPPY))
                    }
            )
        }
    }

}
