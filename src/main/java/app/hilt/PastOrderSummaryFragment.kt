/*
 * Hosts the order review Compose screen inside a fragment for one order id passed through the
 * fragment arguments. newInstance writes the id into a Bundle via the delegated orderId extension,
 * and onCreateView reads it back with requireArguments, so the fragment must be created with that
 * argument set. The id and the print navigation, taken from the activity's Hilt entry point, go to
 * the view model factory. The other screen callbacks are left empty here.
 */
package app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewmodel.compose.viewModel
import app.review.ReviewOrderScreen
import app.review.ReviewOrderViewModel
import app.theme2.AppTheme as TalretorTheme
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import extras.IntBundleExtra
import print.di.PrintDependencies
import com.evrolor.common.CommonConst

@AndroidEntryPoint
class PastOrderSummaryFragment : InjectableFragmentBase() {

    override val screenName: String? = null

    companion object {
        private val extraOrderIdKey = IntBundleExtra(CommonConst.EXTRA_ORDER_ID)

        /**
         * Reads and writes go through IntBundleExtra under the CommonConst.EXTRA_ORDER_ID key, so
         * newInstance and onCreateView share the same key.
         */
        var Bundle.orderId: Int by extraOrderIdKey

        fun newInstance(orderId: Int): PastOrderSummaryFragment {
            val fragment = PastOrderSummaryFragment()
            val args = Bundle().apply { this.orderId = orderId }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view tree lifecycle is destroyed,
            // matching the view's lifetime rather than the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TalretorTheme {
                    val component =
                        EntryPointAccessors.fromActivity(requireActivity(), PrintDependencies::class.java)
                    // viewModel() keeps one instance per ViewModelStoreOwner, so the factory and
                    // its order id are used only on first creation; recompositions reuse that
                    // instance.
                    val viewModel: ReviewOrderViewModel = viewModel(
                        factory = ReviewOrderViewModel.provideFactory(component.getPrintNavigation(), requireArguments().orderId)
                    )
                    ReviewOrderScreen(
                        viewModel = viewModel,
                        onBack = requireActivity()::onBackPressed,
                        onOpenPhotoUploadBottomSheet = { /* no-op */ },
                        onFreeOrderPlaced = {},
                        onPaymentStarted = {},
                    )
                }
            }
        }
    }

}
