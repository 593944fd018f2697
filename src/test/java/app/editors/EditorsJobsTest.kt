package app.editors

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.start.AppStarter
import backend.TalretorBackend
import calendarsheets.TripTitles
import com.evrolor.print.ui.article.calendar.CalendarActivity
import com.evrolor.print.ui.article.calendar.CalendarDetailsFragment
import com.evrolor.print.ui.article.calendar.settings.EventEditorActivity
import com.evrolor.print.adapters.CalendarPreviewAdapter
import com.evrolor.print.adapters.ProductShapeAdapter
import com.evrolor.print.ui.article.ArticleMelreBexActivity
import com.evrolor.image.beans.KnownPicture
import app.calendar2.CalendarHolidaysDialog
import app.calendar2.CalendarSettingsFragment
import app.print.customs.CountryPickerDialog
import app.calendar2.SpecialDatesFragment
import app.weekstart.WeekStartDialog
import typepicker.ElementTypePickerDialog
import com.evrolor.print.ui.article.elements.ArticleElementsActivity
import com.evrolor.print.ui.article.calendar.CalendarMelreBexActivity
import com.evrolor.print.ui.article.info.ArticleInfoActivity
import com.evrolor.talretor.ui.main.MainActivity
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.image.callbacks.ElementSourceAdapter
import app.image.callbacks.MelreBexItem
import app.calendar2.TextStyleDialog
import app.picker.inject.AbstractProductMelreBexActivity
import com.evrolor.print.ui.article.polaroid.PolaroidActivity
import com.evrolor.print.ui.article.polaroid.PolaroidAdapter
import com.evrolor.print.ui.article.polaroid.PolaroidDetailsFragment
import com.evrolor.common.ui.TextEditActivity
import android.view.MotionEvent
import org.robolectric.Robolectric
import com.evrolor.print.ui.article.ProductPickerActivity
import com.evrolor.common.ui.TalretorOptionButton
import com.evrolor.print.ui.article.prints.PrintsActivity
import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog
import com.evrolor.print.ui.article.prints.picker.PrintsMelreBexActivity
import com.evrolor.print.ui.article.prints.preview.PrintsPreviewAdapter
import app.print.editor.PrintsDetailedPreviewFragment
import app.print.borderstyle.PrintsQuantityOrCopyDialog
import app.print.borderstyle.BorderStyleColorSheet
import app.print.borderstyle.PrintStyleAdapter
import app.print.borderstyle.TextStyleColorFragment
import com.evrolor.print.customs.fontpicker.FontPickerView
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import com.evrolor.print.ui.article.polaroid.PolaroidMelreBexActivity
import com.evrolor.print.ui.article.pelrorix.PelroRixPickerActivity
import app.resources6.ViewIds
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
    private fun openAction(actionKey: String, email: String = "ada@example.org", create: Boolean = true): List<Activity> {
        if (create) AppStarter.createUserWithTrip(backend, email, "secret-1", "Hiking in Norway")
        AppStarter.signIn(AppStarter.start().last(), email, "secret-1")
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
        // The info page gives the calendar's price of the shop's list.
        assertTrue(AppStarter.screenTexts(info).map { it.text }.toString(), AppStarter.screenTexts(info).any { it.text == "From €19.99" })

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

    /**
     * Picks the option [text] on the options screen and waits for its row to show it chosen: the
     * choice goes to the stand-in first, and "Add to shopping cart" sends the choices the screen holds.
     */
    private fun choose(editor: Activity, text: String) {
        fun SemanticsNode.shows(): Boolean =
            config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.shows() }
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, text) }.isSuccess })
        assertTrue("$text not chosen", AppStarter.waitUntil {
            AppStarter.semanticsNodes(editor.window.decorView).any { it.config.getOrNull(SemanticsProperties.Selected) == true && it.shows() }
        })
    }

    @Test
    fun calendarOfTwelvePickedPhotosIsSavedAsADraftAndOpensInItsEditor() {
        val (editor, calendar) = orderCalendar("bo@example.org")

        // The stand-in keeps the calendar as the user's draft: twelve months of one photo each.
        assertEquals(editor.intent.getIntExtra("extra_order_article_id", 0), calendar.get("orderArticleId").asInt)
        val guids = calendar.getAsJsonArray("months").map { month -> month.asJsonArray.single().asJsonObject.get("guid").asString }
        assertEquals(12, guids.toSet().size)
        assertEquals(1, backend.shop.article(calendar.get("orderArticleId").asInt)!!.second.get("status").asInt)

        // The editor loads it: the cover and the twelve months with their photos.
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data != null })
        val pages = editor.options.mainState.value.data!!.pages
        assertEquals(13, pages.size)
        assertEquals(guids, pages.drop(1).map { it.top.frames.single().guid })

        // Next: the cover's title is not confirmed yet, so the cover style sheet opens; the user
        // aligns the title left.
        val next = { editor.findViewById<View>(ViewIds.alb_calendar_preview).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        next()
        assertTrue(AppStarter.waitUntil { shadowOf(Looper.getMainLooper()).idle(); editor.supportFragmentManager.fragments.any { it is TextStyleDialog } })
        val sheet = editor.supportFragmentManager.fragments.single { it is TextStyleDialog } as TextStyleDialog
        sheet.requireView().findViewById<View>(ViewIds.iv_align_left).performClick()
        // The stand-in marks the title confirmed a moment before it stores the alignment.
        assertTrue(AppStarter.waitUntil { calendar.get("titleConfirmed")?.asBoolean == true && calendar.getAsJsonObject("settings").get("alignment").asInt == 1 })

        // The user closes the sheet and, a moment later, taps Next again: the options open; the
        // glossy paper goes into the cart with the calendar, and the cart opens.
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        next()
        choose(editor, "Glossy paper")
        // Each option shows its price; the breakdown lists the calendar and the paper, then their total.
        val texts = { AppStarter.layOut(editor.window.decorView); AppStarter.screenTexts(editor).joinToString { it.text } }
        AppStarter.waitUntil { "Total, €22.99" in texts() }
        assertTrue(texts(), "Glossy paper, + €3.00" in texts() && "Calendar, €19.99, Glossy paper, €3.00, Total, €22.99" in texts())
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Add to shopping cart") }.isSuccess })
        assertTrue(AppStarter.waitUntil { backend.shop.article(calendar.get("orderArticleId").asInt)!!.second.get("status").asInt == 4 })
        assertTrue(AppStarter.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className?.endsWith("ShoppingActivity") == true })
        // The cart prices the calendar with its paper.
        AppStarter.bindUploadService()
        val bag = AppStarter.follow().last()
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(bag.window.decorView); AppStarter.screenTexts(bag).any { it.text == "€22.99" } })
        assertTrue(AppStarter.screenTexts(bag).map { it.text }.toString(), AppStarter.screenTexts(bag).none { it.text == "€19.99" })
    }

    @Test
    fun calendarSettingsStartTheWeekOnSundayAndKeepASpecialDate() {
        val (editor, calendar) = orderCalendar("eve@example.org")
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data != null })

        // The user taps March in the preview: its page opens, and the action bar's Settings opens
        // the calendar's settings sheet.
        val settings = openSettings(editor)
        val startDay = settings.requireView().findViewById<android.widget.TextView>(app.resources3.ViewIds.bt_start_day)
        assertEquals("Monday", startDay.text.toString())

        // Week start: the days sheet -> Sunday; the stand-in keeps it and the settings show it.
        startDay.performClick()
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is WeekStartDialog } })
        (editor.supportFragmentManager.fragments.single { it is WeekStartDialog } as WeekStartDialog).viewBinding.sundayButton.performClick()
        assertTrue(AppStarter.waitUntil { calendar.getAsJsonObject("settings").get("startDay").asInt == 7 })
        assertTrue(AppStarter.waitUntil { startDay.text.toString() == "Sunday" })

        // A special date: the special dates sheet -> "+" -> add a date -> the event editor. Its
        // Done stays off while the text is empty; "Mia's birthday" on 14 May is kept and listed.
        settings.requireView().findViewById<View>(app.resources3.ViewIds.tv_special_dates).performClick()
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is SpecialDatesFragment } })
        val dates = editor.supportFragmentManager.fragments.single { it is SpecialDatesFragment } as SpecialDatesFragment
        val fab = dates.requireBinding.fab
        (0 until fab.childCount).map { fab.getChildAt(it) }.single { it is android.widget.ImageButton }.performClick()
        val addDate = editor.getString(app.resources3.StringIds.calendar_special_dates_add_date)
        val menu = (0 until fab.childCount).map { fab.getChildAt(it) }.filterIsInstance<android.widget.LinearLayout>().single()
        (0 until menu.childCount).map { menu.getChildAt(it) as android.widget.TextView }.single { it.text.toString() == addDate }.performClick()
        val request = shadowOf(editor).nextStartedActivityForResult
        val eventEditor = Robolectric.buildActivity(EventEditorActivity::class.java, request.intent).setup().get()
        val done = eventEditor.findViewById<View>(app.resources3.ViewIds.btn_calendar_done)
        val selectDate = eventEditor.findViewById<android.widget.TextView>(app.resources3.ViewIds.tv_select_date)
        val datePicker = {
            selectDate.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (eventEditor.supportFragmentManager.findFragmentByTag("MonthDayPicker") as androidx.fragment.app.DialogFragment).dialog!!
        }
        // First 31 January (the calendar's first month); reopened there, the month wheel scrolled
        // to February keeps the day within February: "28 Feb", not day 31 rolled into March.
        var picker = datePicker()
        picker.findViewById<android.widget.NumberPicker>(app.resources3.ViewIds.picker_day).value = 31
        picker.findViewById<View>(app.resources3.ViewIds.btn_confirm).performClick()
        picker = datePicker()
        val month = picker.findViewById<android.widget.NumberPicker>(app.resources3.ViewIds.picker_month)
        month.value = 1
        shadowOf(month).onValueChangeListener.onValueChange(month, 0, 1) // as the wheel's scroll does
        picker.findViewById<View>(app.resources3.ViewIds.btn_confirm).performClick()
        assertEquals("${java.time.YearMonth.of(java.time.LocalDate.now().year + 1, 2).lengthOfMonth()} Feb", selectDate.text.toString())
        picker = datePicker()
        picker.findViewById<android.widget.NumberPicker>(app.resources3.ViewIds.picker_month).value = 4
        picker.findViewById<android.widget.NumberPicker>(app.resources3.ViewIds.picker_day).value = 14
        picker.findViewById<View>(app.resources3.ViewIds.btn_confirm).performClick()
        assertTrue(!done.isEnabled)
        eventEditor.findViewById<android.widget.EditText>(app.resources3.ViewIds.et_event_about).setText("Mia's birthday")
        assertTrue(done.isEnabled)
        done.performClick()
        shadowOf(editor).receiveResult(request.intent, shadowOf(eventEditor).resultCode, shadowOf(eventEditor).resultIntent)
        assertTrue(AppStarter.waitUntil { calendar.getAsJsonArray("specialEvents").size() == 1 })
        val event = calendar.getAsJsonArray("specialEvents").single().asJsonObject
        assertEquals("5-14" to "Mia's birthday", event.get("date").asString to event.get("text").asString)
        assertTrue(AppStarter.waitUntil { dates.requireBinding.eventsList.adapter?.itemCount == 1 })
    }

    @Test
    fun theHolidaysCountryPickerFindsACountryByItsCode() {
        val (editor, _) = orderCalendar("lou@example.org")
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data != null })
        // Settings -> Public holidays -> the country button: the picker of the stand-in's countries.
        openSettings(editor).requireView().findViewById<View>(app.resources3.ViewIds.tv_public_holidays).performClick()
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is CalendarHolidaysDialog } })
        val country = editor.supportFragmentManager.fragments.single { it is CalendarHolidaysDialog }.requireView()
            .findViewById<View>(app.resources3.ViewIds.tv_selected_country)
        assertTrue(AppStarter.waitUntil { country.visibility == View.VISIBLE })
        country.performClick()
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is CountryPickerDialog } })
        val picker = editor.supportFragmentManager.fragments.single { it is CountryPickerDialog } as CountryPickerDialog
        // The user types Germany's code, in lower case: Germany is the one country found.
        picker.binding.etCountrySearch.setText("de")
        val countries = picker.binding.rvCountryList
        AppStarter.layOut(countries)
        assertEquals(listOf("Germany"), (0 until countries.childCount)
            .map { countries.getChildAt(it).findViewById<android.widget.TextView>(app.resources3.ViewIds.tv_name).text.toString() })
    }

    @Test
    fun aTextElementAddedToAMonthIsKeptOnThatPage() {
        val (editor, calendar) = orderCalendar("gil@example.org")
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data != null })

        // March's page -> "Add" -> the element types -> Text -> the element editor: Add is off for
        // a blank text; "Picnic at the lake" is added to March.
        openMonth(editor, 3)
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Add") }.isSuccess })
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is ElementTypePickerDialog } })
        val types = editor.supportFragmentManager.fragments.single { it is ElementTypePickerDialog }.requireView() as android.view.ViewGroup
        (0 until types.childCount).map { types.getChildAt(it) as android.widget.TextView }.single { it.text.toString() == "Text" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(editor).nextStartedActivityForResult
        val elementEditor = Robolectric.buildActivity(ArticleElementsActivity::class.java, request.intent).setup().get()
        val text = elementEditor.findViewById<android.widget.EditText>(app.resources3.ViewIds.et_text)
        text.setText("   ")
        assertTrue(!elementEditor.binding.btnAdd.isEnabled)
        text.setText("Picnic at the lake")
        elementEditor.binding.btnAdd.performClick()
        AppStarter.layOut(editor.window.decorView)
        shadowOf(editor).receiveResult(request.intent, shadowOf(elementEditor).resultCode, shadowOf(elementEditor).resultIntent)

        // The stand-in keeps the text on March's page only, and the editor's March shows it.
        assertTrue(AppStarter.waitUntil { calendar.getAsJsonObject("elements") != null })
        val elements = calendar.getAsJsonObject("elements")
        assertEquals(setOf("3"), elements.keySet())
        assertEquals("Picnic at the lake", elements.getAsJsonArray("3").single().asJsonObject.get("text").asString)
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data!!.pages[3].bottom!!.frames.any { it.elementId != null } })
    }

    @Test
    fun coverPhotosPickedFromTheCalendarsOwnAreKeptOnItsCover() {
        val (editor, calendar) = orderCalendar("jo@example.org")
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data != null })
        val first = editor.options.mainState.value.data!!.pages[0].top.frames.filter { it.isPicture }.map { it.guid }
        assertEquals(1, first.size)

        // The cover's page -> "Cover photos": the picker of the calendar's twelve photos, the
        // cover's one picked. The user adds three; a fifth is one more than a cover takes.
        openMonth(editor, 0)
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Cover photos") }.isSuccess })
        val started = ArrayList<org.robolectric.shadows.ShadowActivity.IntentForResult>()
        assertTrue("Started instead: ${started.map { it.intent.component?.className }}", AppStarter.waitUntil {
            generateSequence { shadowOf(editor).nextStartedActivityForResult }.forEach { started += it }
            started.any { it.intent.component?.className == ArticleMelreBexActivity::class.java.name }
        })
        val request = started.single { it.intent.component?.className == ArticleMelreBexActivity::class.java.name }
        val picker = Robolectric.buildActivity(ArticleMelreBexActivity::class.java, request.intent).setup().get()
        assertTrue(AppStarter.waitUntil { photoPositions(picker).size == 12 })
        val adapter = photoList(picker)!!.adapter as ElementSourceAdapter
        fun guidAt(position: Int) = ((adapter.getElementOrGroup(position) as MelreBexItem.ElementItem).element.protoElement.image as KnownPicture).guid
        val others = photoPositions(picker).filter { guidAt(it) !in first }
        others.take(4).forEach { tapRow(photoList(picker)!!, it) }
        val chosen = first + others.take(3).map { guidAt(it) }
        assertEquals(chosen, picker.viewModel.selectedElements.map { (it.protoElement.image as KnownPicture).guid })

        // Done: the picked photos go back to the editor, the stand-in keeps them as the cover and
        // the editor's cover shows them.
        picker.binding.cardSelect.performClick()
        assertTrue(AppStarter.waitUntil { picker.isFinishing })
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(AppStarter.waitUntil { calendar.getAsJsonArray("cover") != null })
        assertEquals(chosen.toSet(), calendar.getAsJsonArray("cover").map { it.asString }.toSet())
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data!!.pages[0].top.frames.count { it.isPicture } == 4 })
    }

    @Test
    fun calendarTakesTheLandscapeFormatAndTheStartMonthChosen() {
        val (editor, calendar) = orderCalendar("ivy@example.org")
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data?.isPortrait == true })

        // The preview's formats: Landscape; the stand-in keeps it and the editor's pages turn.
        lateinit var landscape: View
        assertTrue(AppStarter.waitUntil {
            AppStarter.layOut(editor.window.decorView)
            val shapes = findList(editor.window.decorView) { it.adapter is ProductShapeAdapter } ?: return@waitUntil false
            AppStarter.layOut(shapes)
            landscape = (0 until shapes.childCount).map { shapes.getChildViewHolder(shapes.getChildAt(it)) as ProductShapeAdapter.ShapeViewHolder }
                .firstOrNull { it.binding.tvProductShapeText.text.toString() == "Landscape" }?.itemView ?: return@waitUntil false
            true
        })
        landscape.performClick()
        assertTrue(AppStarter.waitUntil { calendar.get("selectedProductId").asString == "calendar-a4-landscape" })
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data?.isPortrait == false })

        // March's page -> Settings -> the start month -> April of the year after next; the
        // stand-in keeps it and the settings show it.
        val settings = openSettings(editor)
        val startMonth = settings.requireView().findViewById<android.widget.TextView>(app.resources3.ViewIds.bt_start_year)
        startMonth.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = (editor.supportFragmentManager.findFragmentByTag("YearMonthPicker") as androidx.fragment.app.DialogFragment).dialog!!
        val year = java.time.LocalDate.now().year + 2
        picker.findViewById<android.widget.NumberPicker>(app.resources3.ViewIds.picker_year).value = year
        picker.findViewById<android.widget.NumberPicker>(app.resources3.ViewIds.picker_month).value = 3
        picker.findViewById<View>(app.resources3.ViewIds.btn_confirm).performClick()
        assertTrue(AppStarter.waitUntil { calendar.getAsJsonObject("settings").get("startDate").asString == "$year-4" })
        assertTrue(AppStarter.waitUntil { startMonth.text.toString().let { "Apr" in it && "$year" in it } })
    }

    /** Opens March's page, then the action bar's Settings: the calendar's settings sheet. */
    private fun openSettings(editor: CalendarActivity): CalendarSettingsFragment {
        openMonth(editor, 3)
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Settings") }.isSuccess })
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is CalendarSettingsFragment } })
        return editor.supportFragmentManager.fragments.single { it is CalendarSettingsFragment } as CalendarSettingsFragment
    }

    /** Taps [month] (1 = January, 0 the cover) in the calendar's preview: its page opens in the detailed editor. */
    private fun openMonth(editor: CalendarActivity, month: Int) {
        lateinit var preview: RecyclerView
        assertTrue(AppStarter.waitUntil {
            AppStarter.layOut(editor.window.decorView)
            preview = findList(editor.window.decorView) { it.adapter is CalendarPreviewAdapter } ?: return@waitUntil false
            preview.scrollToPosition(month + 1)
            AppStarter.layOut(preview)
            preview.findViewHolderForAdapterPosition(month + 1) != null
        })
        val page = preview.findViewHolderForAdapterPosition(month + 1)!!.itemView
            .findViewById<View>(if (month == 0) app.resources3.ViewIds.cpv_calendar_cover else app.resources3.ViewIds.cpv_calendar_top)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is CalendarDetailsFragment } })
    }

    /** Orders a calendar of twelve dropped photos, one a month, from its info page: its editor and the stand-in's draft. */
    private fun orderCalendar(email: String): Pair<CalendarActivity, com.google.gson.JsonObject> {
        dropPhotos(email, 13)
        val picker = openPicker("CALENDAR_INFO", "Create your calendar", email) as CalendarMelreBexActivity
        assertTrue(AppStarter.waitUntil { picker.pickerViewModel.productGroup != null })
        val photos = showDropPhotos(picker, 13)

        // For each month the user taps the month, then one photo.
        val months = picker.monthPickerBinding.productsList
        for (month in 0 until 12) {
            tapRow(months, month)
            tapRow(photoList(picker)!!, photos[month])
        }
        assertTrue(picker.pickerViewModel.getNonHighlightedMonths().isEmpty())
        picker.binding.cardSelect.performClick()
        assertTrue(AppStarter.waitUntil(60) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val editor = AppStarter.follow().single() as CalendarActivity
        val userId = backend.accounts.values.single { it.email == email }.id
        return editor to backend.editors.articles.values.single { it.get("userId").asInt == userId }
    }

    @Test
    fun polaroidsOfPickedPhotosAreSavedAsADraftEditedAndPutInTheCart() {
        dropPhotos("cy@example.org", 12)
        val picker = openPicker("POLAROID_INFO", "Create your polaroids", "cy@example.org") as PolaroidMelreBexActivity
        val photos = showDropPhotos(picker, 12)

        // A mistake the picker checks: eleven photos are fewer than a box of polaroids.
        photos.take(11).forEach { tapRow(photoList(picker)!!, it) }
        picker.binding.cardSelect.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.editors.articles.isEmpty() || backend.editors.articles.values.none { it.has("polaroids") })
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        tapRow(photoList(picker)!!, photos[11])
        picker.binding.cardSelect.performClick()
        assertTrue(AppStarter.waitUntil(60) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val editor = AppStarter.follow().single() as PolaroidActivity

        // The stand-in keeps the twelve polaroids as the user's draft; the editor loads them.
        val draft = backend.editors.articles.values.single { it.has("polaroids") }
        assertEquals((1..12).map { "photo-$it" }.toSet(), draft.getAsJsonArray("polaroids").map { it.asJsonObject.getAsJsonObject("image").get("guid").asString }.toSet())
        assertEquals(1, backend.shop.article(draft.get("orderArticleId").asInt)!!.second.get("status").asInt)
        assertTrue(AppStarter.waitUntil { (editor.options.state.value.data?.polaroids?.size ?: 0) == 12 })

        // The user taps the third polaroid: its detailed preview opens, where "Add text" opens the
        // text editor; the caption the user writes is kept with that polaroid.
        lateinit var sheetList: RecyclerView
        assertTrue(AppStarter.waitUntil {
            AppStarter.layOut(editor.window.decorView)
            sheetList = findList(editor.window.decorView) { it.adapter is PolaroidAdapter } ?: return@waitUntil false
            sheetList.scrollToPosition(3)
            AppStarter.layOut(sheetList)
            sheetList.findViewHolderForAdapterPosition(3) != null
        })
        val third = sheetList.findViewHolderForAdapterPosition(3) as PolaroidAdapter.PolaroidViewHolder
        val page = third.binding.bpvPrintPage
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is PolaroidDetailsFragment } })
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Add text") }.isSuccess })
        val request = shadowOf(editor).nextStartedActivityForResult
        val textEditor = Robolectric.buildActivity(TextEditActivity::class.java, request.intent).setup().get()
        textEditor.etTextField.setText("Bergen harbour")
        textEditor.btnEditDone.performClick()
        shadowOf(editor).receiveResult(request.intent, shadowOf(textEditor).resultCode, shadowOf(textEditor).resultIntent)
        val captions = { draft.getAsJsonArray("polaroids").map { it.asJsonObject.get("text")?.asString.orEmpty() } }
        assertTrue(AppStarter.waitUntil { captions()[2] == "Bergen harbour" })
        assertEquals(11, captions().count { it.isEmpty() })

        // Back on the polaroids, Next: the finish is still to choose, so the options open; the
        // glossy finish goes into the cart with the polaroids, and the cart opens.
        editor.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); editor.supportFragmentManager.fragments.none { it is PolaroidDetailsFragment } })
        editor.findViewById<View>(app.resources3.ViewIds.alb_polaroids_preview).performClick()
        choose(editor, "Glossy finish")
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Add to shopping cart") }.isSuccess })
        assertTrue(AppStarter.waitUntil { backend.shop.article(draft.get("orderArticleId").asInt)!!.second.get("status").asInt == 4 })
        assertEquals(listOf("finish-glossy"), draft.getAsJsonArray("selectedOptionIds").map { it.asString })
        assertTrue(AppStarter.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className?.endsWith("ShoppingActivity") == true })
    }

    @Test
    fun printsOfPickedPhotosAreSavedAsADraftResizedAndPutInTheCart() {
        // The user opens the shop from the profile tab and picks the prints: their info page opens,
        // and its start button opens the prints' photo picker.
        val editor = printsFromTheShop("di@example.org")

        // The stand-in keeps the three prints, of the default size, as the user's draft.
        val draft = draftOf("di@example.org", "prints")
        val prints = { draft.getAsJsonArray("prints").map { it.asJsonObject } }
        assertEquals((1..3).map { "photo-$it" }.toSet(), prints().map { it.getAsJsonObject("image").get("guid").asString }.toSet())
        assertEquals(setOf("print-10x15"), prints().map { it.get("formatId").asString }.toSet())
        assertEquals(1, backend.shop.article(draft.get("orderArticleId").asInt)!!.second.get("status").asInt)

        // The preview shows them; the user taps the first print: its detailed preview opens, where
        // "Change size" opens the size sheet and the user moves it to the square size.
        val detailed = openFirstPrint(editor)
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Change size") }.isSuccess })
        assertTrue(AppStarter.waitUntil { detailed.childFragmentManager.fragments.any { it is PrintsSizePickerBottomSheetDialog } })
        val sheet = detailed.childFragmentManager.fragments.single { it is PrintsSizePickerBottomSheetDialog } as PrintsSizePickerBottomSheetDialog
        val change = (sheet.getBinding().llContainer.getChildAt(0) as TalretorOptionButton)
        assertEquals("Change to 13 x 13 cm", change.text)
        change.performClick()
        assertTrue(AppStarter.waitUntil { prints().count { it.get("formatId").asString == "print-13x13" } == 1 })
        assertEquals(3, prints().size)

        // "Make copies" opens the copies sheet; its "+" makes that print two copies.
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Make copies") }.isSuccess })
        assertTrue(AppStarter.waitUntil { detailed.childFragmentManager.fragments.any { it is PrintsQuantityOrCopyDialog } })
        detailed.childFragmentManager.fragments.single { it is PrintsQuantityOrCopyDialog }.requireView()
            .findViewById<View>(app.resources3.ViewIds.ivItemPlus).performClick()
        assertTrue(AppStarter.waitUntil { prints().map { it.get("quantity")?.asInt ?: 1 }.sorted() == listOf(1, 1, 2) })

        // Back on the prints, Next: the surface is still to choose, so the options open; the glossy
        // surface goes into the cart with the prints, and the cart opens.
        editor.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.none { it is PrintsDetailedPreviewFragment } })
        AppStarter.layOut(editor.window.decorView)
        // A tap on a page whose holder has no position (-1, as while it is removed or rebound) opens nothing.
        val list = findList(editor.window.decorView) { it.adapter is PrintsPreviewAdapter }!!
        val unbound = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(list.adapter!!.itemCount - 1)) as PrintsPreviewAdapter.PageViewHolder
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            unbound.binding.pageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.supportFragmentManager.fragments.none { it is PrintsDetailedPreviewFragment })
        editor.findViewById<View>(app.resources3.ViewIds.alb_prints_preview).performClick()
        choose(editor, "Glossy surface")
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Add to shopping cart") }.isSuccess })
        assertTrue(AppStarter.waitUntil { backend.shop.article(draft.get("orderArticleId").asInt)!!.second.get("status").asInt == 4 })
        assertTrue(AppStarter.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className?.endsWith("ShoppingActivity") == true })
    }

    @Test
    fun aPrintsBorderAndFontAreKeptAndADeletedPrintLeavesTheDraft() {
        // Three prints from the shop -> a tap on the first: its detailed preview.
        val editor = printsFromTheShop("kim@example.org")
        val draft = draftOf("kim@example.org", "prints")
        val prints = { draft.getAsJsonArray("prints").map { it.asJsonObject } }
        val detailed = openFirstPrint(editor)
        fun action(text: String) = assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, text) }.isSuccess })

        // "Border style": the sheet shows the print in each of the stand-in's border styles; the
        // third (wide) is kept on that print only.
        action("Border style")
        assertTrue(AppStarter.waitUntil { detailed.childFragmentManager.fragments.any { it is BorderStyleColorSheet } })
        val borders = detailed.childFragmentManager.fragments.single { it is BorderStyleColorSheet } as BorderStyleColorSheet
        val styles = sheetList(borders, 3, 2) { it.adapter is PrintStyleAdapter }
        // The user closes the sheet at once, before the stand-in has answered: the border is kept
        // all the same, and the next sheet finds the prints loaded.
        (styles.findViewHolderForAdapterPosition(2) as PrintStyleAdapter.PrintStyleViewHolder).binding.pageView.performClick()
        borders.dismissNow()
        assertTrue(AppStarter.waitUntil { prints().map { it.get("borderStyle")?.asString ?: "" }.sorted() == listOf("", "", "wide") })
        val edited = prints().single { it.get("borderStyle")?.asString == "wide" }.get("printId").asInt

        // "Text style": the font picker lists the print's fonts; Serif is kept on that print.
        action("Text style")
        assertTrue(AppStarter.waitUntil { detailed.childFragmentManager.fragments.any { it is TextStyleColorFragment } })
        val text = detailed.childFragmentManager.fragments.single { it is TextStyleColorFragment } as TextStyleColorFragment
        val fonts = sheetList(text, 3, 1) { it.adapter is FontPickerView.FontAdapter }
        fonts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(AppStarter.waitUntil { prints().single { it.get("printId").asInt == edited }.get("textFont")?.asString == "serif" })
        text.dismiss()

        // "Delete" asks first; confirmed, that print leaves the draft and the other two stay.
        action("Delete")
        assertTrue(AppStarter.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStarter.waitUntil { prints().size == 2 })
        assertTrue(prints().none { it.get("printId").asInt == edited })
    }

    @Test
    fun aPhotoCardOfADesignGetsItsMessageAndGoesToTheCart() {
        // Photo cards' info -> its start button -> the designs the stand-in lists.
        val info = openAction("PELRORIX_INFO", "hal@example.org").last()
        assertTrue(info is ArticleInfoActivity)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(info).any { it.text == "Create your photo card" } })
        AppStarter.click(info, "ArticleInfoScreenStartButton")
        val designs = AppStarter.follow().single() as PelroRixPickerActivity
        assertTrue(AppStarter.waitUntil {
            AppStarter.layOut(designs.window.decorView)
            AppStarter.screenTexts(designs).map { it.text }.containsAll(listOf("Photo cards", "Birthday card", "Thank-you card"))
        })

        // The birthday design: the stand-in makes the card (the design's picture, default size) as
        // a draft, and the cards' editor opens on it.
        AppStarter.click(designs, "Birthday card")
        assertTrue(AppStarter.waitUntil { shadowOf(Looper.getMainLooper()).idle(); shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val editor = AppStarter.follow().single() as PrintsActivity
        assertTrue(designs.isFinishing)
        val card = draftOf("hal@example.org", "pelrorix")
        val print = { card.getAsJsonArray("prints").single().asJsonObject }
        assertEquals("design-card-birthday", print().getAsJsonObject("image").get("guid").asString)
        assertEquals(1, backend.shop.article(card.get("orderArticleId").asInt)!!.second.get("status").asInt)

        // A tap on the card -> its detailed preview -> a tap on its message -> the text editor: the
        // message is kept on the card.
        lateinit var list: RecyclerView
        assertTrue(AppStarter.waitUntil {
            AppStarter.layOut(editor.window.decorView)
            list = findList(editor.window.decorView) { it.adapter is PrintsPreviewAdapter } ?: return@waitUntil false
            (list.adapter?.itemCount ?: 0) >= 3
        })
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppStarter.layOut(list)
        val page = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as PrintsPreviewAdapter.PageViewHolder
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            page.binding.pageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is PrintsDetailedPreviewFragment } })
        lateinit var shown: app.print.editor.PrintPageAdapter.PrintPageViewHolder
        assertTrue(AppStarter.waitUntil {
            // A frame: the layout, then its global layout callbacks (the page waits for its size).
            AppStarter.layOut(editor.window.decorView)
            editor.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
            val pages = findList(editor.window.decorView) { it.adapter is app.print.editor.PrintPageAdapter } ?: return@waitUntil false
            shown = pages.findViewHolderForAdapterPosition(0) as? app.print.editor.PrintPageAdapter.PrintPageViewHolder ?: return@waitUntil false
            shown.binding.pageView.height > 0 && shown.binding.pageView.detailedPreview
        })
        // The user taps the card's message area, at the foot of the card: the text editor opens.
        val cardView = shown.binding.pageView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            cardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cardView.width / 2f, cardView.height - 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(editor).nextStartedActivityForResult
        val textEditor = Robolectric.buildActivity(TextEditActivity::class.java, request.intent).setup().get()
        textEditor.etTextField.setText("Happy birthday, Mia!")
        textEditor.btnEditDone.performClick()
        shadowOf(editor).receiveResult(request.intent, shadowOf(textEditor).resultCode, shadowOf(textEditor).resultIntent)
        assertTrue(AppStarter.waitUntil { print().get("text").asString == "Happy birthday, Mia!" })
        // "Delete" on the only card: the last print can't be deleted, so the card stays.
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Delete") }.isSuccess })
        assertTrue(AppStarter.waitUntil { ShadowToast.getTextOfLatestToast() == "The last size of the order can't be deleted" })
        assertEquals(1, card.getAsJsonArray("prints").size())

        // Back on the card, Next: a card has no options to choose, so it goes into the cart and the
        // cart opens.
        editor.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.none { it is PrintsDetailedPreviewFragment } })
        AppStarter.layOut(editor.window.decorView)
        editor.findViewById<View>(app.resources3.ViewIds.alb_prints_preview).performClick()
        assertTrue(AppStarter.waitUntil { backend.shop.article(card.get("orderArticleId").asInt)!!.second.get("status").asInt == 4 })
        assertTrue(AppStarter.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className?.endsWith("ShoppingActivity") == true })
    }

    /**
     * A friend's three photos in the user's drop link -> profile tab -> "Print shop" (the shop) ->
     * "Prints" -> their info page -> its start button -> the picker's drop-in source: the three
     * photos -> Continue: the prints' editor.
     */
    private fun printsFromTheShop(email: String): PrintsActivity {
        dropPhotos(email, 3)
        val main = AppStarter.signIn(AppStarter.start().last(), email, "secret-1").last()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        main.findViewById<View>(com.evrolor.talretor.R.id.ll_profile).performClick()
        assertTrue(AppStarter.waitUntil { runCatching { AppStarter.click(main, "Print shop") }.isSuccess })
        val shop = AppStarter.follow().last()
        assertTrue(shop is ProductPickerActivity)
        assertTrue(AppStarter.waitUntil { AppStarter.waitUntil(3) { false }; AppStarter.layOut(shop.window.decorView); runCatching { AppStarter.click(shop, "Prints") }.isSuccess })
        val info = AppStarter.follow().last()
        assertTrue(info is ArticleInfoActivity && shop.isFinishing)
        val picker = openPicker(info, "Create your prints") as PrintsMelreBexActivity
        val photos = showDropPhotos(picker, 3)
        photos.forEach { tapRow(photoList(picker)!!, it) }
        picker.binding.cardSelect.performClick()
        assertTrue(AppStarter.waitUntil(60) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val editor = AppStarter.follow().single() as PrintsActivity
        return editor
    }

    /** In the prints' [editor] (three prints), a tap on the first print: its detailed preview. */
    private fun openFirstPrint(editor: PrintsActivity): androidx.fragment.app.Fragment {
        lateinit var list: RecyclerView
        assertTrue(AppStarter.waitUntil {
            AppStarter.layOut(editor.window.decorView)
            list = findList(editor.window.decorView) { it.adapter is PrintsPreviewAdapter } ?: return@waitUntil false
            (list.adapter?.itemCount ?: 0) >= 3
        })
        val pages = (0 until list.adapter!!.itemCount).filter { list.adapter!!.getItemViewType(it) == list.adapter!!.getItemViewType(list.adapter!!.itemCount - 1) }
        assertEquals(3, pages.size)
        list.scrollToPosition(pages.first())
        AppStarter.layOut(list)
        val first = list.findViewHolderForAdapterPosition(pages.first()) as PrintsPreviewAdapter.PageViewHolder
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            first.binding.pageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is PrintsDetailedPreviewFragment } })
        val detailed = editor.supportFragmentManager.fragments.single { it is PrintsDetailedPreviewFragment }
        return detailed
    }

    /** The article of [group] that [email]'s user keeps at the stand-in. */
    private fun draftOf(email: String, group: String) = backend.editors.articles.values.single {
        it.get("productGroup").asString == group && it.get("userId").asInt == backend.accounts.values.single { a -> a.email == email }.id
    }

    /** The list in [sheet] that [matches], once it holds [count] rows and shows the one at [position]. */
    private fun sheetList(sheet: androidx.fragment.app.DialogFragment, count: Int, position: Int, matches: (RecyclerView) -> Boolean): RecyclerView {
        lateinit var list: RecyclerView
        assertTrue(AppStarter.waitUntil {
            AppStarter.layOut(sheet.requireDialog().window!!.decorView)
            list = findList(sheet.requireView(), matches) ?: return@waitUntil false
            list.adapter!!.itemCount == count && list.findViewHolderForAdapterPosition(position) != null
        })
        return list
    }

    /** The first list under [root] that [matches]. */
    private fun findList(root: View, matches: (RecyclerView) -> Boolean): RecyclerView? =
        if (root is RecyclerView && matches(root)) root
        else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it), matches) } }

    /** A friend adds [count] photos (photo-1, photo-2, ...) through the user's drop link (its web page). */
    private fun dropPhotos(email: String, count: Int) {
        AppStarter.createUserWithTrip(backend, email, "secret-1", "Alps")
        val cookie = post("api/v8.0/user/login", """{"email":"$email","password":"secret-1"}""")!!.substringBefore(';')
        val link = post("api/v9.1/drop/create-link", "{}", cookie, answer = true)!!
        val token = com.google.gson.JsonParser.parseString(link).asJsonObject.get("link").asString.substringAfterLast('/')
        val pictures = (1..count).joinToString(",") { """{"guid":"photo-$it","width":2000,"height":1500}""" }
        post("drop/$token", """{"name":"Cy","pictures":[$pictures]}""")
    }

    /** Opens a product's info page with [action], then its start button ([startText]): the product's picker. */
    private fun openPicker(action: String, startText: String, email: String): AbstractProductMelreBexActivity =
        openPicker(openAction(action, email, create = false).last(), startText)

    /** Taps the start button ([startText]) of the product's [info] page: the product's picker. */
    private fun openPicker(info: Activity, startText: String): AbstractProductMelreBexActivity {
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(info).any { it.text == startText } })
        AppStarter.click(info, "ArticleInfoScreenStartButton")
        assertTrue(AppStarter.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        return AppStarter.follow().single() as AbstractProductMelreBexActivity
    }

    /** The user switches the picker to the drop-in source; returns the positions of its [count] photos. */
    private fun showDropPhotos(picker: AbstractProductMelreBexActivity, count: Int): List<Int> {
        assertTrue(AppStarter.waitUntil { picker.viewModel.productGroup != null })
        val sources = picker.binding.rvSourceSelector
        AppStarter.layOut(sources, width = 20_000)
        val dropName = picker.getString(app.picker.SourceType.INDEX_DROP.albumTypeStrRes)
        (0 until sources.childCount).map { sources.getChildViewHolder(sources.getChildAt(it)) as app.image.callbacks.SourceAdapter.SourceViewHolder }
            .single { it.nameView.text.toString() == dropName }.card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("no photos in the picker", AppStarter.waitUntil { shadowOf(Looper.getMainLooper()).idle(); photoPositions(picker).size == count })
        return photoPositions(picker)
    }

    /** The picker's shown photo list (the source's list on screen). */
    private fun photoList(picker: Activity): RecyclerView? {
        fun find(v: View): RecyclerView? = if (v is RecyclerView && v.adapter is ElementSourceAdapter && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(picker.window.decorView)
    }

    /** The adapter positions of the photos in the picker's list (its section headers left aside). */
    private fun photoPositions(picker: Activity): List<Int> {
        val adapter = photoList(picker)?.adapter as? ElementSourceAdapter ?: return emptyList()
        return (0 until adapter.itemCount).filter { adapter.getElementOrGroup(it) is MelreBexItem.ElementItem }
    }

    /** Taps the row at [position] of [list], scrolled to it. */
    private fun tapRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        AppStarter.layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sends [json] to the backend's [path] as the app does; returns the answer's Set-Cookie. */
    private fun post(path: String, json: String, cookie: String? = null, answer: Boolean = false): String? = OkHttpClient().newCall(
        Request.Builder().url(backend.url + path).post(json.toRequestBody("application/json".toMediaType()))
            .apply { cookie?.let { header("Cookie", it) } }.build()
    ).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; if (answer) it.body!!.string() else it.header("Set-Cookie") }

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
