package app.editors

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.start.AppStarter
import backend.TalretorBackend
import calendarsheets.TripTitles
import com.evrolor.print.ui.article.calendar.CalendarMelreBexActivity
import com.evrolor.print.ui.article.info.ArticleInfoActivity
import com.evrolor.talretor.ui.main.MainActivity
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
 * The print editors' jobs from the start: a signed-in user opens a product's info page from a push
 * action, orders it from there and reaches the product's photo picker.
 */
@RunWith(RobolectricTestRunner::class)
class EditorsJobsTest {

    /** Signs in and opens the main screen with a push notification's action. */
    private fun openAction(actionKey: String): List<Activity> {
        AppStarter.createUserWithTrip(backend, "ada@example.org", "secret-1", "Hiking in Norway")
        AppStarter.signIn(AppStarter.start().last(), "ada@example.org", "secret-1")
        val app = RuntimeEnvironment.getApplication()
        val started = AppStarter.follow(Intent(app, MainActivity::class.java)
            .putExtra("extra_action_bundle", Bundle().apply { putString("extra_action_key", actionKey) }))
        // The device's photos may be read (the pickers' first source is the phone's gallery).
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        return started
    }

    @Test
    fun calendarInfoOrdersACalendarAndItsPickerAsksForEveryMonth() {
        val info = openAction("CALENDAR_INFO").last()
        assertTrue(info is ArticleInfoActivity)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(info).any { it.text == "Create your calendar" } })

        AppStarter.click(info, "ArticleInfoScreenStartButton")
        val picker = AppStarter.follow().single() as CalendarMelreBexActivity
        assertTrue(info.isFinishing)
        assertTrue(AppStarter.waitUntil { picker.pickerViewModel.productGroup != null })
        assertEquals(4, picker.pickerViewModel.productGroup!!.maxElementCount)
        assertEquals(12, picker.pickerViewModel.getMonthStates().size)

        // Continue with no photo for January: the limit sheet asks for photos in every month.
        picker.binding.cardSelect.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppStarter.waitUntil { picker.supportFragmentManager.fragments.any { it is TripTitles } })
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
