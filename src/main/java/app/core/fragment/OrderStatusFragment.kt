/*
 * Hosts the order status Compose screen in a fragment and forwards the screen's user actions to
 * the host activity. newInstance stores the order id in the arguments bundle through the
 * companion's Bundle.orderId delegate, and the cancel callback reads it back from there. The
 * listener is bound to the activity on attach, so every callback that uses it runs after attach.
 * Dismissing the screen and finishing a cancellation both leave through the activity's back press.
 */
package app.core.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.theme2.AppTheme as TalretorTheme
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.print.beans.OrderListItem
import extras.IntBundleExtra
import javax.inject.Inject

internal class OrderStatusFragment : BaseInjectableFragment() {
    @Inject lateinit var featureFlagsProvider: FeatureFlagsProvider

    lateinit var listener: OrderStatusListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OrderStatusListener, otherwise this cast throws
        // ClassCastException while the fragment attaches.
        listener = requireActivity() as OrderStatusListener
    }

    interface OrderStatusListener {
        fun onOrderCanceled(orderId: Int)
        fun onTrackingClicked(trackingUrl: String)
        fun onOrderItemClicked(item: OrderListItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Dark mode follows the injected feature flag, read when the content composes.
                TalretorTheme(featureFlagsProvider.isDarkModeEnabled) {
                    OrderStatusScreen(
                        onCanceledOrder = {
                            listener.onOrderCanceled(requireArguments().orderId)
                        },
                        onTracking = {
                            listener.onTrackingClicked(it)
                        },
                        onDismiss = { requireActivity().onBackPressed() },
                        onOrderItemClicked = {
                            listener.onOrderItemClicked(it)
                        },
                        onOrderCanceled = {
                            requireActivity().onBackPressed()
                        }
                    )
                }
            }
        }
    }

    companion object {
        private val orderIdArg = IntBundleExtra(CommonConst.EXTRA_ORDER_ID)

        /**
         * Reads and writes the order id under CommonConst.EXTRA_ORDER_ID. requireArguments()
         * throws when the fragment has no arguments, so create the fragment through newInstance.
         */
        var Bundle.orderId: Int by orderIdArg

        fun newInstance(orderId: Int): OrderStatusFragment {
            return OrderStatusFragment().apply {
                arguments = Bundle().apply {
                    this.orderId = orderId
                }
            }
        }
    }
}
