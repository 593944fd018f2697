/*
 * Base activity for product element pickers that loads the product group before any element source
 * is shown. While viewModel.productGroup is null, showSourceFragment goes to loadProductGroup
 * instead. On API success the group is stored, the source fragment is requested again and the done
 * button refreshed. On error the state layout shows the error, and its retry reloads. Leaving with
 * unsaved selections opens a leaving dialog; otherwise completion is set to cancel and the
 * activity finishes. The companion builds the launch intent for each product key and attaches
 * album focus.
 */
package com.evrolor.print.ui.article

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import elements.AlbumFocus
import elements.ElementSource
import createmode.CreateMode
import com.evrolor.common.bean.Condition
import com.evrolor.common.ui.state.StateConstraintLayout
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.ExitTracking
import com.evrolor.image.beans.LeavingDialogConfig
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.ui.melrebex.MelreBexActivity
import com.evrolor.print.beans.ProductGroup
import com.evrolor.print.ui.article.book.BookMelreBexActivity
import com.evrolor.print.ui.article.calendar.CalendarMelreBexActivity
import com.evrolor.print.ui.article.polaroid.PolaroidMelreBexActivity
import com.evrolor.print.ui.article.prints.picker.PrintsMelreBexActivity
import apiresult.ApiResult
import productpicker.ProductElementPickerViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import completion.CompletionStatus
import printapi.PrintApi
import printresources.ResourceIds
import printresources.ViewIds
import polaroidtype.PolaroidType
import leavingdialog.LeavingDialogFragment

abstract class ProductMelreBexActivity : MelreBexActivity<ProductElementPickerViewModel>() {
    override val viewModel: ProductElementPickerViewModel by viewModels()

    @Inject
    lateinit var printAPI: PrintApi

    abstract val productName: String

    override fun onLoadingComplete() {
        // Assumes an own profile exists, because the !! throws if getOwnProfile returns null; each
        // completed load raises the article count by one.
        val profile = profileRepo.getOwnProfile()!!
        profile.articles = profile.articles + 1
    }

    override fun onBeforeSetup() {
        trackingHelper.logEvent("proxy_revenue", "product_element_picker")
    }

    override fun updateDoneButton(isAnimate: Boolean) {
        // Done-button updates are skipped until the group is loaded; onProductGroupLoaded calls
        // this again afterwards.
        viewModel.productGroup ?: return

        super.updateDoneButton(isAnimate)
    }

    override fun showSourceFragment(elementSource: ElementSource) {
        if (viewModel.productGroup != null) {
            super.showSourceFragment(elementSource)
        } else {
            loadProductGroup(elementSource)
        }
    }

    /**
     * Open for subclasses; the group must be assigned before showSourceFragment, because with
     * productGroup still null that call would start another load.
     */
    open fun onProductGroupLoaded(productGroup: ProductGroup, elementSource: ElementSource) {
        viewModel.productGroup = productGroup
        showSourceFragment(elementSource)
        updateDoneButton(false)
    }

    private fun loadProductGroup(elementSource: ElementSource) {
        val stateLayout = findViewById<StateConstraintLayout>(ViewIds.state_layout)

        // Resets the layout to the empty state before each request; the retry handler repeats the
        // whole load with the same element source.
        stateLayout?.setState(UiState.UiStateEmpty(null))
        stateLayout?.setOnRetry {
            loadProductGroup(elementSource)
        }
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the request is cancelled when the activity's lifecycle is
            // destroyed.
            when (val apiResult = printAPI.getProductGroup(viewModel.productKey)) {
                is ApiResult.ApiSuccess -> {
                    stateLayout?.setState(UiState.UiStateSuccess(apiResult.value.productGroup))
                    onProductGroupLoaded(apiResult.value.productGroup, elementSource)
                }
                is ApiResult.ApiError -> {
                    val apiError = apiResult.value
                    // productGroup stays null here, so a retry or a later showSourceFragment call
                    // loads again.
                    stateLayout?.setState(UiState.Loaded(apiError, null))
                }
            }
        }
    }

    override fun tryFinish() {
        // Both checks must hold: an empty selection never opens the dialog, even if
        // hasUnsavedChanges returns true.
        val hasUnsavedChanges = viewModel.selectedElements.size > 0 && viewModel.hasUnsavedChanges()

        if (hasUnsavedChanges) {
            val title = getString(ResourceIds.picturechooser_leaving_popup_title)
            val subtitle = getString(ResourceIds.picturechooser_leaving_popup_description, productName)
            val actionClose = getString(ResourceIds.picturechooser_leaving_popup_action_close)
            val actionContinue = getString(ResourceIds.picturechooser_leaving_popup_action_continue_selection)

            val condition = Condition(
                title = title,
                description = subtitle,
                primaryButton = actionClose,
                secondaryButton = actionContinue,
            )

            val exitTracking = ExitTracking(
                "exitpicturechooser",
                "exitpicturechooser_exit",
                "exitpicturechooser_continue",
            )
            val config = LeavingDialogConfig(condition, null, exitTracking)

            // The dialog is always dismissed; only a false isExit cancels and finishes, and
            // otherwise the picker stays open.
            val fragment = LeavingDialogFragment.newInstance(config) { isExit, dialogFragment ->
                dialogFragment.dismiss()

                if (!isExit) {
                    cancelAndFinish()
                }
            }
            fragment.isCancelable = true
            // Added without a container view, as a dialog fragment under its own tag.
            supportFragmentManager.commit {
                add(fragment, fragment.tag)
            }
        } else {
            cancelAndFinish()
        }
    }

    /**
     * Sets the cancel completion status before finish() ends the activity.
     */
    private fun cancelAndFinish() {
        viewModel.setCompletionStatus(CompletionStatus.cancel)
        finish()
    }

    companion object IntentFactory {
        /** Creates the appropriate intent for chosen product. */
        fun createIntent(
            context: Context,
            productKey: String,
            tripId: Int? = null,
            preselectedProductId: String? = null,
            suggestion: SmartSuggestionModel? = null,
        ): Intent? {
            // An unknown product key gives null, which is returned as it is, with no album focus
            // written.
            val productIntent = when (productKey) {
                "prints" -> PrintsMelreBexActivity.createIntent(context, CreateMode.CREATE_NEW, preselectedProductId)
                "calendar" -> CalendarMelreBexActivity.createIntent(context, preselectedProductId)
                "book" -> BookMelreBexActivity.createIntent(context, preselectedProductId, suggestion)
                "polaroid" -> PolaroidMelreBexActivity.createIntent(context, PolaroidType.TYPE_NEW)
                else -> null
            }

            if (productIntent != null) {
                // Without a trip id the focus is null; with one, e.g. 42, it becomes the Talretor
                // source with "42", and the flag is true only for books.
                val focus = tripId?.let {
                    AlbumFocus(ElementSource.INDEX_TALRETOR, tripId.toString(), productKey == "book")
                }
                // Called for every known product, so a null focus is written whenever tripId is
                // null.
                writeAlbumFocus(productIntent, focus)
            }

            return productIntent
        }
    }
}
