/*
 * Robolectric tests that drive the app from its start through the shop's photo book flow against
 * one backend, which the companion object starts before the class's tests and stops after them.
 * Each test calls openShopBook first. It fills a test media store with three photos, signs in a
 * new user, follows the started activities from the info screen to the picker and on to the
 * editor, and finds the book the flow created in the backend. The tests then work the editor's
 * title screen or the preview under it, and check both the backend's book record and the views on
 * screen. Waits are polls through AppStarter.waitUntil, because the screens fill in
 * asynchronously.
 */
package com.evrolor.print.ui.article.book

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.image.TestMediaStore
import app.resources3.ViewIds
import app.resources6.ViewIds as PickerIds
import app.start.AppStarter
import backend.BookPart
import backend.TalretorBackend
import app.quanorio.ui.QuanoRioBottomSheetFragment
import book.preview.BookPreviewFragment
import com.evrolor.print.customs.BookPageView
import com.evrolor.print.customs.FrameView
import com.evrolor.print.ui.article.info.ArticleInfoActivity
import com.evrolor.print.ui.shopping.ShoppingActivity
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
 * The photo book from the shop: the shop's photo book action (BOOK_INFO), its info page and start
 * button open the book's photo picker on the phone's photos; two of its three photos are picked, the
 * book is made of them (a page a photo) and opens in the editor's cover title screen; the saved
 * title takes the book to the cart.
 */
@RunWith(RobolectricTestRunner::class)
class BookFromShopTest {

    /** From the app's start: the shop's photo book of two of the phone's three photos, opened in the editor. */
    private fun openShopBook(email: String): Pair<BookActivity, BookPart.Book> {
        // Each call installs a fresh media store; the three photos get distinct colours and
        // timestamps a minute apart: harbour at day, market at day + 60 000 ms, tower at day + 120
        // 000 ms.
        val media = TestMediaStore.install()
        val day = 1_700_000_000_000L
        listOf("harbour" to 0x3366cc, "market" to 0xcc6633, "tower" to 0x33cc66)
            .forEachIndexed { i, (name, color) -> media.addImage(name, day + i * 60_000L, color) }
        val app = RuntimeEnvironment.getApplication()
        // The permissions are granted up front so the picker can list the photos without any
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        // Each test passes its own email, because every test in the class shares the one backend.
        AppStarter.createUserWithTrip(backend, email, "secret-4", "Lisbon")
        AppStarter.signIn(AppStarter.start().last(), email, "secret-4")
        val earlier = backend.book.books.keys.toSet()
        // Reading nextStartedActivity consumes it, so this loop empties the queue of activities
        // started by sign-in; the later peek and follow calls then see only the shop flow's
        // activities.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // The shop's photo book carries the action BOOK_INFO; here it comes as a push's action.
        val info = AppStarter.follow(Intent(app, MainActivity::class.java)
            .putExtra("extra_action_bundle", Bundle().apply { putString("extra_action_key", "BOOK_INFO") })).last() as ArticleInfoActivity
        // Waits for the info screen's text, so the start button is on screen before it is clicked.
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(info).any { it.text == "Create your book" } })
        AppStarter.click(info, "ArticleInfoScreenStartButton")
        // single() asserts that the start button started exactly one activity.
        val picker = AppStarter.follow().single() as BookMelreBexActivity

        assertTrue("no picker list", AppStarter.waitUntil { picker.findViewById<RecyclerView?>(PickerIds.rv_source) != null })
        val list = picker.findViewById<RecyclerView>(PickerIds.rv_source)
        // Waits until all three photos are bound as rows, then selects the first two.
        assertTrue("no photos in the picker", AppStarter.waitUntil { AppStarter.pickerPhotoRows(list).size == 3 })
        AppStarter.pickerPhotoRows(list).take(2).forEach { it.itemView.performClick() }
        // Runs the queued selection work on the main looper before the confirm card is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(PickerIds.card_select).performClick()
        val shell = shadowOf(app)
        // peek leaves the started activity in the queue for follow() to take.
        assertTrue(AppStarter.waitUntil { shell.peekNextStartedActivity() != null })
        val editor = AppStarter.follow().last() as BookActivity
        assertTrue(picker.isFinishing)
        // single() fails if the flow made no book or more than one; two pages means one page for
        // each picked photo.
        val book = backend.book.books.filterKeys { it !in earlier }.values.single()
        assertEquals(2, book.pages.size())
        return editor to book
    }

    @Test
    fun shopBookIsMadeOfThePickedPhotosAndGoesToTheCart() {
        val (editor, book) = openShopBook("shopper@example.org")
        val shell = shadowOf(RuntimeEnvironment.getApplication())
        // A lambda, so each call looks the field up again: it is absent until the title screen has
        // loaded.
        val title = { editor.findViewById<EditText>(ViewIds.et_title) }
        assertTrue(AppStarter.waitUntil { title() != null && editor.findViewById<Button>(ViewIds.btn_save_title) != null })
        title().setText("Lisbon in spring")
        editor.findViewById<Button>(ViewIds.btn_save_title).performClick()
        // The click is retried until it succeeds. runCatching turns a missing button into false,
        // and the layout pass before each try measures newly drawn content.
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(editor.window.decorView); runCatching { AppStarter.click(editor, "Add to shopping cart") }.isSuccess })
        assertTrue(AppStarter.waitUntil { shell.peekNextStartedActivity() != null })
        // Unlike peek, nextStartedActivity removes the started cart activity from the queue.
        assertEquals(ShoppingActivity::class.java.name, shell.nextStartedActivity.component?.className)
        // The checks read the backend's book record, so they pass only if saving the title reached
        // the backend.
        assertEquals("Lisbon in spring", book.cover.get("title").asString)
        assertTrue(book.titleConfirmed)
    }

    @Test
    fun previewShowsTheBooksPages() {
        val (editor, book) = openShopBook("viewer@example.org")
        assertTrue(AppStarter.waitUntil { editor.findViewById<EditText>(ViewIds.et_title) != null })
        // Back from the cover title screen: the preview of the book's pages lies under it.
        editor.onBackPressedDispatcher.onBackPressed()
        // Collects the guids of the picture frames on every page of the backend's book.
        val pictures = book.pages.flatMap { it.asJsonObject.getAsJsonArray("frames").map { f -> f.asJsonObject } }
            .filter { it.get("isPicture").asBoolean }.map { it.get("guid").asString }.toSet()
        val shown = {
            editor.findViewById<View>(ViewIds.rv_book_pages)?.let { AppStarter.layOut(editor.window.decorView) }
            frameViews(editor.window.decorView).filter { it.frame.isPicture }.map { it.frame.guid }.toSet()
        }
        // isNotEmpty keeps containsAll from passing on an empty set; containsAll lets the preview
        // show frames beyond the picture frames.
        assertTrue("preview shows ${shown()}", AppStarter.waitUntil { pictures.isNotEmpty() && shown().containsAll(pictures) })
    }

    /** Back from the cover title screen to the preview under it, its rows laid out once [ready] holds. */
    private fun openPreview(editor: BookActivity, ready: () -> Boolean) {
        // Back from the title screen only once it is showing, so the back press pops that screen.
        assertTrue(AppStarter.waitUntil { editor.findViewById<EditText>(ViewIds.et_title) != null })
        editor.onBackPressedDispatcher.onBackPressed()
        // If the page list is missing, ?.let yields null and the condition fails, so the wait goes
        // on until the list is in the window and ready holds.
        assertTrue("preview not shown", AppStarter.waitUntil {
            editor.findViewById<View>(ViewIds.rv_book_pages)?.let { AppStarter.layOut(editor.window.decorView) } != null && ready()
        })
    }

    @Test
    fun aThemePickedInThePreviewLaysOutTheBook() {
        val (editor, book) = openShopBook("themes@example.org")
        openPreview(editor) { editor.findViewById<TextView>(ViewIds.tv_preview_title) != null }
        editor.findViewById<TextView>(ViewIds.tv_preview_title).performClick()
        val preview = editor.supportFragmentManager.fragments.filterIsInstance<BookPreviewFragment>().single()
        // singleOrNull yields null until the sheet fragment is added.
        val sheet = { preview.childFragmentManager.fragments.filterIsInstance<QuanoRioBottomSheetFragment>().singleOrNull() }
        assertTrue("no themes sheet", AppStarter.waitUntil { sheet()?.dialog?.isShowing == true })
        val themes = sheet()!!
        val root = themes.requireDialog().window!!.decorView
        // The book's own theme (Classic) is marked active; Night and Warm each offer Apply.
        val apply = { title: String ->
            AppStarter.layOut(root)
            AppStarter.semanticsNodes(root).firstOrNull {
                // A theme's apply button is found by its test tag and by a content description
                // that names the theme.
                it.config.getOrNull(SemanticsProperties.TestTag) == "ApplyTheme" &&
                    it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(title) == true
            }
        }
        assertTrue("themes not shown: ${AppStarter.screenTexts(root).map { it.text }}", AppStarter.waitUntil { apply("Night") != null })
        // The active theme offers no apply button.
        assertTrue(apply("Classic") == null)
        // The click action may be on the node or on one of its children; the first one found is
        // invoked directly.
        val button = apply("Night")!!
        (sequenceOf(button) + button.children).firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        assertTrue("theme not applied", AppStarter.waitUntil { book.cover.get("themeId")?.asString == "night" })
        // 0xFF1E3A5F does not fit in an Int literal, so Kotlin reads it as a Long; toInt gives the
        // signed Int that the pages store.
        assertTrue(book.pages.all { it.asJsonObject.get("backgroundColor").asInt == 0xFF1E3A5F.toInt() })
        // The sheet closes and the preview's pages are shown in the theme's colours.
        val shownColors = {
            AppStarter.layOut(editor.window.decorView)
            pageViews(editor.window.decorView).mapNotNull { runCatching { it.page }.getOrNull() }
                .filter { p -> p.frames.any { it.isPicture } }.map { it.backgroundColor }.toSet()
        }
        // Pages that have no picture frames, and page views whose page cannot be read, are left
        // out; the check also waits for the sheet to be removed.
        assertTrue("preview shows ${shownColors()}", AppStarter.waitUntil { !themes.isAdded && shownColors() == setOf(0xFF1E3A5F.toInt()) })
    }

    @Test
    fun anInscriptionWrittenInThePreviewIsSaved() {
        val (editor, book) = openShopBook("inscription@example.org")
        openPreview(editor) { editor.findViewById<View>(ViewIds.btn_add_inscription) != null }
        editor.findViewById<View>(ViewIds.btn_add_inscription).performClick()
        val texts = { AppStarter.layOut(editor.window.decorView); AppStarter.screenTexts(editor).map { it.text } }
        // The 0/300 counter shows that the inscription editor is open.
        assertTrue("inscription not shown: ${texts()}", AppStarter.waitUntil { "0/300" in texts() })
        // A text over the book's 300 characters is not taken: the field keeps its counter at 0/300.
        val field = "Write your inscription"
        // 301 characters is one over the limit; the field rejects the text and its counter stays
        // at 0/300.
        AppStarter.type(editor, field, "x".repeat(301))
        assertTrue(texts().toString(), "0/300" in texts())
        val text = "For Mia, after our week in Lisbon"
        AppStarter.type(editor, field, text)
        // The 33-character text shows as 33/300.
        assertTrue(texts().toString(), "${text.length}/300" in texts())
        AppStarter.click(editor, "Add")
        assertTrue("inscription not saved: '${book.inscription}'", AppStarter.waitUntil { book.inscription == text })
        // Back in the preview, the book has its inscription and no longer offers to add one.
        assertTrue(AppStarter.waitUntil {
            // Waits for both the return to the page list and the removal of the add button.
            editor.findViewById<View>(ViewIds.rv_book_pages)?.let { AppStarter.layOut(editor.window.decorView) } != null &&
                editor.findViewById<View>(ViewIds.btn_add_inscription) == null
        })
        // The preview is no longer loading: its loading bar is gone and its buttons take taps.
        assertEquals(View.GONE, editor.findViewById<View>(ViewIds.pb_book_loading).visibility)
        assertTrue(editor.findViewById<View>(ViewIds.book_preview_buttons).isEnabled)
    }

    /**
     * Depth-first walk of the view tree collecting BookPageViews; it does not descend into a
     * match.
     */
    private fun pageViews(view: View): List<BookPageView> = when (view) {
        is BookPageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pageViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The same walk for FrameViews.
     */
    private fun frameViews(view: View): List<FrameView> = when (view) {
        is FrameView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { frameViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * Set in startBackend before any test runs and shared by all of them.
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
