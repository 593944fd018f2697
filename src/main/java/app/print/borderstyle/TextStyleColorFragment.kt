/*
 * A bottom-sheet dialog lets the user choose a text font and a color combination for a print. It
 * shares a style view model with its parent PrintsDetailedPreviewFragment and a prints view model
 * with the activity. Font and color choices go to the style view model. Its content flow, reduced
 * to non-loading states that carry a page, refills the font list, and its color combinations fill
 * the picker. Every loaded or chosen combination is also added to a recent-colors history keyed by
 * the order article id, and that history is read back into the picker.
 */
package app.print.borderstyle

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asLiveData
import analytics.EventTracker
import app.print.editor.PreviewDetail
import app.print.editor.PrintsDetailedPreviewFragment
import app.print.editor.PrintsPreviewDetailedViewModel
import app.theme.RGBColorCombination
import app.ui.binding3.PrintsTextStyleSheetBinding
import colorpicker.ColorCombinationHistory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.customs.color.ColorPickerView
import com.evrolor.common.customs.color.CustomColorPickerBottomSheet
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PrintPage
import com.evrolor.print.ui.article.prints.PrintsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.extensions.setupSheet

@AndroidEntryPoint
class TextStyleColorFragment : TextStyleColorFragmentBase() {

    @Inject
    lateinit var trackingHelper: EventTracker

    @Inject
    lateinit var recentColors: ColorCombinationHistory

    private var binding: PrintsTextStyleSheetBinding? = null

    /**
     * Throws IllegalStateException while binding is null, before onCreateView or after
     * onDestroyView, so it may only be used while the view exists.
     */
    private val requireBinding: PrintsTextStyleSheetBinding
        get() = checkNotNull(binding)

    private val parentOwner: ViewModelStoreOwner
        get() = requireParentFragment()

    private val printsViewModel: PrintsViewModel by activityViewModels()
    /**
     * Owned by the parent fragment, so this sheet and PrintsDetailedPreviewFragment use one
     * instance. It is resolved lazily and must not be touched before the fragment is attached.
     */
    private val styleViewModel: PrintsPreviewDetailedViewModel by viewModels(ownerProducer = { parentOwner })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails on attach unless the parent is the preview fragment whose view model is shared.
        // requireParentFragment already throws if there is no parent at all.
        if (requireParentFragment() !is PrintsDetailedPreviewFragment) {
            throw IllegalStateException()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupSheet()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PrintsTextStyleSheetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Dropped when the view is destroyed so the binding does not outlive it. A dialog fragment
        // can outlive its view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingHelper.trackScreenWithProperties(
            "PrintsTextStyleAndColor",
            mapOf("mode" to styleViewModel.printsSource),
        )

        requireBinding.fontPicker.onSelectedFontChanged = { fontId ->
            selectFont(fontId)
        }
        // Loading states are dropped first, then states without a page. So the font picker sees
        // only complete pages, and observation stops with the view lifecycle.
        PrintStateFlow(LoadingAwareFlow(styleViewModel.contentFlow))
            .asLiveData().observe(viewLifecycleOwner) {
                bindPrintState(it)
            }

        requireBinding.colorPicker.customColorPickerMode = CustomColorPickerBottomSheet.Mode.AllColors()
        requireBinding.colorPicker.customPickerMode = ColorPickerView.PickerMode.FOREGROUND
        // The picker reports whether the chosen colors apply to the foreground, and that flag is
        // forwarded unchanged.
        requireBinding.colorPicker.attachToFragment(this) { colorCombination, isForeground ->
            onColorCombinationSelected(colorCombination, isForeground)
        }

        styleViewModel.colorCombinations.asLiveData()
            .observe(viewLifecycleOwner) {
                onCombinationsLoaded(it)
            }
    }

    private fun selectFont(font: String) {
        styleViewModel.updateTextFont(font)
    }

    private fun bindPrintState(printPage: PrintPage) {
        requireBinding.fontPicker.submitFonts(printPage.availableFonts, printPage.print.textFont)
    }

    private fun onCombinationsLoaded(pair: Pair<RGBColorCombination, List<List<RGBColorCombination>>>) {
        val (selectedCombination, colorCombinations) = pair
        // The view model's current selection is recorded before the history is read back, so the
        // recent list shown always includes it.
        recentColors.addCombination(printsViewModel.getOrderArticleId(), selectedCombination)

        requireBinding.colorPicker.recentCombinations =
            recentColors.getCombinations(printsViewModel.getOrderArticleId())
        requireBinding.colorPicker.selectedCombination = selectedCombination
        requireBinding.colorPicker.combinations = colorCombinations
    }

    private fun onColorCombinationSelected(colorCombination: RGBColorCombination, isForeground: Boolean) {
        // The view model is updated first, then the history and picker are refreshed, so the
        // picker's selection matches the value just sent.
        styleViewModel.updateColorCombination(colorCombination, isForeground)
        recentColors.addCombination(printsViewModel.getOrderArticleId(), colorCombination)

        requireBinding.colorPicker.recentCombinations =
            recentColors.getCombinations(printsViewModel.getOrderArticleId())
        requireBinding.colorPicker.selectedCombination = colorCombination
    }

    // Passes on only the states that are no longer loading.
    private class LoadingAwareFlow<T>(private val source: Flow<UiState<T>>) : Flow<UiState<T>> {
        /**
         * Cold wrapper: each collect starts a new collection of the source and forwards every
         * state whose isLoading() is false.
         */
        override suspend fun collect(collector: FlowCollector<UiState<T>>) {
            source.collect {
                if (!it.isLoading()) {
                    collector.emit(it)
                }
            }
        }
    }

    // Emits the print page of each state that carries one.
    private class PrintStateFlow(private val source: Flow<UiState<PreviewDetail>>) : Flow<PrintPage> {
        override suspend fun collect(collector: FlowCollector<PrintPage>) {
            source
                .collect {
                    // A state whose data is null, or whose data has no page, emits nothing.
                    val page = it.data?.page
                    if (page != null) {
                        collector.emit(page)
                    }
                }
        }
    }

    companion object {
        fun create(): TextStyleColorFragment = TextStyleColorFragment()
    }
}
