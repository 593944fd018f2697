/*
 * Runs a new user's onboarding up to the reminders step through remindersStep, then checks what
 * each answer leads to. The first test toggles a Compose switch found through the semantics tree,
 * then checks the backend's trips, the shadow AlarmManager and the "Session" preferences, and ends
 * on MainActivity. The second test answers the permission request with a denial and checks that
 * sign-up is still offered. Both tests share one backend started for the class.
 */
package app.auth

import android.app.AlarmManager
import android.content.pm.PackageManager
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.ui.main.MainActivity
import java.util.Calendar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A new user's onboarding with a first journal, a diary: on the reminders step the morning
 * reminder is switched off, so the evening one (21:00) is the reminder saved for the journal and
 * scheduled daily once the account and the journal (stored as a diary) are made.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingRemindersTest {

    /**
     * Polls until some on-screen text equals text exactly, and returns whether it showed before
     * waitUntil gave up.
     */
    private fun shows(activity: android.app.Activity, text: String) =
        AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    @Test
    fun chosenReminderIsSavedAndScheduled() {
        val onboarding = remindersStep()
        // Compose switches are no Views, so the first one in switches' order is toggled by calling
        // its semantics OnClick action directly.
        switches(onboarding).first().config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the queued main-thread work so the new switch state is applied before Next is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        AppStarter.click(onboarding, "Next")
        // Captured here and used at the end to see which activity "Maybe later" starts.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppStarter.allowAskedPermissions(onboarding)
        assertTrue(shows(onboarding, "Sign up with e-mail"))
        AppStarter.click(onboarding, "Get started")
        assertTrue(shows(onboarding, "Your journal is ready"))
        // The journal is stored as the kind chosen first: a diary (category 3).
        assertTrue(AppStarter.waitUntil { backend.trips.values.any { it.get("title").asString == "Evening notes" && it.get("categoryId").asInt == 3 } })

        // single() below also proves that exactly one alarm was set, so the switched-off reminder
        // scheduled nothing.
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        assertTrue(AppStarter.waitUntil { alarms.scheduledAlarms.isNotEmpty() })
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // Read in the default time zone, the trigger time must fall in hour 21.
        assertEquals(21, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }.get(Calendar.HOUR_OF_DAY))
        // Today's 21:00, built only to be formatted; the app's time format gives the locale's
        // form, e.g. "21:00" or "9:00 PM", as the saved value should.
        val evening = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 21); set(Calendar.MINUTE, 0) }.time
        val saved = RuntimeEnvironment.getApplication().getSharedPreferences("Session", 0).all
        // Passes when any value in "Session" equals that string; on failure the message lists
        // every saved entry.
        assertTrue(saved.toString(), saved.values.contains(DateFormat.getTimeFormat(RuntimeEnvironment.getApplication()).format(evening)))

        AppStarter.click(onboarding, "Let's go")
        assertTrue(shows(onboarding, "Maybe later"))
        AppStarter.click(onboarding, "Maybe later")
        // Waits until "Maybe later" starts an activity; follow then launches it, and the last one
        // must be MainActivity.
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        assertTrue(AppStarter.follow().last() is MainActivity)
    }

    @Test
    fun deniedNotificationsStillLeadToSignUp() {
        val onboarding = remindersStep()
        AppStarter.click(onboarding, "Next")
        // The user denies the notification permission in the system dialog.
        val asked = shadowOf(onboarding).lastRequestedPermission
        onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(shows(onboarding, "Sign up with e-mail"))
    }

    /** From the launcher: onboarding with a first journal, a diary, up to its reminders step. */
    private fun remindersStep(): android.app.Activity {
        // start returns the launched activities; the onboarding is the last one.
        val onboarding = AppStarter.start().last()
        AppStarter.click(onboarding, "Get started")
        assertTrue(shows(onboarding, "A diary"))
        AppStarter.click(onboarding, "A diary")
        assertTrue(shows(onboarding, "Journal title"))
        AppStarter.type(onboarding, "Journal title", "Evening notes")
        AppStarter.click(onboarding, "Continue")
        // "Next" on screen marks that the reminders step has been reached.
        assertTrue(shows(onboarding, "Next"))
        return onboarding
    }

    /** The on/off switches of the screen, top to bottom. */
    private fun switches(activity: android.app.Activity): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        // Collects every node below a root, depth first; the unmerged tree keeps each switch's own
        // ToggleableState instead of merging it into a parent.
        fun all(node: SemanticsNode) { out += node; node.children.forEach { all(it) } }
        fun find(view: View) {
            // Compose roots implement ViewRootForTest; every ViewGroup is walked, so roots nested
            // anywhere under the decor view are found.
            if (view is ViewRootForTest) all(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        // Only nodes with a ToggleableState count as switches; they are ordered by left edge, and
        // sortedBy is stable, so switches with the same left edge keep tree order.
        return out.filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .sortedBy { it.boundsInWindow.left }
    }

    companion object {
        /**
         * One backend for the whole class, started in startBackend and stopped after the last
         * test.
         */
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
