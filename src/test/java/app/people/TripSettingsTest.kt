package app.people

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import app.reminders.AppPrefs
import app.image.TestMediaStore
import app.start.AppStarter
import com.evrolor.image.ui.melrebex.GeneralMelreBexActivity
import com.evrolor.talretor.R
import com.google.android.material.textfield.TextInputEditText
import backend.TalretorBackend
import com.evrolor.talretor.ui.talvevan.TalveVanActivity
import com.evrolor.talretor.ui.talvevan.TalveVanReminderActivity
import com.evrolor.talretor.ui.userlist.UserListActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Trip settings, from the trip list's "Edit cover" task (a daily journal's task once its first
 * entry task is dismissed): the journal's title is changed and saved, and the trip sync takes it
 * to the backend. The trip's reminder, which opens over the settings, is saved and scheduled.
 * Switched off "shown on the profile", the saved trip becomes secret on the backend; a deleted
 * trip is deleted on the backend at the next sync and leaves the main screen. A photo picked
 * through the cover card becomes the trip's cover on the backend. The people row lists the
 * journal's authors.
 */
@RunWith(RobolectricTestRunner::class)
class TripSettingsTest {

    /** The main screen under the trip settings. */
    private lateinit var main: Activity

    /**
     * Signs in a user whose daily journal is [title] and opens its settings from the trip list's
     * "Edit cover" task: the settings and the reminder screen over them.
     */
    private fun openSettings(email: String, title: String, before: (tripId: Int) -> Unit = {}): List<Activity> {
        AppStarter.createUserWithTrip(backend, email, "secret-2", title)
        val userId = backend.accounts.values.single { it.email == email }.id
        val trip = backend.trips.values.single { it.get("userId").asInt == userId }
        // A daily journal (category 3): no invitation tasks.
        People.post(backend, email, "api/v8.0/trip", """{"id":${trip.get("id").asInt},"categoryId":3}""")
        before(trip.get("id").asInt)
        main = AppStarter.signIn(AppStarter.start().last(), email, "secret-2").last()
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == "Add first entry" } })
        People.clickAfter(main, "Add first entry")
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == "Edit cover" } })
        AppStarter.click(main, "Edit cover")
        return AppStarter.follow()
    }

    @Test
    fun editCoverTaskOpensTheSettingsWhoseTitleIsSaved() {
        val opened = openSettings("hal@example.org", "Crete")
        val userId = backend.accounts.values.single { it.email == "hal@example.org" }.id
        val trip = { backend.trips.values.single { it.get("userId").asInt == userId } }
        // The settings open the trip's reminder screen over them (TalveVanFragment.bindTrip); the
        // user goes back from it.
        val settings = opened.first()
        assertTrue(settings is TalveVanActivity)
        assertTrue(opened.last() is TalveVanReminderActivity)
        opened.last().onBackPressed()
        assertTrue(AppStarter.waitUntil { People.views<EditText>(settings).any { it.text.toString() == "Crete" } })
        People.views<EditText>(settings).first { it.text.toString() == "Crete" }.setText("Crete by boat")
        People.views<Button>(settings).first { it.text.toString() == "Save" }.performClick()
        assertTrue(settings.isFinishing)
        assertTrue(AppStarter.waitUntil { trip().get("title").asString == "Crete by boat" })
    }

    @Test
    fun hidingTheTripFromTheProfileMakesItSecret() {
        val opened = openSettings("jo@example.org", "Gozo")
        val settings = opened.first()
        opened.last().onBackPressed()
        val trip = backend.trips.values.single { it.get("title").asString == "Gozo" }
        assertEquals(1, trip.get("visibility").asInt)
        val shown = settings.findViewById<SwitchCompat>(R.id.sc_trip_visible)!!
        assertTrue(shown.isChecked)
        shown.performClick()
        People.views<Button>(settings).first { it.text.toString() == "Save" }.performClick()
        assertTrue(AppStarter.waitUntil { backend.trips[trip.get("id").asInt]!!.get("visibility").asInt == 2 })
        assertFalse(backend.trips[trip.get("id").asInt]!!.get("isPublic").asBoolean)
    }

    @Test
    fun deletedTripLeavesTheBackend() {
        val opened = openSettings("kai@example.org", "Corfu")
        val settings = opened.first()
        opened.last().onBackPressed()
        val tripId = backend.trips.values.single { it.get("title").asString == "Corfu" }.get("id").asInt
        AppStarter.layOut(settings.window.decorView)
        People.views<TextView>(settings).single { it.text.toString() == "Delete" }.performClick()
        val alert = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isFinishing)
        // The deletion goes to the backend with the next sync, when the user comes back to the app.
        AppStarter.leaveAndReturn(main) {}
        assertTrue(AppStarter.waitUntil { backend.trips[tripId]!!.get("deleted").asBoolean })
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == "Add your first journal" } })
        assertFalse(AppStarter.screenTexts(main).any { it.text == "Corfu" })
    }

    @Test
    fun coverPickedFromThePhoneGoesToTheTrip() {
        val media = TestMediaStore.install()
        media.addImage("bay", 1_700_000_000_000L, 0x2266aa)
        media.addImage("cliff", 1_700_000_060_000L, 0xaa6622)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        val opened = openSettings("lou@example.org", "Rhodes")
        val settings = opened.first()
        opened.last().onBackPressed()
        val tripId = backend.trips.values.single { it.get("title").asString == "Rhodes" }.get("id").asInt
        // The cover card opens the picker for one picture; one of the phone's photos is picked.
        val card = People.views<TextView>(settings).single { it.text.toString() == "Edit cover" }
        generateSequence(card as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val request = shadowOf(settings).nextStartedActivityForResult.intent
        val picker = AppStarter.follow().single() as GeneralMelreBexActivity
        val list = picker.findViewById<RecyclerView>(R.id.rv_source)!!
        assertTrue(AppStarter.waitUntil { AppStarter.pickerPhotoRows(list).size == 2 })
        AppStarter.pickerPhotoRows(list).first().itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(R.id.card_select)!!.performClick()
        assertTrue(AppStarter.waitUntil { picker.isFinishing })
        request.component = null // follow() started the picker with this intent, which set its component; Robolectric recorded it without one
        AppStarter.leaveAndReturn(settings) { shadowOf(settings).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent) }
        // The picture becomes the trip's cover, which the trip sync takes to the backend.
        assertTrue(AppStarter.waitUntil { backend.trips[tripId]!!.get("pictureGuid")?.takeIf { !it.isJsonNull }?.asString.isNullOrEmpty().not() })
    }

    @Test
    fun peopleRowListsTheJournalsAuthors() {
        // ned accepted mo's invitation to write in "Paros" before mo signs in.
        AppStarter.createUserWithTrip(backend, "ned@example.org", "secret-2", "Home of ned")
        People.post(backend, "ned@example.org", "api/v8.0/user/profile", """{"firstName":"Ned","lastName":"Hale"}""")
        val ned = backend.accounts.values.single { it.email == "ned@example.org" }.id
        val opened = openSettings("mo@example.org", "Paros") { tripId ->
            People.post(backend, "mo@example.org", "api/v2.0/user/invite", """{"tripId":$tripId,"invites":[{"userId":$ned,"isAuthorInvite":true}]}""")
            People.post(backend, "ned@example.org", "api/v8.0/follower", """{"tripId":$tripId}""")
        }
        val settings = opened.first()
        opened.last().onBackPressed()
        // The trip sync has stored the journal's authors on the phone.
        val tripId = backend.trips.values.single { it.get("title").asString == "Paros" }.get("id").asInt
        val db = RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path
        assertTrue(AppStarter.waitUntil { android.database.sqlite.SQLiteDatabase.openDatabase(db, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY)
            .use { it.rawQuery("SELECT COUNT(*) FROM TripAuthor WHERE tripId = ?", arrayOf("$tripId")).use { c -> c.moveToFirst(); c.getInt(0) } } == 2 })
        val row = People.views<TextView>(settings).single { it.text.toString() == settings.getString(R.string.jscreens2_trip_people) }
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val people = AppStarter.follow().filterIsInstance<UserListActivity>().single()
        // The journal's owner (the user: "you") heads the list, its other author below.
        // The window lays the list out short; laid out tall, it holds all its rows.
        val shown = { AppStarter.layOut(people.window.decorView); People.views<RecyclerView>(people).forEach { AppStarter.layOut(it) }
            People.views<TextView>(people).map { it.text.toString() } }
        val found = AppStarter.waitUntil { "Ned Hale" in shown() }
        assertTrue("${shown()}", found)
        assertTrue(people.getString(R.string.main_you) in shown())
        // The toolbar counts the accepted people besides the owner.
        assertEquals("1 person", People.views<androidx.appcompat.widget.Toolbar>(people).single().title)
    }

    @Test
    fun reminderIsSavedAndScheduled() {
        val reminder = openSettings("ivy@example.org", "Malta").last()
        assertTrue(reminder is TalveVanReminderActivity)
        reminder.findViewById<RadioButton>(R.id.rb_reminder_weekly)!!.performClick()
        reminder.findViewById<EditText>(R.id.tv_settings_reminder_msg)!!.setText("Write about Malta")
        // The time field opens a time picker, where the user sets 18:30.
        People.views<TextInputEditText>(reminder).single().performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(18, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        People.views<Button>(reminder).single { it.text.toString() == "Save" }.performClick()
        assertTrue(reminder.isFinishing)

        val alarm = shadowOf(reminder.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.getStringExtra("value_title") == "Write about Malta" }
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.intervalMs)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(18 to 30, at[Calendar.HOUR_OF_DAY] to at[Calendar.MINUTE])
        // The settings are kept for the trip: the screen shows them when it opens again.
        val prefs = AppPrefs(reminder)
        val tripId = ((reminder as TalveVanReminderActivity).supportFragmentManager.fragments.single() as com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment).trip!!.id
        assertEquals(2, prefs.getTripReminderFrequency(tripId))
        assertEquals("Write about Malta", prefs.getTripReminderMsg(tripId))
    }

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
