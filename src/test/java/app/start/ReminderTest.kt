package app.start

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import app.people.People
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.ui.talvevan.TalveVanReminderActivity
import com.evrolor.talretor.ui.timeline.TimelineActivity
import com.google.android.material.textfield.TextInputEditText
import com.evrolor.talretor.ui.main.MainActivity
import org.junit.After
import org.junit.Before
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
import org.robolectric.shadows.ShadowDialog

/**
 * Trip reminders: the reminder a new user sets in the onboarding for the first journal is a daily
 * alarm; when it fires, its work shows the trip's reminder notification; after a reboot the boot
 * receiver sets the daily automatic reminder again and queues the work that sets the trips'
 * reminders again, the onboarding trip's among them. A reminder set
 * in a trip's settings fires with its message, and its notification opens the trip.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    private fun shows(activity: android.app.Activity, text: String) =
        AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    /**
     * This test's application gets WorkManager's instance (the JVM keeps the first one made, with
     * an earlier test's application and worker factory), in the app's own process as on a device,
     * where WorkManager runs due work at once.
     */
    @Before
    fun useWorkManagerOfThisApp() {
        val app0 = RuntimeEnvironment.getApplication() as TalretorApplication
        ShadowApplication.setProcessName(app0.packageName)
        WorkManagerImpl.setDelegate(WorkManagerImpl(app0, Configuration.Builder()
            .setWorkerFactory(app0.workerFactory).setDefaultProcessName(app0.packageName).build()))
    }

    @Test
    fun onboardingReminderFiresAndSurvivesReboot() {
        // A device set to the 24-hour clock: the scheduler reads the reminder's time ("08:00") in
        // the device's time format.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.System.TIME_12_24, "24")
        val onboarding = AppStarter.start().last()
        AppStarter.click(onboarding, "Get started")
        assertTrue(shows(onboarding, "A diary"))
        AppStarter.click(onboarding, "A diary")
        assertTrue(shows(onboarding, "Journal title"))
        AppStarter.type(onboarding, "Journal title", "Evening notes")
        AppStarter.click(onboarding, "Continue")
        assertTrue(shows(onboarding, "Next"))
        AppStarter.click(onboarding, "Next")
        AppStarter.allowAskedPermissions(onboarding)
        val app = RuntimeEnvironment.getApplication()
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
        // reminder again and queues the work that sets the trips' reminders again; the alarms are
        // read once that work (on WorkManager's threads) has finished.
        val before = work.getWorkInfosForUniqueWork("tripRemindersService").get().map { it.id }
        alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation!!) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        fun rebootWork() = work.getWorkInfosForUniqueWork("tripRemindersService").get().filter { it.id !in before }
        assertTrue("Not done: ${rebootWork()}", AppStarter.waitUntil { rebootWork().singleOrNull()?.state == WorkInfo.State.SUCCEEDED })
        assertEquals(listOf(AlarmManager.ELAPSED_REALTIME to AlarmManager.INTERVAL_DAY),
            alarms.scheduledAlarms.filter { it.type == AlarmManager.ELAPSED_REALTIME }.map { it.type to it.interval })
        // The trip's own reminder is set again from its stored settings, and shows the trip's
        // notification once more.
        val again = alarms.scheduledAlarms.singleOrNull { it.type == AlarmManager.RTC }
        assertEquals(AlarmManager.INTERVAL_DAY, again?.interval)
        app.getSystemService(NotificationManager::class.java).cancelAll()
        again!!.operation!!.send()
        assertTrue(AppStarter.waitUntil { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Evening notes" } })
    }

    @Test
    fun tripSettingsReminderFiresWithItsMessage() {
        // A daily journal (category 3), whose first task is to edit its cover.
        AppStarter.createUserWithTrip(backend, "ivo@example.org", "secret-2", "Malta")
        val tripId = backend.trips.values.single { it.get("title").asString == "Malta" }.get("id").asInt
        People.post(backend, "ivo@example.org", "api/v8.0/trip", """{"id":$tripId,"categoryId":3}""")
        val main = AppStarter.signIn(AppStarter.start().last(), "ivo@example.org", "secret-2").last()
        assertTrue(shows(main, "Add first entry"))
        People.clickAfter(main, "Add first entry")
        assertTrue(shows(main, "Edit cover"))
        AppStarter.click(main, "Edit cover")
        // The trip's settings, with the reminder's screen over them: daily at 18:30, a message.
        val reminder = AppStarter.follow().last()
        assertTrue(reminder is TalveVanReminderActivity)
        reminder.findViewById<RadioButton>(R.id.rb_reminder_daily)!!.performClick()
        reminder.findViewById<EditText>(R.id.tv_settings_reminder_msg)!!.setText("Write about Malta")
        People.views<TextInputEditText>(reminder).single().performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(18, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        People.views<Button>(reminder).single { it.text.toString() == "Save" }.performClick()

        // The alarm goes off: its work shows the trip's notification with the message, which
        // opens the trip's timeline.
        val alarm = shadowOf(reminder.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        alarm.operation!!.send()
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun shown() = notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == "Malta" }
        assertTrue(AppStarter.waitUntil { shown() != null })
        assertEquals("Write about Malta", shown()!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val timeline = AppStarter.follow(shadowOf(shown()!!.contentIntent).savedIntent).last()
        assertTrue(timeline is TimelineActivity)
        assertTrue(shows(timeline, "Malta"))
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
