/*
 * Drives the app under Robolectric through ordering a twelve-month calendar and adding one element
 * to a month's page, then checks the element JSON that the backend stored for that calendar. One
 * backend serves the whole class: it starts before any test, and its URL also becomes the weather
 * client's base URL. Each test calls orderCalendar, then addElement, then fills the element
 * editor, then calls save. The request field links addElement to save: save passes the recorded
 * intent back to the calendar editor along with the element editor's result.
 */
package app.editors

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.android.material.datepicker.MaterialDatePicker
import com.evrolor.image.beans.Weather
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import androidx.recyclerview.widget.RecyclerView
import app.image.callbacks.ElementSourceAdapter
import app.image.callbacks.MelreBexItem
import app.picker.inject.AbstractProductMelreBexActivity
import app.resources3.ViewIds
import app.start.AppStarter
import backend.TalretorBackend
import backend.WeatherPart
import com.evrolor.print.adapters.CalendarPreviewAdapter
import com.evrolor.print.ui.article.calendar.CalendarActivity
import com.evrolor.print.ui.article.calendar.CalendarDetailsFragment
import com.evrolor.print.ui.article.calendar.CalendarMelreBexActivity
import com.evrolor.print.ui.article.elements.ArticleElementsActivity
import com.evrolor.print.ui.article.elements.ChooseAirportActivity
import com.evrolor.print.ui.article.elements.FlightEditFragment
import com.evrolor.talretor.ui.main.MainActivity
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import typepicker.ElementTypePickerDialog
import weather.WeatherClient

/**
 * The page elements from the start: a calendar ordered from its info page, a month's page, its
 * "Add" and an element type; the element editor's result is kept on that month at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ElementsTest {

    /** The element editor's start, as the calendar editor asked for it. */
    private lateinit var request: Intent

    @Test
    fun aStickerPickedFromTheCatalogueIsKeptOnTheMonth() {
        val (editor, calendar) = orderCalendar("sam@example.org")
        val elementEditor = addElement(editor, 5, "Sticker")
        val grid = elementEditor.findViewById<RecyclerView>(ViewIds.rv_stickers)
        // Rebuilt on each call from the children attached right now, so it sees rows laid out by
        // the latest layOut. singleOrNull gives null while no row shows TREE, and also if two rows
        // do.
        fun tree() = (0 until grid.childCount).map { grid.getChildAt(it) }
            .singleOrNull { it.findViewById<TextView>(app.res2.ViewIds.etv_view_emoji)?.text?.toString() == TREE }
        // Each poll lays the window out again, so the grid's rows get bound while waiting.
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(elementEditor.window.decorView); tree() != null })
        // The catalogue shows; no sticker picked yet: Add stays off. The evergreen tree is picked.
        assertFalse(elementEditor.binding.btnAdd.isEnabled)
        tree()!!.performClick()
        val element = save(editor, elementEditor, calendar, 5)
        // Month 5 and element type 5 are compared as one pair, so a failure shows both values.
        assertEquals(5 to TREE, element.get("elementType").asInt to element.get("text").asString)
    }

    @Test
    fun aDatePickedInTheCalendarIsKeptOnTheMonth() {
        val (editor, calendar) = orderCalendar("dan@example.org")
        val elementEditor = addElement(editor, 6, "Date")
        // The date picker opens at once; with no date picked Add stays off. The 14th is picked.
        assertFalse(elementEditor.binding.btnAdd.isEnabled)
        // The date picker is a child of the editor's container fragment, so it is looked up in
        // that fragment's childFragmentManager rather than the activity's.
        val editorFragment = elementEditor.supportFragmentManager.findFragmentById(app.resources3.ViewIds.container)!!
        assertTrue(AppStarter.waitUntil { editorFragment.childFragmentManager.fragments.any { it is MaterialDatePicker<*> } })
        val picker = editorFragment.childFragmentManager.fragments.single { it is MaterialDatePicker<*> } as MaterialDatePicker<*>
        val root = picker.requireDialog().window!!.decorView
        AppStarter.layOut(root)
        // The first month the picker lists (its grids of days, after the weekdays' heading).
        val month = findViews(root).filterIsInstance<GridView>().first { it.javaClass.simpleName == "MaterialCalendarGridView" }
        // Only day cells already attached are scanned, and "14" appears once in a month's grid.
        val day = (0 until month.childCount).map { month.getChildAt(it) }.first { (it as? TextView)?.text?.toString() == "14" }
        val position = month.getPositionForView(day)
        month.performItemClick(day, position, month.getItemIdAtPosition(position))
        findViews(root).single { it.id == com.google.android.material.R.id.confirm_button }.performClick()
        // Runs the main-looper work that the confirm button posted, so the picked date reaches the
        // editor before save presses Add.
        shadowOf(Looper.getMainLooper()).idle()
        val element = save(editor, elementEditor, calendar, 6)
        // 4 is the element type the date editor writes; it is unrelated to month 6, the page the
        // element is added to.
        assertEquals(4, element.get("elementType").asInt)
        // Converting to UTC before reading the day keeps the check independent of the default time
        // zone of the machine running the test.
        assertEquals(14, DateTime.parse(element.get("selectedDate").asString).withZone(DateTimeZone.UTC).dayOfMonth)
        assertFalse(element.get("showYear").asBoolean)
    }

    @Test
    fun aFlightBetweenTwoSearchedAirportsIsKeptOnTheMonth() {
        val (editor, calendar) = orderCalendar("fay@example.org")
        val elementEditor = addElement(editor, 9, "Flight")
        // The cast throws if the container holds any fragment other than the flight editor.
        val flight = elementEditor.supportFragmentManager.findFragmentById(app.resources3.ViewIds.container) as FlightEditFragment
        // From: "bergen"; with no arrival yet Add stays off. To: "zurich", found without its accent.
        pickAirport(elementEditor, flight.viewBinding.departureLayout, "bergen")
        // Only the departure is set at this point, so Add must still be off.
        assertFalse(elementEditor.binding.btnAdd.isEnabled)
        pickAirport(elementEditor, flight.viewBinding.arrivalLayout, "zurich")
        val element = save(editor, elementEditor, calendar, 9)
        // Every field is read with asString, so the element type is compared as the string "7".
        assertEquals(listOf("7", "BGO", "Bergen Flesland", "ZRH", "Zürich"),
            listOf("elementType", "fromCode", "fromName", "toCode", "toName").map { element.get(it).asString })
    }

    @Test
    fun theWeatherWhereTheUserIsIsKeptOnTheMonth() {
        // Two reports are registered; the user's coordinates lie next to Bergen's, so the expected
        // temperature is 14.0. Reading Oslo's report would give 21.0 instead.
        backend.weather.report(WeatherPart.Report("Bergen", 60.39, 5.32, 14.0, "10d"))
        backend.weather.report(WeatherPart.Report("Oslo", 59.91, 10.75, 21.0, "01d"))
        // The user is in Bergen.
        val element = weatherWhereTheUserIs("wes@example.org", 60.3925, 5.3233)
        // Rain ("10d") at 14 degrees, Bergen's weather.
        assertEquals(Triple(6, Weather.WeatherType.RAINY.weatherId, 14.0),
            Triple(element.get("elementType").asInt, element.get("weatherId").asInt, element.get("temperature").asDouble))
    }

    @Test
    fun theNightWeatherWhereTheUserIsIsKeptOnTheMonth() {
        // Rain by night ("10n") in Tromsø, where the user is: rain, as by day.
        backend.weather.report(WeatherPart.Report("Tromsø", 69.65, 18.96, 3.0, "10n"))
        // Only one report exists here, so this checks the weather id mapped from the night icon
        // rather than which report is chosen.
        val element = weatherWhereTheUserIs("nia@example.org", 69.6492, 18.9553)
        assertEquals(Weather.WeatherType.RAINY.weatherId, element.get("weatherId").asInt)
    }

    /**
     * The user at [latitude], [longitude] lets the app read where, adds a weather element to July
     * and taps its location button: the element the stand-in keeps.
     */
    private fun weatherWhereTheUserIs(email: String, latitude: Double, longitude: Double): JsonObject {
        // The calendar is ordered first; location permission and the last known location are set
        // up only afterwards, before the element editor opens.
        val (editor, calendar) = orderCalendar(email)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Only the GPS provider gets a last known location, and its time is the current clock.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
        })
        // Month 7 is July's page.
        val elementEditor = addElement(editor, 7, "Weather")
        // No temperature yet: Add stays off. The location button asks the weather service.
        assertFalse(elementEditor.binding.btnAdd.isEnabled)
        elementEditor.findViewById<View>(ViewIds.btn_weather_get).performClick()
        // Add turns on only once the weather answer has been applied. Idling the looper in every
        // poll delivers the callbacks that the service call posts.
        assertTrue(AppStarter.waitUntil { shadowOf(Looper.getMainLooper()).idle(); elementEditor.binding.btnAdd.isEnabled })
        return save(editor, elementEditor, calendar, 7)
    }

    /** Taps [field] of the flight editor, searches [query] and picks the one airport found. */
    private fun pickAirport(elementEditor: ArticleElementsActivity, field: View, query: String) {
        field.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reading this consumes the recorded start. Robolectric does not launch the chooser
        // itself, so it is built here from that start's intent.
        val request = shadowOf(elementEditor).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(ChooseAirportActivity::class.java, request.intent).setup().get()
        val results = chooser.findViewById<RecyclerView>(ViewIds.rv_airport_result)
        // Waiting for more than one result ensures the full list has loaded. Otherwise the later
        // count of one could come from a partly loaded list rather than from the query.
        assertTrue(AppStarter.waitUntil { shadowOf(Looper.getMainLooper()).idle(); (results.adapter?.itemCount ?: 0) > 1 })
        chooser.findViewById<SearchView>(ViewIds.sv_airport).setQuery(query, false)
        assertTrue(AppStarter.waitUntil { shadowOf(Looper.getMainLooper()).idle(); results.adapter?.itemCount == 1 })
        AppStarter.layOut(results)
        results.getChildAt(0).performClick()
        // The chooser's result code and data are delivered to the element editor by hand, paired
        // with the intent that started the chooser.
        shadowOf(elementEditor).receiveResult(request.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A calendar of twelve dropped photos ordered by [email]: its editor and the stand-in's article. */
    private fun orderCalendar(email: String): Pair<CalendarActivity, JsonObject> {
        // The photos are dropped before sign-in, so they already exist when the picker loads its
        // drop source.
        dropPhotos(email, 12)
        AppStarter.signIn(AppStarter.start().last(), email, "secret-1")
        val app = RuntimeEnvironment.getApplication()
        // The action extras ask the main screen to open the calendar info page; last() is the
        // activity this ends on.
        val info = AppStarter.follow(Intent(app, MainActivity::class.java)
            .putExtra("extra_action_bundle", Bundle().apply { putString("extra_action_key", "CALENDAR_INFO") })).last()
        // Media permissions are granted before the picker opens, so its photo sources can be read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(info).any { it.text == "Create your calendar" } })
        AppStarter.click(info, "ArticleInfoScreenStartButton")
        assertTrue(AppStarter.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val picker = AppStarter.follow().single() as CalendarMelreBexActivity
        val photos = dropPhotoPositions(picker)
        // The month index selects a row in the month list, and photos[month] is that photo's
        // adapter position. For example, month 0 (January) gets the first dropped photo.
        for (month in 0 until 12) {
            tapRow(picker.monthPickerBinding.productsList, month)
            tapRow(photoList(picker)!!, photos[month])
        }
        picker.binding.cardSelect.performClick()
        assertTrue(AppStarter.waitUntil(60) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(app).peekNextStartedActivity() != null })
        val editor = AppStarter.follow().single() as CalendarActivity
        // single throws if more than one account has this email; each test uses its own email
        // address.
        val userId = backend.accounts.values.single { it.email == email }.id
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data != null })
        // The article is matched by the new account's id; single fails unless exactly one article
        // belongs to that user.
        return editor to backend.editors.articles.values.single { it.get("userId").asInt == userId }
    }

    /** On [month]'s page (1 = January): "Add" -> the element type [label]; the element editor it opens. */
    private fun addElement(editor: CalendarActivity, month: Int, label: String): ArticleElementsActivity {
        lateinit var preview: RecyclerView
        assertTrue(AppStarter.waitUntil {
            AppStarter.layOut(editor.window.decorView)
            // Returns false from the poll until a list with the calendar preview adapter is
            // present.
            preview = findList(editor.window.decorView) { it.adapter is CalendarPreviewAdapter } ?: return@waitUntil false
            // The page's adapter position is month + 1, so month 5 is at position 6 and January
            // (1) is at position 2.
            preview.scrollToPosition(month + 1)
            AppStarter.layOut(preview)
            preview.findViewHolderForAdapterPosition(month + 1) != null
        })
        val page = preview.findViewHolderForAdapterPosition(month + 1)!!.itemView.findViewById<View>(ViewIds.cpv_calendar_top)
        // A touch down and up at (1, 1) is sent to the page's top view as a raw tap, rather than
        // calling performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is CalendarDetailsFragment } })
        // AppStarter.click throws until an "Add" target can be found; runCatching turns that into
        // a false poll result.
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Add") }.isSuccess })
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is ElementTypePickerDialog } })
        val types = editor.supportFragmentManager.fragments.single { it is ElementTypePickerDialog }.requireView() as ViewGroup
        (0 until types.childCount).map { types.getChildAt(it) as TextView }.single { it.text.toString() == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Kept in the field so that save hands the calendar editor the same intent it started the
        // element editor with.
        request = shadowOf(editor).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(ArticleElementsActivity::class.java, request).setup().get()
    }

    /** Add in [elementEditor]: its element goes back to [editor]; the element the stand-in keeps on [month]. */
    private fun save(editor: CalendarActivity, elementEditor: ArticleElementsActivity, calendar: JsonObject, month: Int): JsonObject {
        assertTrue(elementEditor.binding.btnAdd.isEnabled)
        elementEditor.binding.btnAdd.performClick()
        AppStarter.layOut(editor.window.decorView)
        // This relies on the request field that addElement set for this same element editor.
        shadowOf(editor).receiveResult(request, shadowOf(elementEditor).resultCode, shadowOf(elementEditor).resultIntent)
        // Polls the stored article until it has an elements entry.
        assertTrue(AppStarter.waitUntil { calendar.getAsJsonObject("elements") != null })
        val elements = calendar.getAsJsonObject("elements")
        // The map must hold exactly one key, the month as text; for example, month 9 gives the key
        // "9".
        assertEquals(setOf("$month"), elements.keySet())
        // That month's array must hold exactly one element.
        return elements.getAsJsonArray("$month").single().asJsonObject
    }

    /**
     * Lists the root first, then each child's subtree depth-first in child order.
     */
    private fun findViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { findViews(g.getChildAt(it)) } } ?: emptyList())

    private fun findList(root: View, matches: (RecyclerView) -> Boolean): RecyclerView? =
        findViews(root).filterIsInstance<RecyclerView>().firstOrNull(matches)

    /** A friend adds [count] photos through the user's drop link (its web page). */
    private fun dropPhotos(email: String, count: Int) {
        AppStarter.createUserWithTrip(backend, email, "secret-1", "Alps")
        // The cookie is the Set-Cookie header up to its first ';', which drops the cookie
        // attributes.
        val cookie = post("api/v8.0/user/login", """{"email":"$email","password":"secret-1"}""")!!.substringBefore(';')
        // answer = true makes post return the response body instead of the Set-Cookie header.
        val link = post("api/v9.1/drop/create-link", "{}", cookie, answer = true)!!
        // The drop token is the last path segment of the link the backend returns.
        val token = com.google.gson.JsonParser.parseString(link).asJsonObject.get("link").asString.substringAfterLast('/')
        // With count = 12, this builds the photos photo-1 through photo-12, each 2000 by 1500.
        val pictures = (1..count).joinToString(",") { """{"guid":"photo-$it","width":2000,"height":1500}""" }
        // Posted without a cookie, as another person sending photos through the link.
        post("drop/$token", """{"name":"Cy","pictures":[$pictures]}""")
    }

    /** The picker switched to the drop-in source: the positions of its photos. */
    private fun dropPhotoPositions(picker: AbstractProductMelreBexActivity): List<Int> {
        assertTrue(AppStarter.waitUntil { picker.viewModel.productGroup != null })
        val sources = picker.binding.rvSourceSelector
        // A very wide layout attaches every source card as a child, so the drop source can be
        // found among them.
        AppStarter.layOut(sources, width = 20_000)
        val dropName = picker.getString(app.picker.SourceType.INDEX_DROP.albumTypeStrRes)
        (0 until sources.childCount).map { sources.getChildViewHolder(sources.getChildAt(it)) as app.image.callbacks.SourceAdapter.SourceViewHolder }
            .single { it.nameView.text.toString() == dropName }.card.performClick()
        // Only the positions of element items count; any other entries are skipped.
        fun positions() = (photoList(picker)?.adapter as? ElementSourceAdapter)?.let { a -> (0 until a.itemCount).filter { a.getElementOrGroup(it) is MelreBexItem.ElementItem } }.orEmpty()
        // Waits until the twelve dropped photos are listed.
        assertTrue(AppStarter.waitUntil { shadowOf(Looper.getMainLooper()).idle(); positions().size == 12 })
        return positions()
    }

    /**
     * More than one list can carry this adapter; isShown picks the one now visible.
     */
    private fun photoList(picker: Activity): RecyclerView? =
        findList(picker.window.decorView) { it.adapter is ElementSourceAdapter && it.isShown }

    private fun tapRow(list: RecyclerView, position: Int) {
        // Scrolling, then laying out, binds a holder at the position; without it the !! below
        // fails.
        list.scrollToPosition(position)
        AppStarter.layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * check throws IllegalStateException naming the path and status code for any failed response.
     * Without answer, the result is the Set-Cookie header, which may be null.
     */
    private fun post(path: String, json: String, cookie: String? = null, answer: Boolean = false): String? = OkHttpClient().newCall(
        Request.Builder().url(backend.url + path).post(json.toRequestBody("application/json".toMediaType()))
            .apply { cookie?.let { header("Cookie", it) } }.build()
    ).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; if (answer) it.body!!.string() else it.header("Set-Cookie") }

    companion object {
        private const val TREE = "\uD83C\uDF32"
        /**
         * Shared by every test in the class; it is set once by startBackend.
         */
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
            // The weather service the element editor asks is the stand-in's.
            System.setProperty(WeatherClient.BASE_URL_PROPERTY, backend.url)
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
