package com.evrolor.print.ui.article.prints.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.viewModels
import app.gallery.ErrorDisplayable
import app.picker.AbstractMelreBexViewModel
import app.picker.SourceType
import app.print.preview.BasePrintsActivity
import app.lantelor.PrintProductPickerViewModel
import app.lantelor.PrintsMelreBexUseCase
import app.res.ViewEvent
import app.resources3.StringIds
import app.resources3.ViewIds
import app.share.SmartFilter
import app.share2.PluralFormatter
import app.ui.binding3.PickerControlsBinding
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.StateConstraintLayout
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.prints.PrintsActivity
import extras.ExtraKeyProvider
import extras.SerializableIntentExtra
import extras.NullableStringIntentExtra
import products.ProductAdapter

/**
 * Picks photo-print products, either to start a new prints article or to return extra prints to
 * the caller.
 */
class PrintsMelreBexActivity : BasePrintsActivity() {

    override val titleText: String
        get() = getString(StringIds.main_photo_prints)

    override val useCase: AbstractMelreBexViewModel
        get() = viewModel

    override fun getAnalyticsParams(): Map<String, String> = mapOf(Pair("picker_type", pickerType))

    private val pickerType: String
        get() {
            val pickerType = intent.filterType
            // Exhaustive over the two use cases, so adding one to PrintsMelreBexUseCase stops
            // this from compiling until it gets an analytics name.
            return when (pickerType) {
                PrintsMelreBexUseCase.CREATE_NEW -> "prints"
                PrintsMelreBexUseCase.ADD_MORE -> "add_more_prints"
            }
        }

    private lateinit var sizePickerBinding: PickerControlsBinding
    private val adapter: ProductAdapter by lazy { createAdapter() }
    override val viewModel by viewModels<PrintProductPickerViewModel>()

    override fun setupViews() {
        super.setupViews()
        sizePickerBinding = PickerControlsBinding.inflate(layoutInflater, binding.container, false)
        // Inserted at index 0 so the product controls sit above the container's existing children.
        binding.container.addView(sizePickerBinding.root, 0)
        sizePickerBinding.productsList.adapter = adapter
        sizePickerBinding.productsList.addItemDecoration(SmartFilter(this, SPAN_COUNT))

        // Set before the observers attach, so the view model knows the use case before any items
        // or events arrive.
        viewModel.filterType = intent.filterType

        viewModel.orderCreatedLiveData.observe(this) { onOrderArticleIdReady(it) }
        viewModel.errorLiveData.observe(this) { onNavigationRequested(it) }
        viewModel.itemsLiveData.observe(this) { submitPrints(it) }
        // Only the add-more flow is expected to emit here; the result goes back to the caller
        // instead of opening a new article.
        viewModel.addMoreLiveData.observe(this) { finishWithResult(it) }
    }

    private fun createAdapter(): ProductAdapter = ProductAdapter(::onElementClicked)

    private fun onElementClicked(position: Int) {
        viewModel.selectProduct(position)
    }

    private fun onOrderArticleIdReady(event: ViewEvent<Int>) {
        // Events whose value is null are ignored, so a re-delivered event does not open the
        // article twice.
        val articleId = event.value ?: return
        openPrints(articleId)
    }

    private fun openPrints(articleId: Int) {
        // Counted locally on the cached profile before navigating; this activity finishes so Back
        // skips the picker.
        incrementArticleCount()
        startActivity(PrintsActivity.createIntent(this, articleId))
        finish()
    }

    private fun onNavigationRequested(event: ViewEvent<ErrorDisplayable>) {
        val model = event.value ?: return
        model.showAsAlert(this)
    }

    private fun submitPrints(prints: List<Parcelable>?) {
        adapter.submitList(prints)
    }

    override fun updateContinueButton() {
        // A text pair from the view model takes precedence over the locally built label.
        val textWithCount = viewModel.lastPairLive.value
        if (textWithCount != null) binding.continueSwitcher.setText(textWithCount.second)
        else binding.continueSwitcher.setText(
            if (viewModel.hasSelection()) {
                val selectedCount = viewModel.getSelectedElements().size
                "${getString(StringIds.main_continue)} | $selectedCount ${PluralFormatter.format(
                    this,
                    StringIds.entry_photo,
                    StringIds.entry_photos,
                    selectedCount
                )}"
            } else
                getString(
                    StringIds.picturechooser_select_more,
                    (viewModel.minSelectedCount - viewModel.getSelectedElements().size).toString()
                )
        )
    }

    private fun finishWithResult(event: ViewEvent<List<Parcelable>>) {
        val prints = event.value ?: return
        setResult(
            Activity.RESULT_OK,
            Intent().apply { resultAddMorePrints = ArrayList(prints) }
        )
        finish()
    }

    override fun loadElements(elementSource: SourceType) {
        // Products are fetched only while the list has no value; after that, such as on rotation,
        // the parent load runs straight away.
        if (viewModel.itemsLiveData.value == null) {
            // Throws if the layout lacks a state_layout view.
            val layout = findViewById<StateConstraintLayout>(ViewIds.state_layout)!!
            layout.setState(UiState.Content(null))
            // Retry re-enters loadElements, so it fetches again only while items are still null.
            layout.onRetry = { this.retryLoad(elementSource) }
            viewModel.loadProducts(intent.focusOnFormatId) {
                showLoadResult(layout, elementSource, it)
            }
        } else super.loadElements(elementSource)
    }

    private fun showLoadResult(
        layout: StateConstraintLayout,
        elementSource: SourceType,
        result: TypedResult<*>
    ) {
        when (result) {
            is TypedResult.Success -> {
                layout.setState(UiState.Loaded(result.value))
                // Parent loading runs only after products load successfully; on failure the error
                // state is shown instead.
                super.loadElements(elementSource)
            }
            is TypedResult.Failure -> layout.setState(UiState.Error(result.error as TalretorError, null))
        }
    }

    private fun retryLoad(elementSource: SourceType) {
        loadElements(elementSource)
    }

    override fun incrementArticleCount() {
        // Throws if no own profile is in the session.
        val profile = sessionManager.getOwnUserProfile()!!
        profile.apply { articles += 1 }
    }

    companion object {

        private const val SPAN_COUNT = 8

        private val filterTypeKey = SerializableIntentExtra<PrintsMelreBexUseCase>("extra_filter_type")

        private var Intent.filterType: PrintsMelreBexUseCase by filterTypeKey

        private val focusFormatIdKey = NullableStringIntentExtra("extra_focus_format_id")

        private var Intent.focusOnFormatId: String? by focusFormatIdKey

        private val addedPrintsKey = ExtraKeyProvider("extra_added_prints")

        /**
         * Public so the result contract can read the prints back from the result intent.
         */
        var Intent.resultAddMorePrints: ArrayList<Parcelable> by addedPrintsKey

        fun createIntent(context: Context, filterType: PrintsMelreBexUseCase, focusOnFormatId: String?): Intent {
            val intent = Intent(context, PrintsMelreBexActivity::class.java)
            intent.filterType = filterType
            intent.focusOnFormatId = focusOnFormatId
            return intent
        }

    }

}
