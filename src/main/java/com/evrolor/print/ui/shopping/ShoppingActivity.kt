/*
 * Runs the shopping cart screen as a Compose view and connects ShoppingHost's callbacks to article
 * editors, digital previews, a quantity dialog and the Adyen drop-in payment flow. Payment results
 * come back through the drop-in callback into checkoutViewModel. When its placedOrder flow emits a
 * non-null value, the activity navigates up to the parent screen. While resumed, it listens for
 * upload broadcasts and binds once to ImageUploadService to read a progress snapshot, and both
 * paths feed shopViewModel. onPause removes the receiver, and every onResume reloads the cart.
 */
package com.evrolor.print.ui.shopping

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsEventBase
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInCallback
import com.adyen.checkout.dropin.DropInResult
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.image.ImageUploadService
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.ui.article.ProductPickerActivity
import com.evrolor.print.ui.article.book.BookActivity
import com.evrolor.print.ui.article.calendar.CalendarActivity
import com.evrolor.print.ui.article.polaroid.PolaroidActivity
import com.evrolor.print.ui.article.prints.PrintsActivity
import com.evrolor.print.ui.shopping.cart.ShoppingBagViewModel
import dagger.hilt.android.AndroidEntryPoint
import designsystem.R
import kotlinx.coroutines.launch
import app.orders.AdyenSessionController
import ui.customviews.StyledNumberPicker
import app.gallery.UserProfileRepository
import app.di2.ServiceRunner
import ui.shopping.ShopViewModel
import shop.ShoppingBaseActivity
import shop.ShoppingHost
import app.theme2.talretorColors
import app.print.utils.openFullScreenViewer
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class ShoppingActivity : ShoppingBaseActivity() {

    /**
     * Its paymentSession value, when present, supplies the order id passed to the calendar and
     * book editors.
     */
    @Inject
    lateinit var currentOrderCacheProvider: AdyenSessionController

    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    @Inject
    lateinit var anonymousController: AnonymousLoginGate

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    lateinit var serviceRunner: ServiceRunner

    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsProvider

    private val checkoutViewModel: CheckoutViewModel by viewModels()
    private val shopViewModel: ShopViewModel by viewModels()
    private val cartViewModel: ShoppingBagViewModel by viewModels()

    /**
     * Forwards each upload broadcast's counts to shopViewModel. It is registered in onResume and
     * unregistered in onPause, so it only receives updates while the screen is in the foreground.
     */
    private val uploadReceiver = object : ImageUploadService.UploadProgressReceiver() {
        override fun onUploadProgress(uploaded: Int, total: Int, isMobileRes: Boolean) {
            updateUploadProgress(uploaded, total, isMobileRes)
        }
    }

    /**
     * Reports mobile progress (isMobileRes true) and then wifi progress, then unbinds itself at
     * once. Each bind made in onResume therefore yields a single status snapshot rather than a
     * lasting connection.
     */
    private val uploadConnection = object : ImageUploadService.UploadStatusConnection {
        override fun onUploadStatus(
            mobileUploadProgress: Pair<Int, Int>,
            wifiUploadProgress: Pair<Int, Int>
        ) {
            updateUploadProgress(mobileUploadProgress.first, mobileUploadProgress.second, true)
            updateUploadProgress(wifiUploadProgress.first, wifiUploadProgress.second, false)
            unbindService(this)
        }
    }

    /**
     * A null result is only logged as an impossible state and never reaches checkoutViewModel.
     */
    private val resultCallback = object : DropInCallback {
        override fun onDropInResult(result: DropInResult?) {
            if (result == null) {
                loggingHelper.logElastic(AnalyticsEventBase.ImpossibleStateEvent("purchase", "unexpected_activity_result"))
            } else {
                checkoutViewModel.onPaymentResult(result)
            }
        }
    }

    /**
     * Created as a property initializer so the launcher is registered during construction, before
     * the activity is started, as the activity result API requires.
     */
    private val resultLauncher = DropIn.registerForDropInResult(this, resultCallback)

    private fun updateUploadProgress(
        uploaded: Int,
        total: Int,
        isMobileRes: Boolean
    ) {
        shopViewModel.onUploadProgress(uploaded, total, isMobileRes)
    }

    /**
     * Chooses the editor by product group; any group not listed here does nothing. Calendar and
     * book go through openArticleEditor so they also receive the order id, while the other groups
     * use their own intent factories.
     */
    private fun onEditArticle(editableArticle: ShoppingBagViewModel.EditableArticle) {
        when (editableArticle.productGroup) {
            ProductGroup.KEY_PRINTS -> startActivity(PrintsActivity.createPrintsIntent(this, editableArticle.id))
            ProductGroup.KEY_PHOTO_CARDS -> startActivity(PrintsActivity.createPelroRixIntent(this, editableArticle.id, null))
            ProductGroup.KEY_CALENDAR -> openArticleEditor(editableArticle.id, CalendarActivity::class.java)
            ProductGroup.KEY_BOOK -> openArticleEditor(editableArticle.id, BookActivity::class.java)
            ProductGroup.KEY_POLAROID -> startActivity(PolaroidActivity.createIntent(this, editableArticle.id))
        }
    }

    /**
     * Tracks the preview tap with the product type, article id and source before opening the
     * preview by token.
     */
    private fun onShowDigitalArticle(article: OrderArticle) {
        val trackingData = mapOf(
            "print_product_type" to article.productGroup,
            "article_id" to article.orderArticleId,
            "open_from" to "shopping_cart"
        )
        trackingHelper.trackButton("preview_digital_article", trackingData)
        intentHelper.openDigitalPreview(this, article.token, article.orderArticleId)
    }

    /**
     * The order id extra is added only when a payment session is cached; the article id is always
     * added.
     */
    private fun openArticleEditor(orderArticleId: Int, cls: Class<*>) {
        val intent = Intent(this, cls)
        currentOrderCacheProvider.paymentSession.value?.let {
            intent.putExtra(CommonConst.EXTRA_ORDER_ID, it.orderId)
        }
        intent.putExtra(CommonConst.EXTRA_ORDER_ARTICLE_ID, orderArticleId)
        startActivity(intent)
    }

    private fun handlePlacedOrder(info: CheckoutViewModel.PlacedOrderInfo) {
        // The most expensive article of the order is handed to the parent screen
        val orderArticle = info.articles.maxBy { it.price.value }
        // Requires the manifest to declare a parent activity, or the !! throws. The action and
        // extras tell the parent that an order was placed and whether payment is still pending,
        // and navigateUpTo brings that screen forward and finishes this one.
        parentActivityIntent!!.let {
            it.action = "action_order_placed"
            it.putExtra("isPaymentPending", info.isPaymentPending)
            it.putExtra("extra_order_article", orderArticle)
            NavUtils.navigateUpTo(this, it)
        }
    }

    /**
     * Limits the choice to 1..100, starting from the article's current quantity; only the OK
     * button applies a change, and dismissing keeps the old quantity.
     */
    private fun showQuantityNumberPicker(article: OrderArticle) {
        val picker = StyledNumberPicker.Builder(this)
            .minValue(1)
            .maxValue(100)
            .value(article.quantity)
            .backgroundColor(ContextCompat.getColor(this, R.color.very_light_gray))
            .build()
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.main_quantity))
            .setView(picker)
            .setPositiveButton(getString(android.R.string.ok)) { di, _ -> onQuantitySelected(article, picker, di) }
            .show()
    }

    private fun onQuantitySelected(
        article: OrderArticle,
        picker: StyledNumberPicker,
        di: DialogInterface
    ) {
        // Reads the picker value at the moment OK is pressed.
        cartViewModel.changeArticleQuantity(article, picker.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the anonymous login gate before any content is shown.
        anonymousController.register(this, true)
        // Lets the Compose content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val view = ComposeView(this)
        view.setContent {
            // Free orders are placed directly through onCheckout, while paid orders open the
            // payment sheet with resultLauncher, which later delivers to resultCallback. Selected
            // photos open in the full screen viewer at the first picture.
            ShoppingHost(
                modifier = Modifier.background(talretorColors.background),
                shopViewModel = shopViewModel,
                cartViewModel = cartViewModel,
                onBack = { onBackPressedDispatcher.onBackPressed() },
                onStartNew = {
                    startActivity(ProductPickerActivity.createIntent(this, null))
                },
                onPhotosSelected = { guids ->
                    openFullScreenViewer(
                        ArrayList(guids.map { IdentifiedPicture(it) }),
                        0
                    )
                },
                onCheckout = { checkoutViewModel.onFreeOrderPlaced() },
                onPaymentMethods = { response ->
                    checkoutViewModel.launchPaymentSheet(response, this, resultLauncher)
                },
                onOpenIntent = { extras -> intentHelper.dispatchAction(this, extras) },
                onShowSheet = { sheet ->
                    sheet.show(supportFragmentManager, sheet.tag)
                },
                onEditArticle = ::onEditArticle,
                onQuantityPicker = ::showQuantityNumberPicker,
                onShowDigital = ::onShowDigitalArticle,
                onFinish = ::finish,
                anonymousLoginGate = anonymousController,
                trackingHelper = trackingHelper
            )
        }
        setContentView(view)

        launch {
            // Collection stops below STARTED and restarts on each return, so a non-null order
            // still held in placedOrder is handled again on every restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                checkoutViewModel.placedOrder.collect { info ->
                    if (info != null) {
                        handlePlacedOrder(info)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught here so onPause never crashes.
        try {
            unregisterReceiver(uploadReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction(ImageUploadService.ACTION_LOW_RES_UPLOADED)
        filter.addAction(ImageUploadService.ACTION_HIGH_RES_UPLOADED)
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, uploadReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        serviceRunner.runService(null, Bundle(), false)
        // BIND_AUTO_CREATE starts the service if needed; uploadConnection unbinds after its first
        // status callback.
        bindService(
            Intent(this, ImageUploadService::class.java), uploadConnection,
            BIND_AUTO_CREATE
        )
        // Reloads the cart on every resume so edits made in the article editors are shown.
        cartViewModel.reload()
    }

    companion object {
        /**
         * Builds a plain intent for this screen with no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, ShoppingActivity::class.java)
    }
}
