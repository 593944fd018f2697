package app.start

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.people.People
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixContract
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.image.ImageUploadService
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemVideo
import android.database.sqlite.SQLiteDatabase
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/**
 * Sync and upload: an entry saved in the entry editor with two photos and a video picked on the
 * device is sent by the sync with its three media contents, and the sync starts the upload
 * service, which sends the photos, the video and its thumbnail; signed in again after signing
 * out, the user gets the entry back with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.journal.ShadowLinuxWithDup::class, app.journal.ShadowBitmapFactoryKeepingDescriptor::class])
class SyncTest {

    private fun shows(activity: android.app.Activity, text: String) =
        AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    @Test
    fun entryWithPhotosAndVideoIsUploadedAndComesBackOnAnotherSignIn() {
        AppStarter.createUserWithTrip(backend, "eve@example.org", "secret-5", "Kyoto")
        val main = AppStarter.signIn(AppStarter.start().last(), "eve@example.org", "secret-5").last()
        assertTrue(shows(main, "Kyoto"))
        val app = RuntimeEnvironment.getApplication()
        val db = app.getDatabasePath("talretor.db").path
        fun <T> query(sql: String, vararg args: String, row: (android.database.Cursor) -> T) = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY)
            .use { it.rawQuery(sql, arrayOf(*args)).use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() } }
        // The trip as the trip list stored it (its local and its backend id).
        val (localTripId, tripId) = query("SELECT localTripId, tripId FROM Trip WHERE title = ?", "Kyoto") { it.getInt(0) to it.getInt(1) }.single()

        // What the device's media picker hands the editor: two photos and a video taken together.
        val taken = System.currentTimeMillis() - 60_000
        fun photo(name: String, color: Int) = File(app.cacheDir, name).apply {
            val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, color)
            ImageIO.write(image, "jpg", this)
        }
        val photos = listOf(photo("temple.jpg", 0xB71C1C), photo("garden.jpg", 0x1B5E20)).map {
            SystemImage(Uri.fromFile(it), taken, taken, taken, 0, "Camera", false, 64, 48)
        }
        val videoFile = File(app.cacheDir, "bells.mp4").apply { writeBytes(ByteArray(4096) { (it % 251).toByte() }) }
        val video = SystemVideo(Uri.fromFile(videoFile), taken, taken, 640, 480, "Camera", false, null, null, 4000)
        // The frame the device's decoder reads from the video, its thumbnail.
        ShadowMediaMetadataRetriever.addFrame(app, video.uri, 1L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        val editor = AppStarter.follow(LormeRixContract().createIntent(app, LormeRixContract.Input(
            localTripId = localTripId, filterType = EntryScreenMode.ADD_ENTRY, selectedPics = photos + video,
        ))).last()
        assertTrue(shows(editor, "Add a title"))
        AppStarter.type(editor, "Add a title", "Temple morning")
        AppStarter.type(editor, "Add a description", "Bells at dawn")
        AppStarter.click(editor, "Save")

        val core = backend.core
        assertTrue(AppStarter.waitUntil { core.entries[tripId]?.values?.any { it.get("title").asString == "Temple morning" } == true })
        val contents = core.entries[tripId]!!.values.single().getAsJsonArray("mediaContent").map { it.asJsonObject }
        val photoGuids = contents.filter { it.get("contentType").asInt == 1 }.map { it.get("guid").asString }
        val sentVideo = contents.single { it.get("contentType").asInt == 0 }
        val videoGuid = sentVideo.get("guid").asString
        val thumbnailGuid = sentVideo.get("thumbnailGuid")?.asString
        assertEquals(2, photoGuids.size)
        assertTrue("The video has no thumbnail: $sentVideo", thumbnailGuid != null && thumbnailGuid != videoGuid)
        // Each photo is stored with its full metadata (its size among it), not a blank column.
        fun storedMetadata() = query("SELECT metadataFields FROM EntryPicture JOIN Entry USING (localEntryId) WHERE Entry.title = ?", "Temple morning") { it.getString(0) }
        assertTrue("Metadata not kept: ${storedMetadata()}", AppStarter.waitUntil { storedMetadata().let { m -> m.size == 2 && m.all { "\"width\":64" in it } } })

        // The sync started the upload service (a foreground service Android would run).
        var upload: android.content.Intent? = null
        assertTrue("The upload service was not started", AppStarter.waitUntil {
            upload = generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == ImageUploadService::class.java.name }
            upload != null
        })
        // The memory Android would report free, which the upload checks before scaling a picture.
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java))
            .setMemoryInfo(android.app.ActivityManager.MemoryInfo().apply { availMem = 512L shl 20; totalMem = 2L shl 30 })
        Robolectric.buildService(ImageUploadService::class.java, upload!!).create().startCommand(0, 1)
        // Both photos reach the stand-in's media store as JPEG files, the video as its file.
        val sent = photoGuids + videoGuid + thumbnailGuid!!
        assertTrue("Not uploaded: ${sent - core.media.keys}", AppStarter.waitUntil { core.media.keys.containsAll(sent) })
        photoGuids.forEach { assertEquals(listOf(0xFF, 0xD8), core.media[it]!!.take(2).map { b -> b.toInt() and 0xFF }) }
        assertTrue(core.media[videoGuid]!!.contentEquals(videoFile.readBytes()))

        // The user signs out (the app's data is wiped, as on a fresh install) and in again: the
        // trip's sync gives the entry back with both photos and the video.
        val settings = People.openSettings(main)
        settings.findViewById<View>(R.id.tv_settings_logout)!!.performClick()
        val message = settings.getString(R.string.settings_logout_error_message)
        fun confirmation() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && shadowOf(it).message == message }
        assertTrue(AppStarter.waitUntil { confirmation() != null })
        confirmation()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStarter.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val again = AppStarter.signIn(AppStarter.follow().last(), "eve@example.org", "secret-5").last()
        assertTrue(shows(again, "Kyoto"))
        fun storedMedia() = query("SELECT guid FROM EntryPicture JOIN Entry USING (localEntryId) WHERE Entry.title = ? ORDER BY EntryPicture.`index`", "Temple morning") { it.getString(0) } +
            query("SELECT guid, thumbnailGuid FROM VideoContentEntity JOIN Entry USING (localEntryId) WHERE Entry.title = ?", "Temple morning") { it.getString(0) + "/" + it.getString(1) }
        assertTrue("Not back: ${storedMedia()}", AppStarter.waitUntil { storedMedia().size == 3 })
        assertEquals(photoGuids + "$videoGuid/$thumbnailGuid", storedMedia())
    }

    @Test
    fun entryOfTheTripComesBackOnAFreshInstall() {
        // The user's entry as the app's sync posts it, from another device.
        val cookie = AppStarter.createUserWithTrip(backend, "finn@example.org", "secret-6", "Nara")
        val tripId = backend.trips.entries.single { it.value.get("title").asString == "Nara" }.key
        val now = System.currentTimeMillis()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.url + "api/v8.1/trip/entry").header("Cookie", cookie)
            .post("""{"id":0,"tripId":$tripId,"title":"Deer park","body":"Bowing deer","create":$now,"mediaContent":[]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }

        val main = AppStarter.signIn(AppStarter.start().last(), "finn@example.org", "secret-6").last()
        assertTrue(shows(main, "Nara"))
        val db = RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path
        fun storedEntries() = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use { it.rawQuery(
            "SELECT Entry.title, Entry.comment FROM Entry JOIN Trip ON Entry.localTripId = Trip.localTripId WHERE Trip.tripId = ?",
            arrayOf("$tripId")).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList() } }
        assertTrue("The entry did not come back: ${storedEntries()}", AppStarter.waitUntil { storedEntries().isNotEmpty() })
        assertEquals(listOf("Deer park" to "Bowing deer"), storedEntries())
    }

    @Test
    fun entriesOfTheTripAreStoredOnceAndTakeAnotherDevicesEditAndDeletion() {
        // Two entries of the trip, posted from another device.
        val cookie = AppStarter.createUserWithTrip(backend, "gus@example.org", "secret-7", "Bruges")
        val tripId = backend.trips.entries.single { it.value.get("title").asString == "Bruges" }.key
        val now = System.currentTimeMillis()
        fun post(id: Int, title: String, body: String, deleted: Boolean = false) = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(backend.url + "api/v8.1/trip/entry").header("Cookie", cookie)
            .post("""{"id":$id,"tripId":$tripId,"title":"$title","body":"$body","create":$now,"deleted":$deleted,"mediaContent":[]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute()
            .use { assertTrue(it.isSuccessful); com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject.get("id").asInt }
        val castle = post(0, "Castle", "Belfry")
        val market = post(0, "Market", "Waffles")
        val main = AppStarter.signIn(AppStarter.start().last(), "gus@example.org", "secret-7").last()
        assertTrue(shows(main, "Bruges"))
        val db = RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path
        fun <T> query(sql: String, vararg args: String, row: (android.database.Cursor) -> T) = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY)
            .use { it.rawQuery(sql, arrayOf(*args)).use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() } }
        fun storedEntries() = query("SELECT title, comment FROM Entry ORDER BY title") { it.getString(0) to it.getString(1) }
        fun synced() = query("SELECT MAX(syncDate) FROM Trip WHERE tripId = ?", "$tripId") { it.getLong(0) }.single() ==
            backend.trips[tripId]!!.get("sync").asLong
        assertTrue("The entries did not come: ${storedEntries()}", AppStarter.waitUntil { storedEntries().size == 2 && synced() })

        // The other device edits the market entry; the user leaves the app and comes back, and the
        // trip list's sync fetches the changed entry.
        post(market, "Market", "Waffles and fries")
        assertTrue("The edit did not come: ${storedEntries()}", AppStarter.waitUntil {
            AppStarter.leaveAndReturn(main) {}
            AppStarter.waitUntil(3) { ("Market" to "Waffles and fries") in storedEntries() && synced() }
        })
        assertEquals(listOf("Castle" to "Belfry", "Market" to "Waffles and fries"), storedEntries())

        // The other device deletes the castle entry: it leaves this device too, the market stays.
        post(castle, "Castle", "Belfry", deleted = true)
        assertTrue("The deletion did not come: ${storedEntries()}", AppStarter.waitUntil {
            AppStarter.leaveAndReturn(main) {}
            AppStarter.waitUntil(3) { storedEntries().size < 2 && synced() }
        })
        assertEquals(listOf("Market" to "Waffles and fries"), storedEntries())
    }

    @Test
    fun entryDeletedOnAnotherDeviceLeavesNoPhotoToUpload() {
        val cookie = AppStarter.createUserWithTrip(backend, "joy@example.org", "secret-8", "Ypres")
        val main = AppStarter.signIn(AppStarter.start().last(), "joy@example.org", "secret-8").last()
        assertTrue(shows(main, "Ypres"))
        val app = RuntimeEnvironment.getApplication()
        val db = app.getDatabasePath("talretor.db").path
        fun <T> query(sql: String, vararg args: String, row: (android.database.Cursor) -> T) = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY)
            .use { it.rawQuery(sql, arrayOf(*args)).use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() } }
        val (localTripId, tripId) = query("SELECT localTripId, tripId FROM Trip WHERE title = ?", "Ypres") { it.getInt(0) to it.getInt(1) }.single()
        // An entry saved with a photo: the sync posts it, and the photo waits for its upload.
        val file = File(app.cacheDir, "gate.jpg").apply { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        val taken = System.currentTimeMillis() - 60_000
        val editor = AppStarter.follow(LormeRixContract().createIntent(app, LormeRixContract.Input(localTripId = localTripId,
            filterType = EntryScreenMode.ADD_ENTRY, selectedPics = listOf(SystemImage(Uri.fromFile(file), taken, taken, taken, 0, "Camera", false, 64, 48))))).last()
        assertTrue(shows(editor, "Add a title"))
        AppStarter.type(editor, "Add a title", "Menin gate")
        AppStarter.click(editor, "Save")
        assertTrue(AppStarter.waitUntil { backend.core.entries[tripId]?.values?.singleOrNull()?.get("id") != null })
        val entryId = backend.core.entries[tripId]!!.values.single().get("id").asInt
        val guid = backend.core.entries[tripId]!!.values.single().getAsJsonArray("mediaContent").single().asJsonObject.get("guid").asString
        fun kept() = listOf("UploadingPicture", "EntryPicture").flatMap { query("SELECT guid FROM $it WHERE guid = ?", guid) { c -> c.getString(0) } }
        assertTrue("Not queued: ${kept()}", AppStarter.waitUntil { kept().size == 2 })

        // Another device deletes the entry before the photo is uploaded; the user leaves the app
        // and comes back: the entry goes, and its photo is neither kept nor queued for upload.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.url + "api/v8.1/trip/entry").header("Cookie", cookie)
            .post("""{"id":$entryId,"tripId":$tripId,"title":"Menin gate","create":$taken,"deleted":true,"mediaContent":[]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }
        fun synced() = query("SELECT MAX(syncDate) FROM Trip WHERE tripId = ?", "$tripId") { it.getLong(0) }.single() ==
            backend.trips[tripId]!!.get("sync").asLong
        assertTrue("The deletion did not come", AppStarter.waitUntil {
            AppStarter.leaveAndReturn(main) {}
            AppStarter.waitUntil(3) { query("SELECT title FROM Entry") { it.getString(0) }.isEmpty() && synced() }
        })
        assertEquals(emptyList<String>(), kept())
    }

    @Test
    fun tripDeletedOnAnotherDeviceLeavesThisDevice() {
        val cookie = AppStarter.createUserWithTrip(backend, "kay@example.org", "secret-9", "Tallinn")
        val tripId = backend.trips.entries.single { it.value.get("title").asString == "Tallinn" }.key
        val main = AppStarter.signIn(AppStarter.start().last(), "kay@example.org", "secret-9").last()
        assertTrue(shows(main, "Tallinn"))
        val db = RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path
        fun stored() = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use { it.rawQuery("SELECT title FROM Trip WHERE tripId = ?",
            arrayOf("$tripId")).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } }
        assertEquals(listOf("Tallinn"), stored())

        // Another device deletes the trip; the user leaves the app and comes back: the sync
        // removes the trip from this device too.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.url + "api/v8.0/trip").header("Cookie", cookie)
            .post("""{"id":$tripId,"deleted":true}""".toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }
        assertTrue("The trip is still stored: ${stored()}", AppStarter.waitUntil {
            AppStarter.leaveAndReturn(main) {}
            AppStarter.waitUntil(3) { stored().isEmpty() }
        })
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).none { it.text == "Tallinn" } })
    }

    @Test
    fun authorsAndFollowersOfTheTripFollowTheBackend() {
        // hal's trip "Ghent": hal and ida write in it, jo and kim follow it (each accepted hal's invitation).
        AppStarter.createUserWithTrip(backend, "hal@example.org", "secret-2", "Ghent")
        listOf("ida", "jo", "kim", "lu").forEach { AppStarter.createUserWithTrip(backend, "$it@example.org", "secret-2", "Home of $it") }
        val tripId = backend.trips.entries.single { it.value.get("title").asString == "Ghent" }.key
        fun id(name: String) = backend.accounts.values.single { it.email == "$name@example.org" }.id
        fun share(name: String, author: Boolean) {
            People.post(backend, "hal@example.org", "api/v2.0/user/invite", """{"tripId":$tripId,"invites":[{"userId":${id(name)},"isAuthorInvite":$author}]}""")
            People.post(backend, "$name@example.org", "api/v8.0/follower", """{"tripId":$tripId}""")
        }
        share("ida", author = true)
        share("jo", author = false)
        share("kim", author = false)
        val main = AppStarter.signIn(AppStarter.start().last(), "hal@example.org", "secret-2").last()
        assertTrue(shows(main, "Ghent"))
        val db = RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path
        fun <T> query(sql: String, vararg args: String, row: (android.database.Cursor) -> T) = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY)
            .use { it.rawQuery(sql, arrayOf(*args)).use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() } }
        // The trip's people as stored (keyed by the trip's backend id, as the trip reads them).
        fun people() = listOf("TripAuthor", "TripFollower").map { table ->
            query("SELECT userId FROM $table WHERE tripId = ? ORDER BY userId", "$tripId") { it.getInt(0) }
        }
        fun synced() = query("SELECT MAX(syncDate) FROM Trip WHERE tripId = ?", "$tripId") { it.getLong(0) }.single() ==
            backend.trips[tripId]!!.get("sync").asLong
        val first = listOf(listOf(id("hal"), id("ida")), listOf(id("jo"), id("kim")))
        assertTrue("Not stored: ${people()}", AppStarter.waitUntil { people() == first && synced() })

        // On the backend ida stops writing in the trip and jo stops following it; lu becomes an
        // author. The user leaves the app and comes back: the trip's people follow the backend.
        val trip = backend.trips[tripId]!!
        listOf("authors" to id("ida"), "followers" to id("jo")).forEach { (list, userId) ->
            trip.getAsJsonArray(list).let { users -> users.remove(users.single { it.asJsonObject.get("userId").asInt == userId }) }
        }
        share("lu", author = true)
        val now = listOf(listOf(id("hal"), id("lu")), listOf(id("kim")))
        fun ids(list: String) = backend.trips[tripId]!!.getAsJsonArray(list).map { it.asJsonObject.get("userId").asInt }
        assertTrue("Not changed: ${people()} synced=${synced()} backend=${ids("authors")} ${ids("followers")}", AppStarter.waitUntil {
            AppStarter.leaveAndReturn(main) {}
            AppStarter.waitUntil(3) { synced() && people() == now }
        })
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
