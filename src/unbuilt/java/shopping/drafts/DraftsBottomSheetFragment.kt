/*
 * Shows one draft article of an order in a bottom sheet and offers actions on it. The article is
 * found by the id passed to newInstance, looked up in the order state that the view model shared
 * with the host activity emits. Edit, share and delete each run their action and then dismiss the
 * sheet. While the sheet is open the activity is locked to portrait, and onDismiss unlocks it
 * again.
 */
package shopping.drafts

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import base.BaseActivity
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.ui.article.book.BookActivity
import com.evrolor.print.ui.article.calendar.CalendarActivity
import com.evrolor.print.ui.article.polaroid.PolaroidActivity
import com.evrolor.print.ui.article.prints.PrintsActivity
import extras.IntBundleExtra
import javax.inject.Inject
import ui.handleBottomSheet

class DraftsBottomSheetFragment : BaseBottomSheetFragment() {
    companion object {
        private val ORDER_ARTICLE_ID_KEY = IntBundleExtra("OrderArticleId")

        /**
         * Reads and writes the article id in an arguments Bundle through ORDER_ARTICLE_ID_KEY.
         * newInstance uses it to store the id, and onCreateView uses it to read the id back.
         */
        private var Bundle.orderArticleId by ORDER_ARTICLE_ID_KEY

        fun newInstance(orderArticleId: Int): DraftsBottomSheetFragment {
            return DraftsBottomSheetFragment().also {
                it.arguments = Bundle().also {
                    bundle -> bundle.orderArticleId = orderArticleId
                }
            }
        }
    }

    /**
     * The view model is scoped to the host activity, so it is the same instance the activity and
     * its other fragments use. Delete only hands the id to setSelectedIndex, and any further
     * handling happens outside this sheet.
     */
    private val viewModel: DraftsViewModel by activityViewModels()

    private var _selectedArticle: OrderArticle? = null

    /**
     * Throws if read before the composable has stored a matching article. The callbacks that read
     * it are only composed after that assignment succeeds.
     */
    private val selectedArticle: OrderArticle
        get() = _selectedArticle!!

    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsProvider

    @Inject
    lateinit var intentHelper: IntentHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The portrait lock stays in place until onDismiss sets full-sensor orientation again.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return handleBottomSheet {
            // The initial Content(null) has no data, so the next line returns early and nothing is
            // drawn until an order is emitted.
            val orderState by viewModel.orderStateFlow.collectAsState(initial = UiState.Content(null))
            // If no article matches the argument id, the lambda returns before the assignment. The
            // sheet then stays empty, and _selectedArticle keeps whatever it held before.
            _selectedArticle = orderState.data?.articles?.find { it.orderArticleId == requireArguments().orderArticleId } ?: return@handleBottomSheet
            DraftsBottomSheetContent(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("DraftsBottomSheet"),
                article = selectedArticle,
                onEdit = {
                    openProductEditor()
                    dismiss()
                },
                onShare = {
                    intentHelper.openDigitalPreview(
                        activity = requireActivity() as BaseActivity,
                        token = selectedArticle.token,
                        articleId = selectedArticle.orderArticleId
                    )
                    dismiss()
                },
                onDelete = {
                    viewModel.setSelectedIndex(selectedArticle.orderArticleId)
                    dismiss()
                },
                onRetry = {

                },
                onDismiss = {

                }
            )
        }
    }

    // Latest order held by the view model's replay cache.
    private fun getOrder() = viewModel.orderStateFlow.replayCache.last().data!!

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    /**
     * Sends both the order id and the article id as extras. The order id comes from getOrder,
     * which throws if the replay cache is empty or its latest state has null data.
     */
    private fun launchActivity(orderArticleId: Int, cls: Class<*>) {
        val intent = Intent(requireContext(), cls).apply {
            putExtra("extra_order_id", getOrder().orderId)
            putExtra("extra_order_article_id", orderArticleId)
        }
        startActivity(intent)
    }

    private fun openProductEditor() {
        // Picks the editor by productGroup. For example, "calendar" opens CalendarActivity with
        // both ids as extras, while "prints" and "polaroid" use intent factories that take only
        // the article id. An unrecognised group starts nothing, but onEdit still dismisses the
        // sheet.
        when (selectedArticle.productGroup) {
            "prints" -> startActivity(PrintsActivity.createPrintsIntent(requireContext(), selectedArticle.orderArticleId))
            "pelrorix" -> startActivity(PrintsActivity.createPelroRixIntent(requireContext(), selectedArticle.orderArticleId, null))
            "calendar" -> launchActivity(selectedArticle.orderArticleId, CalendarActivity::class.java)
            "book" -> launchActivity(selectedArticle.orderArticleId, BookActivity::class.java)
            "polaroid" -> startActivity(PolaroidActivity.createIntent(requireContext(), selectedArticle.orderArticleId))
            else -> {}
        }
    }
}
