package app.image

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.image.callbacks.ElementSourceAdapter
import app.image.callbacks.MelreBexItem
import app.image.callbacks.SourceAdapter
import app.imagepicker.elements.PhotoBrowserFragment
import app.picker.SourceType
import app.resources6.ViewIds
import app.start.AppStarter
import app.ui.DataRegistry
import backend.TalretorBackend
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.ui.melrebex.GeneralMelreBexActivity
import com.evrolor.image.ui.melrebex.PickableLayout
import com.evrolor.print.ui.article.calendar.CalendarMelreBexActivity
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.lormerix.LormeRixActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The photo picker job: from the add-entry tab the user opens the picker, picks two of the phone's
 * photos and continues; the pictures come back and the entry editor opens with them. Continuing
 * with none picked brings nothing back.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {

    @Test
    fun pickedDevicePhotosComeBackToTheAddEntryTab() {
        val media = TestMediaStore.install()
        val day = 1_700_000_000_000L
        media.addImage("harbour", day, 0x3366cc)
        media.addImage("market", day + 60_000, 0xcc6633)
        media.addImage("tower", day + 120_000, 0x33cc66)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        AppStarter.createUserWithTrip(backend, "pia@example.org", "secret-2", "Porto")
        val main = AppStarter.signIn(AppStarter.start().last(), "pia@example.org", "secret-2").last()

        // A mistake the code checks: continuing with nothing picked opens no entry editor.
        val (emptyPicker, emptyRequest) = openPicker(main)
        emptyPicker.findViewById<View>(ViewIds.card_select).performClick()
        assertTrue(AppStarter.waitUntil { emptyPicker.isFinishing })
        shadowOf(main).receiveResult(emptyRequest, shadowOf(emptyPicker).resultCode, shadowOf(emptyPicker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        val (picker, request) = openPicker(main)
        assertTrue("no picker list", AppStarter.waitUntil { picker.findViewById<RecyclerView?>(ViewIds.rv_source) != null })
        val list = picker.findViewById<RecyclerView>(ViewIds.rv_source)
        assertTrue("no photos in the picker", AppStarter.waitUntil { AppStarter.pickerPhotoRows(list).size == 3 })
        AppStarter.pickerPhotoRows(list).take(2).forEach { it.itemView.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(ViewIds.card_select).performClick()
        assertTrue(AppStarter.waitUntil { picker.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(main).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val editor = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LormeRixActivity::class.java.name, editor.component?.className)
        @Suppress("UNCHECKED_CAST")
        val pictures = DataRegistry.registry[editor.getStringExtra("extra_selected_pics")] as List<Picture>
        assertEquals(2, pictures.size)
        assertTrue(pictures.all { it is SystemImage })
    }

    @Test
    fun aFifthPhotoForACalendarMonthGetsThePickersMessage() {
        val media = TestMediaStore.install()
        (1..5).forEach { media.addImage("hill-$it", 1_700_000_000_000L + it * 60_000L, 0x2e7d32 + it * 8) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        AppStarter.createUserWithTrip(backend, "una@example.org", "secret-6", "Hills")
        AppStarter.signIn(AppStarter.start().last(), "una@example.org", "secret-6")
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        val info = AppStarter.follow(android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("extra_action_bundle", android.os.Bundle().apply { putString("extra_action_key", "CALENDAR_INFO") })).last()
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(info).any { it.text == "Create your calendar" } })
        AppStarter.click(info, "ArticleInfoScreenStartButton")
        val picker = AppStarter.follow().single() as CalendarMelreBexActivity
        assertTrue(AppStarter.waitUntil { picker.pickerViewModel.productGroup != null })

        // January takes four photos; the fifth is refused with the picker's message.
        picker.monthPickerBinding.productsList.let { AppStarter.layOut(it); it.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        assertTrue("no photos in the picker", AppStarter.waitUntil { shownList(picker)?.let { AppStarter.pickerPhotoRows(it).size } == 5 })
        // The photos are told apart by their uri: a photo's hash follows its metadata, which the
        // picker's analysis of a picked photo (its colours) fills in a moment after the tap.
        val tapped = HashSet<android.net.Uri>()
        repeat(5) {
            val list = shownList(picker)!!
            val row = AppStarter.pickerPhotoRows(list).first { (list.adapter as ElementSourceAdapter).getElementOrGroup(it.bindingAdapterPosition)
                .let { item -> tapped.add(((item as MelreBexItem.ElementItem).element.protoElement.image as SystemImage).uri) } }
            row.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(picker).any { it.text == "You can pick up to 4 photos for a month" } })
        assertEquals(4, picker.pickerViewModel.getMonthStates()[0].selectedProtoElements.size)
    }

    @Test
    fun aPhotoHeldAndLetGoInThePickerOpensFullScreen() {
        val media = TestMediaStore.install()
        listOf("dune", "pier", "cove").forEachIndexed { i, name -> media.addImage(name, 1_700_000_000_000L + i * 60_000L, 0x996633 + i * 0x101010) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        AppStarter.createUserWithTrip(backend, "ida@example.org", "secret-7", "Coast")
        val main = AppStarter.signIn(AppStarter.start().last(), "ida@example.org", "secret-7").last()
        val (picker, _) = openPicker(main)
        assertTrue("no picker list", AppStarter.waitUntil { picker.findViewById<RecyclerView?>(ViewIds.rv_source) != null })
        val list = picker.findViewById<RecyclerView>(ViewIds.rv_source)
        assertTrue("no photos in the picker", AppStarter.waitUntil { AppStarter.pickerPhotoRows(list).size == 3 })

        // The user holds the second photo and lets go where it was: it opens full screen, "2 of 3".
        val row = AppStarter.pickerPhotoRows(list)[1].itemView
        row.performLongClick()
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, row.x + row.width / 2, row.y + row.height / 2, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = (picker as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PhotoBrowserFragment>().single()
        assertEquals("2 of 3", viewer.binding.toolbar.title.toString())
    }

    @Test
    fun aLowResolutionCardWarnsWhileSelectedOnly() {
        // A card bound unselected, then selected, then deselected again, as the picker rebinds it.
        val card = PickableLayout(RuntimeEnvironment.getApplication(), null)
        val warning = { selected: Boolean -> card.applyState(selected, false, android.R.color.white, "1", false); card.binding.llQualityWarning.visibility }
        assertEquals(View.GONE, warning(false))
        assertEquals(View.VISIBLE, warning(true))
        assertEquals(View.GONE, warning(false))
    }

    @Test
    fun tripDropInArticlesAndGooglePhotosSourcesGiveTheirPhotos() {
        val cookie = AppStarter.createUserWithTrip(backend, "tom@example.org", "secret-3", "Douro").substringBefore(';')
        val tripId = backend.trips.values.single { it.get("title").asString == "Douro" }.get("id").asInt
        // An entry of the trip with two photos, written on another phone; a friend drops one photo.
        post("api/v8.1/trip/entry", """{"tripId":$tripId,"title":"Bridge","create":1700000000000,"mediaContent":[{"guid":"douro-1","width":64,"height":48},{"guid":"douro-2","width":64,"height":48}]}""", cookie)
        val link = com.google.gson.JsonParser.parseString(post("api/v9.1/drop/create-link", "{}", cookie)).asJsonObject.get("link").asString
        post("drop/" + link.substringAfterLast('/'), """{"name":"Ivo","pictures":[{"guid":"ivo-1","width":64,"height":48}]}""")
        // A box of polaroids made of two photos: the articles source's album.
        val polaroids = (1..12).joinToString(",") { """{"image":{"guid":"alfama-${it % 2 + 1}","width":64,"height":48},"text":""}""" }
        post("api/v8.0/article/polaroid", """{"polaroids":[$polaroids]}""", cookie)
        backend.auth.turnOnFeature("tom@example.org", "googlePhotos")
        val main = AppStarter.signIn(AppStarter.start().last(), "tom@example.org", "secret-3").last()
        val (picker, request) = openPicker(main)

        // The trips source: the trip's two photos; the drop-in source: the friend's photo; the
        // articles source: the polaroids' two photos.
        showSource(picker, SourceType.INDEX_TALRETOR)
        tapPhotos(picker, 2)
        showSource(picker, SourceType.INDEX_DROP)
        tapPhotos(picker, 1)
        showSource(picker, SourceType.INDEX_ARTICLES)
        tapPhotos(picker, 2)

        // Google Photos, signed out: the source asks to connect and lists nothing.
        showSource(picker, SourceType.INDEX_GOOGLE_PHOTOS)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(picker).any { it.text == "Connect with Google Photos" } } || error(seen(picker)))
        assertTrue(photoPositions(picker).isEmpty())

        picker.findViewById<View>(ViewIds.card_select).performClick()
        assertTrue(AppStarter.waitUntil { picker.isFinishing })
        shadowOf(main).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val pictures = DataRegistry.registry[editor.getStringExtra("extra_selected_pics")] as List<Picture>
        assertEquals(setOf("douro-1", "douro-2", "ivo-1", "alfama-1", "alfama-2"), pictures.map { (it as KnownPicture).guid }.toSet())
    }

    /** Taps the picker's card of the [source]. */
    private fun showSource(picker: Activity, source: SourceType) {
        val sources = picker.findViewById<RecyclerView>(ViewIds.rv_source_selector)
        AppStarter.layOut(sources, width = 20_000)
        (0 until sources.childCount).map { sources.getChildViewHolder(sources.getChildAt(it)) as SourceAdapter.SourceViewHolder }
            .single { it.nameView.text.toString() == picker.getString(source.albumTypeStrRes) }.card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the [count] photos of the shown source and taps each, scrolled to it. */
    private fun tapPhotos(picker: Activity, count: Int) {
        assertTrue(AppStarter.waitUntil { photoPositions(picker).size == count } || error(seen(picker)))
        for (position in photoPositions(picker)) {
            val list = shownList(picker)!!
            list.scrollToPosition(position)
            AppStarter.layOut(list)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The adapter positions of the photos in the shown source's list (its headers left aside). */
    private fun photoPositions(picker: Activity): List<Int> {
        val adapter = shownList(picker)?.adapter as? ElementSourceAdapter ?: return emptyList()
        return (0 until adapter.itemCount).filter { adapter.getElementOrGroup(it) is MelreBexItem.ElementItem }
    }

    /** What the picker shows: its texts and the items of the shown source's list. */
    private fun seen(picker: Activity): String = AppStarter.screenTexts(picker).map { it.text }.toString() + " " +
        (shownList(picker)?.adapter as? ElementSourceAdapter)?.let { a -> (0 until a.itemCount).map { a.getElementOrGroup(it)?.javaClass?.simpleName } }

    /** Sends [json] to the stand-in's [path] as another phone or a browser would; returns the answer. */
    private fun post(path: String, json: String, cookie: String? = null): String = OkHttpClient().newCall(
        Request.Builder().url(backend.url + path).post(json.toRequestBody("application/json".toMediaType()))
            .apply { cookie?.let { header("Cookie", it) } }.build()
    ).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.body!!.string() }

    /** The photo list of the source on screen. */
    private fun shownList(picker: Activity): RecyclerView? {
        AppStarter.layOut(picker.window.decorView)
        fun find(v: View): RecyclerView? = if (v is RecyclerView && v.adapter is ElementSourceAdapter && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(picker.window.decorView)
    }

    /** Taps the add-entry tab and its add-photos button; starts the picker it asks for. */
    private fun openPicker(main: Activity): Pair<Activity, android.content.Intent> {
        main.findViewById<View>(ViewIds.ll_add_moment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        AppStarter.click(main, "Add photos")
        val request = shadowOf(main).nextStartedActivityForResult.intent
        // The same intent is also among the started activities; it is taken from there too.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(request, 0)
        assertEquals(GeneralMelreBexActivity::class.java.name, resolved?.activityInfo?.name)
        val picker = Robolectric.buildActivity(GeneralMelreBexActivity::class.java, android.content.Intent(request)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return picker to request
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
