package app.people

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.start.AppStarter
import backend.TalretorBackend
import com.android.billingclient.api.ProxyBillingActivity
import com.android.vending.billing.BillingStandIn
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.premium.PremiumActivity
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
 * The premium page, from the profile tab's Plus card: the plans page opens with the user's
 * injected profile and flags, and shows the store's prices of the user's plans; Play billing can't
 * be had here (the store's stand-in is never paid), so a plan bought opens the store's sheet, which
 * the user leaves unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /** Signs [email] in and opens the premium page from the profile tab's Plus card. */
    private fun openPremium(email: String, tripTitle: String): Activity {
        val main = People.signIn(backend, email, tripTitle)
        main.findViewById<View>(R.id.ll_profile)!!.performClick()
        val card = main.getString(R.string.talretor_plus_general_selling_card_title_v2)
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).any { it.text.toString() == card } })
        val title = People.views<TextView>(main).first { it.text.toString() == card }
        generateSequence(title as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val premium = AppStarter.follow().last()
        assertTrue(premium is PremiumActivity)
        return premium
    }

    @Test
    fun plusCardOpensThePlansOfAnUnpaidUser() {
        val premium = openPremium("di@example.org", "Kyoto")
        val feature = "tripbook\n" + premium.getString(R.string.main_premium)
        assertTrue(AppStarter.waitUntil { People.views<TextView>(premium).any { it.text.toString() == feature } })
        assertFalse(backend.accounts.values.first { it.email == "di@example.org" }.profile.get("isPremium").asBoolean)
    }

    @Test
    fun aPlanBoughtInTheStoreLeavesAnUnpaidUserUnpaid() {
        val store = People.playStore()
        val premium = openPremium("eo@example.org", "Lima")
        val price = "EUR 4.99"
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(premium.window.decorView); People.views<TextView>(premium).any { it.text.toString() == price } })
        val plan = People.views<TextView>(premium).first { it.text.toString() == price }
        generateSequence(plan as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(AppStarter.waitUntil { store.buyRequests.isNotEmpty() })
        assertTrue(store.buyRequests.single() in listOf("sub_month_a", "sub_sixmonth_a", "sub_yearly_a"))
        // The billing library's activity opens the store's sheet, which the user leaves without paying.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        val proxy = Robolectric.buildActivity(ProxyBillingActivity::class.java, app.nextStartedActivity).setup().get()
        val sheet = app.nextStartedActivity
        assertEquals(BillingStandIn.SHEET, sheet.action)
        shadowOf(proxy).receiveResult(sheet, Activity.RESULT_CANCELED, BillingStandIn.canceled())
        assertTrue(proxy.isFinishing)
        // The library reports the cancel in the purchase update; no error shows.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { d -> AppStarter.screenTexts(d.window!!.decorView).map { it.text } }
        assertFalse(shown.toString(), premium.getString(R.string.error_dialog_title) in shown)
        assertFalse(backend.accounts.values.first { it.email == "eo@example.org" }.profile.get("isPremium").asBoolean)
    }

    @Test
    fun restoreMakesTheUserPremiumOnceTheStoreHoldsAPurchase() {
        val store = People.playStore()
        val premium = openPremium("fe@example.org", "Quito")
        val account = backend.accounts.values.first { it.email == "fe@example.org" }
        val restore = premium.getString(R.string.main_restore_purchases)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Restore: the store's purchases go to the backend; then the store's subscriptions page opens.
        fun restore() {
            assertTrue(AppStarter.waitUntil { AppStarter.layOut(premium.window.decorView); People.views<TextView>(premium).any { it.text.toString() == restore } })
            People.views<TextView>(premium).first { it.text.toString() == restore }.performClick()
            val opened = AppStarter.waitUntil { app.nextStartedActivity?.data == Uri.parse("https://play.google.com/store/account") }
            assertTrue(opened)
        }
        restore()
        assertFalse(account.profile.get("isPremium").asBoolean)
        store.setPurchase(premium.packageName, "sub_yearly_a", "token-1")
        restore()
        assertTrue(account.profile.get("isPremium").asBoolean)
        assertEquals(listOf("sub_yearly_a"), account.profile.getAsJsonArray("products").map { it.asJsonObject.get("id").asString })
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
