/*
 * Runs Robolectric tests of the entry editor against one backend that lives for the whole class.
 * Each test seeds that backend over HTTP, or writes photo files into the cache directory, and
 * signs in through AppStarter. It then drives the screens by their visible texts and checks the
 * entries the backend ends up holding. Each test uses its own email and journal title, because the
 * backend keeps its data from one test to the next. Tests that leave delayed main-looper work
 * behind drain it at the end, so that work runs before the next test starts its app.
 */
package app.journal

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.lormerix.LormeRixContract
import app.start.AppStarter
import app.lormerix.EntryScreenMode
import backend.TalretorBackend
import com.evrolor.image.beans.SystemImage
import com.evrolor.talretor.ui.lormerix.LormeRixActivity
import com.evrolor.talretor.ui.lormerix.TripPickerSheet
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The entry editor opened on an entry of the user's trip: from the timeline, an entry's options, Edit. */
@RunWith(RobolectricTestRunner::class)
class EntryEditorTest {

    /**
     * Flattens the view tree depth first: the view comes first, then each child's subtree in child
     * order. The sequence is lazy, so a `first` call stops at the first match.
     */
    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /**
     * Lays the window out on every poll because Robolectric draws no frames, so new Compose
     * content is never measured on its own. Callers assert the result.
     */
    private fun shows(activity: android.app.Activity, text: String) = AppStarter.waitUntil {
        AppStarter.layOut(activity.window.decorView)
        AppStarter.screenTexts(activity).any { it.text == text }
    }

    @Test
    fun anEntryEditedFromTheTimelineTakesItsNewTitle() {
        val cookie = AppStarter.createUserWithTrip(backend, "ned@example.org", "secret-1", "Lyon days")
        val tripId = backend.trips.entries.single { it.value.get("title").asString == "Lyon days" }.key
        // Starts an hour back and adds a minute per entry. "Old town" gets now−59 min and "Silk
        // museum" gets now−58 min, which puts "Silk museum" second in date order.
        var created = System.currentTimeMillis() - 3_600_000
        listOf("Old town", "Silk museum").forEach { title ->
            created += 60_000
            // Id 0 posts a new entry. Asserting success here makes a failed seed fail on this line
            // rather than as a timeout later on.
            OkHttpClient().newCall(Request.Builder().url(backend.url + "api/v8.1/trip/entry").header("Cookie", cookie)
                .post("""{"id":0,"tripId":$tripId,"title":"$title","create":$created,"mediaContent":[]}""".toRequestBody("application/json".toMediaType()))
                .build()).execute().use { assertTrue(it.isSuccessful) }
        }
        val main = AppStarter.signIn(AppStarter.start().last(), "ned@example.org", "secret-1").last()
        assertTrue(shows(main, "Lyon days"))
        // The list shows the journal before the entries' sync stores them; the timeline reads the stored ones once.
        val stored = { SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT COUNT(*) FROM Entry JOIN Trip ON Entry.localTripId = Trip.localTripId WHERE Trip.tripId = ?", arrayOf("$tripId")).use { c -> c.moveToFirst(); c.getInt(0) } } }
        assertTrue(AppStarter.waitUntil { stored() == 2 })
        AppStarter.click(main, "JournalListItem")
        val timeline = AppStarter.follow().last()
        assertTrue(shows(timeline, "Silk museum"))
        // The second entry's options (the rows are in date order), then Edit.
        AppStarter.click(timeline, "Options", 1)
        val sheet = ShadowDialog.getLatestDialog()
        // `first` throws if the sheet has no "Edit entry" text, so a missing option fails right
        // here.
        views(sheet.window!!.decorView).first { it is TextView && it.text.toString() == "Edit entry" }.performClick()
        // Runs the click's posted work, so the editor's start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(timeline).nextStartedActivityForResult
        assertEquals(LormeRixActivity::class.java.name, request.intent.component?.className)
        // Robolectric only records started activities, so the editor is built from the recorded
        // intent.
        val editor = Robolectric.buildActivity(LormeRixActivity::class.java, request.intent).setup().get()
        // The editor holds the entry's title in its field.
        val fields = { AppStarter.semanticsNodes(editor.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text } }
        assertTrue(AppStarter.waitUntil { "Silk museum" in fields() })
        AppStarter.type(editor, "Add a title", "Silk weavers' museum")
        AppStarter.click(editor, "Save")
        // The same entry on the stand-in takes the new title; the other keeps its own.
        val titles = { backend.core.entries[tripId]!!.values.map { it.get("title").asString }.sorted() }
        // Sorting makes the check independent of the order of the map's values. The message shows
        // the actual titles if the wait fails.
        assertTrue(titles().toString(), AppStarter.waitUntil { titles() == listOf("Old town", "Silk weavers' museum") })
        assertTrue(AppStarter.waitUntil { editor.isFinishing })
        // Hands the editor's result code and intent to the timeline, as if the user had come back
        // to it.
        AppStarter.leaveAndReturn(timeline) { shadowOf(timeline).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent) }
        assertTrue(shows(timeline, "Silk weavers' museum"))
        // Keeps only the screen texts that are entry titles. This checks both their order and that
        // no row still shows the old title.
        assertEquals(listOf("Old town", "Silk weavers' museum"), AppStarter.screenTexts(timeline).map { it.text }.filter { it in titles() })
        // Advances the clock 15 seconds so delayed main-looper tasks run before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15))
    }

    /** Signs in with a journal [title] and gives the editor's intent to add two photos, [names], taken three hours apart. */
    private fun addTwoPhotosIntent(email: String, password: String, title: String, names: List<String>): Intent {
        AppStarter.createUserWithTrip(backend, email, password, title)
        val main = AppStarter.signIn(AppStarter.start().last(), email, password).last()
        assertTrue(shows(main, title))
        val app = RuntimeEnvironment.getApplication()
        val localTripId = SQLiteDatabase.openDatabase(app.getDatabasePath("talretor.db").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery("SELECT localTripId FROM Trip WHERE title = ?", arrayOf(title)).use { it.moveToFirst(); it.getInt(0) } }
        // `zip` stops at the shorter list, so only the first two names are used. They are taken
        // 21,600,000 ms and 10,800,000 ms before now, three hours apart.
        val photos = names.zip(listOf(6L, 3L)).map { (name, hoursAgo) ->
            val file = File(app.cacheDir, "$name.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
            val taken = System.currentTimeMillis() - hoursAgo * 3_600_000
            SystemImage(Uri.fromFile(file), taken, taken, taken, 0, "Camera", false, 40, 30)
        }
        // Uses the trip's local id from the app's database, not the backend id, to open the editor
        // in add-entry mode.
        return LormeRixContract().createIntent(app, LormeRixContract.Input(
            localTripId = localTripId, filterType = EntryScreenMode.ADD_ENTRY, selectedPics = photos,
        ))
    }

    @Test
    fun photosTakenHoursApartOpenTheBulkEditorAndBecomeOneEntryEach() {
        // Two photos taken three hours apart are two moments: the editor opens its bulk screen.
        val editor = AppStarter.follow(addTwoPhotosIntent("oda@example.org", "secret-2", "Rhine days", listOf("bridge", "castle"))).last()
        assertTrue(shows(editor, "Save 2 moments"))
        AppStarter.click(editor, "Save 2 moments")
        val tripId = backend.trips.entries.single { it.value.get("title").asString == "Rhine days" }.key
        // Null while the trip has no entries yet, so the wait keeps polling. [1, 1] means two
        // entries with one media item each.
        val media = { backend.core.entries[tripId]?.values?.map { it.getAsJsonArray("mediaContent").size() } }
        assertTrue(media().toString(), AppStarter.waitUntil { media() == listOf(1, 1) })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15))
    }

    @Test
    fun theTripPickerOpenWhenTheEditorTurnsDoesNotCrashIt() {
        // Keeps the controller so that `recreate` can rebuild the same activity later in the test.
        val controller = Robolectric.buildActivity(LormeRixActivity::class.java,
            addTwoPhotosIntent("pia@example.org", "secret-3", "Elbe days", listOf("harbour", "dunes"))).setup()
        assertTrue(shows(controller.get(), "Elbe days"))
        AppStarter.click(controller.get(), "Elbe days")
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the journal's title opens the trip picker as a dialog.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        // Turning the device recreates the editor with the open sheet, which has lost its listener.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shows(controller.get(), "Elbe days"))
        // After `recreate`, no TripPickerSheet fragment may remain in the rebuilt editor.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is TripPickerSheet })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15))
    }

    companion object {
        /**
         * Shared by every test in the class; assigned in `startBackend` before any test runs and
         * stopped after the last one.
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
