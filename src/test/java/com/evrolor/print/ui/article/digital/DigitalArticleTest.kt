/*
 * Robolectric tests for the shared-book preview flow and for the preview adapter behind it. The
 * companion starts one backend before the class and stops it after, so every test uses the same
 * backend and its in-memory accounts, trips and books. The first test calls sharedBookToken, which
 * drives the backend's HTTP API as the owner, then drives the app's screens as the reader and
 * checks the backend's book map. The second test needs no backend: it feeds SimplePreviewAdapter
 * two page lists and checks how many children the grid lays out.
 */
package com.evrolor.print.ui.article.digital

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.SimplePreviewAdapter
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.print.beans.PageImpl
import com.evrolor.print.ui.shopping.drafts.DraftsActivity
import com.evrolor.talretor.ui.launch.EmptyTestActivity
import com.evrolor.talretor.ui.main.MainActivity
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

/**
 * The digital article: a user opens the link of another user's shared photo book (the app's
 * PREVIEW action), the book's preview loads from its token and "Copy" puts a copy of the book into
 * the reader's drafts, after which the drafts open.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalArticleTest {

    @Test
    fun sharedBookIsCopiedToTheReadersDrafts() {
        // Two accounts with different trip titles, so a book titled after the owner's trip can
        // only be a copy.
        AppStarter.createUserWithTrip(backend, "owner@example.org", "secret-1", "Islands of Greece")
        // The token comes from the owner's own HTTP session, apart from whoever is signed in to
        // the app.
        val token = sharedBookToken("owner@example.org", "secret-1")
        AppStarter.createUserWithTrip(backend, "reader@example.org", "secret-2", "At home")
        val main = AppStarter.signIn(AppStarter.start().last(), "reader@example.org", "secret-2").last()
        val link = Bundle().apply {
            putString("extra_action_key", "PREVIEW")
            // For example, a token "abc" gives backend.url followed by "ul/preview/abc".
            putString("extra_url", "${backend.url}ul/preview/$token")
        }
        val preview = AppStarter.follow(Intent(main, MainActivity::class.java).putExtra("extra_action_bundle", link)).last()
        assertTrue(preview is DigitalArticleActivity)
        // The Copy text is the sign that the preview has loaded, so the click below can hit it.
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(preview).any { it.text == "Copy" } })

        AppStarter.click(preview, "Copy")
        // The drafts intent is read from the shadow application's started-activity queue: peek
        // checks for it without taking it, and nextStartedActivity then takes it.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        val drafts = app.nextStartedActivity
        assertEquals(DraftsActivity::class.java.name, drafts.component?.className)
        val reader = backend.accounts.values.first { it.email == "reader@example.org" }
        // single fails on zero or on more than one book, so exactly one book may belong to the
        // reader.
        val copy = backend.book.books.values.single { it.ownerId == reader.id }
        assertEquals("Islands of Greece", copy.cover.get("title").asString)
        // The drafts that open list the copy.
        val list = AppStarter.follow(drafts).last()
        // The message string is built before waitUntil runs, so it shows the texts from before the
        // wait.
        assertTrue("drafts show ${AppStarter.screenTexts(list).map { it.text }}", AppStarter.waitUntil {
            // Each check lays the window out again, so rows that arrived since the last check get
            // views.
            AppStarter.layOut(list.window.decorView); AppStarter.screenTexts(list).any { it.text == "Islands of Greece" }
        })
    }

    /** A preview given more pages while it is shown lays them out once the new list has arrived. */
    @Test
    fun aPreviewGivenMorePagesShowsThemAll() {
        // An empty host activity holding a two-column grid with the adapter under test.
        val activity = Robolectric.buildActivity(EmptyTestActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 2) }
        activity.setContentView(list)
        val adapter = SimplePreviewAdapter(activity)
        list.adapter = adapter
        adapter.submitPages(List(2) { PageImpl(300f, 300f) })
        // Idling applies the first list of 2 pages before the second list is submitted.
        shadowOf(Looper.getMainLooper()).idle()
        adapter.submitPages(List(4) { PageImpl(300f, 300f) })
        // A layout pass comes before the list's changes arrive from the background diff.
        AppStarter.layOut(list)
        // The condition is never true, so this call only lets time pass before the second layout.
        AppStarter.waitUntil(2) { false }
        AppStarter.layOut(list)
        // 4 children means the second pass laid out every page of the new list.
        assertEquals(4, list.childCount)
    }

    /** The owner makes a book of the trip and a link that lets others copy it, through the API. */
    private fun sharedBookToken(email: String, password: String): String {
        val client = OkHttpClient()
        // Posts JSON with an optional Cookie header, fails with the path and status code on a
        // non-2xx reply, and returns the Set-Cookie header paired with the body read inside use.
        fun post(path: String, json: String, cookie: String? = null) = client.newCall(
            Request.Builder().url(backend.url + path).post(json.toRequestBody("application/json".toMediaType()))
                .apply { cookie?.let { header("Cookie", it) } }.build()
        ).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.header("Set-Cookie") to it.body!!.string() }
        // Only the name=value part is kept: "SID=abc; Path=/" becomes "SID=abc".
        val cookie = post("api/v8.0/user/login", """{"email":"$email","password":"$password"}""").first!!.substringBefore(';')
        val owner = backend.accounts.values.first { it.email == email }
        // The owner's trip is found in the backend's own trip map by the owner's id.
        val tripId = backend.trips.values.first { it.get("userId").asInt == owner.id }.get("id").asInt
        post("api/v8.1/trip/entry", """{"tripId":$tripId,"title":"Santorini","mediaContent":[{"guid":"caldera-1","width":64}]}""", cookie)
        val order = post("api/v6.0/order/trip/$tripId", "{}", cookie).second
        // For example, a body containing "orderArticleId":12 gives "12".
        val articleId = Regex("\"orderArticleId\":(\\d+)").find(order)!!.groupValues[1]
        // Copy access makes the article copyable, and the reply's accessToken is the link token.
        val access = post("api/v1.0/articles/$articleId/access", """{"accessType":"copy"}""", cookie).second
        return Regex("\"accessToken\":\"([^\"]+)\"").find(access)!!.groupValues[1]
    }

    companion object {
        /**
         * lateinit: set by startBackend before any test and shared by all of them.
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
