package app.people

import android.view.View
import android.widget.TextView
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.premium.PremiumActivity
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The premium page, from the profile tab's Plus card: the plans page opens with the user's
 * injected profile and flags; Play billing can't be had here, so the user stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    @Test
    fun plusCardOpensThePlansOfAnUnpaidUser() {
        val main = People.signIn(backend, "di@example.org", "Kyoto")
        main.findViewById<View>(R.id.ll_profile)!!.performClick()
        val card = main.getString(R.string.talretor_plus_general_selling_card_title_v2)
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).any { it.text.toString() == card } })
        val title = People.views<TextView>(main).first { it.text.toString() == card }
        generateSequence(title as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val premium = AppStarter.follow().last()
        assertTrue(premium is PremiumActivity)
        val feature = "tripbook\n" + premium.getString(R.string.main_premium)
        assertTrue(AppStarter.waitUntil { People.views<TextView>(premium).any { it.text.toString() == feature } })
        assertFalse(backend.accounts.values.first { it.email == "di@example.org" }.profile.get("isPremium").asBoolean)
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
