/*
 * Shows a bottom sheet after a purchase that renders the post-purchase Compose screen from its
 * arguments: the ordered article and whether payment is still pending. Tapping the article logs a
 * tracking event and asks the activity-scoped ShopViewModel to show its preview. It then dismisses
 * the sheet. Every dismissal publishes an "open_preview" fragment result whose bundle says whether
 * the preview was opened, so callers can tell an article tap from a plain close.
 */
package app.print.postpurchase

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import app.base.BaseActivity
import app.shop.ShopViewModel
import app.theme2.AppTheme
import app.theme2.talretorColors
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.beans.OrderArticle
import analytics.EventTracker
import extras.BooleanBundleExtra
import extras.ParcelableBundleExtra
import ui.extensions.setupSheet
import javax.inject.Inject

class PostPurchaseBottomSheetFragment : HiltBottomSheetFragment() {

    companion object {
        private var Bundle.article: OrderArticle by ParcelableBundleExtra("extra_order_article")
        /**
         * The getter is public so the fragment-result listener can read the flag from the result
         * bundle, while only this class can write it.
         */
        var Bundle.openedPreview: Boolean by BooleanBundleExtra("opened_preview")
            private set
        private var Bundle.isPaymentPending: Boolean by BooleanBundleExtra("isPaymentPending")
        /**
         * Use this factory to create the sheet: onCreateView reads both extras through
         * requireArguments(), which throws if the fragment was built without arguments.
         */
        internal fun newInstance(isPaymentPending: Boolean, article: OrderArticle) = PostPurchaseBottomSheetFragment().apply {
            arguments = Bundle().apply {
                this.isPaymentPending = isPaymentPending
                this.article = article
            }
        }
    }

    @Inject
    lateinit var trackingHelper: EventTracker

    @Inject
    lateinit var intentHelper: IntentHelper
    /**
     * Starts false and becomes true only in openDigitalArticle, so a swipe-away or back press
     * reports false.
     */
    private var openedPreview = false
    /**
     * Scoped to the host activity, so the preview request outlives this sheet after it dismisses
     * itself.
     */
    private val viewModel: ShopViewModel by activityViewModels()

    private fun openDigitalArticle(orderArticle: OrderArticle) {
        // Must be set before dismiss(), because dismissing runs onDismiss, which reads this field
        // into the result.
        openedPreview = true
        trackingHelper.trackButton("pop_up_open_digital_article")
        viewModel.showPreview(orderArticle.orderArticleId, orderArticle.token)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        setupSheet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    PostPurchaseBottomSheetScreen(
                        modifier = Modifier.background(talretorColors.background),
                        article = requireArguments().article,
                        isPaymentPending = requireArguments().isPaymentPending,
                        onOpenArticle = ::openDigitalArticle,
                        onOpenOrders = {
                            intentHelper.openOrderShipped(requireActivity() as BaseActivity)
                        }
                    )
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent on every dismissal, whatever closed the sheet.
        setFragmentResult("open_preview", Bundle().apply {
            // Inside the apply block, the bare name resolves to the Bundle extension from the
            // companion. The fragment's own field therefore has to be reached through the
            // qualified this.
            openedPreview = this@PostPurchaseBottomSheetFragment.openedPreview
        })
    }
}
