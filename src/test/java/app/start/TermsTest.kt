package app.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.imageedit.DecisionBottomSheetFragment
import app.people.People
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.premium.PremiumActivity
import backend.TalretorBackend
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Terms re-acceptance: a user who has not accepted the updated terms is asked on the main screen;
 * declining leads to the delete-account question, from which "Back to the terms" asks again, and
 * accepting is sent to the backend and closes the prompt.
 */
@RunWith(RobolectricTestRunner::class)
class TermsTest {

    /**
     * The sheet that shows [title]. The sheet stays hidden until its web view has loaded the
     * terms' text; Robolectric's web view loads nothing, so the test reports the page as loaded,
     * as the browser engine would.
     */
    private fun sheet(main: Activity, title: String): DecisionBottomSheetFragment {
        var found: DecisionBottomSheetFragment? = null
        assertTrue("No sheet '$title'", AppStarter.waitUntil {
            found = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DecisionBottomSheetFragment>()
                .lastOrNull { it.dialog?.isShowing == true && it.view?.let { v -> webView(v) }?.webChromeClient != null }
            found != null
        })
        val page = webView(found!!.view!!)!!
        page.webChromeClient!!.onProgressChanged(page, 100)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(found!!.dialog!!.window!!.decorView).any { it.text == title } })
        return found!!
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun updatedTermsAreAskedUntilAccepted() {
        AppStarter.createUserWithTrip(backend, "liv@example.org", "secret-7", "Bergen")
        val main = AppStarter.signIn(AppStarter.start().last(), "liv@example.org", "secret-7").last()
        val profile = backend.accounts.values.first { it.email == "liv@example.org" }.profile

        AppStarter.click(sheet(main, "Our terms have changed").dialog!!, "Decline")
        AppStarter.click(sheet(main, "Delete your account?").dialog!!, "Back to the terms")
        assertFalse(profile.get("acceptedTerms").asBoolean)
        val terms = sheet(main, "Our terms have changed")
        AppStarter.click(terms.dialog!!, "Accept")
        assertTrue(AppStarter.waitUntil { profile.get("acceptedTerms").asBoolean })
        assertTrue(AppStarter.waitUntil { !terms.isAdded })
    }

    /**
     * The premium prompt: the notifications tab of a user without premium shows the premium card
     * after the first notification; the card opens the premium screen, and its dismissal hides it.
     */
    @Test
    fun premiumCardShowsInTheNotificationsUntilDismissed() {
        AppStarter.createUserWithTrip(backend, "ola@example.org", "secret-2", "Oslo")
        val oslo = backend.trips.values.single { it.get("title").asString == "Oslo" }.get("id").asInt
        AppStarter.createUserWithTrip(backend, "per@example.org", "secret-2", "Tromso")
        val per = backend.accounts.values.single { it.email == "per@example.org" }
        per.profile.addProperty("acceptedTerms", true)
        People.post(backend, "ola@example.org", "api/v2.0/user/invite", """{"tripId":$oslo,"isAuthorInvite":true,"invites":[{"userId":${per.id}}]}""")
        val main = AppStarter.signIn(AppStarter.start().last(), "per@example.org", "secret-2").last()
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == "Tromso" } })

        val card = main.getString(R.string.talretor_plus_general_selling_card_title_v4)
        fun cardTitle() = People.views<TextView>(main).firstOrNull { it.text.toString() == card }
        main.findViewById<View>(R.id.ll_notifications)!!.performClick()
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).any { it.text.toString().endsWith("invites you to follow Oslo") } })
        assertTrue(AppStarter.waitUntil { cardTitle() != null })
        (cardTitle()!!.parent as View).performClick()
        assertTrue(AppStarter.follow().last() is PremiumActivity)

        (cardTitle()!!.parent as View).findViewById<View>(R.id.iv_dismiss)!!.performClick()
        assertTrue(AppStarter.waitUntil { cardTitle() == null })
        assertTrue(People.views<TextView>(main).any { it.text.toString().endsWith("invites you to follow Oslo") })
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
