/*
 * Shows a bottom sheet where the user picks a border style and a color combination for the print
 * shown in a parent preview fragment. It reads the selected page from a view model scoped to that
 * parent. Its own style view model loads style options for that print and lists them horizontally,
 * and tapping an item sends the chosen border style back to that view model. Color choices go
 * through the preview view model with a callback that reloads the styles, and each is recorded in
 * a recent-colors history kept per order article. The style list state is combined with the
 * preview's current border style, so the list redraws on either change and scrolls to the selected
 * style once.
 */
package app.print.borderstyle

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.customs.color.ColorPickerView
import com.evrolor.common.customs.color.CustomColorPickerBottomSheet
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PrintPage
import com.evrolor.print.ui.article.prints.PrintsViewModel
import app.theme.RGBColorCombination
import app.res.ViewEvent
import app.ui.DimensionUtils
import app.base.BaseActivity
import app.print.customs.HorizontalSpacingDecoration
import colorpicker.ColorCombinationHistory
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import print.model.Print
import ui.extensions.setupSheet
import app.gallery.ErrorDisplayable
import app.print.editor.PrintsDetailedPreviewFragment
import app.print.editor.PrintsPreviewDetailedViewModel
import app.ui.binding3.PrintsStyleBorderSheetBinding
import analytics.EventTracker

class BorderStyleColorSheet : BottomSheetDialogFragmentBase() {

    private var _binding: PrintsStyleBorderSheetBinding? = null

    private val articlePrintsViewModel by activityViewModels<PrintsViewModel>()
    /**
     * Scoped to the parent fragment so that this sheet and the preview share one instance, which
     * holds the selected page and the color combinations.
     */
    private val colorPickerViewModel by viewModels<PrintsPreviewDetailedViewModel>(ownerProducer = { requireParentFragment() })
    private val borderStyleViewModel by viewModels<PrintStyleViewModel>()

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: PrintsStyleBorderSheetBinding get() = _binding!!

    @Inject
    lateinit var recentColors: ColorCombinationHistory

    @Inject
    lateinit var trackingHelper: EventTracker

    /**
     * Makes only the first successful style load scroll the list, so later reloads, such as after
     * a color change, keep the user's scroll position.
     */
    private var initialScrollDone: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent-scoped view model above must belong to the preview fragment, so hosting this
        // sheet anywhere else fails at attach time.
        if (requireParentFragment() !is PrintsDetailedPreviewFragment) {
            throw IllegalStateException()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setupSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PrintsStyleBorderSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingHelper.trackScreenWithProperties(
            "PrintsBorderStyleAndColor",
            mapOf("mode" to articlePrintsViewModel.mode2)
        )

        // If the preview has no data yet, the sheet closes and returns before loading styles or
        // registering any observer.
        val selectedPrintPage = colorPickerViewModel.contentFlow
            .value.data?.page ?: run {
            dismiss()
            return
        }

        borderStyleViewModel.printId = selectedPrintPage.print.printId
        borderStyleViewModel.loadStyle()

        // A page whose height equals its width counts as landscape, so it gets the 133 dp size; a
        // 1000x1400 page is portrait and gets 200 dp.
        val isPortraitPrints = selectedPrintPage.page.height > selectedPrintPage.page.width
        val itemWidthDp = if (isPortraitPrints) 200 else 133

        // The list's height is set to the chosen dp size converted to pixels, which fixes the size
        // of the horizontal strip.
        binding.pagesList.layoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(requireContext(), itemWidthDp)
            )
        binding.pagesList.setHasFixedSize(true)

        val layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.pagesList.layoutManager = layoutManager
        binding.pagesList.setItemViewCacheSize(3)
        binding.pagesList.addItemDecoration(
            HorizontalSpacingDecoration().apply { spacing = DimensionUtils.dpToPx(requireContext(), itemSpacing) }
        )

        // Tapping an item only forwards that print's border style; the highlighted item changes
        // when the combined flow below emits again.
        val printBorderAdapter = PrintStyleAdapter(requireDialog(), articlePrintsViewModel.helper) { print ->
            onStyleSelected(print)
        }

        binding.pagesList.adapter = printBorderAdapter

        // Retry from the error state repeats the same load that ran above.
        binding.stateLayout.setOnRetry {
            borderStyleViewModel.loadStyle()
        }

        binding.colorPicker.customColorPickerMode = CustomColorPickerBottomSheet.Mode.AllColors()
        binding.colorPicker.customPickerMode = ColorPickerView.PickerMode.BACKGROUND
        binding.colorPicker.attachToFragment(this) { colorCombination, isSuggestion ->
            onCustomColorChosen(colorCombination, isSuggestion)
        }

        // Each emission records the preview's selected color for the current article, then
        // rebuilds the picker's recent list, selection and options from it.
        colorPickerViewModel.colorCombinations
            .asLiveData()
            .observe(viewLifecycleOwner) { (selectedColor, combinations) ->
                recentColors.addCombination(
                    articlePrintsViewModel.getOrderArticleId(),
                    selectedColor
                )
                binding.colorPicker.recentCombinations =
                    recentColors.getCombinations(
                        articlePrintsViewModel.getOrderArticleId()
                    )
                binding.colorPicker.selectedCombination = selectedColor
                binding.colorPicker.combinations = combinations
            }

        // Observed with the view lifecycle as owner. The event wrapper keeps a
        // re-observation from showing an error twice.
        borderStyleViewModel.liveStyle
            .observe(viewLifecycleOwner) { showPendingNotice(it) }

        // Pairs the border style of the previewed print with the loaded style list;
        // preview states without data are skipped.
        combine(
            borderStyleViewModel.style,
            colorPickerViewModel.contentFlow.mapNotNull { it.data }
        ) { stylesState, previewDetail ->
            previewDetail.page.print.borderStyle to stylesState
        }
            .asLiveData()
            .observe(viewLifecycleOwner) {
                onBorderStylesLoaded(printBorderAdapter, layoutManager, it)
            }
    }

    /**
     * The completion callback reloads the style list so its items can reflect the new colors.
     */
    private fun applyCombination(colorCombination: RGBColorCombination, isSuggestion: Boolean) {
        colorPickerViewModel.applyColorCombination(colorCombination, isSuggestion) {
            borderStyleViewModel.loadStyle()
        }
    }

    private fun onBorderStylesLoaded(
        adapter: PrintStyleAdapter,
        layoutManager: LinearLayoutManager,
        state: Pair<String, UiState<List<PrintPage>>>
    ) {
        // The first value is the preview print's border style and the second is the load state of
        // the style list.
        val (selectedStyle, selectionsState) = state
        binding.stateLayout.setState(selectionsState)
        // Without data, such as while loading or after an error, the adapter gets an empty list.
        adapter.submitPrints(
            selectionsState.data ?: emptyList(),
            selectedStyle
        )

        selectionsState.data?.let {
            if (!initialScrollDone) {
                initialScrollDone = true
                // Posting waits for the list to lay out the submitted items, so the visible
                // positions read during the scroll check are current.
                binding.pagesList.post { scrollToSelectedStyle(layoutManager, it, selectedStyle) }
            }
        }
    }

    private fun scrollToSelectedStyle(
        layoutManager: LinearLayoutManager,
        printDataList: List<PrintPage>,
        selectedStyle: String
    ) {
        // With nothing laid out, both positions are -1, so the range holds only -1 and any found
        // style scrolls.
        val firstPos: Int = layoutManager.findFirstVisibleItemPosition()
        val lastPos: Int = layoutManager.findLastVisibleItemPosition()
        val range = firstPos..lastPos
        val selectedPos = printDataList.indexOfFirst { it.print.borderStyle == selectedStyle }

        // Example: with items 0..2 visible, a selected style at index 5 scrolls to 5, while one at
        // index 1 leaves the list as it is. A style that matches no item gives -1 and causes no
        // scroll.
        if (selectedPos != -1 && selectedPos !in range) {
            layoutManager.scrollToPosition(selectedPos)
        }
    }

    private fun onStyleSelected(print: Print) {
        borderStyleViewModel.updateBorderStyle(print.borderStyle)
    }

    private fun onCustomColorChosen(
        colorCombination: RGBColorCombination,
        isSuggestion: Boolean
    ) {
        // Records and shows the pick right away instead of waiting for the preview view model to
        // emit new combinations.
        applyCombination(colorCombination, isSuggestion)
        recentColors.addCombination(
            articlePrintsViewModel.getOrderArticleId(),
            colorCombination
        )
        binding.colorPicker.recentCombinations =
            recentColors.getCombinations(
                articlePrintsViewModel.getOrderArticleId()
            )
        binding.colorPicker.selectedCombination = colorCombination
    }

    private fun showPendingNotice(event: ViewEvent<out ErrorDisplayable>) {
        // The cast requires the hosting activity to be a BaseActivity.
        event.consume()?.let { displayable ->
            displayable.showAsAlert(requireActivity() as BaseActivity)
        }
    }

    companion object {
        /**
         * In dp, converted to pixels when the spacing decoration is added.
         */
        private const val itemSpacing = 8

        /**
         * The sheet must be shown as a child of the preview fragment, or onAttach throws.
         */
        fun newInstance() =
            BorderStyleColorSheet()
    }

}
