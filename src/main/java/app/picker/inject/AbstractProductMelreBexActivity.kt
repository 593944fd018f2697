/*
 * Base activity for product element pickers: it builds the launch intent for a product key, holds
 * back any source fragment until the product's group has been fetched from the print service, and
 * asks for confirmation before a first selection is dropped. showSourceFragment starts
 * loadProductGroup when no group is stored yet. A successful load stores the group on the view
 * model through onProductGroupLoaded, which calls showSourceFragment again, now on the normal
 * path, and then refreshes the selection. The view model's productGroup is the shared state that
 * gates both fragment display and selection updates.
 */
package app.picker.inject

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.gallery.ResultAction
import app.imageedit.DecisionBottomSheetFragment
import app.picker.ElementSelection
import app.picker.SourceType
import app.polaroid.PolaroidEditType
import app.print.api.PrintService
import app.lantelor.PrintsMelreBexUseCase
import app.resources3.StringIds
import app.resources3.ViewIds
import res.R
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.Condition
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.StateConstraintLayout
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.Decision
import com.evrolor.image.beans.DialogTexts
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.ui.melrebex.BaseMelreBexActivity
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.ui.article.book.BookMelreBexActivity
import com.evrolor.print.ui.article.calendar.CalendarMelreBexActivity
import com.evrolor.print.ui.article.polaroid.PolaroidMelreBexActivity
import com.evrolor.print.ui.article.prints.picker.PrintsMelreBexActivity
import kotlinx.coroutines.launch
import javax.inject.Inject

abstract class AbstractProductMelreBexActivity : BaseMelreBexActivity() {

    @Inject
    lateinit var printAPI: PrintService

    private val pickerViewModel: ProductMelreBexViewModel by viewModels()

    /**
     * Subclasses supply the view model, and every read in this class of productGroup, productKey,
     * the selection and isFirstLoad goes through it.
     */
    abstract override val viewModel: ProductMelreBexViewModel

    abstract val productName: String

    companion object {

        // Returns null for product keys without an element picker.
        fun createIntent(
            context: Context,
            productKey: String,
            index: Int? = null,
            focusFormatId: String? = null,
            smartSuggestionModel: SmartSuggestionModel? = null
        ): Intent? {
            // Each supported key maps to its own picker activity. KEY_PRINTS opens the prints
            // picker in CREATE_NEW mode with the format to focus, only the book receives
            // smartSuggestionModel, and polaroid ignores focusFormatId.
            val intent = when (productKey) {
                ProductGroup.KEY_PRINTS -> PrintsMelreBexActivity.createIntent(context, PrintsMelreBexUseCase.CREATE_NEW, focusFormatId)
                ProductGroup.KEY_CALENDAR -> CalendarMelreBexActivity.createIntent(context, focusFormatId)
                ProductGroup.KEY_BOOK -> BookMelreBexActivity.newIntent(context, focusFormatId, smartSuggestionModel)
                ProductGroup.KEY_POLAROID -> PolaroidMelreBexActivity.createIntent(context, PolaroidEditType.TYPE_NEW)
                else -> null
            }

            // With an index, the picker starts focused on that index source, so index 3 gives at =
            // "3". Videos are included only for books, and with no index albumFocus is set to
            // null.
            intent?.apply { albumFocus = (index?.let { ElementSelection(SourceType.INDEX_TALRETOR, at = it.toString(), includeVideos = productKey == ProductGroup.KEY_BOOK) }) }

            return intent
        }
    }

    // region finish
    private fun finishWithCancel() = viewModel.completeWith(ResultAction.cancel).also { finish() }

    // endregion

    // region observer
    override fun refreshContent() {
        // The non-null assertion throws if the own profile is not loaded, and each refresh raises
        // the article count by one.
        val profile = profileRepo.ownUserProfile!!
        profile.articles += 1
    }

    override fun observeViewModel() {
        // Each call logs the event again, because the method does nothing but track.
        trackingHelper.trackNonInteractionEvent(
            "proxy_revenue",
            "product_element_picker"
        )
    }

    override fun setSelectionChanged(animated: Boolean) {
        // Until the group arrives the selection is not refreshed, and onProductGroupLoaded calls
        // this once afterwards without animation.
        if (viewModel.productGroup == null) return //no productgroup loaded yet
        super.setSelectionChanged(animated)
    }
    // endregion


    // region source displaying and loading
    override fun showSourceFragment(elementSource: SourceType) {
        if (viewModel.productGroup != null) {
            super.showSourceFragment(elementSource)
        } else {
            // The requested source becomes the load's start source, so it is still shown once
            // loading succeeds.
            loadProductGroup(elementSource)
        }
    }

    /**
     * The group must be stored first, so that the following showSourceFragment takes the super
     * path instead of starting another load.
     */
    open fun onProductGroupLoaded(productGroup: ProductGroup, startSource: SourceType) {
        viewModel.productGroup = productGroup
        showSourceFragment(startSource)
        setSelectionChanged(false)
    }

    fun loadProductGroup(startSource: SourceType) {
        // The state layout may be missing, so every state change is null-safe. Retry restarts the
        // whole load with the same start source.
        val c = findViewById<StateConstraintLayout>(ViewIds.state_layout)
        c?.setState(UiState.Loading(null))
        c?.setOnRetry { loadProductGroup(startSource) }
        lifecycleScope.launch {
            // The request runs in the lifecycle scope and is cancelled with the activity.
            when (val result = printAPI.getProductGroup(viewModel.productKey)) {
                is TypedResult.Success -> {
                    c?.setState(UiState.Loaded(result.value.productGroup))
                    onProductGroupLoaded(result.value.productGroup, startSource)
                }

                is TypedResult.Failure -> {
                    // Failures are cast to TalretorError, so any other error type throws here.
                    val error = result.error as TalretorError
                    // A failure leaves productGroup null, so a later showSourceFragment starts a
                    // new load.
                    c?.setState(UiState.Error(error, null))
                }
            }
        }
    }
    // endregion

    override fun tryFinish() {
        // Confirmation is asked only when something is selected during the first load. Otherwise
        // the picker finishes at once with a cancel result.
        if (viewModel.selectedElements.size > 0 && viewModel.isFirstLoad) {
            val condition = Condition(
                title = getString(R.string.picturechooser_leaving_popup_title),
                mainContent = getString(R.string.picturechooser_leaving_popup_description, productName),
                denyText = getString(R.string.picturechooser_leaving_popup_action_close),
                acceptText = getString(R.string.picturechooser_leaving_popup_action_continue_selection)
            )
            val decision = Decision(condition, null, DialogTexts("exitpicturechooser", "exitpicturechooser_exit", "exitpicturechooser_continue"))
            val dialog = DecisionBottomSheetFragment.newInstance(decision) { isAccept, dialog ->
                dialog.dismiss()
                // Deny maps to the close action and finishes with a cancel result. Accept only
                // dismisses the sheet, so the selection continues.
                if (!isAccept) finishWithCancel()
            }
            dialog.isCancelable = true
            // The sheet is added as a fragment without a container view.
            val ft = supportFragmentManager.beginTransaction()
            ft.add(dialog, dialog.tag)
            ft.commit()
        } else {
            finishWithCancel()
        }
    }
}
