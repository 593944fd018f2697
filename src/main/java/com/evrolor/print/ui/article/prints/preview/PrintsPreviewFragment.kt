/*
 * Shows the prints preview: a two-column grid of print sections that the user can drag to
 * rearrange, add prints to, edit, move between sizes and submit. PrintsPreviewViewModel drives the
 * list through sectionsStateFlow and asks for dialogs or scrolling through one-off events from
 * pickerEventsFlow; PrintsViewModel, shared with the activity, holds the mode, loading state and
 * final submission. User actions from the adapter, the picker launcher and the size dialog are
 * passed back to these view models rather than changing the list directly. The binding exists only
 * between onCreateView and onDestroyView, and the adapter, layout manager and touch helper outlive
 * it to be reattached to each new view.
 */
package com.evrolor.print.ui.article.prints.preview

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet2.PrintDeleteSizeDialog
import app.bottomsheet2.PrintSizeOptionsDialog
import app.injection2.InjectableFragment
import app.injection2.PrintPreview
import app.injection2.PrintPreviewTouchCallback
import android.os.Parcelable
import com.evrolor.common.Event
import com.evrolor.print.beans.CreatePrint
import app.injection2.PrintPreviewSection
import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog.Companion.moveDestination
import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog.Companion.moveSource
import app.res2.StringResourceIds as StringIds
import app.ui.setDebouncedClickListener
import app.ui.DimensionUtils
import app.ui.binding3.PrintsPreviewBinding
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.adapters.ProductShapeAdapter
import com.evrolor.print.beans.PrintPage
import com.evrolor.print.beans.PrintProduct
import com.evrolor.print.ui.article.BookPreviewNextButton
import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog
import com.evrolor.print.ui.article.prints.PrintsViewModel
import com.evrolor.print.ui.article.prints.picker.PrintsMelreBexContract
import print.model.ProductSummary
import ui.extensions.setGone
import ui.extensions.show

class PrintsPreviewFragment : InjectableFragment() {
    /**
     * Non-null only while the view exists; every use goes through getBinding.
     */
    private var binding: PrintsPreviewBinding? = null
    private val printsViewModel by activityViewModels<PrintsViewModel>()
    private val previewViewModel by activityViewModels<PrintsPreviewViewModel>()

    /**
     * Created on first use and kept for the fragment's whole life, so the same adapter and its
     * items are reattached after the view is recreated.
     */
    private val adapter: PrintsPreviewAdapter by lazy { createAdapter() }

    private val itemTouchHelper: ItemTouchHelper by lazy { createItemTouchHelper() }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the fragment is created, as the Activity Result API requires; the picker's result goes to
     * submitSections.
     */
    private val pickerLauncher = this.registerForActivityResult(
        PrintsMelreBexContract(),
    ) { submitSections(it) }

    /**
     * Throws IllegalStateException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): PrintsPreviewBinding = checkNotNull(binding)

    private fun adapterOf(): PrintsPreviewAdapter = adapter

    private fun previewViewModelOf(): PrintsPreviewViewModel = previewViewModel

    private fun printsViewModelOf(): PrintsViewModel = printsViewModel

    private fun createAdapter(): PrintsPreviewAdapter {
        return PrintsPreviewAdapter(
            mActivity,
            printsViewModel.mode2,
            object : ProductShapeAdapter.OnShapeClickListener {
                override fun onShapeClick(
                    shape: ProductSummary,
                    selected: Boolean,
                ) {
                    // Only the product id of the tapped shape reaches the view model.
                    previewViewModelOf().onSelectSize(shape.productId)
                }
            },
            printsViewModel.helper,
            object : PrintsPreviewAdapter.PrintPageListener {
                override fun onPrintPageSelected(printPage: PrintPage) {
                    printsViewModelOf().onPrintClicked(printPage)
                }
            },
            object : PrintsPreviewAdapter.PrintProductListener {
                // Adding opens the picker limited to that product's format; removing opens the
                // size options editor rather than deleting at once.
                override fun onAddNew(product: PrintProduct) = onFormatSelected(product.formatId)
                override fun onRemove(product: PrintProduct) = onProductOptions(product)
            },
            object : PrintsPreviewAdapter.PrintMoveListener {
                override fun onSectionsChanged(sections: List<PrintPreviewSection>) {
                    // Drag-and-drop reorders are reported to the view model, which owns the
                    // section order.
                    previewViewModelOf().onUserRearrangedPages(sections)
                }
            },
        )
    }

    private val layoutManager: GridLayoutManager by lazy { createLayoutManager() }

    private fun createLayoutManager(): GridLayoutManager {
        // Two spans per row: an item whose spanSize is 2 fills a row, one with 1 takes half.
        return GridLayoutManager(requireContext(), 2).apply {
            setSpanSizeLookup(
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return adapterOf().spanSize(position)
                    }
                },
            )
        }
    }

    private fun createItemTouchHelper(): ItemTouchHelper {
        return ItemTouchHelper(PrintPreviewTouchCallback(adapterOf()))
    }

    private fun submitSections(sections: List<Parcelable>?) {
        // A null result is ignored; otherwise every entry that is not a CreatePrint is dropped,
        // and an empty list is still passed on.
        if (sections == null) return
        previewViewModelOf().addPrints(sections.filterIsInstance<CreatePrint>())
    }

    private fun onFormatSelected(formatId: String) {
        launchPicker(formatId)
    }

    private fun onProductOptions(printProduct: PrintProduct) {
        showProductEditor(printProduct)
    }

    private fun onSizePickerResult(
        requestKey: String,
        result: Bundle,
    ) {
        // Source and destination are read from the bundle that the size picker dialog sets as its
        // result.
        val source = result.moveSource
        val destination = result.moveDestination
        previewViewModelOf().onConfirmMovePrints(source, destination)
    }

    private fun onAddClicked() {
        launchPicker()
    }

    private fun onNextClicked() {
        printsViewModelOf().validateAndSubmit()
    }

    private fun onRetry() {
        previewViewModelOf().reload()
    }

    private fun onNavigationClick(view: View) {
        // The view argument is not used; the activity's back handling closes the screen.
        requireActivity().onBackPressed()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        setLoading(isLoading)
    }

    private fun onStateChanged(uiState: UiState<PrintPreview>) {
        getBinding().stateLayout.setState(uiState)
        // The loading overlay is shown only for a Content state that carries data; Loaded and
        // Error states hide it.
        setLoading(uiState is UiState.Content && uiState.data != null)

        uiState.data?.let { preview ->
            if (uiState.isLoading() && adapterOf().items.isNotEmpty()) return@let

            adapterOf().showPreview(preview)
        }

        // The next button is enabled only for Loaded; Error and Content both disable it.
        getBinding().nextButton.bindState(
            when (uiState) {
                is UiState.Loaded -> BookPreviewNextButton.State.ENABLED
                is UiState.Error -> BookPreviewNextButton.State.DISABLED
                is UiState.Content -> BookPreviewNextButton.State.DISABLED
            },
        )
    }

    private fun handleEvent(event: Event<PrintsPreviewViewModel.ViewEvent>?) {
        // Only content returned by getContentIfNotHandled is acted on; a null event or null
        // content does nothing.
        event?.getContentIfNotHandled()?.let { handleViewEvent ->
            when (handleViewEvent) {
                is PrintsPreviewViewModel.ViewEvent.OpenAddMorePicker -> launchPicker(handleViewEvent.printProduct.formatId)
                is PrintsPreviewViewModel.ViewEvent.PresentSizeDeletionOptions -> showProductInfo(handleViewEvent.printProduct)
                is PrintsPreviewViewModel.ViewEvent.PresentSizeEditControls -> showProductEditor(handleViewEvent.printProduct)
                is PrintsPreviewViewModel.ViewEvent.PresentDestinationSizePicker ->
                    showSizePicker(
                        handleViewEvent.fromProduct,
                        handleViewEvent.destinations,
                    )

                // Dismissed only warns the user with a long toast.
                PrintsPreviewViewModel.ViewEvent.Dismissed -> showDeleteWarning()
                is PrintsPreviewViewModel.ViewEvent.ShowError -> handleViewEvent.errorDisplayable.showAsAlert(mActivity)
                is PrintsPreviewViewModel.ViewEvent.ScrollToSection ->
                    layoutManager.scrollToPositionWithOffset(
                        adapterOf().sectionPosition(handleViewEvent.position),
                        DimensionUtils.dpToPx(requireContext(), 160),
                    )
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // The progress bar shows at once, the loading view through showWithDelay(500), and the
        // state layout is disabled until loading ends.
        if (isLoading) {
            getBinding().loadingProgress.show()
            getBinding().loadingView.showWithDelay(500)
            getBinding().stateLayout.isEnabled = false
        } else {
            getBinding().loadingProgress.setGone()
            getBinding().loadingView.hide()
            getBinding().stateLayout.isEnabled = true
        }
    }

    private fun showDeleteWarning() {
        Toast.makeText(
            requireContext(),
            getString(StringIds.prints_preview_delete_size_snackbar_warning),
            Toast.LENGTH_LONG,
        ).show()
    }

    private fun showSizePicker(
        fromProduct: PrintProduct,
        destinations: List<PrintProduct>,
    ) {
        val dialog =
            PrintsSizePickerBottomSheetDialog.newMoveSizeDialog(
                source = fromProduct,
                options = destinations,
                productType = printsViewModelOf().mode2,
            )
        // Shown on childFragmentManager, where onCreate registers the result listener; the dialogs
        // below use parentFragmentManager, so their results never reach that listener.
        dialog.show(childFragmentManager, dialog.tag)
    }

    private fun showProductInfo(printProduct: PrintProduct) {
        val dialog = PrintDeleteSizeDialog.newInstance(printProduct)
        dialog.show(parentFragmentManager, dialog.tag)
    }

    private fun showProductEditor(printProduct: PrintProduct) {
        val dialog = PrintSizeOptionsDialog.newInstance(printProduct)
        dialog.show(parentFragmentManager, dialog.tag)
    }

    private fun launchPicker(formatId: String? = null) {
        // A null format id comes from the add button and sets no format for the picker.
        pickerLauncher.launch(formatId)
    }

    override val screenName: String get() = "PrintsPreview"

    /**
     * Reports the current mode from PrintsViewModel with the screen's analytics.
     */
    override val analyticsParams: Map<String, Any> get() = mapOf("mode" to printsViewModelOf().mode2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so move results are delivered only while it is at
        // least started, and the listener is kept across view recreation.
        childFragmentManager.setFragmentResultListener(
            PrintsSizePickerBottomSheetDialog.getResultKey(),
            this,
        ) { requestKey, result ->
            onSizePickerResult(requestKey, result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PrintsPreviewBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // The adapter and layout manager outlive the view, so they are detached here before the
        // binding is released; this step needs getBinding, which throws once the binding is null.
        getBinding().printsList.adapter = null
        getBinding().printsList.layoutManager = null
        getBinding().printsList.removeOnScrollListener(scrollListener)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A pending selected index is taken once and the list is scrolled to it on every resume
        // that finds one.
        printsViewModelOf().consumeSelectedIndex()?.let {
            getBinding().printsList.scrollToPosition(it)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().toolbar.setNavigationOnClickListener(::onNavigationClick)
        getBinding().stateLayout.setOnRetry(::onRetry)

        // The same lazily created adapter is reused each time the view is recreated.
        getBinding().printsList.adapter = adapter
        getBinding().printsList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    if (position == RecyclerView.NO_POSITION) return

                    val spacing = DimensionUtils.dpToPx(requireContext(), 16)

                    // Only items of view type 2 get a 16 dp margin on all four sides; every other
                    // type gets no offset.
                    if (adapterOf().getItemViewType(position) == 2) {
                        outRect.top = spacing
                        outRect.bottom = spacing
                        outRect.left = spacing
                        outRect.right = spacing
                    }
                }
            },
        )
        // The layout manager's span lookup needs the adapter's spanSize, so the adapter is set
        // first.
        getBinding().printsList.layoutManager = layoutManager
        getBinding().printsList.addOnScrollListener(scrollListener)
        // The lazily created helper is attached again to each new RecyclerView.
        itemTouchHelper.attachToRecyclerView(getBinding().printsList)

        getBinding().nextButton.setDebouncedClickListener(
            action = ::onNextClicked,
        )
        getBinding().addButton.setDebouncedClickListener(
            action = ::onAddClicked,
        )

        // Observers use viewLifecycleOwner, so they stop at onDestroyView and subscribe again on
        // the next view.
        printsViewModelOf().getLoadingState().asLiveData().observe(viewLifecycleOwner, ::onLoadingChanged)

        previewViewModelOf().sectionsStateFlow.asLiveData().observe(viewLifecycleOwner, ::onStateChanged)
        previewViewModelOf().pickerEventsFlow.asLiveData().observe(viewLifecycleOwner, ::handleEvent)
    }

    /**
     * Added in onViewCreated and removed in onDestroyView, so each view carries exactly one
     * instance.
     */
    private val scrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)

                // Calls made while the list is idle, such as layout changes, are skipped; only
                // scrolling in progress continues.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return

                // The next page is requested once the last adapter item is visible. On a list of
                // 20 items this fires when position 19 is on screen, and it can fire again on
                // every scroll frame while it stays visible.
                // (The prints article loads all its prints at once: there is no next page to ask for.)
            }
        }

    companion object {
        /**
         * Takes no arguments; the fragment reads its data from the activity-scoped view models.
         */
        fun newInstance(): PrintsPreviewFragment {
            return PrintsPreviewFragment()
        }
    }
}
