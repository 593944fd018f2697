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
import android.view.inspector.WindowInspector
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixContract
import app.print.utils.journalIndexKey
import app.print.utils.journalTitleKey
import app.people.People
import app.start.AppStarter
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.ui.FullScreenImageViewerActivity
import com.evrolor.image.beans.SystemVideo
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.destination.DestinationActivity
import com.evrolor.talretor.ui.lormerix.LormeRixActivity
import com.evrolor.talretor.ui.timeline.TimelineActivity
import com.evrolor.talretor.ui.timeline.TimelineViewModel
import com.evrolor.talretor.ui.timeline.video.VideoPlayerActivity
import app.timeline.video.VideoPlayerViewModel
import com.evrolor.common.CommonConst
import com.evrolor.common.ui.state.UiState
import com.evrolor.talretor.ui.triplist.TripListActivity
import com.evrolor.talretor.ui.tripmap.TripMapActivity
import com.evrolor.talretor.ui.tripmap.TripMapFragment
import com.evrolor.talretor.ui.tripmap.TripMapViewModel
import com.evrolor.talretor.ui.tripstart.TripStartActivity
import com.evrolor.talretor.ui.tripstart.TripStartFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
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
import org.robolectric.annotation.Config
import com.evrolor.talretor.network.model.request.trip.EntryLikeRequest
import velsavan.VelsaVanFragment

/**
 * The journal jobs of a signed-in user: the trip list opens a trip's timeline, a new trip from the
 * empty list is stored and opened, photos shared from another app become an entry on a chosen trip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLinuxWithDup::class, ShadowBitmapFactoryKeepingDescriptor::class, ShadowMapView::class],
    instrumentedPackages = ["com.google.android.gms.maps"])
class JournalJobsTest {

    private fun signedIn(email: String, trip: String?): Activity {
        if (trip != null) AppStarter.createUserWithTrip(backend, email, "secret-1", trip)
        else OkHttpClient().newCall(Request.Builder().url(backend.url + "api/v8.0/user/signup").post(
            """{"email":"$email","password":"secret-1","firstName":"Bo","lastName":"Li"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        return AppStarter.signIn(AppStarter.start().last(), email, "secret-1").last()
    }

    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** Lays the activity's window out, as a frame would (Robolectric draws none). */
    private fun laidOut(activity: Activity) {
        AppStarter.layOut(activity.window.decorView)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shows(activity: Activity, text: String) = AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    private fun tripIdOf(title: String) = backend.trips.entries.single { it.value.get("title").asString == title }.key

    /** How many entries of the trip (its backend id) the app has stored. */
    private fun storedEntries(tripId: Int) = android.database.sqlite.SQLiteDatabase.openDatabase(
        RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY).use {
        it.rawQuery("SELECT COUNT(*) FROM Entry JOIN Trip ON Entry.localTripId = Trip.localTripId WHERE Trip.tripId = ?", arrayOf("$tripId"))
            .use { c -> c.moveToFirst(); c.getInt(0) }
    }

    /** When the next posted entry was made: each a minute after the one before. */
    private var created = System.currentTimeMillis() - 3_600_000

    /** An entry of the user's trip as another device's sync posts it ([fields]: more of its JSON). */
    private fun postEntry(cookie: String, tripId: Int, title: String, fields: String) {
        created += 60_000
        val json = """{"id":0,"tripId":$tripId,"title":"$title","create":$created,$fields}"""
        OkHttpClient().newCall(Request.Builder().url(backend.url + "api/v8.1/trip/entry").header("Cookie", cookie)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }
    }

    /**
     * Signs [email] in with the trip [trip], whose [entries] (title to more of its JSON) another
     * device posted, and returns the main screen once they are stored.
     */
    private fun tripListOf(email: String, trip: String, vararg entries: Pair<String, String>): Activity {
        val cookie = AppStarter.createUserWithTrip(backend, email, "secret-1", trip)
        val tripId = tripIdOf(trip)
        entries.forEach { (title, fields) -> postEntry(cookie, tripId, title, fields) }
        val main = AppStarter.signIn(AppStarter.start().last(), email, "secret-1").last()
        assertTrue(shows(main, trip))
        assertTrue(AppStarter.waitUntil { storedEntries(tripId) == entries.size })
        return main
    }

    /** As [tripListOf], then opens the trip's timeline from the list. */
    private fun timelineOf(email: String, trip: String, vararg entries: Pair<String, String>): Activity {
        AppStarter.click(tripListOf(email, trip, *entries), "JournalListItem")
        return AppStarter.follow().last()
    }

    /** The journals the trip list shows, in its order. */
    private fun journals(activity: Activity): List<String> {
        laidOut(activity)
        fun all(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { all(it) }
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .mapNotNull { node -> node.config.getOrNull(journalTitleKey)?.let { node.config.getOrNull(journalIndexKey) to it } }
            .sortedBy { it.first }.map { it.second }.toList()
    }

    /** Clicks the item that shows [text] in an open popup window (a dropdown menu's). */
    private fun clickInPopup(text: String) {
        fun all(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { all(it) }
        val item = {
            WindowInspector.getGlobalWindowViews().onEach { AppStarter.layOut(it) }.flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
                .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        }
        assertTrue(AppStarter.waitUntil { item() != null })
        generateSequence(item()) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Compose nodes that can be clicked and show no text (the media tiles). */
    private fun tileNodes(activity: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { all(it) }
        fun texts(node: SemanticsNode): Boolean = node.config.getOrNull(SemanticsProperties.Text) != null ||
            node.config.getOrNull(SemanticsProperties.ContentDescription) != null || node.children.any { texts(it) }
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { !texts(it) && it.config.getOrNull(SemanticsActions.OnClick)?.action != null }.toList()
    }

    /** The clicks of [tileNodes]. */
    private fun tiles(activity: Activity): List<() -> Boolean> = tileNodes(activity).map { node ->
        { node.config[SemanticsActions.OnClick].action!!().also { shadowOf(Looper.getMainLooper()).idle() } }
    }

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
    fun tripListSearchesAndFiltersTheJournals() {
        val cookie = AppStarter.createUserWithTrip(backend, "ivy@example.org", "secret-1", "Lagos coast")
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        fun trip(json: String) = OkHttpClient().newCall(Request.Builder().url(backend.url + "api/v8.0/trip").header("Cookie", cookie)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }
        trip("""{"id":${tripIdOf("Lagos coast")},"end":$now}""")
        trip("""{"id":0,"title":"Rome in May","create":$now,"start":1714521600000,"end":${1714521600000 + 7 * day},"visibility":1}""")
        trip("""{"id":0,"title":"Hiking in Norway","create":$now,"start":1688169600000,"end":${1688169600000 + 9 * day},"visibility":1}""")
        val main = AppStarter.signIn(AppStarter.start().last(), "ivy@example.org", "secret-1").last()
        assertTrue(journals(main).toString(), AppStarter.waitUntil { journals(main) == listOf("Lagos coast", "Rome in May", "Hiking in Norway") })
        // The sort button's menu turns the order round.
        AppStarter.click(main, "Newest first")
        clickInPopup("Oldest first")
        assertTrue(journals(main).toString(), AppStarter.waitUntil { journals(main) == listOf("Hiking in Norway", "Rome in May", "Lagos coast") })
        // A year among the suggestions keeps that year's journals; the search keeps those it names.
        AppStarter.click(main, "2024")
        assertTrue(AppStarter.waitUntil { journals(main) == listOf("Rome in May") })
        AppStarter.click(main, "2024")
        AppStarter.type(main, "Search journals", "norway")
        assertTrue(AppStarter.waitUntil { journals(main) == listOf("Hiking in Norway") })
    }

    @Test
    fun tripTasksAreDismissedOneAfterTheOther() {
        val main = signedIn("jo@example.org", "Lake days")
        // A journal of this week without entries is asked for its first entry first.
        assertTrue(shows(main, "Add first entry"))
        // The task's close button (the last button of the list without a word, after the add button).
        tiles(main).last().invoke()
        assertTrue(AppStarter.waitUntil { laidOut(main); AppStarter.screenTexts(main).any { it.text == "Invite followers" } })
        assertTrue(AppStarter.screenTexts(main).none { it.text == "Add first entry" })
        // The dismissal is stored with the journal.
        val db = RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path
        val done = android.database.sqlite.SQLiteDatabase.openDatabase(db, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT addEntrySuggestionDone, inviteFriendsSuggestionDone FROM Trip WHERE title = ?", arrayOf("Lake days"))
                .use { c -> c.moveToFirst(); c.getInt(0) to c.getInt(1) }
        }
        assertEquals(1 to 0, done)
    }

    @Test
    fun tripListsFirstEntryTaskAddsASuggestedEntryToItsJournal() {
        val media = app.image.TestMediaStore.install()
        val now = System.currentTimeMillis()
        listOf(0L, 5).forEach { media.addImage("canal$it", now - 2 * 3_600_000 + it * 60_000, 0x2266cc) }
        grantPhotos()
        val main = signedIn("lu@example.org", "Canal walks")
        assertTrue(shows(main, "Add first entry"))
        // The task's own button opens the entry suggestions for the journal.
        AppStarter.click(main, "Add first entry")
        val request = shadowOf(main).nextStartedActivityForResult
        val add = AppStarter.follow(request.intent).first()
        AppStarter.waitUntil(5) { false }
        AppStarter.leaveAndReturn(add) {}
        val suggestion = { laidOut(add); AppStarter.screenTexts(add).map { it.text }.firstOrNull { it.startsWith("2 photos") } }
        assertTrue(AppStarter.waitUntil { suggestion() != null })
        AppStarter.click(add, suggestion()!!)
        val editorRequest = shadowOf(add).nextStartedActivityForResult
        val editor = AppStarter.follow(editorRequest.intent).first()
        assertTrue(AppStarter.screenTexts(editor).map { it.text }.toString(), shows(editor, "Canal walks"))
        AppStarter.type(editor, "Add a title", "Bridges at dusk")
        AppStarter.click(editor, "Save")
        assertTrue(AppStarter.waitUntil { editor.isFinishing })
        AppStarter.leaveAndReturn(add) { shadowOf(add).receiveResult(editorRequest.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent) }
        assertTrue(AppStarter.waitUntil { add.isFinishing })
        AppStarter.leaveAndReturn(main) { shadowOf(main).receiveResult(request.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent) }
        // The entry reaches the stand-in on that journal, and the journal's card asks for the next task.
        val canal = tripIdOf("Canal walks")
        assertTrue(AppStarter.waitUntil { backend.core.entries[canal]?.values?.any { it.get("title").asString == "Bridges at dusk" } == true })
        assertTrue(AppStarter.waitUntil { laidOut(main); AppStarter.screenTexts(main).any { it.text == "Invite followers" } })
        // The journal's timeline was opened at the added entry (its local id as stored).
        val added = android.database.sqlite.SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path, null,
            android.database.sqlite.SQLiteDatabase.OPEN_READONLY).use { it.rawQuery("SELECT localEntryId FROM Entry WHERE title = ?", arrayOf("Bridges at dusk"))
            .use { c -> c.moveToFirst(); c.getInt(0) } }
        val timeline = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == TimelineActivity::class.java.name }
        assertTrue("The timeline was not opened", timeline != null && added > 0)
        assertEquals(added, timeline!!.getIntExtra("extra_entry_id", 0))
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
    fun newTravelTripTakesTheChosenDestinationWithItsStampsCover() {
        val main = signedIn("fay@example.org", null)
        assertTrue(shows(main, "Add your first journal"))
        AppStarter.click(main, "Add your first journal")
        val request = shadowOf(main).nextStartedActivityForResult
        val start = Robolectric.buildActivity(TripStartActivity::class.java, request.intent).setup().get()
        (start.supportFragmentManager.fragments.first() as TripStartFragment).binding.travelCard.performClick()
        val toDestination = shadowOf(start).nextStartedActivityForResult
        val destination = Robolectric.buildActivity(DestinationActivity::class.java, toDestination.intent).setup().get()
        val submit = destination.findViewById<TextView>(R.id.btn_process)
        assertTrue(!submit.isEnabled)
        // The place search offers the places whose name holds the typed text; one is picked.
        destination.findViewById<TextView>(R.id.et_search_destination).setText("land")
        fun suggestions() = destination.findViewById<ViewGroup>(R.id.rv_search_suggestion).let { list ->
            laidOut(destination); views(list).filterIsInstance<TextView>().toList() }
        assertTrue(AppStarter.waitUntil { suggestions().map { it.text.toString() }.containsAll(listOf("Finland", "Iceland")) })
        assertTrue(suggestions().none { it.text.toString() == "Norway" })
        suggestions().single { it.text.toString() == "Iceland" }.performClick()
        // The place's country and its stamp come from the server; the new trip takes the stamp's cover.
        assertTrue(AppStarter.waitUntil { backend.journal.stamps.containsKey("IS") })
        AppStarter.waitUntil(2) { false } // the answer reaches the screen (the stamp shows)
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertTrue(destination.isFinishing)
        shadowOf(start).receiveResult(toDestination.intent, shadowOf(destination).resultCode, shadowOf(destination).resultIntent)
        assertTrue(start.isFinishing)
        AppStarter.leaveAndReturn(main) { shadowOf(main).receiveResult(request.intent, shadowOf(start).resultCode, shadowOf(start).resultIntent) }
        val timeline = AppStarter.follow().first()
        assertTrue(timeline is TimelineActivity)
        val userId = backend.accounts.values.single { it.email == "fay@example.org" }.id
        val stored = { backend.trips.values.singleOrNull { it.get("userId").asInt == userId } }
        assertTrue(AppStarter.waitUntil { stored() != null })
        val trip = stored()!!
        assertEquals("IS", trip.get("countryCode").asString)
        assertEquals(backend.journal.stamps.getValue("IS").get("coverGuid").asString, trip.get("pictureGuid").asString)
        assertEquals(com.evrolor.talretor.beans.TripItem.Category.TRAVEL.id, trip.get("categoryId").asInt)
        assertTrue(trip.get("title").asString, trip.get("title").asString.endsWith("Iceland"))
        assertTrue(shows(timeline, trip.get("title").asString))
        // The trip keeps its place, the country's name, on the backend and on the phone once synced.
        assertEquals("Iceland", trip.get("places").asString)
        fun storedTrip() = android.database.sqlite.SQLiteDatabase.openDatabase(
            RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT places, syncDate FROM Trip WHERE tripId = ?", arrayOf(trip.get("id").asString))
                .use { c -> if (c.moveToFirst()) c.getString(0) to c.getLong(1) else null } }
        assertTrue(AppStarter.waitUntil { storedTrip()?.second == backend.trips.getValue(trip.get("id").asInt).get("sync").asLong })
        assertEquals("Iceland", storedTrip()!!.first)
    }

    /** The editor's photo tiles (each draws its photo in an image view). */
    private fun photos(editor: Activity): Int {
        AppStarter.layOut(editor.window.decorView)
        return views(editor.window.decorView).count { it is android.widget.ImageView }
    }

    /**
     * Shares [intent]'s photos from a gallery app into this one and picks [trip] in the trip chooser,
     * which lists the user's [others] trips too; returns the editor that opens.
     */
    private fun shareInto(intent: Intent, trip: String, others: List<String> = emptyList()): Activity {
        Robolectric.setupContentProvider(GalleryProvider::class.java, "gallery.example")
        val chooser = AppStarter.follow(intent.setType("image/png")).last()
        assertTrue(shows(chooser, trip))
        for (other in others) assertTrue(AppStarter.screenTexts(chooser).map { it.text }.toString(), shows(chooser, other))
        // The import's progress dialog closes once the photos are copied in.
        assertTrue(AppStarter.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == false })
        val label = views(chooser.window.decorView).first { it is TextView && it.text.toString() == trip }
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppStarter.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val editor = AppStarter.follow().first()
        assertTrue(editor is LormeRixActivity)
        assertTrue(shows(editor, trip))
        return editor
    }

    @Test
    fun aSinglePhotoSharedOpensTheEditorWithIt() {
        assertTrue(shows(signedIn("gil@example.org", "Delta days"), "Delta days"))
        val editor = shareInto(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("content://gallery.example/reed.png")), "Delta days")
        assertTrue(AppStarter.waitUntil { photos(editor) == 1 })
        // What the main looper still holds runs before the next test starts its app.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15))
    }

    @Test
    fun sharedPhotosBecomeAnEntryShownOnTheChosenTripsTimeline() {
        // The user has two trips.
        AppStarter.createUserWithTrip(backend, "cy@example.org", "secret-2", "Alps tour")
        People.post(backend, "cy@example.org", "api/v8.0/trip", """{"id":0,"title":"Lake days","start":1000,"visibility":1}""")
        val main = AppStarter.signIn(AppStarter.start().last(), "cy@example.org", "secret-2").last()
        assertTrue(shows(main, "Alps tour"))
        // A gallery app shares two of its photos (content URIs of its own provider).
        val editor = shareInto(Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(
            Uri.parse("content://gallery.example/peak.png"), Uri.parse("content://gallery.example/lake.png?width=60"))), "Alps tour", listOf("Lake days"))
        assertTrue(AppStarter.waitUntil { photos(editor) == 2 })
        AppStarter.type(editor, "Add a title", "Summit at noon")
        AppStarter.click(editor, "Save")
        // The saved entry is uploaded to the chosen trip, and the app goes back to its main screen.
        val alps = tripIdOf("Alps tour")
        assertTrue(AppStarter.waitUntil { backend.core.entries[alps]?.isNotEmpty() == true })
        val entry = backend.core.entries[alps]!!.values.single()
        assertEquals("Summit at noon", entry.get("title").asString)
        // Its photos are the shared ones, in the order they were shared.
        assertEquals(listOf(40, 60), entry.getAsJsonArray("mediaContent").map { it.asJsonObject.get("width").asInt })
        assertEquals("action_share_from_outside", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.action)
        // The main screen opens the trip's timeline, which shows the new entry's row.
        val timeline = AppStarter.follow().last()
        assertTrue(timeline is TimelineActivity)
        assertTrue(AppStarter.waitUntil { laidOut(timeline); AppStarter.screenTexts(timeline).any { it.text == "Summit at noon" } })
    }

    @Test
    fun anAddEntryTabSuggestionBecomesAnEntryOfTheCurrentJournal() {
        val media = app.image.TestMediaStore.install()
        listOf(0L, 4, 9).forEach { media.addImage("harbour$it", 1_700_000_000_000L + it * 60_000, 0x3366aa) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        val main = signedIn("ian@example.org", "Harbour week")
        assertTrue(shows(main, "Harbour week"))
        // The add-entry tab syncs the phone's photos; back in the app, it suggests the three taken together.
        main.findViewById<View>(R.id.ll_add_moment)!!.performClick()
        AppStarter.waitUntil(5) { false }
        AppStarter.leaveAndReturn(main) {}
        val suggestion = { laidOut(main); AppStarter.screenTexts(main).map { it.text }.firstOrNull { it.startsWith("3 photos") } }
        assertTrue(AppStarter.waitUntil { suggestion() != null })
        AppStarter.click(main, suggestion()!!)
        val editor = AppStarter.follow().first()
        assertTrue(editor is LormeRixActivity)
        assertTrue(shows(editor, "Harbour week"))
        assertTrue(AppStarter.waitUntil { photos(editor) == 3 })
        AppStarter.type(editor, "Add a title", "Boats at dawn")
        AppStarter.click(editor, "Save")
        val harbour = tripIdOf("Harbour week")
        assertTrue(AppStarter.waitUntil { backend.core.entries[harbour]?.isNotEmpty() == true })
        val entry = backend.core.entries[harbour]!!.values.single()
        assertEquals("Boats at dawn", entry.get("title").asString)
        assertEquals(3, entry.getAsJsonArray("mediaContent").size())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15))
    }

    @Test
    fun editorLeavesOutAVideoTooLongAndTakesAnEntryWithoutTripToTheLatestJournal() {
        val main = signedIn("hal@example.org", "Oslo fjord")
        assertTrue(shows(main, "Oslo fjord"))
        val app = RuntimeEnvironment.getApplication()
        val taken = System.currentTimeMillis() - 60_000
        val photo = File(app.cacheDir, "fjord.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val video = File(app.cacheDir, "ferry.mp4").apply { writeBytes(ByteArray(4096) { (it % 251).toByte() }) }
        // What the media picker hands the editor, with no trip named: a photo and a 90-second video.
        val editor = AppStarter.follow(LormeRixContract().createIntent(app, LormeRixContract.Input(
            filterType = EntryScreenMode.ADD_ENTRY,
            selectedPics = listOf(SystemImage(Uri.fromFile(photo), taken, taken, taken, 0, "Camera", false, 40, 30),
                SystemVideo(Uri.fromFile(video), taken, taken, 640, 480, "Camera", false, null, null, 90_000)),
        ))).last()
        assertTrue(shows(editor, "Videos can be at most 60 seconds long. Longer videos were left out."))
        val texts = AppStarter.screenTexts(editor).map { it.text }
        assertTrue(texts.toString(), "Oslo fjord" in texts && photos(editor) == 1 && "Video" !in texts)
        // The editor's fade from loading to its content ends before the next test resets the clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15))
    }

    @Test
    fun entryShownOnTheMapRunsTheTripMapWithTheLocatedEntries() {
        val cookie = AppStarter.createUserWithTrip(backend, "eve@example.org", "secret-1", "Porto walk")
        val tripId = tripIdOf("Porto walk")
        postEntry(cookie, tripId, "Ribeira", """"lat":41.1405,"lng":-8.6119,"location":"Ribeira, Porto"""")
        postEntry(cookie, tripId, "Train ride", """"lat":0.0,"lng":0.0""")
        postEntry(cookie, tripId, "Clerigos tower", """"lat":41.1458,"lng":-8.6146,"location":"Clerigos"""")
        val main = AppStarter.signIn(AppStarter.start().last(), "eve@example.org", "secret-1").last()
        assertTrue(shows(main, "Porto walk"))
        assertTrue(AppStarter.waitUntil { storedEntries(tripId) == 3 })
        AppStarter.click(main, "JournalListItem")
        val timeline = AppStarter.follow().last() as FragmentActivity
        assertTrue(AppStarter.waitUntil { laidOut(timeline); AppStarter.screenTexts(timeline).any { it.text == "Clerigos" } })
        // A tap on an entry's place shows it on the trip map.
        AppStarter.click(timeline, "Clerigos")
        assertTrue(AppStarter.waitUntil { timeline.supportFragmentManager.fragments.any { it is TripMapFragment && it.isResumed } })
        // The map page puts a marker on the map for each entry with a place; the picked one is
        // selected (its bigger icon, drawn as a bitmap) and the camera goes to it.
        val map = ViewModelProvider(timeline)[TripMapViewModel::class.java]
        assertTrue(AppStarter.waitUntil { map.selectedEntry?.title == "Clerigos tower" })
        val shown = ShadowMapView.last!!
        assertTrue(AppStarter.waitUntil { shown.markers.size == 2 })
        assertEquals(listOf(LatLng(41.1405, -8.6119), LatLng(41.1458, -8.6146)), shown.markers.map { it.position })
        assertEquals(listOf(false, true), shown.markers.map { it.icon is Bitmap })
        assertEquals(listOf("newLatLngZoom", LatLng(41.1458, -8.6146), 15f), shown.camera.last())
        // A tap on the other marker selects its entry instead; the map type button turns to satellite.
        shown.tap(shown.markers[0])
        assertTrue(AppStarter.waitUntil { map.selectedEntry?.title == "Ribeira" })
        assertEquals(listOf(true, false), shown.markers.map { it.icon is Bitmap })
        timeline.findViewById<View>(R.id.fab_change_map_type)!!.performClick()
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, shown.mapType)
    }

    @Test
    @Config(shadows = [ShadowGeocoderOfPlaces::class])
    fun editorsPlaceItemPicksAPlaceOnTheTripMapThatTheEntryIsSavedWith() {
        ShadowGeocoderOfPlaces.places += mapOf(LatLng(41.1405, -8.6119) to "Porto", LatLng(41.1372, -8.6133) to "Vila Nova de Gaia")
        val cookie = AppStarter.createUserWithTrip(backend, "max@example.org", "secret-1", "Douro days")
        val tripId = tripIdOf("Douro days")
        postEntry(cookie, tripId, "Port cellars", """"lat":41.1405,"lng":-8.6119,"location":"Ribeira"""")
        val main = AppStarter.signIn(AppStarter.start().last(), "max@example.org", "secret-1").last()
        assertTrue(shows(main, "Douro days"))
        assertTrue(AppStarter.waitUntil { storedEntries(tripId) == 1 })
        AppStarter.click(main, "JournalListItem")
        val timeline = AppStarter.follow().last()
        assertTrue(AppStarter.waitUntil { laidOut(timeline); AppStarter.screenTexts(timeline).any { it.text == "Port cellars" } })
        // The entry's options, Edit: the editor names the entry's place (its address), which opens the map.
        AppStarter.click(timeline, "Options")
        views(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == "Edit entry" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val editor = AppStarter.follow().single()
        assertTrue(AppStarter.waitUntil { laidOut(editor); AppStarter.screenTexts(editor).any { it.text == "Porto" } })
        AppStarter.click(editor, "Porto")
        AppStarter.leaveAndReturn(editor) {
            // The map in its search mode: the place's name in the search bar, the camera on it.
            val map = AppStarter.follow().first()
            assertTrue(map is TripMapActivity)
            val bar = map.findViewById<TextView>(R.id.places_autocomplete_search_input)
            assertEquals("Porto", bar.text.toString())
            val shown = ShadowMapView.last!!
            assertTrue(AppStarter.waitUntil { shown.camera.lastOrNull() == listOf("newLatLngZoom", LatLng(41.1405, -8.6119), 11f) })
            // The search bar opens the place search: the Places SDK's own screen, which can't be had
            // here and answers with an error, as it does without a working key; the bar keeps the place.
            bar.performClick()
            val search = shadowOf(map).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(app.places.PlacePickerActivity::class.java, search.intent).setup().get()
            val places = shadowOf(picker).nextStartedActivityForResult
            assertTrue(places.intent.component!!.className, places.intent.component!!.className.startsWith("com.google.android.libraries.places"))
            shadowOf(picker).receiveResult(places.intent, com.google.android.libraries.places.widget.PlaceAutocompleteActivity.RESULT_ERROR, Intent())
            shadowOf(map).receiveResult(search.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Porto", bar.text.toString())
            // A long press pins another place; Save hands it back to the editor.
            shown.longPress(LatLng(41.1372, -8.6133))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Location", bar.text.toString())
            map.findViewById<View>(R.id.btn_save_location).performClick()
            assertTrue(map.isFinishing)
            shadowOf(editor).receiveResult(map.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        }
        // The editor names the new place; the saved entry reaches the stand-in with it.
        assertTrue(AppStarter.waitUntil { laidOut(editor); AppStarter.screenTexts(editor).any { it.text == "Vila Nova de Gaia" } })
        AppStarter.click(editor, "Save")
        val entry = { backend.core.entries[tripId]!!.values.single() }
        assertTrue(entry().toString(), AppStarter.waitUntil { entry().get("location")?.asString == "Vila Nova de Gaia" })
        assertEquals(listOf(41.1372, -8.6133), listOf(entry().get("lat").asDouble, entry().get("lng").asDouble))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15))
    }

    @Test
    fun timelineEntryTakesAReaction() {
        val timeline = timelineOf("gus@example.org", "Rome week",
            "Colosseum" to """"mediaContent":[{"guid":"colosseum-1","width":64,"height":48}]""", "Trevi fountain" to """"mediaContent":[]""")
        val tripId = tripIdOf("Rome week")
        assertTrue(AppStarter.waitUntil { laidOut(timeline); AppStarter.screenTexts(timeline).any { it.text == "Trevi fountain" } })
        // React on the first entry (the older one), then the first reaction of the sheet (the heart).
        AppStarter.click(timeline, "React")
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        views(sheet.window!!.decorView).first { it is android.widget.ImageView && it.hasOnClickListeners() }.performClick()
        val entry = { backend.core.entries[tripId]!!.values.single { it.get("title").asString == "Colosseum" } }
        assertTrue(AppStarter.waitUntil { entry().get("likeCount")?.asInt == 1 })
        assertEquals(EntryLikeRequest.ICON_HEART, backend.journal.likes[entry().get("id").asInt]!!.values.single())
        // The entry's row counts it.
        val counted = AppStarter.waitUntil { laidOut(timeline); AppStarter.screenTexts(timeline).any { it.text == "1 likes · 0 comments" } }
        assertTrue(AppStarter.screenTexts(timeline).map { it.text }.toString(), counted)
        // The same reaction again takes it back: the stand-in no longer holds it, the row counts none.
        AppStarter.click(timeline, "React")
        views(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).first { it is android.widget.ImageView && it.hasOnClickListeners() }.performClick()
        assertTrue(AppStarter.waitUntil { backend.journal.likes[entry().get("id").asInt]!!.isEmpty() })
        val uncounted = AppStarter.waitUntil { laidOut(timeline); AppStarter.screenTexts(timeline).any { it.text == "0 likes · 0 comments" } }
        assertTrue(AppStarter.screenTexts(timeline).map { it.text }.toString(), uncounted)
        // Its photo (the largest tile without a word) opens full screen.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        laidOut(timeline)
        tileNodes(timeline).maxBy { it.size.width * it.size.height }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppStarter.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(FullScreenImageViewerActivity::class.java.name, shadowOf(app).peekNextStartedActivity().component?.className)
    }

    @Test
    fun timelineEntryOptionsDeleteAnEntryAndMakeAPhotoTheTripsCover() {
        val timeline = timelineOf("oli@example.org", "Oslo days",
            "Opera house" to """"mediaContent":[{"guid":"opera-1","width":64,"height":48}]""", "Ferry" to """"mediaContent":[]""")
        val tripId = tripIdOf("Oslo days")
        val texts = { laidOut(timeline); AppStarter.screenTexts(timeline).map { it.text } }
        assertTrue(AppStarter.waitUntil { "Ferry" in texts() })
        fun options(index: Int): List<TextView> {
            AppStarter.click(timeline, "Options", index)
            return views(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().toList()
        }
        // The entry without a photo offers no cover; Delete takes it off the timeline and the stand-in.
        val ferry = options(1)
        assertEquals(listOf("Edit entry", "Delete entry"), ferry.map { it.text.toString() })
        val app = shadowOf(RuntimeEnvironment.getApplication()).apply { clearBroadcastIntents() }
        ferry.last().performClick()
        assertTrue(AppStarter.waitUntil { backend.core.entries[tripId]!!.values.single { it.get("title").asString == "Ferry" }.get("deleted")?.asBoolean == true })
        assertTrue(texts().toString(), AppStarter.waitUntil { "Ferry" !in texts() && "Opera house" in texts() })
        // The photo's entry makes it the trip's cover, once the deletion's sync has ended (it fetched the
        // trips again and told the timeline): a sync asked for while one runs is left for the next.
        assertTrue(AppStarter.waitUntil { app.broadcastIntents.any { it.action == "action_update_timeline" } })
        options(0).single { it.text.toString() == "Use as trip cover" }.performClick()
        assertTrue(AppStarter.waitUntil { backend.trips[tripId]!!.get("pictureGuid")?.asString == "opera-1" })
    }

    @Test
    fun aTimelinesRefreshTheServerFailsShowsTheServersError() {
        val timeline = timelineOf("tia@example.org", "Utrecht canals", "Bikes" to """"mediaContent":[]""")
        val tripId = tripIdOf("Utrecht canals")
        val texts = { laidOut(timeline); AppStarter.screenTexts(timeline).map { it.text } }
        assertTrue(AppStarter.waitUntil { "Bikes" in texts() })
        // The server no longer knows the trip when the sync's update (as after a deletion) refreshes the timeline from it.
        backend.trips.remove(tripId)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("action_update_timeline"))
        assertTrue(texts().toString(), AppStarter.waitUntil { "No trip $tripId" in texts() })
    }

    @Test
    fun aTimelinesRefreshShowsTheEntryAnotherDevicePostedSince() {
        val cookie = AppStarter.createUserWithTrip(backend, "eva@example.org", "secret-1", "Delft markets")
        val tripId = tripIdOf("Delft markets")
        postEntry(cookie, tripId, "Cheese", """"mediaContent":[]""")
        val main = AppStarter.signIn(AppStarter.start().last(), "eva@example.org", "secret-1").last()
        assertTrue(AppStarter.waitUntil { storedEntries(tripId) == 1 })
        AppStarter.click(main, "JournalListItem")
        val timeline = AppStarter.follow().last()
        val texts = { laidOut(timeline); AppStarter.screenTexts(timeline).map { it.text } }
        assertTrue(AppStarter.waitUntil { "Cheese" in texts() })
        // Another device posts an entry; the sync's update refreshes the timeline from the server.
        postEntry(cookie, tripId, "Flowers", """"mediaContent":[]""")
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("action_update_timeline"))
        assertTrue(texts().toString(), AppStarter.waitUntil(10) { "Flowers" in texts() })
    }

    @Test
    fun anEntrySelectedBeforeTheTimelineReadItsEntriesIsScrolledToOnceTheyAreIn() {
        val main = tripListOf("pia@example.org", "Porto weekend",
            "Bridge" to """"mediaContent":[]""", "Cellar" to """"mediaContent":[]""", "Tram" to """"mediaContent":[]""")
        val tram = android.database.sqlite.SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path,
            null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT localEntryId FROM Entry WHERE title = ?", arrayOf("Tram")).use { c -> c.moveToFirst(); c.getInt(0) } }
        // The editor's result (the saved entry, the newest) reaches a timeline made anew, before it has read its entries.
        AppStarter.click(main, "JournalListItem")
        val controller = Robolectric.buildActivity(TimelineActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).create()
        val model = ViewModelProvider(controller.get())[TimelineViewModel::class.java]
        val scrolls = mutableListOf<Pair<Int, Boolean>>()
        val recording = CoroutineScope(Dispatchers.Unconfined).launch { model.scrollTarget.filterNotNull().collect { scrolls += it } }
        model.selectEntry(tram, scrollToPin = true)
        controller.start().resume()
        assertTrue(AppStarter.waitUntil { scrolls.isNotEmpty() })
        recording.cancel()
        assertEquals(listOf(2 to true), scrolls)
    }

    @Test
    fun timelinesAddButtonSavesThePickedPhotoIntoThatTrip() {
        app.image.TestMediaStore.install().addImage("quay", 1_700_000_000_000L, 0x336699)
        grantPhotos()
        val timeline = timelineOf("wen@example.org", "Wellington harbour", "Cable car" to """"mediaContent":[]""")
        val tripId = tripIdOf("Wellington harbour")
        assertTrue(AppStarter.waitUntil { laidOut(timeline); AppStarter.screenTexts(timeline).any { it.text == "Cable car" } })
        // The + beside the tabs (the lowest button without a word) opens the picker; one photo is picked.
        tileNodes(timeline).maxBy { it.boundsInWindow.bottom }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val toPicker = shadowOf(timeline).nextStartedActivityForResult
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val picker = AppStarter.follow(Intent(toPicker.intent)).single()
        val list = { picker.findViewById<androidx.recyclerview.widget.RecyclerView?>(R.id.rv_source) }
        assertTrue(AppStarter.waitUntil { list()?.let { AppStarter.pickerPhotoRows(it).size } == 1 })
        AppStarter.pickerPhotoRows(list()!!).single().itemView.performClick()
        picker.findViewById<View>(R.id.card_select).performClick()
        assertTrue(AppStarter.waitUntil { picker.isFinishing })
        shadowOf(timeline).receiveResult(toPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The editor opens on the trip and saves the entry into it, not into a new journal.
        val editor = AppStarter.follow(shadowOf(timeline).nextStartedActivityForResult.intent).first()
        val onTrip = shows(editor, "Wellington harbour")
        assertTrue(AppStarter.screenTexts(editor).map { it.text }.toString(), onTrip)
        AppStarter.type(editor, "Add a title", "Harbour lights")
        AppStarter.click(editor, "Save")
        assertTrue(AppStarter.waitUntil { backend.core.entries[tripId]!!.values.any { it.get("title").asString == "Harbour lights" } })
        assertEquals(listOf("Wellington harbour"), backend.trips.values.filter { it.get("userId") == backend.trips[tripId]!!.get("userId") }.map { it.get("title").asString })
    }

    @Test
    fun timelineVideoOpensThePlayerOnItsServedAddress() {
        val cookie = AppStarter.createUserWithTrip(backend, "ida@example.org", "secret-1", "Fjord cruise")
        val tripId = tripIdOf("Fjord cruise")
        postEntry(cookie, tripId, "Ferry", """"mediaContent":[{"guid":"ferry-1","thumbnailGuid":"ferry-1-thumb","duration":12,"width":640,"height":480,"status":1}]""")
        val main = AppStarter.signIn(AppStarter.start().last(), "ida@example.org", "secret-1").last()
        assertTrue(shows(main, "Fjord cruise"))
        assertTrue(AppStarter.waitUntil { storedEntries(tripId) == 1 })
        AppStarter.click(main, "JournalListItem")
        val timeline = AppStarter.follow().last()
        assertTrue(AppStarter.waitUntil { laidOut(timeline); AppStarter.screenTexts(timeline).any { it.text == "Play video" } })
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        AppStarter.click(timeline, "Play video")
        assertTrue(AppStarter.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals("ferry-1", shadowOf(app).peekNextStartedActivity().getStringExtra("extra_guid"))
        // The player asks the stand-in where the video plays and streams it from there.
        val player = AppStarter.follow().last() as FragmentActivity
        assertTrue(player is VideoPlayerActivity)
        val model = ViewModelProvider(player)[VideoPlayerViewModel::class.java]
        val played = { (model.uiStateFlow.value as? UiState.Loaded)?.content?.videoSource?.value?.mediaItem?.localConfiguration?.uri.toString() }
        val host = Uri.parse(backend.url).let { "${it.host}:${it.port}" }
        assertTrue(played(), AppStarter.waitUntil { played() == "https://$host/video/ferry-1/index.m3u8" })
        // Back on the timeline it plays again: the video's cookie left the user signed in.
        player.finish()
        shadowOf(app).clearNextStartedActivities()
        AppStarter.click(timeline, "Play video")
        assertTrue(AppStarter.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val again = ViewModelProvider(AppStarter.follow().last() as FragmentActivity)[VideoPlayerViewModel::class.java]
        val playedAgain = { (again.uiStateFlow.value as? UiState.Loaded)?.content?.videoSource?.value?.mediaItem?.localConfiguration?.uri.toString() }
        assertTrue(playedAgain(), AppStarter.waitUntil { playedAgain() == "https://$host/video/ferry-1/index.m3u8" })
    }

    @Test
    fun anotherUsersProfileListsTheirTripsWhoseTimelineOffersFollow() {
        val main = signedIn("kim@example.org", "Kyoto spring")
        val kim = backend.accounts.values.single { it.email == "kim@example.org" }
        // Lea has two public journals and a private one; she follows Kim.
        val lea = AppStarter.createUserWithTrip(backend, "lea@example.org", "secret-2", "Lima food")
        postEntry(lea, tripIdOf("Lima food"), "Ceviche", """"mediaContent":[]""")
        val month = System.currentTimeMillis() - 30 * 86_400_000L
        People.post(backend, "lea@example.org", "api/v8.0/trip", """{"id":0,"title":"Cusco hike","create":$month,"start":$month,"visibility":1}""")
        People.post(backend, "lea@example.org", "api/v8.0/trip", """{"id":0,"title":"Diary","create":$month,"start":$month,"visibility":0}""")
        People.post(backend, "lea@example.org", "api/v8.0/user/profile", """{"firstName":"Lea","lastName":"Roth"}""")
        People.post(backend, "lea@example.org", "api/v8.0/follower", """{"userId":${kim.id}}""")
        // Notifications -> the follower -> her profile (the stand-in's copy) -> its journals card.
        main.findViewById<View>(R.id.ll_notifications)!!.performClick()
        fun click(text: String) {
            val shown = AppStarter.waitUntil { AppStarter.layOut(main.window.decorView); People.views<TextView>(main).any { it.text.toString() == text } }
            assertTrue(People.views<TextView>(main).map { it.text }.toString(), shown)
            People.views<TextView>(main).first { it.text.toString() == text }
                .let { row -> generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }
        }
        click("Lea Roth started following you")
        click("Lea Roth")
        click("2 " + main.getString(R.string.main_trips))
        val list = AppStarter.follow().last()
        assertTrue(list is TripListActivity)
        assertTrue(journals(list).toString(), AppStarter.waitUntil { journals(list) == listOf("Lima food", "Cusco hike") })
        // Her journal's timeline (the server's copy) offers Follow, and no author's options on her entries.
        AppStarter.click(list, "JournalListItem")
        val timeline = AppStarter.follow().last()
        assertTrue(timeline is TimelineActivity)
        // A new row is composed when the list is measured again (Robolectric draws no frame that asks for it).
        val texts = { views(timeline.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.view.requestLayout() }
            laidOut(timeline); AppStarter.screenTexts(timeline).map { it.text } }
        assertTrue(texts().toString(), AppStarter.waitUntil { "Ceviche" in texts() })
        assertTrue(texts().toString(), "Follow" in texts() && "Unfollow" !in texts() && "Options" !in texts())
        // Follow follows it and reloads the journal from the server: an entry she wrote meanwhile shows, and Unfollow.
        postEntry(lea, tripIdOf("Lima food"), "Pisco sour", """"mediaContent":[]""")
        AppStarter.click(timeline, "Follow")
        assertTrue(texts().toString(), AppStarter.waitUntil { "Pisco sour" in texts() && "Unfollow" in texts() })
        val followers = { backend.trips[tripIdOf("Lima food")]!!.getAsJsonArray("followers").map { it.asJsonObject.get("userId").asInt } }
        assertEquals(listOf(kim.id), followers())
        AppStarter.click(timeline, "Unfollow")
        assertTrue(texts().toString(), AppStarter.waitUntil { "Follow" in texts() && "Unfollow" !in texts() })
        assertEquals(emptyList<Int>(), followers())
    }

    @Test
    fun anotherUsersTripTheServerRefusesShowsTheServersError() {
        signedIn("rex@example.org", "Madrid nights")
        // Ned's journal is private: a link to it (a notification's) opens its timeline, which the server refuses.
        AppStarter.createUserWithTrip(backend, "ned@example.org", "secret-2", "Nantes")
        val now = System.currentTimeMillis()
        People.post(backend, "ned@example.org", "api/v8.0/trip", """{"id":0,"title":"Ned's diary","create":$now,"start":$now,"visibility":0}""")
        val timeline = AppStarter.follow(Intent(RuntimeEnvironment.getApplication(), TimelineActivity::class.java)
            .putExtra(CommonConst.EXTRA_TRIP_ID, tripIdOf("Ned's diary"))).last()
        val texts = { laidOut(timeline); AppStarter.screenTexts(timeline).map { it.text } }
        assertTrue(texts().toString(), AppStarter.waitUntil { "Not your trip" in texts() })
    }

    /** The capture tab (page 3 of the main pager with the account's capture flag), its texts. */
    private fun captureTab(main: Activity): () -> List<String> {
        main.findViewById<View>(R.id.ll_add_moment).performClick()
        val capture = (main as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.single { it is VelsaVanFragment }
        // The tab's list composes only the rows its page shows: the page is laid out tall enough for all.
        return { laidOut(main); AppStarter.layOut(capture.requireView()); AppStarter.screenTexts(capture.requireView()).map { it.text } }
    }

    private fun grantPhotos() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)

    @Test
    fun captureTaskOfThePhonesPhotosBecomesTodaysEntryWithItsCelebration() {
        val media = app.image.TestMediaStore.install()
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        // Photos taken together three hours ago (a recent task) and four days ago (a fading one).
        listOf(0L, 4, 9).forEach { media.addImage("market$it", now - 3 * hour + it * 60_000, 0x33aa66) }
        listOf(0L, 6).forEach { media.addImage("castle$it", now - 96 * hour + it * 60_000, 0xaa6633) }
        grantPhotos()
        AppStarter.createUserWithTrip(backend, "uma@example.org", "secret-1", "Alfama days")
        backend.auth.turnOnFeature("uma@example.org", "android_capture_tasks")
        val main = AppStarter.signIn(AppStarter.start().last(), "uma@example.org", "secret-1").last()
        assertTrue(shows(main, "Alfama days"))
        val texts = captureTab(main)
        // The journal of the day: its title, no entry today, one of the quotes, a task for each group of photos.
        assertTrue(texts().toString(), AppStarter.waitUntil { texts().containsAll(listOf("3 photos", "Fading memories", "2 photos")) })
        val quotes = (1..10).map { main.getString(main.resources.getIdentifier("blog_task_quoteofday_$it", "string", main.packageName)) }
        val shown = texts()
        assertTrue(shown.toString(), "Alfama days" in shown && "Nothing captured yet" in shown && "Recent" in shown)
        assertEquals(1, shown.count { it in quotes })
        // The recent task opens the editor on the journal with its three photos.
        AppStarter.click(main, "3 photos")
        val request = shadowOf(main).nextStartedActivityForResult
        val editor = AppStarter.follow(request.intent).first()
        assertTrue(editor is LormeRixActivity)
        assertTrue(shows(editor, "Alfama days"))
        assertTrue(AppStarter.waitUntil { photos(editor) == 3 })
        AppStarter.type(editor, "Add a title", "Market morning")
        AppStarter.click(editor, "Save")
        assertTrue(AppStarter.waitUntil { editor.isFinishing })
        AppStarter.leaveAndReturn(main) { shadowOf(main).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent) }
        // The celebration of the entry made from the task.
        assertTrue(texts().toString(), AppStarter.waitUntil { "You captured 3 moments" in texts() })
        assertTrue(texts().toString(), texts().containsAll(listOf("Captured", "3 photos", "View in journal")))
        AppStarter.click(main, "Add more")
        // Back on the tab: today's entry counted (one, with text), the quote gone, the task done.
        assertTrue(texts().toString(), AppStarter.waitUntil { "100%" in texts() && "Nothing captured yet" !in texts() && "3 photos" !in texts() })
        assertTrue(texts().toString(), "2 photos" in texts() && texts().none { it in quotes })
        val alfama = tripIdOf("Alfama days")
        assertTrue(AppStarter.waitUntil { backend.core.entries[alfama]?.values?.any { it.get("title").asString == "Market morning" } == true })
    }

    /** The photos another app shares: PNGs it draws on request. */
    class GalleryProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            val file = File(context!!.cacheDir, uri.lastPathSegment!!)
            val width = uri.getQueryParameter("width")?.toInt() ?: 40
            file.outputStream().use { Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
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
