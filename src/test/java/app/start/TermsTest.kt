package app.start

import android.view.View
import android.widget.TextView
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

    @Test
    fun updatedTermsAreAskedUntilAccepted() {
        AppStarter.createUserWithTrip(backend, "liv@example.org", "secret-7", "Bergen")
        val main = AppStarter.signIn(AppStarter.start().last(), "liv@example.org", "secret-7").last()
        val profile = backend.accounts.values.first { it.email == "liv@example.org" }.profile

        AppStarter.click(AppStarter.decisionSheet(main, "Our terms have changed").dialog!!, "Decline")
        AppStarter.click(AppStarter.decisionSheet(main, "Delete your account?").dialog!!, "Back to the terms")
        assertFalse(profile.get("acceptedTerms").asBoolean)
        val terms = AppStarter.decisionSheet(main, "Our terms have changed")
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
