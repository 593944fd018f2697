/*
 * Tests ShoppingBagViewModel against JDK proxies: a tracker that ignores every call and a
 * repository that answers only order state and address loading. Orders are parsed from JSON with
 * Gson, with an optional error on the single article. Each test builds the view model, idles the
 * main looper, calls goToShippingOptions, idles again, then checks the address-request count and
 * the view model's flows.
 */
package com.evrolor.print.ui.shopping.cart

import analytics.EventTracker
import android.os.Looper
import app.article.response.OrderAddressResponse
import app.order.checkout.CheckoutRepository
import com.evrolor.common.TypedResult
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import print.model.OrderSummary

@RunWith(RobolectricTestRunner::class)
class ShoppingBagViewModelTest {

    /**
     * JUnit makes a new instance for each test, so the count starts at 0 in every test.
     */
    private var addressRequests = 0

    /**
     * Every method returns null, so tracking has no effect on the outcome.
     */
    private val tracker = Proxy.newProxyInstance(
        EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)
    ) { _, _, _ -> null } as EventTracker

    /** The open order as the server sends it. */
    private fun order(articleError: String?): OrderSummary = Gson().fromJson(
        """{"orderId":7,"billedPriceTracking":{"currency":"EUR","value":2500},
           "topUpToMinPrice":{"currency":"EUR","value":0},
           "articles":[{"orderArticleId":1,"productGroup":"book"${articleError?.let { ",\"error\":\"$it\"" } ?: ""}}]}""",
        OrderSummary::class.java
    )

    /** A repository holding [order] whose address is complete; other calls are not expected. */
    private fun repository(order: OrderSummary) = Proxy.newProxyInstance(
        CheckoutRepository::class.java.classLoader, arrayOf(CheckoutRepository::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getGetOrderState" -> MutableStateFlow(order)
            "loadOrderAddress" -> {
                // Counts address loads so the tests can tell whether the address check ran.
                addressRequests++
                TypedResult.Success(Gson().fromJson("""{"isValid":true}""", OrderAddressResponse::class.java))
            }
            else -> error("unexpected call ${method.name}")
        }
    } as CheckoutRepository

    /**
     * Runs the tasks queued on the main looper, so posted work ends before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anArticleWithAnErrorKeepsTheCartFromShippingAndShowsTheError() {
        val order = order(articleError = "The cover is missing")
        val viewModel = ShoppingBagViewModel(tracker, repository(order))
        // Lets work started by the constructor finish before the action under test.
        idle()

        viewModel.goToShippingOptions(order)
        idle()

        // No address request: the article error stops the flow before the address check.
        assertEquals(0, addressRequests)
        assertEquals("The cover is missing", viewModel.getArticleStateFlow().value.data?.showOrderArticleError)
        assertFalse(viewModel.getLoadingStateFlow().value)
    }

    @Test
    fun aCartWithoutErrorsChecksTheAddressAndGoesOn() {
        val order = order(articleError = null)
        val viewModel = ShoppingBagViewModel(tracker, repository(order))
        idle()

        viewModel.goToShippingOptions(order)
        idle()

        assertEquals(1, addressRequests)
        // With a valid address, loading stays on and no address is emitted.
        assertTrue(viewModel.getLoadingStateFlow().value)
        assertNull(viewModel.getAddressFlow().value)
    }
}
