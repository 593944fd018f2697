/*
 * Tests the friends tab, the contacts search and the profile's following and followers lists
 * against one backend started for the class, so every test creates accounts under new emails. Each
 * test makes three named users, maps their short first names to account ids, sets follows directly
 * on the backend, signs a user in and drives the screens with clicks and waitUntil polls.
 * PhoneContacts answers the app's contacts queries with fixed rows. Every test ends by idling the
 * main looper for fifteen seconds so queued work can't reach the next test.
 */
package app.people

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.Button
import android.widget.TextView
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog

/**
 * The friends tab of the main screen: the people the user follows on the backend (and only they)
 * under the friends title, with the user's journals below; its people search finds the users
 * among the phone's contacts once the contacts permission is granted. The profile tab's counts
 * open the people the user follows (one is unfollowed there) and the followers (one followed back).
 */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    @Test
    fun friendsTabListsTheFollowedPeople() {
        // For each pair: a user with a trip, a profile whose first name is the short name
        // capitalised (bo becomes Bo, shown as Bo Berg), and a map entry from short name to
        // account id.
        val ids = listOf("bo" to "Berg", "cy" to "Moss", "dee" to "Stone").associate { (first, last) ->
            AppStarter.createUserWithTrip(backend, "$first@example.org", "secret-2", "Trip of $first")
            People.post(backend, "$first@example.org", "api/v8.0/user/profile", """{"firstName":"${first.replaceFirstChar { it.uppercase() }}","lastName":"$last"}""")
            // single throws unless exactly one account has that email, so each email is used once
            // in the class.
            first to backend.accounts.values.single { it.email == "$first@example.org" }.id
        }
        AppStarter.createUserWithTrip(backend, "eli@example.org", "secret-2", "Lisbon")
        // Only bo and cy are followed; dee exists but is left out, which the last assertion
        // checks.
        for (first in listOf("bo", "cy")) People.post(backend, "eli@example.org", "api/v8.0/follower", """{"userId":${ids[first]}}""")
        // The user was created above, so it signs in through the start screen with that password
        // and keeps the last activity, the main screen.
        val main = AppStarter.signIn(AppStarter.start().last(), "eli@example.org", "secret-2").last()
        main.findViewById<View>(R.id.ll_friends)!!.performClick()
        fun texts(): List<String> {
            // Lays the decor out first so rows the list has just bound are measured and counted
            // among the screen texts.
            AppStarter.layOut(main.window.decorView)
            return AppStarter.screenTexts(main).map { it.text }
        }
        // Lisbon is the user's own journal, listed below the followed people.
        assertTrue(AppStarter.waitUntil { texts().containsAll(listOf("Bo Berg", "Cy Moss", "Lisbon")) })
        assertTrue(main.getString(R.string.main_friends) in texts())
        assertFalse("Dee Stone" in texts())
        // The list's frames and animations that the last layout started run before the test ends:
        // left queued, Compose's main dispatcher stays marked as scheduled in the next test of the
        // JVM, which then never reaches its sign-in screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
    }

    /** The phone's contacts: a user's address (in other case), a malformed address, a mobile number. */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * The uri, projection, selection and sort are all ignored: every query gets the same three
         * rows, so what is tested is how the app matches them to accounts.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(Phone._ID, Phone.DISPLAY_NAME, Phone.MIMETYPE, Phone.DATA, Phone.TYPE)).apply {
                // Differs from fay's account address only in letter case; the test later follows
                // this match, so matching must not depend on case.
                addRow(arrayOf<Any>(1, "Fay Hart", Email.CONTENT_ITEM_TYPE, "Fay@Example.org", 0))
                // Not a valid address, so it matches no account.
                addRow(arrayOf<Any>(2, "Gus Lind", Email.CONTENT_ITEM_TYPE, "gus.example.org", 0))
                addRow(arrayOf<Any>(3, "Gus Lind", Phone.CONTENT_ITEM_TYPE, "+4712345678", Phone.TYPE_MOBILE))
            }
        /**
         * Read-only: no type, inserts give no uri, deletes and updates touch zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun contactsSearchAsksThePermissionAndFollowsAUserAmongTheContacts() {
        val ids = listOf("fay" to "Hart", "gus" to "Lind", "hal" to "Roe").associate { (first, last) ->
            AppStarter.createUserWithTrip(backend, "$first@example.org", "secret-2", "Trip of $first")
            People.post(backend, "$first@example.org", "api/v8.0/user/profile", """{"firstName":"${first.replaceFirstChar { it.uppercase() }}","lastName":"$last"}""")
            first to backend.accounts.values.single { it.email == "$first@example.org" }.id
        }
        // Registers PhoneContacts under the contacts authority so the app's contacts queries reach
        // it.
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        val main = People.signIn(backend, "ivy@example.org", "Porto")
        main.findViewById<View>(R.id.ll_friends)!!.performClick()
        val findFriends = main.getString(R.string.button_findfriends)
        // The find-friends button appears once the tab has loaded; each poll lays the window out
        // before looking for it.
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(main.window.decorView); AppStarter.screenTexts(main).any { it.text == findFriends } })
        AppStarter.click(main, findFriends)
        // The button starts the search activity, the last one follow returns.
        val search = AppStarter.follow().last()
        fun texts(): List<String> {
            AppStarter.layOut(search.window.decorView)
            return People.views<TextView>(search).map { it.text.toString() }
        }
        val connect = search.getString(R.string.resnum_connect_contacts)
        assertTrue(AppStarter.waitUntil { connect in texts() })
        val row = People.views<TextView>(search).first { it.text.toString() == connect }
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Runs the click's queued work so the permission request is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the request without answering it; the test grants the permission and
        // then hands the activity the result itself with the same request code.
        val asked = shadowOf(search).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        search.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // The invite heading shows once the contacts have been read and matched.
        assertTrue(AppStarter.waitUntil { search.getString(R.string.invite_people_i_know) in texts() })
        assertTrue("Fay Hart" in texts())
        // hal has an account but no contact row, so the search must not list him.
        assertFalse("Hal Roe" in texts())
        val fay = People.views<TextView>(search).first { it.text.toString() == "Fay Hart" }
        // Tapping Fay's row shows the follow button; following her finishes the search activity.
        generateSequence(fay as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        People.views<Button>(search).first { it.text.toString() == search.getString(R.string.main_follow) }.performClick()
        assertTrue(AppStarter.waitUntil { search.isFinishing })
        // Exactly fay's id is followed: neither the malformed address nor the phone row adds
        // anyone.
        assertEquals(setOf(ids["fay"]), backend.accounts.values.single { it.email == "ivy@example.org" }.followed)
        // Lets the queued frames and animations run out, as in the first test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
    }

    @Test
    fun profileOpensTheFollowingAndFollowersListsToUnfollowAndFollow() {
        val ids = listOf("gil" to "Hart", "jon" to "Vale", "kim" to "Dale").associate { (first, last) ->
            AppStarter.createUserWithTrip(backend, "$first@example.org", "secret-2", "Trip of $first")
            People.post(backend, "$first@example.org", "api/v8.0/user/profile", """{"firstName":"${first.replaceFirstChar { it.uppercase() }}","lastName":"$last"}""")
            first to backend.accounts.values.single { it.email == "$first@example.org" }.id
        }
        AppStarter.createUserWithTrip(backend, "lea@example.org", "secret-2", "Riga")
        // The test reads followed from this account object, so the follows the app makes through
        // the backend must show up in it.
        val lea = backend.accounts.values.single { it.email == "lea@example.org" }
        for (first in listOf("gil", "jon")) People.post(backend, "lea@example.org", "api/v8.0/follower", """{"userId":${ids[first]}}""")
        // lea follows gil and jon, and kim follows lea: two following, one follower.
        People.post(backend, "kim@example.org", "api/v8.0/follower", """{"userId":${lea.id}}""")
        val main = AppStarter.signIn(AppStarter.start().last(), "lea@example.org", "secret-2").last()
        main.findViewById<View>(R.id.ll_profile)!!.performClick()
        // shown polls with a layout each round; tap clicks the text view itself, which is enough
        // for the profile's counts.
        fun shown(text: String) = AppStarter.waitUntil { AppStarter.layOut(main.window.decorView); People.views<TextView>(main).any { it.text.toString() == text } }
        fun tap(text: String) = People.views<TextView>(main).first { it.text.toString() == text }.performClick()
        // Climbs from the name to its list item, ll_item_view, and takes that item's follow
        // button, so another row's button is never picked.
        fun followButton(name: String) = generateSequence(People.views<TextView>(main).first { it.text.toString() == name } as View) { it.parent as? View }
            .first { it.id == R.id.ll_item_view }.findViewById<Button>(R.id.btn_item_user_follow)!!

        // The profile's following count opens the people the user follows; one is unfollowed.
        assertTrue(shown("2 following"))
        tap("2 following")
        assertTrue(shown("Gil Hart") && shown("Jon Vale"))
        // kim follows lea but isn't followed by her, so kim is not in the following list.
        assertFalse(People.views<TextView>(main).any { it.text.toString() == "Kim Dale" })
        assertEquals(main.getString(R.string.main_unfollow), followButton("Jon Vale").text.toString())
        // Unfollowing asks for confirmation; the positive button confirms it.
        followButton("Jon Vale").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only gil stays followed.
        assertTrue(AppStarter.waitUntil { lea.followed == setOf(ids["gil"]) })
        // The unfollowed row leaves the list once it is laid out again.
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(main.window.decorView); People.views<TextView>(main).none { it.text.toString() == "Jon Vale" } })

        // Back on the profile, its followers count opens the followers; the user follows back.
        main.onBackPressed()
        // kim is the only follower, so the count reads 1.
        assertTrue(shown("1 followers"))
        tap("1 followers")
        assertTrue(shown("Kim Dale"))
        // Following back goes without a confirmation dialog here.
        followButton("Kim Dale").performClick()
        assertTrue(AppStarter.waitUntil { ids["kim"] in lea.followed })
        // Once kim is followed, the same button offers unfollow.
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(main.window.decorView); followButton("Kim Dale").text.toString() == main.getString(R.string.main_unfollow) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
    }

    companion object {
        /**
         * Set by startBackend before any test runs and shared by all three tests.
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
