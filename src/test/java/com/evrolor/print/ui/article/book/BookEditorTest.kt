package com.evrolor.print.ui.article.book

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import app.resources3.ViewIds
import app.start.AppStarter
import app.journal.ShadowMapView
import app.resources6.ViewIds as MapIds
import android.view.View
import com.evrolor.map.ui.article_map.ArticleMapActivity
import com.google.android.gms.maps.model.LatLng
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.evrolor.print.customs.BookDetailPageView
import com.evrolor.print.customs.BookPageView
import backend.BookPart
import backend.TalretorBackend
import com.evrolor.print.ui.article.elements.ArticleElementsActivity
import com.evrolor.common.ui.TextEditActivity
import com.evrolor.print.ui.shopping.ShoppingActivity
import com.evrolor.talretor.ui.timeline.TimelineActivity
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
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The photo book editor from a trip: the trip's two entries with photos are on the backend; the
 * trip's timeline, its Print page and button make the book there (one page an entry, with its
 * photos) and open the editor, which shows the cover with the trip's title. A blank title is
 * refused with the field's message; a new title is saved and confirmed on the backend, and the
 * book's options put it into the cart, where it is ordered with its price.
 */
@RunWith(RobolectricTestRunner::class)
class BookEditorTest {

    private fun shows(activity: Activity, text: String) =
        AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    private val guids = listOf(listOf("vines-1", "river-2"), listOf("bridge-3"))

    /** From the app's start: the book of [email]'s trip "Road to Porto" (two entries with photos), opened in the editor. */
    private fun openTripBook(email: String): Pair<BookActivity, BookPart.Book> {
        AppStarter.createUserWithTrip(backend, email, "secret-3", "Road to Porto")
        // Two entries of the trip with their photos, as the app's sync on another device posts them.
        postEntries(email, "secret-3", listOf("Douro valley", "Ribeira at night").zip(guids))
        val main = AppStarter.signIn(AppStarter.start().last(), email, "secret-3").last()
        assertTrue(shows(main, "Road to Porto"))
        val app = RuntimeEnvironment.getApplication()
        writeEntryOffline("Road to Porto")

        while (shadowOf(app).nextStartedActivity != null) Unit
        AppStarter.click(main, "JournalListItem")
        val timeline = AppStarter.follow().last()
        assertTrue(timeline is TimelineActivity)
        assertTrue(shows(timeline, "Print"))
        AppStarter.click(timeline, "Print")
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(timeline).count { it.text == "Print" } == 2 })
        AppStarter.click(timeline, "Print", occurrence = 1)

        val shell = shadowOf(app)
        assertTrue(AppStarter.waitUntil { shell.peekNextStartedActivity() != null })
        val editor = AppStarter.follow().last() as BookActivity
        val owner = backend.accounts.values.first { it.email == email }
        val book = backend.book.books.values.single { it.ownerId == owner.id }
        // One page an entry, in the order they were written, each with its entry's photos.
        assertEquals(guids, book.pages.map { page ->
            page.asJsonObject.getAsJsonArray("frames").map { it.asJsonObject }.filter { it.get("isPicture").asBoolean }.map { it.get("guid").asString }
        })
        return editor to book
    }

    @Test
    fun bookFromATripIsMadeOfItsEntriesAndGoesToTheCartWithItsTitle() {
        val (editor, book) = openTripBook("maker@example.org")
        val shell = shadowOf(RuntimeEnvironment.getApplication())
        val title = { editor.findViewById<EditText>(ViewIds.et_title) }
        assertTrue(AppStarter.waitUntil { title()?.text?.toString() == "Road to Porto" })
        // A blank title is refused with the field's message (and a shake), and nothing is saved.
        title().setText("   ")
        editor.findViewById<Button>(ViewIds.btn_save_title).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Empty", title().error?.toString())
        assertEquals("Road to Porto", book.cover.get("title").asString)

        title().setText("Porto by the sea")
        editor.findViewById<Button>(ViewIds.btn_save_title).performClick()
        // The confirmed title opens the book's options, whose "Add to shopping cart" opens the cart.
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Add to shopping cart") }.isSuccess })
        assertTrue(AppStarter.waitUntil { shell.peekNextStartedActivity() != null })
        val cart = shell.nextStartedActivity
        assertEquals(ShoppingActivity::class.java.name, cart.component?.className)
        assertEquals("Porto by the sea", book.cover.get("title").asString)
        assertTrue(book.titleConfirmed)
        assertTrue(editor.isFinishing)
        // The cart that opens holds the book under its title.
        AppStarter.bindUploadService()
        val bag = AppStarter.follow(cart).last()
        val bagShows = { text: String -> AppStarter.layOut(bag.window.decorView); AppStarter.screenTexts(bag).any { it.text == text } }
        assertTrue("cart shows ${AppStarter.screenTexts(bag).map { it.text }}", AppStarter.waitUntil { bagShows("Porto by the sea") && bagShows("€29.99") })
        // With an address and a voucher on the order, the cart's checkout places it with the book.
        val order = backend.shop.article(book.id)!!.first
        order.address = com.google.gson.JsonObject().apply {
            for ((key, value) in mapOf("firstName" to "Ada", "recipientName" to "Lee", "address1" to "Main street 1",
                "postalCode" to "1011 AB", "city" to "Amsterdam", "countryCode" to "NL")) addProperty(key, value)
        }
        order.discountCodes += "GIFT100"
        for ((shown, step) in listOf("Continue" to "Continue", "Tracked shipping" to "Continue", "Buy now" to "Buy now"))
            assertTrue(shown, AppStarter.waitUntil { bagShows(shown) && runCatching { AppStarter.click(bag, step) }.isSuccess })
        assertTrue(AppStarter.waitUntil { order.statusId == 5 })
        assertEquals(listOf("Porto by the sea"), order.articles.map { it.get("title").asString })
    }

    /**
     * The page editor's "Add" -> map: the map editor opens on a new map (its tiles can't be had;
     * the map stands in), two pins by long presses (Bergen, Oslo) -> Save map: the stand-in keeps
     * the map on the page with both pins, its area round them, in the book's first map style.
     * A tap on the map selects it; "Map style" shows the styles, and "dark" is kept on the map.
     */
    @Test
    @Config(shadows = [ShadowMapView::class])
    fun aMapAddedToAPageKeepsItsPlaces() {
        val (editor, book) = openTripBook("mapper@example.org")
        val details = openPageEditor(editor)
        AppStarter.click(editor, "Add")
        val sheet = { editor.supportFragmentManager.fragments.filterIsInstance<AddElementsBottomSheet>().singleOrNull() }
        assertTrue("no Add sheet", AppStarter.waitUntil { sheet()?.dialog?.isShowing == true })
        views<Button>(sheet()!!.requireDialog().window!!.decorView).single { it.text == "map" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(editor).nextStartedActivityForResult
        ShadowMapView.last = null
        val mapEditor = Robolectric.buildActivity(ArticleMapActivity::class.java, request.intent).setup().get()
        assertTrue(AppStarter.waitUntil { shadowOf(Looper.getMainLooper()).idle(); ShadowMapView.last != null && mapEditor.window.decorView.isLaidOut })
        val places = listOf(LatLng(60.39, 5.32), LatLng(59.91, 10.75))
        places.forEach { ShadowMapView.last!!.longPress(it) }
        shadowOf(Looper.getMainLooper()).idle()
        mapEditor.findViewById<View>(MapIds.cardDone).performClick()
        assertTrue(mapEditor.isFinishing)
        shadowOf(editor).receiveResult(request.intent, shadowOf(mapEditor).resultCode, shadowOf(mapEditor).resultIntent)
        val map = { book.pages.flatMap { it.asJsonObject.getAsJsonArray("frames") }.map { it.asJsonObject }.singleOrNull { it.get("elementType").asInt == 3 } }
        assertTrue("map not kept", AppStarter.waitUntil { map() != null })
        val element = map()!!.getAsJsonObject("element")
        assertEquals(places, element.getAsJsonArray("mapMarkers").map { LatLng(it.asJsonObject.get("lat").asDouble, it.asJsonObject.get("lng").asDouble) })
        assertEquals("streets", element.get("mapStyleKey").asString)
        val (min, max) = listOf("minPoint", "maxPoint").map { element.getAsJsonObject(it) }
        assertTrue(element.toString(), places.all { it.latitude in min.get("lat").asDouble..max.get("lat").asDouble && it.longitude in min.get("lng").asDouble..max.get("lng").asDouble })

        val mapView = {
            AppStarter.layOut(editor.window.decorView)
            views<BookDetailPageView>(editor.window.decorView).firstNotNullOfOrNull { view -> runCatching { view.page }.getOrNull()?.frames?.firstOrNull { it.elementType == 3 }?.let { view to it } }
        }
        assertTrue("no map in the editor", AppStarter.waitUntil { mapView() != null })
        val (pageView, frame) = mapView()!!
        val at = pageView.getFrameView(frame)!!.framePosition
        tap(pageView, at.centerX / pageView.width, at.centerY / pageView.height)
        val actions = { AppStarter.layOut(editor.window.decorView); AppStarter.screenTexts(editor).map { it.text } }
        assertTrue("no Map style: ${actions()}", AppStarter.waitUntil { "Map style" in actions() })
        AppStarter.click(editor, "Map style")
        val styles = views<androidx.recyclerview.widget.RecyclerView>(details.requireView()).single { it.adapter is adapters.MapStyleAdapter }
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED, com.google.android.material.bottomsheet.BottomSheetBehavior.from(styles.parent as View).state)
        val dark = { AppStarter.layOut(editor.window.decorView); views<android.widget.TextView>(styles).firstOrNull { it.text == "dark" } }
        assertTrue("no map styles", AppStarter.waitUntil { dark() != null })
        dark()!!.performClick()
        assertTrue("style not kept", AppStarter.waitUntil { map()!!.getAsJsonObject("element").get("mapStyleKey").asString == "dark" })
    }

    /**
     * Moves the page editor on to the preview's page [index] once it is what [isPage] says, and
     * gives the editor's texts (the bottom bar's actions among them) as they show then.
     */
    private fun swipeTo(editor: BookActivity, details: BookDetailsFragment, index: Int, isPage: (com.evrolor.print.beans.PageModel) -> Boolean): () -> List<String> {
        val list = views<androidx.recyclerview.widget.RecyclerView>(details.requireView()).single { it.adapter is com.evrolor.print.adapters.BookDetailsAdapter }
        val pages = list.adapter as com.evrolor.print.adapters.BookDetailsAdapter
        // The editor hands new pages to the list once it is laid out, as a frame would.
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); pages.getPageAt(pages.indexOfPage(index))?.let(isPage) == true })
        (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(pages.indexOfPage(index), 0)
        return { AppStarter.layOut(editor.window.decorView); AppStarter.screenTexts(editor).map { it.text } }
    }

    /**
     * Back from the cover title screen to the preview, and a tap on the first entry's page there:
     * the page editor opens on it with its actions.
     */
    private fun openPageEditor(editor: BookActivity): BookDetailsFragment {
        assertTrue(AppStarter.waitUntil { editor.findViewById<EditText>(ViewIds.et_title) != null })
        editor.onBackPressedDispatcher.onBackPressed()
        val entryPage = {
            AppStarter.layOut(editor.window.decorView)
            views<BookPageView>(editor.window.decorView).firstOrNull { view ->
                runCatching { view.page }.getOrNull()?.frames?.any { it.guid == "vines-1" } == true
            }
        }
        assertTrue("no page in the preview", AppStarter.waitUntil { entryPage() != null })
        tap(entryPage()!!, 0.5f, 0.5f)
        val details = { editor.supportFragmentManager.fragments.filterIsInstance<BookDetailsFragment>().singleOrNull() }
        assertTrue("no page editor", AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); details()?.view != null && shows(editor, "Layouts") })
        return details()!!
    }

    @Test
    fun aPageColourPickedInThePageEditorIsSavedToTheDraft() {
        val (editor, book) = openTripBook("colours@example.org")
        openPageEditor(editor)
        val page = { book.pages.first { p -> p.asJsonObject.getAsJsonArray("frames").any { it.asJsonObject.get("guid").asString == "vines-1" } }.asJsonObject }
        val foreground = page().get("foregroundColor").asInt
        AppStarter.click(editor, "Colour")
        val sheet = { editor.supportFragmentManager.fragments.filterIsInstance<BookPageBackgroundColorBottomSheet>().singleOrNull() }
        assertTrue("no colour sheet", AppStarter.waitUntil { sheet()?.dialog?.isShowing == true })
        val root = sheet()!!.requireDialog().window!!.decorView.findViewById<android.view.View>(ViewIds.cpv_background_color)
        // The suggestions hold the page's own colours and the same swapped: the swapped one makes
        // the page's text colour its background.
        val swatches = {
            AppStarter.layOut(root)
            AppStarter.semanticsNodes(root).mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }.dropLast(1)
        }
        // In order: the picker's default, then the suggestions' column (own, swapped).
        assertTrue(AppStarter.waitUntil { swatches().size >= 3 })
        swatches()[2].invoke()
        assertTrue("page colour not saved", AppStarter.waitUntil { page().get("backgroundColor").asInt == foreground })
    }

    /**
     * The first entry's page in the page editor: a tap on its text frame (the entry's title)
     * selects it, "Edit" opens the element editor on the text, and the changed text is saved on
     * the book; "Edit" again opens it with the saved text.
     */
    @Test
    fun aTextFrameEditedInThePageEditorIsSavedOnTheBook() {
        val (editor, book) = openTripBook("writer@example.org")
        openPageEditor(editor)
        val entryPage = {
            AppStarter.layOut(editor.window.decorView)
            views<BookDetailPageView>(editor.window.decorView).firstOrNull { view -> runCatching { view.page }.getOrNull()?.frames?.any { it.guid == "vines-1" } == true }
        }
        assertTrue("no page in the editor", AppStarter.waitUntil { entryPage() != null })
        val pageView = entryPage()!!
        val frame = pageView.page.frames.first { it.elementType == 2 }
        val at = pageView.getFrameView(frame)!!.framePosition
        tap(pageView, at.centerX / pageView.width, at.centerY / pageView.height)
        assertTrue("no Edit", AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); shows(editor, "Edit") })
        val openElementEditor = {
            AppStarter.click(editor, "Edit")
            val request = elementEditorRequest(editor)
            request to Robolectric.buildActivity(ArticleElementsActivity::class.java, request.intent).setup().get()
        }
        val (request, elements) = openElementEditor()
        val text = elements.findViewById<EditText>(ViewIds.et_text)
        assertEquals("Douro valley", text.text.toString())
        text.setText("Douro valley at dawn")
        elements.binding.btnAdd.performClick()
        shadowOf(editor).receiveResult(request.intent, shadowOf(elements).resultCode, shadowOf(elements).resultIntent)
        val saved = { book.pages.flatMap { it.asJsonObject.getAsJsonArray("frames") }.map { it.asJsonObject }.single { it.get("elementId")?.asInt == frame.elementId } }
        assertTrue("text not saved", AppStarter.waitUntil { saved().getAsJsonObject("element").get("text").asString == "Douro valley at dawn" })
        assertEquals("Douro valley at dawn", openElementEditor().second.findViewById<EditText>(ViewIds.et_text).text.toString())
    }

    /**
     * The page editor's "Add" -> title: the title editor offers the stand-in's suggestions for the
     * first entry's page (the entry's title, the trip's); the trip's title
     * picked is added to that page as a title element.
     */
    @Test
    fun aSuggestedTitleIsAddedToThePage() {
        val (editor, book) = openTripBook("titles@example.org")
        openPageEditor(editor)
        AppStarter.click(editor, "Add")
        val sheet = { editor.supportFragmentManager.fragments.filterIsInstance<AddElementsBottomSheet>().singleOrNull() }
        assertTrue(AppStarter.waitUntil { sheet()?.dialog?.isShowing == true })
        views<Button>(sheet()!!.requireDialog().window!!.decorView).single { it.text == "title" }.performClick()
        val request = elementEditorRequest(editor)
        val titles = Robolectric.buildActivity(ArticleElementsActivity::class.java, request.intent).setup().get()
        val rows = {
            AppStarter.layOut(titles.window.decorView)
            val list = views<androidx.recyclerview.widget.RecyclerView>(titles.window.decorView).single()
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        assertTrue("no suggestion rows", AppStarter.waitUntil { rows().size == 2 })
        assertEquals(listOf("Douro valley", "Road to Porto"), rows().map { views<android.widget.TextView>(it).single().text.toString() })
        rows()[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        titles.binding.btnAdd.performClick()
        shadowOf(editor).receiveResult(request.intent, shadowOf(titles).resultCode, shadowOf(titles).resultIntent)
        val added = { book.pages[0].asJsonObject.getAsJsonArray("frames").map { it.asJsonObject }.singleOrNull { it.get("elementType").asInt == 11 } }
        assertTrue("title not added", AppStarter.waitUntil { added() != null })
        assertEquals("Road to Porto", added()!!.getAsJsonObject("element").get("text").asString)
    }

    @Test
    fun anEmptyPageIsWarnedAndALayoutPickedIsSaved() {
        val (editor, book) = openTripBook("pages@example.org")
        val details = openPageEditor(editor)
        val page = { guid: String -> book.pages.map { it.asJsonObject }.first { p -> p.getAsJsonArray("frames").any { it.asJsonObject.get("guid").asString == guid } } }

        // "Layouts" on the entry's page: the picker shows two layouts and loads the third; the
        // third (the text under the photos) is saved on the draft's page.
        AppStarter.click(editor, "Layouts")
        val sheet = { editor.supportFragmentManager.fragments.filterIsInstance<app.layoutpicker.LayoutPickerSheet>().singleOrNull() }
        val rows = {
            val root = sheet()!!.requireDialog().window!!.decorView
            AppStarter.layOut(root)
            val list = views<androidx.recyclerview.widget.RecyclerView>(root).single()
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        assertTrue("no layouts", AppStarter.waitUntil { sheet()?.dialog?.isShowing == true && rows().count { it is android.widget.FrameLayout } == 2 })
        rows().filterIsInstance<android.widget.TextView>().single { it.text == "Load more layouts" }.performClick()
        assertTrue(AppStarter.waitUntil { rows().count { it is android.widget.FrameLayout } == 3 })
        rows().filterIsInstance<android.widget.FrameLayout>()[2].performClick()
        // The editor takes the next change once it has shown this one (its answer holds all pages).
        val saving = androidx.lifecycle.ViewModelProvider(editor)[BookViewModel::class.java].loading
        assertTrue("layout not saved", AppStarter.waitUntil { page("vines-1").get("layoutId")?.asInt == 3 && saving.value == false })
        val text = page("vines-1").getAsJsonArray("frames").map { it.asJsonObject }.single { !it.get("isPicture").asBoolean }
        assertEquals(0.75, text.get("y").asDouble, 0.001)

        // "Add" -> a blank page after it; a swipe on to it (the preview's page 4: after back
        // cover, spine, cover and the entry's page) shows its actions: no layouts, the warning.
        AppStarter.click(editor, "Add")
        val addSheet = { editor.supportFragmentManager.fragments.filterIsInstance<AddElementsBottomSheet>().singleOrNull() }
        assertTrue(AppStarter.waitUntil { addSheet()?.dialog?.isShowing == true })
        views<Button>(addSheet()!!.requireDialog().window!!.decorView).single { it.text == "blank right" }.performClick()
        assertTrue("no blank page", AppStarter.waitUntil { book.pages.size() == 3 && book.pages[1].asJsonObject.getAsJsonArray("frames").size() == 0 })
        val actions = swipeTo(editor, details, 4) { it.isEmptyContent }
        assertTrue("no warning: ${actions()}", AppStarter.waitUntil { "Warning" in actions() && "Layouts" !in actions() })
        AppStarter.click(editor, "Warning")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog is app.print.customs.PageActionDialog && dialog.isShowing)
        val texts = AppStarter.screenTexts(dialog.window!!.decorView).map { it.text }
        assertEquals(listOf("Empty pages", "Add photos or text to the empty pages", "Add more photos"), texts)

        // Its choice opens the photo picker for as many photos as the book still takes.
        val elements = book.pages.sumOf { it.asJsonObject.getAsJsonArray("frames").size() }
        dialog.findViewById<android.view.View>(ViewIds.tv_add_more_photos).performClick()
        val picker = shadowOf(editor).nextStartedActivityForResult
        assertTrue("no photo picker", picker != null)
        assertEquals(com.evrolor.common.route.MaxElementCount.Limited(200 - elements, false),
            picker.intent.getParcelableExtra<com.evrolor.common.route.MaxElementCount>("extra_max_select_count"))
    }

    /**
     * The year in review after the entries' pages (the preview's page 5): a swipe on to it shows
     * its "Title"; the title editor opens with the stand-in's title, and the changed one is kept
     * on the stand-in's page.
     */
    @Test
    fun theYearInReviewTitleIsChangedInThePageEditor() {
        val (editor, book) = openTripBook("review@example.org")
        val details = openPageEditor(editor)
        val actions = swipeTo(editor, details, 5) { it.isYearInReviewLeft }
        assertTrue("no Title: ${actions()}", AppStarter.waitUntil { "Title" in actions() && "Layouts" !in actions() })
        AppStarter.click(editor, "Title")
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue("no title editor", AppStarter.waitUntil {
            request = shadowOf(editor).nextStartedActivityForResult?.takeIf { it.intent.component?.className == TextEditActivity::class.java.name }
            request != null
        })
        val titles = Robolectric.buildActivity(TextEditActivity::class.java, request!!.intent).setup().get()
        assertEquals("2023 in review", titles.etTextField.text.toString())
        titles.etTextField.setText("Our Porto year")
        titles.btnEditDone.performClick()
        shadowOf(editor).receiveResult(request!!.intent, shadowOf(titles).resultCode, shadowOf(titles).resultIntent)
        assertTrue("title not kept", AppStarter.waitUntil { book.review[0].asJsonObject.get("title").asString == "Our Porto year" })
    }

    /**
     * Both photos of the first entry's page selected in the page editor, one held down and dragged
     * onto the next entry's page (the system's drag events, as the window hands them on): both
     * photos move there.
     */
    @Test
    fun selectedPhotosDraggedOntoTheNextPageMoveTogether() {
        val (editor, book) = openTripBook("mover@example.org")
        openPageEditor(editor)
        val pageView = { guid: String -> detailPage(editor, guid) }
        assertTrue("no page in the editor", AppStarter.waitUntil { pageView("vines-1") != null })
        val first = pageView("vines-1")!!
        val photos = first.page.frames.filter { it.isPicture }
        val at = photos.map { first.getFrameView(it)!!.framePosition }
        at.forEach { tap(first, it.centerX / first.width, it.centerY / first.height) }
        val now = android.os.SystemClock.uptimeMillis()
        first.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0].centerX, at[0].centerY, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100L))
        val clip = org.robolectric.shadows.ShadowWindowManagerGlobal.getLastDragClipData()
        assertTrue("no drag", clip != null)
        val drag = { action: Int -> org.robolectric.shadows.DragEventBuilder.newBuilder().setAction(action).setClipData(clip).setX(1f).setY(1f).build() }
        editor.window.decorView.dispatchDragEvent(drag(android.view.DragEvent.ACTION_DRAG_STARTED))
        // Held at the screen's edge, the pages scroll on to the next entry's.
        val list = views<androidx.recyclerview.widget.RecyclerView>(editor.window.decorView).single { it.adapter is com.evrolor.print.adapters.BookDetailsAdapter }
        assertTrue("no next page", AppStarter.waitUntil { pageView("bridge-3") != null || run { list.scrollBy(list.width / 2, 0); false } })
        pageView("bridge-3")!!.dispatchDragEvent(drag(android.view.DragEvent.ACTION_DROP))
        editor.window.decorView.dispatchDragEvent(drag(android.view.DragEvent.ACTION_DRAG_ENDED))
        val guidsOf = { index: Int -> book.pages[index].asJsonObject.getAsJsonArray("frames").map { it.asJsonObject }.filter { it.get("isPicture").asBoolean }.map { it.get("guid").asString }.toSet() }
        assertTrue("nothing moved", AppStarter.waitUntil { "vines-1" in guidsOf(1) })
        assertEquals(setOf("bridge-3", "vines-1", "river-2"), guidsOf(1))
    }

    /**
     * A photo selected in the page editor and deleted there: it goes to the page's hidden elements,
     * where its thumbnail is loaded.
     */
    @Test
    fun aPhotoDeletedInThePageEditorShowsItsThumbnailInTheHiddenElements() {
        val (editor, book) = openTripBook("cutter@example.org")
        openPageEditor(editor)
        assertTrue("no page in the editor", AppStarter.waitUntil { detailPage(editor, "vines-1") != null })
        val page = detailPage(editor, "vines-1")!!
        val at = page.getFrameView(page.page.frames.first { it.guid == "vines-1" })!!.framePosition
        tap(page, at.centerX / page.width, at.centerY / page.height)
        assertTrue(shows(editor, "Delete"))
        AppStarter.click(editor, "Delete")
        assertTrue("not removed", AppStarter.waitUntil { book.removed.size() == 1 })
        val thumbnail = { AppStarter.layOut(editor.window.decorView); views<android.widget.ImageView>(editor.window.decorView).firstOrNull { it.contentDescription == "vines-1" } }
        assertTrue("no hidden element", AppStarter.waitUntil { thumbnail() != null })
        assertTrue("no thumbnail loaded", AppStarter.waitUntil { thumbnail()!!.drawable != null })
    }

    /** The page editor's page that holds the photo [guid], once laid out. */
    private fun detailPage(editor: BookActivity, guid: String): BookDetailPageView? {
        AppStarter.layOut(editor.window.decorView)
        return views<BookDetailPageView>(editor.window.decorView).firstOrNull { view -> runCatching { view.page }.getOrNull()?.frames?.any { it.guid == guid } == true }
    }

    /** The element editor's start from [editor], past other starts for a result left before it. */
    private fun elementEditorRequest(editor: BookActivity): org.robolectric.shadows.ShadowActivity.IntentForResult {
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue("no element editor", AppStarter.waitUntil {
            request = generateSequence { shadowOf(editor).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == ArticleElementsActivity::class.java.name }
            request != null
        })
        return request!!
    }

    private fun tap(view: android.view.View, fx: Float, fy: Float) {
        val x = view.width * fx
        val y = view.height * fy
        val now = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : android.view.View> views(view: android.view.View): List<T> = allViews(view).filterIsInstance<T>()

    private fun allViews(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** Posts the entries (title, photo guids) to the user's only trip through the API. */
    private fun postEntries(email: String, password: String, entries: List<Pair<String, List<String>>>) {
        val client = OkHttpClient()
        fun post(path: String, json: String, cookie: String? = null) = client.newCall(
            Request.Builder().url(backend.url + path).post(json.toRequestBody("application/json".toMediaType()))
                .apply { cookie?.let { header("Cookie", it) } }.build()
        ).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.header("Set-Cookie") }
        val cookie = post("api/v8.0/user/login", """{"email":"$email","password":"$password"}""")!!.substringBefore(';')
        val owner = backend.accounts.values.first { it.email == email }
        val tripId = backend.trips.values.first { it.get("userId").asInt == owner.id }.get("id").asInt
        entries.forEachIndexed { index, (title, photos) ->
            val media = photos.joinToString(",") { """{"guid":"$it","width":64,"height":48}""" }
            post("api/v8.1/trip/entry", """{"tripId":$tripId,"title":"$title","create":${1_700_000_000_000 + index},"mediaContent":[$media]}""", cookie)
        }
    }

    /**
     * An entry of the trip, put straight into the app's database: the timeline shows its Print
     * page only for a trip with entries, and the app's trip sync does not bring them in here.
     */
    private fun writeEntryOffline(tripTitle: String) {
        val app = RuntimeEnvironment.getApplication()
        SQLiteDatabase.openDatabase(app.getDatabasePath("talretor.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.rawQuery("SELECT localTripId, tripId FROM Trip WHERE title = ?", arrayOf(tripTitle)).use { trip ->
                check(trip.moveToFirst()) { "No trip $tripTitle in the app's database" }
                db.execSQL(
                    "INSERT INTO Entry (localTripId, isEdited, entryId, tripId, authorId, categoryId, visibility, comment, lat, lng, " +
                        "createDate, syncDate, timezone, isDeleted, likeCount, top1LikeId, top2LikeId, userLikeId, commentCount, title, createdAt) " +
                        "VALUES (?, 0, 0, ?, 0, 0, 1, ?, 0, 0, ?, 0, 'UTC', 0, 0, 0, 0, 0, 0, ?, ?)",
                    arrayOf<Any>(trip.getInt(0), trip.getInt(1), "A day by the river", System.currentTimeMillis(), "Day one", System.currentTimeMillis())
                )
            }
        }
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
