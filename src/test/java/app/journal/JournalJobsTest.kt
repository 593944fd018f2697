package app.journal

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.os.ParcelFileDescriptor
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.lormerix.LormeRixActivity
import com.evrolor.talretor.ui.timeline.TimelineActivity
import com.evrolor.talretor.ui.tripmap.TripMapFragment
import com.evrolor.talretor.ui.tripstart.TripStartActivity
import com.evrolor.talretor.ui.tripstart.TripStartFragment
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velsavan.VelsaVanFragment

/**
 * The journal jobs of a signed-in user: the trip list opens a trip's timeline, a new trip from the
 * empty list is stored and opened, a photo shared from another app becomes an entry on a chosen trip.
 */
@RunWith(RobolectricTestRunner::class)
class JournalJobsTest {

    private fun signedIn(email: String, trip: String?): Activity {
        if (trip != null) AppStarter.createUserWithTrip(backend, email, "secret-1", trip)
        else OkHttpClient().newCall(Request.Builder().url(backend.url + "api/v8.0/user/signup").post(
            """{"email":"$email","password":"secret-1","firstName":"Bo","lastName":"Li"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        return AppStarter.signIn(AppStarter.start().last(), email, "secret-1").last()
    }

    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /**
     * Lays the activity's Compose views out again: Compose lays out a change that keeps its size
     * when the window is drawn, which Robolectric does not do (the timeline list's new row).
     */
    private fun laidOut(activity: Activity) {
        views(activity.window.decorView).filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().forEach { it.view.requestLayout() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shows(activity: Activity, text: String) = AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    @Test
    fun tripListOpensTheTripsTimeline() {
        val main = signedIn("ada@example.org", "Hiking in Norway")
        assertTrue(shows(main, "Hiking in Norway"))
        AppStarter.click(main, "JournalListItem")
        val timeline = AppStarter.follow().last()
        assertTrue(timeline is TimelineActivity)
        assertTrue(shows(timeline, "Hiking in Norway"))
    }

    @Test
    fun newTripFromTheEmptyListIsStoredAndOpened() {
        val main = signedIn("bo@example.org", null)
        assertTrue(shows(main, "Add your first journal"))
        AppStarter.click(main, "Add your first journal")
        val request = shadowOf(main).nextStartedActivityForResult
        val start = Robolectric.buildActivity(TripStartActivity::class.java, request.intent).setup().get()
        val fragment = start.supportFragmentManager.fragments.first() as TripStartFragment
        fragment.binding.dailyCard.performClick()
        assertTrue(AppStarter.waitUntil { start.isFinishing })
        AppStarter.leaveAndReturn(main) { shadowOf(main).receiveResult(request.intent, shadowOf(start).resultCode, shadowOf(start).resultIntent) }
        val opened = AppStarter.follow()
        assertTrue(opened.first() is TimelineActivity)
        // The trip sync uploads the new trip: the stand-in stores it under the user, with the title the app gave it.
        val userId = backend.accounts.values.single { it.email == "bo@example.org" }.id
        val stored = { backend.trips.values.filter { it.get("userId").asInt == userId }.map { it.get("title").asString } }
        assertTrue(AppStarter.waitUntil { stored().isNotEmpty() })
        assertEquals(1, stored().size)
        assertTrue(shows(opened.first(), stored().single()))
    }

    @Test
    fun sharedPhotoBecomesAnEntryShownOnTheChosenTripsTimeline() {
        val main = signedIn("cy@example.org", "Alps tour")
        assertTrue(shows(main, "Alps tour"))
        // A gallery app shares one of its photos (a content URI of its own provider).
        Robolectric.setupContentProvider(GalleryProvider::class.java, "gallery.example")
        val chooser = AppStarter.follow(Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://gallery.example/peak.png"))).last()
        assertTrue(shows(chooser, "Alps tour"))
        // The import's progress dialog closes once the photo is copied in.
        assertTrue(AppStarter.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == false })
        val label = views(chooser.window.decorView).first { it is TextView && it.text.toString() == "Alps tour" }
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppStarter.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val editor = AppStarter.follow().first()
        assertTrue(editor is LormeRixActivity)
        assertTrue(shows(editor, "Trip: Alps tour"))
        AppStarter.type(editor, "Title", "Summit at noon")
        AppStarter.click(editor, "Save")
        // The saved entry is uploaded to the chosen trip, and the app goes back to its main screen.
        assertTrue(AppStarter.waitUntil { backend.core.entries.values.any { it.isNotEmpty() } })
        val entry = backend.core.entries.values.flatMap { it.values }.single()
        assertEquals("Summit at noon", entry.get("title").asString)
        assertEquals(backend.trips.values.single { it.get("title").asString == "Alps tour" }.get("id").asInt, entry.get("tripId").asInt)
        assertEquals("action_share_from_outside", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.action)
        // The main screen opens the trip's timeline, which shows the new entry's row.
        val timeline = AppStarter.follow().last()
        assertTrue(timeline is TimelineActivity)
        assertTrue(AppStarter.waitUntil { laidOut(timeline); AppStarter.screenTexts(timeline).any { it.text == "Summit at noon" } })
    }

    @Test
    fun mapTabRunsTheTripMapUpToTheMapView() {
        val main = signedIn("eve@example.org", "Porto walk")
        assertTrue(shows(main, "Porto walk"))
        AppStarter.click(main, "JournalListItem")
        val timeline = AppStarter.follow().last()
        AppStarter.click(timeline, "Map")
        // The Map tab brings the trip map page to the front; its MapView is Google's, which on a
        // device without Google Play services shows the SDK's own notice instead of tiles.
        assertTrue(AppStarter.waitUntil { (timeline as FragmentActivity).supportFragmentManager.fragments.any { it is TripMapFragment && it.isResumed } })
        assertTrue(shows(timeline, "Talretor won't run without Google Play services, which are not supported by your device."))
    }

    @Test
    fun captureTabShowsTheJournalsDayWithTheQuoteOfTheDay() {
        AppStarter.createUserWithTrip(backend, "dee@example.org", "secret-1", "Lisbon days")
        backend.auth.turnOnFeature("dee@example.org", "android_capture_tasks")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        val main = AppStarter.signIn(AppStarter.start().last(), "dee@example.org", "secret-1").last()
        assertTrue(shows(main, "Lisbon days"))
        main.findViewById<View>(R.id.ll_add_moment).performClick()
        val capture = (main as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.single { it is VelsaVanFragment }
        val texts = { laidOut(main); AppStarter.screenTexts(capture.requireView()).map { it.text } }
        assertTrue(AppStarter.waitUntil { "Captured" in texts() })
        // The journal of the day: its title, no entry today, one of the quotes, no capture task yet.
        val quotes = (1..10).map { main.getString(main.resources.getIdentifier("blog_task_quoteofday_$it", "string", main.packageName)) }
        val shown = texts()
        assertTrue(shown.toString(), "Lisbon days" in shown && "Nothing captured yet" in shown && "Recent" in shown)
        assertEquals(1, shown.count { it in quotes })
    }

    /** The photos another app shares: PNGs it draws on request. */
    class GalleryProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            val file = File(context!!.cacheDir, uri.lastPathSegment!!)
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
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
