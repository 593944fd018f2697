package app.start

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import backend.TalretorBackend
import com.evrolor.print.ui.article.ProductPickerActivity
import com.evrolor.print.ui.referral.ReferralActivity
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The print shop's jobs from the start: a signed-in user opens the shop from the profile tab; the
 * referral screen (an app link's REFERRAL_CREDIT action) shows the user's invite code and the
 * credits a friend's order with that code gave.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    companion object {
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private fun assertShows(activity: Activity, text: String) =
        assertTrue("No '$text' on screen: " + AppStarter.screenTexts(activity).map { it.text },
            AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } })

    private fun account(email: String) = backend.accounts.values.first { it.email == email }

    /** Signs [email] in from the launcher and opens the shop from the profile tab's shop button. */
    private fun openShop(email: String, before: (TalretorBackend.Account) -> Unit = {}): Activity {
        AppStarter.createUserWithTrip(backend, email, "secret-1", "Trip")
        before(account(email))
        val main = AppStarter.signIn(AppStarter.start().last(), email, "secret-1").last()
        main.findViewById<View>(R.id.ll_profile).performClick()
        assertShows(main, "Print title")
        AppStarter.click(main, "Print title")
        val shop = AppStarter.follow().last()
        assertTrue(shop is ProductPickerActivity)
        return shop
    }

    /** A photo book and two prints in the cart, a draft calendar, and the order's address. */
    private fun fillCart(account: TalretorBackend.Account) {
        backend.shop.addArticle(account, "book", "Summer book", status = 4)
        backend.shop.addArticle(account, "prints", "Beach prints", status = 4).addProperty("quantity", 2)
        backend.shop.addArticle(account, "calendar", "Family calendar")
        backend.shop.openOrder(account).address = com.google.gson.JsonObject().apply {
            for ((key, value) in mapOf("firstName" to "Ada", "recipientName" to "Lee", "address1" to "Main street 1",
                "postalCode" to "1011 AB", "city" to "Amsterdam", "countryCode" to "NL")) addProperty(key, value)
        }
    }

    /** Opens what an app link or push with [bundle] opens: MainActivity dispatches its action. */
    private fun openAction(vararg bundle: Pair<String, Any?>): Activity =
        AppStarter.follow(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("extra_action_bundle", bundleOf(*bundle))).last()

    @Test
    fun referralShowsTheCodeAndTheCreditsFromAFriendsOrder() {
        AppStarter.createUserWithTrip(backend, "friend@example.org", "secret-1", "Trip")
        lateinit var account: TalretorBackend.Account
        openShop("referrer@example.org") {
            account = it
            val friend = account("friend@example.org")
            fillCart(friend)
            backend.shop.openOrder(friend).discountCodes += listOf(backend.shop.inviteCode(it), "GIFT100")
            backend.shop.place(friend, backend.shop.openOrder(friend))
        }
        val referral = openAction("extra_action_key" to "REFERRAL_CREDIT")
        val screen = if (referral is ReferralActivity) referral else AppStarter.follow().last()
        assertTrue(screen is ReferralActivity)
        val code = backend.shop.inviteCode(account)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(screen).any { code in it.text } })
        assertTrue(AppStarter.screenTexts(screen).any { "10" in it.text })
    }
}
