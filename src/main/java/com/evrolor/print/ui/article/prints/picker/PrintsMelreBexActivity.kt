/*
 * A product picker screen that lists print products, lets the user select some, and then either
 * opens a new prints article or returns the chosen prints to its caller. observeViewModel puts the
 * picker controls at the top of the main layout, wires the adapter, copies the intent's use case
 * into the view model and subscribes to four live-data streams. Products load on the first
 * showSourceFragment call. The base fragment appears only after a successful load, and a failed
 * load shows an error state whose retry runs the same path again.
 */
package com.evrolor.print.ui.article.prints.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.viewModels
import app.gallery.ErrorDisplayable
import app.picker.SourceType
import app.print.preview.BasePrintsMelreBexActivity
import products.PickerOption
import com.evrolor.common.CommonConst
import com.evrolor.print.beans.CreatePrint
import app.lantelor.PrintProductPickerViewModel
import app.lantelor.PrintsMelreBexUseCase
import app.res.ViewEvent
import app.res2.StringResourceIds as StringIds
import app.resources3.ViewIds
import decorations.SmartFilter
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

class PrintsMelreBexActivity : BasePrintsMelreBexActivity() {

    override val productName: String
        get() = getString(StringIds.main_photo_prints)

    /**
     * Gives the base class the picker name derived from the use case, under the key picker_type.
     */
    override fun getChildFragmentMap(): Map<String, String> = mapOf(Pair("picker_type", pickerType))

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

    override fun observeViewModel() {
        super.observeViewModel()
        // The controls are inflated without attaching and then added at index 0, so they sit above
        // every child already in llMain.
        sizePickerBinding = PickerControlsBinding.inflate(layoutInflater, binding.llMain, false)
        binding.llMain.addView(sizePickerBinding.root, 0)
        sizePickerBinding.productsList.adapter = adapter
        sizePickerBinding.productsList.addItemDecoration(SmartFilter(this, SPAN_COUNT))

        // Copies the use case from the launch intent into the view model before any observer below
        // is registered.
        viewModel.filterType = intent.filterType

        // Two of these observers end the screen: a created article id opens PrintsActivity, and a
        // list of prints finishes with RESULT_OK.
        viewModel.orderCreatedLiveData.observe(this) { onOrderArticleIdReady(it) }
        viewModel.errorLiveData.observe(this) { onNavigationRequested(it) }
        viewModel.itemsLiveData.observe(this) { submitPrints(it) }
        viewModel.addMoreLiveData.observe(this) { finishWithResult(it) }
    }

    private fun createAdapter(): ProductAdapter = ProductAdapter(::onElementClicked)

    private fun onElementClicked(position: Int) {
        viewModel.selectProduct(position)
    }

    private fun onOrderArticleIdReady(event: ViewEvent<Any>) {
        // A null value returns without navigating; a non-null value that is not an Int throws
        // ClassCastException.
        val articleId = event.value as Int? ?: return
        openPrints(articleId)
    }

    private fun openPrints(articleId: Int) {
        // The in-memory profile's article count is raised before navigating; it throws if no own
        // profile is loaded.
        incrementArticleCount()
        startActivity(PrintsActivity.createPrintsIntent(this, articleId))
        // Finishing removes the picker from the back stack, so pressing back in PrintsActivity
        // does not return here.
        finish()
    }

    private fun onNavigationRequested(event: ViewEvent<Any>) {
        val model = event.value as ErrorDisplayable? ?: return
        model.showAsAlert(this)
    }

    private fun submitPrints(prints: List<PickerOption>?) {
        adapter.submitList(prints)
    }

    /**
     * A custom action text from the view model takes precedence. With a selection of 3, the title
     * is the main_continue text, then " | 3 " and the plural photo word. With no selection and
     * minSelectionCount 5 but 2 selected, select_more is formatted with "3".
     */
    override fun updateTitle() {
        val textWithCount = viewModel.customActionLive.value
        if (textWithCount != null) binding.tsSelection.setText(textWithCount.first)
        else binding.tsSelection.setText(
            if (viewModel.hasSelection()) {
                val selectedCount = viewModel.selectedElements.size
                "${getString(StringIds.main_continue)} | $selectedCount ${PluralFormatter.formatResourcePlural(
                    this,
                    StringIds.entry_photo,
                    StringIds.entry_photos,
                    selectedCount
                )}"
            } else
                getString(
                    StringIds.picturechooser_select_more,
                    (viewModel.minSelectionCount - viewModel.selectedElements.size).toString()
                )
        )
    }

    private fun finishWithResult(event: ViewEvent<List<CreatePrint>>) {
        val prints = event.value ?: return
        setResult(
            Activity.RESULT_OK,
            Intent().apply { resultAddMorePrints = ArrayList<Parcelable>(prints) }
        )
        finish()
    }

    override fun showSourceFragment(elementSource: SourceType) {
        // Loading runs only while itemsLiveData has no value; once it holds a list, the base
        // implementation runs directly.
        if (viewModel.itemsLiveData.value == null) {
            val layout = findViewById<StateConstraintLayout>(ViewIds.state_layout)!!
            layout.setState(UiState.Content(null))
            // Retry calls back into showSourceFragment, which loads again as long as itemsLiveData
            // is still null.
            layout.setOnRetry { this.retryLoad(elementSource) }
            viewModel.loadProducts(intent.focusOnFormatId) {
                showLoadResult(layout, elementSource, it)
            }
        } else super.showSourceFragment(elementSource)
    }

    private fun showLoadResult(
        layout: StateConstraintLayout,
        elementSource: SourceType,
        result: TypedResult<*, *>
    ) {
        when (result) {
            is TypedResult.Success -> {
                layout.setState(UiState.Loaded(result.value))
                super.showSourceFragment(elementSource)
            }
            is TypedResult.Failure -> layout.setState(UiState.Error(result.error as TalretorError, null))
        }
    }

    private fun retryLoad(elementSource: SourceType) {
        showSourceFragment(elementSource)
    }

    private fun incrementArticleCount() {
        val profile = profileRepo.ownUserProfile!!
        // The count is changed in place on the profile object that the repository returns.
        profile.apply { articles += 1 }
    }

    companion object {

        private const val SPAN_COUNT = 8

        private val filterTypeKey = SerializableIntentExtra<PrintsMelreBexUseCase>(CommonConst.EXTRA_FILTER_TYPE)

        private var Intent.filterType: PrintsMelreBexUseCase by filterTypeKey

        private val focusFormatIdKey = NullableStringIntentExtra("extra_focus_format_id")

        private var Intent.focusOnFormatId: String? by focusFormatIdKey

        private val addedPrintsKey = ExtraKeyProvider("extra_added_prints")

        /**
         * This extra is public so the contract can read the returned prints; the other extras are
         * private and can be set only through createIntent.
         */
        var Intent.resultAddMorePrints: ArrayList<Parcelable> by addedPrintsKey

        /**
         * The only place the private extras are written: filterType is required, and
         * focusOnFormatId may be null.
         */
        fun createIntent(context: Context, filterType: PrintsMelreBexUseCase, focusOnFormatId: String?): Intent {
            val intent = Intent(context, PrintsMelreBexActivity::class.java)
            intent.filterType = filterType
            intent.focusOnFormatId = focusOnFormatId
            return intent
        }

    }

}
