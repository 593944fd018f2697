package app.image

import android.Manifest
import android.view.View
import app.resources6.ViewIds
import app.start.AppStarter
import backend.TalretorBackend
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The smart suggestions job: the phone's photos are synced into the app's image database and
 * grouped, and the add-entry tab suggests an entry for each group of photos taken together. A
 * photo taken alone is no suggestion.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {

    @Test
    fun addEntryTabSuggestsGroupsOfThePhonesPhotos() {
        val media = TestMediaStore.install()
        val day = 1_700_000_000_000L
        val hour = 3_600_000L
        listOf(0L, 5, 10).forEach { media.addImage("beach$it", day + it * 60_000, 0x3399cc) }
        listOf(0L, 7).forEach { media.addImage("museum$it", day + 72 * hour + it * 60_000, 0xcc9933) }
        media.addImage("alone", day + 240 * hour, 0x999999)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        AppStarter.createUserWithTrip(backend, "sam@example.org", "secret-3", "Crete")
        AppStarter.signIn(AppStarter.start().last(), "sam@example.org", "secret-3")
        // The first start syncs the phone's photos into the app's database in the background;
        // the add-entry tab of the next start suggests the groups found in them.
        AppStarter.waitUntil(5) { false }
        val main = AppStarter.start().last()
        main.findViewById<View>(ViewIds.ll_add_moment).performClick()
        val texts = { AppStarter.screenTexts(main).map { it.text } }
        assertTrue(texts().toString(), AppStarter.waitUntil { texts().any { it.startsWith("3 photos") } && texts().any { it.startsWith("2 photos") } })
        assertFalse(texts().any { it.startsWith("1 photo") })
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
