package app.start

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import backend.TalretorBackend
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.ui.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/**
 * Trip reminders: the reminder a new user sets in the onboarding for the first journal is a daily
 * alarm; when it fires, its work shows the trip's reminder notification; after a reboot the boot
 * receiver sets the daily automatic reminder again and queues the trips' reminders.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    private fun shows(activity: android.app.Activity, text: String) =
        AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    @Test
    fun onboardingReminderFiresAndSurvivesReboot() {
        // A device set to the 24-hour clock: the scheduler reads the reminder's time ("08:00") in
        // the device's time format.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.System.TIME_12_24, "24")
        // This test's application gets WorkManager's instance (the JVM keeps the first one made,
        // with an earlier test's application and worker factory), in the app's own process as on
        // a device, where WorkManager runs due work at once.
        val app0 = RuntimeEnvironment.getApplication() as TalretorApplication
        ShadowApplication.setProcessName(app0.packageName)
        WorkManagerImpl.setDelegate(WorkManagerImpl(app0, Configuration.Builder()
            .setWorkerFactory(app0.workerFactory).setDefaultProcessName(app0.packageName).build()))
        val onboarding = AppStarter.start().last()
        AppStarter.click(onboarding, "Get started")
        assertTrue(shows(onboarding, "A diary"))
        AppStarter.click(onboarding, "A diary")
        assertTrue(shows(onboarding, "Journal title"))
        AppStarter.type(onboarding, "Journal title", "Evening notes")
        AppStarter.click(onboarding, "Continue")
        assertTrue(shows(onboarding, "Next"))
        AppStarter.click(onboarding, "Next")
        val app = RuntimeEnvironment.getApplication()
        val request = shadowOf(onboarding).lastRequestedPermission
        shadowOf(app).nextStartedActivity
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertTrue(shows(onboarding, "Sign up with e-mail"))
        AppStarter.click(onboarding, "Get started")
        assertTrue(shows(onboarding, "Your journal is ready"))
        AppStarter.click(onboarding, "Let's go")
        assertTrue(shows(onboarding, "Maybe later"))
        AppStarter.click(onboarding, "Maybe later")
        assertTrue(AppStarter.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertTrue(AppStarter.follow().last() is MainActivity)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val reminder = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, reminder.interval)

        // The alarm going off queues the trip's reminder, whose work shows the trip's notification.
        val work = WorkManager.getInstance(app)
        reminder.operation!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue("No reminder: ${work.getWorkInfosForUniqueWork("tripRemindersService").get()}", AppStarter.waitUntil { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Evening notes" } })

        // The system forgets its alarms on a reboot; the boot receiver sets the daily automatic
        // reminder again and queues the trips' reminders to be set again.
        alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation!!) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppStarter.waitUntil { alarms.scheduledAlarms.any { it.type == AlarmManager.ELAPSED_REALTIME } })
        assertTrue(AppStarter.waitUntil { work.getWorkInfosForUniqueWork("tripRemindersService").get().any { it.state == WorkInfo.State.ENQUEUED } })
    }

    @After
    fun dropWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
