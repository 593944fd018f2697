package app.people

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import app.reminders.AppPrefs
import app.res.AnimResources
import app.imageedit.DecisionBottomSheetFragment
import app.image.TestMediaStore
import app.start.AppStarter
import app.ui2.StampAdapter
import backend.TalretorBackend
import com.evrolor.image.ui.melrebex.GeneralMelreBexActivity
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.onboarding.OnboardingActivity
import com.evrolor.talretor.ui.settings.HighResolutionFragment
import com.evrolor.talretor.ui.settings.SettingsActivity
import com.evrolor.talretor.ui.settings.TripBackupAdapter
import com.evrolor.talretor.ui.stamps.StampsActivity
import de.hdodenhof.circleimageview.CircleImageView
import java.io.PrintWriter
import java.io.StringWriter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Settings, from the profile tab's settings item: the name, bio and place are saved when the
 * screen is left, an e-mail notification is switched off, and log out (confirmed while high
 * resolution uploads are on) leads back to the onboarding. The account is deleted once both
 * the sheet and the alert after it are confirmed (cancelling the sheet keeps it). The profile
 * counts the user's trips, and its countries card opens the passport, with a stamp for each
 * country of the user's trips. High
 * resolution uploads are switched off and on in their settings page, which offers the Wi-Fi
 * option only while they are on;
 * the cloud backup lists the user's trips, and its drive switch asks an unpaid user for premium.
 * A photo picked from the phone through the avatar becomes the profile's picture.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun editProfileAndNotificationsThenLogOut() {
        val main = People.signIn(backend, "bo@example.org", "Lisbon")
        val settings = People.openSettings(main)
        val fields = People.views<EditText>(settings)
        fields[0].setText("Beatriz")
        fields[1].setText("Souza")
        fields[2].setText("Travel writer")
        fields[3].setText("Porto")
        settings.onBackPressed()
        val profile = backend.accounts.values.first { it.email == "bo@example.org" }.profile
        assertTrue(AppStarter.waitUntil { profile.get("firstName").asString == "Beatriz" })
        assertEquals("Souza", profile.get("lastName").asString)
        assertEquals("Travel writer", profile.get("tagline").asString)
        assertEquals("Porto", profile.get("location").asString)

        val again = People.openSettings(main)
        assertTrue(AppStarter.screenTexts(again).any { it.text == "Beatriz" })
        again.findViewById<View>(R.id.ll_settings_email_noti)!!.performClick()
        assertTrue(AppStarter.waitUntil { People.views<SwitchCompat>(again).isNotEmpty() && AppStarter.screenTexts(again).any { it.text == "Email notifications" } })
        People.views<SwitchCompat>(again)[0].performClick()
        again.onBackPressed()
        fun likes() = profile.getAsJsonObject("notifications").getAsJsonObject("trip_like")
        assertTrue(AppStarter.waitUntil { !likes().get("email").asBoolean })
        assertTrue(likes().get("mobile").asBoolean)

        again.findViewById<View>(R.id.tv_settings_logout)!!.performClick()
        val message = again.getString(R.string.settings_logout_error_message)
        fun confirmation() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && shadowOf(it).message == message }
        assertTrue(AppStarter.waitUntil { confirmation() != null })
        confirmation()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        val onboarding = AppStarter.follow().last()
        assertTrue(onboarding is OnboardingActivity)
        assertTrue(AppStarter.screenTexts(onboarding).any { it.text == "I already have an account" })
    }

    @Test
    fun accountIsDeletedOnceBothConfirmationsAreGiven() {
        val main = People.signIn(backend, "cyd@example.org", "Seville")
        val settings = People.openSettings(main) as androidx.fragment.app.FragmentActivity
        val delete = settings.getString(R.string.settings_delete_account)
        fun sheet() = settings.supportFragmentManager.fragments.filterIsInstance<DecisionBottomSheetFragment>().lastOrNull { it.dialog?.isShowing == true }
        AppStarter.click(settings, delete)
        assertTrue(AppStarter.waitUntil { sheet() != null })
        AppStarter.click(sheet()!!.dialog!!, "Cancel")
        assertTrue(AppStarter.waitUntil { sheet() == null })
        assertTrue(backend.accounts.values.any { it.email == "cyd@example.org" })

        AppStarter.click(settings, delete)
        assertTrue(AppStarter.waitUntil { sheet() != null })
        AppStarter.click(sheet()!!.dialog!!, delete)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(AppStarter.waitUntil { backend.accounts.values.none { it.email == "cyd@example.org" } })
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        assertTrue(AppStarter.follow().last() is OnboardingActivity)
    }

    @Test
    fun passportHoldsAStampForEachCountryOfTheTrips() {
        AppStarter.createUserWithTrip(backend, "dag@example.org", "secret-2", "Lisbon")
        for ((title, country, start) in listOf(Triple("Madrid", "ES", 1000), Triple("Porto", "PT", 2000), Triple("Seville", "ES", 3000))) {
            People.post(backend, "dag@example.org", "api/v8.0/trip", """{"id":0,"title":"$title","countryCode":"$country","start":$start,"visibility":1}""")
        }
        val main = AppStarter.signIn(AppStarter.start().last(), "dag@example.org", "secret-2").last()
        main.findViewById<View>(R.id.ll_profile)!!.performClick()
        val countries = main.getString(R.string.country_countries, 2)
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).any { it.text.toString() == countries } })
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).any { it.text.toString() == "4 " + main.getString(R.string.main_trips) } })
        val card = People.views<TextView>(main).first { it.text.toString() == countries }
        generateSequence(card as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val passport = AppStarter.follow().last()
        assertTrue(passport is StampsActivity)
        AppStarter.layOut(passport.window.decorView)
        val stamps = (passport.findViewById<RecyclerView>(R.id.rv_stamps)!!.adapter as StampAdapter).stamps
        assertEquals(listOf("PT", "ES"), stamps.map { it.countryCode })
    }

    @Test
    @Config(shadows = [app.journal.ShadowLinuxWithDup::class, app.journal.ShadowBitmapFactoryKeepingDescriptor::class])
    fun profilePictureIsPickedFromThePhoneAndUploaded() {
        val media = TestMediaStore.install()
        media.addImage("portrait", 1_700_000_000_000L, 0x884422)
        media.addImage("harbour", 1_700_000_060_000L, 0x224488)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        val main = People.signIn(backend, "gia@example.org", "Turin")
        val profile = backend.accounts.values.single { it.email == "gia@example.org" }.profile
        val settings = People.openSettings(main)
        // The avatar opens the picker for one picture; one of the phone's photos is picked.
        People.views<CircleImageView>(settings).single().performClick()
        val request = shadowOf(settings).nextStartedActivityForResult.intent
        val picker = AppStarter.follow().single() as GeneralMelreBexActivity
        val list = picker.findViewById<RecyclerView>(R.id.rv_source)!!
        assertTrue(AppStarter.waitUntil { AppStarter.pickerPhotoRows(list).size == 2 })
        AppStarter.pickerPhotoRows(list).first().itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(R.id.card_select)!!.performClick()
        assertTrue(AppStarter.waitUntil { picker.isFinishing })
        request.component = null // follow() started the picker with this intent, which set its component; Robolectric recorded it without one
        // The upload scales the photo only when the phone has the memory for it (Robolectric's phone reports none).
        shadowOf(settings.getSystemService(android.app.ActivityManager::class.java))
            .setMemoryInfo(android.app.ActivityManager.MemoryInfo().apply { availMem = 512L shl 20; totalMem = 2L shl 30 })
        AppStarter.leaveAndReturn(settings) { shadowOf(settings).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent) }
        // The photo is uploaded and becomes the profile's picture on the backend.
        assertTrue(AppStarter.waitUntil { profile.get("pictureGuid")?.takeIf { !it.isJsonNull }?.asString?.let { backend.core.media.containsKey(it) } == true })
    }

    /** Clicks the settings row that reads [label]. */
    private fun openRow(settings: Activity, label: Int) {
        val row = People.views<TextView>(settings).first { it.text.toString() == settings.getString(label) }
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    fun highResolutionUploadsAreSwitchedOffAndOn() {
        val main = People.signIn(backend, "eli@example.org", "Bergen")
        val settings = People.openSettings(main) as FragmentActivity
        openRow(settings, R.string.settings_high_res_upload)
        assertTrue(AppStarter.waitUntil { settings.supportFragmentManager.fragments.any { it is HighResolutionFragment && it.isResumed } })
        // The page slid in: its back stack entry lists the slide animations on its operations.
        val entries = StringWriter().also { settings.supportFragmentManager.dump("", null, PrintWriter(it), null) }.toString()
        assertTrue(entries, entries.contains("enterAnim=#" + Integer.toHexString(AnimResources.slide_in_right)))
        val upload = settings.findViewById<SwitchCompat>(R.id.sc_high_res_upload_option)!!
        val wifi = settings.findViewById<SwitchCompat>(R.id.sc_high_res_wifi_option)!!
        // On by default, with the Wi-Fi option offered.
        assertTrue(upload.isChecked)
        assertTrue(wifi.isEnabled)
        upload.performClick()
        assertFalse(AppPrefs(settings).isHighResUploadOption())
        assertFalse(wifi.isEnabled)
        upload.performClick()
        assertTrue(AppPrefs(settings).isHighResUploadOption())
        assertTrue(wifi.isEnabled)
    }

    @Test
    fun cloudBackupAsksAnUnpaidUserForPremium() {
        val main = People.signIn(backend, "fay@example.org", "Bergen")
        val settings = People.openSettings(main)
        openRow(settings, R.string.main_sync)
        assertTrue(AppStarter.waitUntil { settings.findViewById<View>(R.id.swt_backup_trip_gdrive)?.isShown == true })
        // The backup list holds the user's trip, not backed up (no drive is linked).
        val trips = { (settings.findViewById<RecyclerView>(R.id.rv_trips)!!.adapter as TripBackupAdapter).currentList }
        assertTrue(AppStarter.screenTexts(settings).map { it.text }.toString(), AppStarter.waitUntil { trips().map { it.title to it.isBackupActive } == listOf("Bergen" to false) })
        val drive = settings.findViewById<SwitchCompat>(R.id.swt_backup_trip_gdrive)!!
        assertFalse(drive.isChecked)
        drive.performClick()
        // Backups are a premium feature: the switch stays off, the premium pop-up opens, and no
        // sign-in to the drive starts.
        assertFalse(drive.isChecked)
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        assertTrue(AppStarter.screenTexts(popup.window!!.decorView).any { it.text == settings.getString(R.string.main_getpremium) })
        assertEquals(null, shadowOf(settings).peekNextStartedActivity())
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
