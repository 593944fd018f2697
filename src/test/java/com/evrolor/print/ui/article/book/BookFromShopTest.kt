package com.evrolor.print.ui.article.book

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.image.TestMediaStore
import app.resources3.ViewIds
import app.resources6.ViewIds as PickerIds
import app.start.AppStarter
import backend.TalretorBackend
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

    @Test
    fun shopBookIsMadeOfThePickedPhotosAndGoesToTheCart() {
        val media = TestMediaStore.install()
        val day = 1_700_000_000_000L
        listOf("harbour" to 0x3366cc, "market" to 0xcc6633, "tower" to 0x33cc66)
            .forEachIndexed { i, (name, color) -> media.addImage(name, day + i * 60_000L, color) }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        AppStarter.createUserWithTrip(backend, "shopper@example.org", "secret-4", "Lisbon")
        AppStarter.signIn(AppStarter.start().last(), "shopper@example.org", "secret-4")
        while (shadowOf(app).nextStartedActivity != null) Unit

        // The shop's photo book carries the action BOOK_INFO; here it comes as a push's action.
        val info = AppStarter.follow(Intent(app, MainActivity::class.java)
            .putExtra("extra_action_bundle", Bundle().apply { putString("extra_action_key", "BOOK_INFO") })).last() as ArticleInfoActivity
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(info).any { it.text == "Create your book" } })
        AppStarter.click(info, "ArticleInfoScreenStartButton")
        val picker = AppStarter.follow().single() as BookMelreBexActivity

        val list = picker.findViewById<RecyclerView>(PickerIds.rv_source)
        assertTrue("no photos in the picker", AppStarter.waitUntil { AppStarter.pickerPhotoRows(list).size == 3 })
        AppStarter.pickerPhotoRows(list).take(2).forEach { it.itemView.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(PickerIds.card_select).performClick()
        val shell = shadowOf(app)
        assertTrue(AppStarter.waitUntil { shell.peekNextStartedActivity() != null })
        val editor = AppStarter.follow().last() as BookActivity
        assertTrue(picker.isFinishing)
        val book = backend.book.books.values.single()
        assertEquals(2, book.pages.size())

        val title = { editor.findViewById<EditText>(ViewIds.et_title) }
        assertTrue(AppStarter.waitUntil { title() != null && editor.findViewById<Button>(ViewIds.btn_save_title) != null })
        title().setText("Lisbon in spring")
        editor.findViewById<Button>(ViewIds.btn_save_title).performClick()
        assertTrue(AppStarter.waitUntil { shell.peekNextStartedActivity() != null })
        assertEquals(ShoppingActivity::class.java.name, shell.nextStartedActivity.component?.className)
        assertEquals("Lisbon in spring", book.cover.get("title").asString)
        assertTrue(book.titleConfirmed)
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
