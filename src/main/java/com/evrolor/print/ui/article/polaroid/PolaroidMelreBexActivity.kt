/*
 * Runs the polaroid photo picker on top of a Hilt base picker activity and binds its
 * PolaroidEditorViewModel's live data to navigation and UI. The filter type comes from the launch
 * intent and is pushed into the view model when observing starts. An order id event opens
 * PolaroidActivity and closes the picker, while an add-more event returns the selected polaroids
 * as an activity result instead. The selection text shows a custom action label, a continue count
 * or how many photos may still be chosen, and a bundle snackbar appears when the element count
 * goes from valid to invalid.
 */
package com.evrolor.print.ui.article.polaroid

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import extras.ExtraKeyProvider
import extras.SerializableIntentExtra
import app.picker.AbstractMelreBexViewModel
import app.picker.SourceType
import app.polaroid.HiltPolaroidMelreBexActivity
import app.polaroid.PolaroidEditType
import app.polaroid.PolaroidEditorViewModel
import print.model.Polaroid
import app.resources6.StringIds
import com.evrolor.common.CommonConst
import com.evrolor.common.network.TalretorError
import app.share2.PluralFormatter
import com.google.android.material.snackbar.Snackbar
import com.evrolor.print.beans.ProductGroup

class PolaroidMelreBexActivity : HiltPolaroidMelreBexActivity() {
    override val viewModel: PolaroidEditorViewModel by viewModels()

    /**
     * Holds the result of the last count check, so the snackbar fires only on a change from valid
     * to invalid.
     */
    private var wasBundleAvailable = false  // element count validity at the previous title update

    fun getScreenName() {

    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.setFilterType(intent.filterType)

        viewModel.bundleSnackbarLiveData.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) {
                // Both values are asserted non-null here, so this event throws if it arrives
                // before the view model has set them.
                showBundleSnackbar(viewModel.minQuantity!!, viewModel.bundleAPiece!!)
            }
        }
        viewModel.getOrderLiveData().observe(this) { event ->
            val orderArticleId = event.consume() as Int? ?: return@observe
            openPolaroidActivity(orderArticleId)
        }
        viewModel.getErrorLiveData().observe(this) { event ->
            val error = event.consume() as TalretorError? ?: return@observe
            error.showAsAlert(this)
        }
        viewModel.getAddMoreLiveData().observe(this) { event ->
            @Suppress("UNCHECKED_CAST")
            val resultList = event.consume() as List<Polaroid>? ?: return@observe
            val intent = Intent()
            // Copied into an ArrayList because the result extra is typed as one.
            intent.resultAddMorePolaroids = ArrayList(resultList)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun updateTitle() {
        val viewModelLastPairLive = viewModel.customActionLive.value
        // A custom action label overrides the selection text, and the early return also skips the
        // bundle check, leaving wasBundleAvailable unchanged.
        if (viewModelLastPairLive != null) {
            binding.tsSelection.setText(viewModelLastPairLive.first)
            return
        } else {
            binding.tsSelection.setText(
                if (viewModel.hasSelection()) {
                    val size = viewModel.selectedElements.size
                    // For example, 3 selected photos give the continue label, then " | 3 " and the
                    // plural form for 3.
                    getString(StringIds.main_continue) + " | $size ${PluralFormatter.formatResourcePlural(this, StringIds.entry_photo, StringIds.entry_photos, size)}"
                } else
                    getString(StringIds.picturechooser_select_more, (viewModel.maxPolaroids - viewModel.selectedElements.size).toString())
            )
        }
        val minQuantity = viewModel.minQuantity
        val bundleAPiece = viewModel.bundleAPiece
        // The snackbar shows only when the previous update was valid and this one is not, for
        // example after removing a photo below the minimum; later updates while still invalid do
        // not repeat it.
        if (wasBundleAvailable && !viewModel.isElementCountValid() && minQuantity != null && bundleAPiece != null)
            showBundleSnackbar(minQuantity, bundleAPiece)
        wasBundleAvailable = viewModel.isElementCountValid()
    }

    override val productName: String
        get() = getString(StringIds.main_product_polaroid_box)

    override fun onProductGroupLoaded(productGroup: ProductGroup, elementSource: SourceType) {
        super.onProductGroupLoaded(productGroup, elementSource)
        // Refreshes the selection text once the base class has handled the loaded product group.
        updateTitle()
    }

    override fun getChildFragmentMap() = mapOf("picker_type" to "polaroid")

    val melreBexViewModel: AbstractMelreBexViewModel
        get() = viewModel

    /**
     * Finishes after starting PolaroidActivity so the picker is not left on the back stack.
     */
    fun openPolaroidActivity(orderArticleId: Int) {
        startActivity(PolaroidActivity.createIntent(this, orderArticleId))
        finish()
    }

    fun showBundleSnackbar(minQuantity: Int, bundleAPiece: Int) {
        // Anchored to the selection text so the snackbar appears above it.
        Snackbar.make(binding.root, getString(StringIds.picturechooser_snackbar_polaroid, minQuantity, bundleAPiece), Snackbar.LENGTH_SHORT).setAnchorView(binding.tsSelection).show()
    }

    companion object {
        val filterTypeExtra = SerializableIntentExtra<PolaroidEditType>(CommonConst.EXTRA_FILTER_TYPE)
        val addedPolaroidsExtra = ExtraKeyProvider("extra_added_polaroids")

        private var Intent.filterType: PolaroidEditType by filterTypeExtra

        /**
         * Public so that PolaroidMelreBexContract can read the returned polaroids from the result
         * intent.
         */
        var Intent.resultAddMorePolaroids: ArrayList<Polaroid> by addedPolaroidsExtra

        fun createIntent(context: Context, filterType: PolaroidEditType): Intent {
            val intent = Intent(context, PolaroidMelreBexActivity::class.java)
            intent.filterType = filterType
            return intent
        }
    }
}
