/*
 * Shows the order list as a Compose view and turns its user events into calls on the host activity
 * or into navigation. onAttach must run before any order is clicked, because it binds listener by
 * casting mActivity to OrderListListener. Order taps go to that listener according to the order
 * status. Article previews, reorder success and back are handled through trackingHelper,
 * intentHelper and mActivity directly.
 */
package app.prisano

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.theme2.AppTheme
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.beans.OrderListItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OrderListFragment : AppHiltActivity() {
    private var title: String? = null

    override val screenName: String?
        get() = title

    @Inject
    lateinit var intentHelper: IntentHelper
    /**
     * Set only in onAttach, and reading it before then throws because it is lateinit.
     */
    lateinit var listener: OrderListListener

    interface OrderListListener {
        fun onOrderCanceled(orderId: Int)
        fun onOrderSelected(orderId: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host does not implement OrderListListener, so every host of this
        // screen must implement it.
        listener = mActivity as OrderListListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition stays alive until the view tree's lifecycle is destroyed, so it is
            // disposed together with the fragment's view rather than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Of these callbacks, only onClick goes through listener, and the others do
                    // not depend on the host implementing OrderListListener.
                    OrderListScreen(
                        onClick = {
                            when (OrderListItem.OrderStatus.from(it.statusId)) {
                                // Only a CANCELED status goes to onOrderCanceled, and every other
                                // value returned by from goes to onOrderSelected.
                                OrderListItem.OrderStatus.CANCELED -> {
                                    listener.onOrderCanceled(it.orderId)
                                }

                                else -> {
                                    listener.onOrderSelected(it.orderId)
                                }
                            }
                        },
                        onArticleClick = {
                            trackingHelper.trackButton(
                                "preview_digital_article", mapOf(
                                    "print_product_type" to it.productGroup, "article_id" to it.orderArticleId
                                )
                            )
                            intentHelper.openDigitalPreview(
                                mActivity, it.token, it.orderArticleId
                            )
                        },
                        onReorderSuccess = {
                            intentHelper.openShoppingCart(mActivity, false)
                        },
                        onBack = {
                            mActivity.onBackPressed()
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * This is a getter, so each access builds a new instance rather than returning a shared
         * one.
         */
        val create: OrderListFragment
            get() = OrderListFragment()
    }
}
