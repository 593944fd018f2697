package app.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import app.print.postpurchase.PostPurchaseBottomSheetFragment
import backend.ShopPart
import backend.TalretorBackend
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.evrolor.print.services.AdyenDropInService
import com.evrolor.print.ui.shopping.drafts.DraftsActivity
import com.evrolor.print.ui.article.ProductPickerActivity
import com.evrolor.print.ui.article.calendar.CalendarActivity
import com.evrolor.print.ui.article.digital.DigitalArticleActivity
import com.evrolor.print.ui.referral.ReferralActivity
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.shopping.discount.DiscountCodeFragment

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
        assertShows(main, "Print shop")
        AppStarter.click(main, "Print shop")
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

    /**
     * Measures and lays out the window again, as a frame does, and lets the app run on. A Compose
     * view remeasures a change that keeps its own size (a lazy list's rows) when it draws, which
     * Robolectric never does: its test hook does that measure.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(activity: Activity) {
        AppStarter.waitUntil(3) { false }
        AppStarter.layOut(activity.window.decorView)
        fun measure(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) measure(view.getChildAt(i))
        }
        measure(activity.window.decorView)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun settleShows(activity: Activity, text: String) =
        assertTrue("No '$text' on screen: " + AppStarter.screenTexts(activity).map { it.text },
            AppStarter.waitUntil { settle(activity); AppStarter.screenTexts(activity).any { it.text == text } })

    @Test
    fun shopShowsTheProductGroupsWithTheirPricesAndASubShopLinkItsOwn() {
        val shop = openShop("buyer@example.org")
        settleShows(shop, "Photo book")
        settleShows(shop, "€29.99")
        settleShows(shop, "Prints")
        settleShows(shop, "€4.99")
        // An app link's OPEN_SUB_SHOP opens the prints' sub-shop: its title and its group only.
        val link = openAction("extra_action_key" to "OPEN_SUB_SHOP", "extra_sub_shop_id" to "prints")
        val sub = if (link is ProductPickerActivity) link else AppStarter.follow().last()
        assertTrue(sub is ProductPickerActivity && sub !== shop)
        settleShows(sub, "€4.99")
        assertEquals(2, AppStarter.screenTexts(sub).count { it.text == "Prints" })
        assertTrue(AppStarter.screenTexts(sub).none { it.text == "Photo book" })
    }

    @Test
    @Config(shadows = [ShadowActivityNavigatingUp::class])
    fun aWrongCodeIsRefusedAndAVoucherPaysTheWholeOrder() {
        lateinit var account: TalretorBackend.Account
        openShop("voucher@example.org") { account = it; fillCart(it) }
        val order = backend.shop.openOrder(account)
        val main = openAction("extra_action_key" to "DISCOUNTS", "extra_order_id" to order.id) as FragmentActivity
        AppStarter.waitUntil(3) { false }
        val sheet = (main.supportFragmentManager.fragments.first { it is DiscountCodeFragment } as DiscountCodeFragment).dialog!!.window!!.decorView
        fun enter(code: String) {
            sheet.findViewById<EditText>(R.id.etInputCode).setText(code)
            sheet.findViewById<View>(R.id.btnApply).performClick()
            AppStarter.waitUntil(3) { false }
        }
        enter("NOSUCHCODE")
        val error = ShadowDialog.getLatestDialog()
        assertTrue(AppStarter.screenTexts(error.window!!.decorView).any { it.text == "The discount code \"NOSUCHCODE\" is not valid" })
        error.dismiss()
        enter("GIFT100")
        assertEquals(setOf("GIFT100"), order.discountCodes)
        val bag = openBag()
        AppStarter.click(bag, "Continue")
        settleShows(bag, "Tracked shipping")
        AppStarter.click(bag, "Continue")
        settleShows(bag, "Buy now")
        AppStarter.click(bag, "Buy now")
        assertTrue(AppStarter.waitUntil { order.statusId == 5 })
        // The whole cart is the placed order; the draft stays for a next order.
        assertEquals(listOf("Summer book", "Beach prints"), order.articles.map { it.get("title").asString })
        assertEquals(listOf("Family calendar"), backend.shop.openOrder(account).articles.map { it.get("title").asString })
        // The placed order goes up to the running main screen, which shows the post-purchase sheet.
        assertTrue(AppStarter.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        assertTrue(AppStarter.follow().last() === main)
        var thanks: PostPurchaseBottomSheetFragment? = null
        assertTrue(AppStarter.waitUntil {
            thanks = main.supportFragmentManager.fragments.filterIsInstance<PostPurchaseBottomSheetFragment>().firstOrNull { it.dialog?.isShowing == true }
            thanks != null
        })
        val texts = { AppStarter.screenTexts(thanks!!.dialog!!.window!!.decorView).map { it.text } }
        assertTrue("${texts()}", AppStarter.waitUntil { texts().any { it.startsWith("Thank you for your order!") } })
        assertTrue("${texts()}", "Your order is being printed and will be shipped soon.\n\nYour digital article is ready to view and share." in texts())
        // Tapping the article in the sheet opens its digital preview.
        AppStarter.click(thanks!!.dialog!!, "Summer book")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue("No preview started", AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        assertEquals(DigitalArticleActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun aPaidOrderGoesToThePaymentWhichIsRefused() {
        lateinit var account: TalretorBackend.Account
        openShop("payer@example.org") { account = it; fillCart(it) }
        val order = backend.shop.openOrder(account)
        val bag = openBag()
        AppStarter.click(bag, "Continue")
        settleShows(bag, "Tracked shipping")
        AppStarter.click(bag, "Continue")
        settleShows(bag, "Buy now")
        AppStarter.click(bag, "Buy now")
        // The order has a price: Adyen's drop-in opens on the stand-in's payment methods.
        var dropIn: Intent? = null
        assertTrue(AppStarter.waitUntil { dropIn = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; dropIn != null })
        assertEquals("com.adyen.checkout.dropin.ui.DropInActivity", dropIn!!.component?.className)
        // The drop-in hands the card payment to the app's payment service (on a worker thread, as
        // the drop-in does); the payment is refused as unpaid and the order stays open.
        val service = Robolectric.buildService(AdyenDropInService::class.java).create().get()
        var result: DropInServiceResult? = null
        Thread { result = service.makePaymentsCall(JSONObject("""{"paymentMethod":{"type":"scheme"}}""")) }.start()
        assertTrue(AppStarter.waitUntil { result != null })
        assertTrue("$result", (result as DropInServiceResult.Error).errorMessage!!.contains("The payment was refused"))
        assertEquals(0, order.statusId)
    }

    /** Opens the shopping bag (an app link's SHOPPING_CART action) once the cart has loaded. */
    private fun openBag(): Activity {
        AppStarter.bindUploadService()
        val bag = openAction("extra_action_key" to "SHOPPING_CART")
        settleShows(bag, "Beach prints")
        return bag
    }

    @Test
    fun theCheckoutAsksForTheAddressAndChecksItPerCountry() {
        lateinit var account: TalretorBackend.Account
        openShop("addresser@example.org") {
            account = it
            backend.shop.addArticle(it, "book", "Summer book", status = 4)
            backend.shop.addArticle(it, "prints", "Beach prints", status = 4)
        }
        val order = backend.shop.openOrder(account)
        val bag = openBag()
        AppStarter.click(bag, "Continue")
        // No address yet: the address screen opens; its empty street, postal code and city are refused.
        settleShows(bag, "Netherlands")
        AppStarter.click(bag, "Done")
        settleShows(bag, "* Required")
        assertEquals(null, order.address)
        // The stand-in refuses a Dutch postal code in another form with the field's own error.
        for ((key, value) in listOf("firstName" to "Ada", "recipientName" to "Lee", "address1" to "Damrak 70",
            "postalCode" to "1011", "city" to "Amsterdam")) AppStarter.type(bag, key, value)
        AppStarter.click(bag, "Done")
        settleShows(bag, "Enter a postal code like 1234 AB")
        assertEquals(null, order.address)
        // The country row opens the country search: "ger" leaves Germany only; picking it returns to the address.
        AppStarter.click(bag, "AddressCountryButton")
        settleShows(bag, "France")
        AppStarter.type(bag, "CountryChooserField", "ger")
        settleShows(bag, "Germany")
        assertTrue(AppStarter.screenTexts(bag).none { it.text == "France" })
        AppStarter.click(bag, "Germany")
        settleShows(bag, "DE")
        // In Germany that postal code is right: the address is the order's, the shipping options follow.
        AppStarter.click(bag, "Done")
        settleShows(bag, "Tracked shipping")
        assertEquals(listOf("DE", "Damrak 70", "1011"), listOf("countryCode", "address1", "postalCode").map { order.address!!.get(it).asString })
    }

    /** Places [email]'s filled cart with a voucher (changed by [placed]) and opens the shop's "My ordered products". */
    private fun openOrders(email: String, placed: (ShopPart.Order) -> Unit = {}): Pair<ShopPart.Order, Activity> {
        val shop = openShop(email) {
            fillCart(it)
            backend.shop.openOrder(it).discountCodes += "GIFT100"
            backend.shop.place(it, backend.shop.openOrder(it))
        }
        val order = backend.shop.orders.values.first { it.userId == account(email).id && it.statusId == 5 }.also(placed)
        settleShows(shop, "My ordered products")
        AppStarter.click(shop, "My ordered products")
        return order to AppStarter.follow().last()
    }

    /** Opens [order]'s status from the orders list. */
    private fun openStatus(orders: Activity, order: ShopPart.Order) {
        settleShows(orders, "Order no. ${order.id}")
        AppStarter.click(orders, "Order no. ${order.id}")
    }

    @Test
    fun anOrderIsListedAndCancelledFromItsStatus() {
        val (order, orders) = openOrders("canceller@example.org")
        openStatus(orders, order)
        settleShows(orders, "Cancel order")
        AppStarter.click(orders, "Cancel order")
        val cancel = AppStarter.follow().last()
        settleShows(cancel, "I ordered by mistake")
        AppStarter.click(cancel, "I ordered by mistake")
        AppStarter.click(cancel, "Cancel my order")
        assertTrue(AppStarter.waitUntil { order.statusId == 8 })
        assertTrue(AppStarter.waitUntil { ShadowDialog.getLatestDialog()?.let { d ->
            AppStarter.screenTexts(d.window!!.decorView).any { it.text == "Your order has been cancelled." } } == true })
    }

    @Test
    fun aPastOrderIsReorderedAndItsSummaryShown() {
        // The prints were ordered with their editor's photos and the glossy surface (+ €0.50).
        lateinit var ordered: com.google.gson.JsonObject
        val (order, orders) = openOrders("reorderer@example.org") { placed ->
            val prints = placed.articles.first { it.get("title").asString == "Beach prints" }.apply { addProperty("optionsPrice", 50) }
            val id = prints.get("orderArticleId").asInt
            ordered = com.google.gson.JsonParser.parseString("""{"orderArticleId":$id,"userId":${placed.userId},"title":"Beach prints",
                "productGroup":"prints","selectedOptionIds":["surface-glossy"],"titleConfirmed":true,
                "prints":[{"printId":1,"image":{"guid":"beach-1"}},{"printId":2,"image":{"guid":"beach-2"}}]}""").asJsonObject
            backend.editors.articles[id] = ordered
        }
        settleShows(orders, "Reorder")
        // The second article of the order (the prints) goes into a new cart, which opens: one of it, at the price with its option.
        AppStarter.bindUploadService()
        AppStarter.click(orders, "Reorder", 1)
        val cart = AppStarter.follow().last()
        settleShows(cart, "Beach prints")
        settleShows(cart, "€5.49")
        val articles = backend.shop.openOrder(account("reorderer@example.org")).articles
        assertEquals(listOf("Family calendar", "Beach prints"), articles.map { it.get("title").asString })
        // The new article holds the ordered one's prints and option under its own id.
        val copy = backend.editors.articles.getValue(articles[1].get("orderArticleId").asInt)
        assertEquals(ordered.get("prints"), copy.get("prints"))
        assertEquals(ordered.get("selectedOptionIds"), copy.get("selectedOptionIds"))
        // The order's status leads to the past order's summary: its items, price and address.
        openStatus(orders, order)
        settleShows(orders, "Order summary")
        AppStarter.click(orders, "Order summary")
        settleShows(orders, "3 items")
        settleShows(orders, "Main street 1")
    }

    @Test
    fun aLateOrdersAddressIsCheckedWithSupport() {
        // The order was shipped ten days ago and its delivery date has passed.
        val (order, orders) = openOrders("helpseeker@example.org") { it.statusId = 6; it.placed -= 10 * 24 * 3600 * 1000L }
        openStatus(orders, order)
        settleShows(orders, "I need help with this order")
        AppStarter.click(orders, "I need help with this order")
        val support = AppStarter.follow().last()
        settleShows(support, "My order is delayed")
        AppStarter.click(support, "My order is delayed")
        // The address check shows the order's address; a wrong one is corrected field by field.
        assertTrue(AppStarter.waitUntil { settle(support); AppStarter.screenTexts(support).any { "Main street 1" in it.text } })
        AppStarter.click(support, "Incorrect")
        settleShows(support, "Street and number")
        AppStarter.type(support, "Street and number", "Damrak 70")
        AppStarter.click(support, "Contact support")
        // The support form opens with the original and the correct address.
        val form = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val url = android.net.Uri.decode(form.getStringExtra("extra_url") ?: form.dataString)
        assertTrue(url, "Original address:" in url && "Main street 1" in url && "Damrak 70" in url)
    }

    @Test
    fun theWelcomeDiscountBannerOpensTheOffer() {
        val shop = openShop("newcomer@example.org") {
            it.profile.addProperty("welcomeDiscountPercentage", 20)
            it.profile.addProperty("welcomeDiscountExpiresOn", (System.currentTimeMillis() + 7 * 24 * 3600 * 1000L).toString())
        }
        settleShows(shop, "20% off your first order")
        AppStarter.click(shop, "20% off your first order")
        val offer = AppStarter.follow().last()
        assertShows(offer, "Your welcome offer: 20% off")
        assertTrue(AppStarter.screenTexts(offer).any { it.text.startsWith("Get 20% off your first print order") })
    }

    @Test
    fun draftsListsTheDraftArticles() {
        openShop("drafter@example.org") { fillCart(it) }
        val drafts = openAction("extra_action_key" to "DRAFTS")
        assertTrue(drafts is DraftsActivity)
        settleShows(drafts, "Family calendar")
        assertTrue(AppStarter.screenTexts(drafts).none { it.text == "Summer book" })
        // The calendar editor's stand-in keeps the draft under its order article id; its Edit opens it.
        val id = backend.shop.openOrder(account("drafter@example.org")).articles.first { it.get("title").asString == "Family calendar" }.get("orderArticleId").asInt
        backend.editors.articles[id] = com.google.gson.JsonParser.parseString("""{"orderArticleId":$id,"userId":${account("drafter@example.org").id},
            "title":"Family calendar","productGroup":"calendar","selectedProductId":"calendar-a4-portrait","months":[[],[],[],[],[],[],[],[],[],[],[],[]],
            "specialEvents":[],"settings":{"alignment":2,"titleFontId":"serif","textFontId":"sans","startDate":"2030-01","startDay":1}}""").asJsonObject
        AppStarter.click(drafts, "Edit")
        val editor = AppStarter.follow().last() as CalendarActivity
        assertEquals(id, editor.intent.getIntExtra("extra_order_article_id", 0))
        assertTrue(AppStarter.waitUntil { editor.options.mainState.value.data?.title == "Family calendar" })
    }
}
