package app.polaroid.textstyle

import analytics.EventTracker
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.theme.RGBColorCombination
import app.ui.binding3.PrintsTextStyleSheetBinding
import colorpicker.ColorCombinationHistory
import colorpicker.toOpaqueColorInt
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.customs.color.ColorPickerView
import com.evrolor.print.beans.PolaroidPage
import com.evrolor.print.ui.article.polaroid.PolaroidViewModel
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import ui.extensions.setupSheet

class PolaroidTextStyleFragment : BaseBottomSheetFragment() {
    companion object {
        fun create(): PolaroidTextStyleFragment = PolaroidTextStyleFragment()
    }

    @Inject
    lateinit var trackingHelper: EventTracker

    @Inject
    lateinit var recentColors: ColorCombinationHistory

    private val viewModel by activityViewModels<PolaroidViewModel>()

    private var _binding: PrintsTextStyleSheetBinding? = null

    /**
     * Non-null view of _binding. Valid only between onCreateView and onDestroyView; any access
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private fun onFontChanged(fontId: String) {
        this@PolaroidTextStyleFragment.viewModel.updatePolaroidTextFont(fontId)
    }

    private fun onPolaroidStateLoaded(page: PolaroidPage) {
        this@PolaroidTextStyleFragment.binding.fontPicker.submitFonts(
            page.availableFonts,
            page.polaroid.textFont
        )
    }

    private fun onColorCombinationSelected(colorCombination: RGBColorCombination, checked: Boolean) {
        this@PolaroidTextStyleFragment.viewModel.updatePolaroidTextColor(
            colorCombination.foregroundRGBColor.toOpaqueColorInt(),
            checked
        )
        // The recent list is stored per order article id. Refreshing it straight after
        // addCombination lets the picker show the choice that was just made.
        this@PolaroidTextStyleFragment.recentColors.addCombination(
            this@PolaroidTextStyleFragment.viewModel.getOrderArticleId(),
            colorCombination
        )
        this@PolaroidTextStyleFragment.binding.colorPicker.recentCombinations =
            this@PolaroidTextStyleFragment.recentColors.getCombinations(
                this@PolaroidTextStyleFragment.viewModel.getOrderArticleId()
            )
        this@PolaroidTextStyleFragment.binding.colorPicker.selectedCombination = colorCombination
    }

    private fun onCombinationsLoaded(pair: Pair<RGBColorCombination, List<List<RGBColorCombination>>>) {
        val selectedCombination = pair.first
        val combinations = pair.second
        // The preview's current combination is recorded as recent before the recent list is read,
        // so the list always contains the selection that is shown.
        this@PolaroidTextStyleFragment.recentColors.addCombination(
            this@PolaroidTextStyleFragment.viewModel.getOrderArticleId(),
            selectedCombination
        )
        this@PolaroidTextStyleFragment.binding.colorPicker.recentCombinations =
            this@PolaroidTextStyleFragment.recentColors.getCombinations(
                this@PolaroidTextStyleFragment.viewModel.getOrderArticleId()
            )
        // The selection is set before the full combination list is handed to the picker.
        this@PolaroidTextStyleFragment.binding.colorPicker.selectedCombination = selectedCombination
        this@PolaroidTextStyleFragment.binding.colorPicker.combinations = combinations
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setupSheet()
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PrintsTextStyleSheetBinding.inflate(inflater, container, false)
        val view = this@PolaroidTextStyleFragment.binding.root
        return view
    }

    override fun onDestroyView() {
        // The binding is released here because the fragment instance can outlive its view. It must
        // be cleared before super so no later callback keeps the old view alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        trackingHelper.trackScreen("PolaroidTextStyleAndColor")
        binding.fontPicker.onSelectedFontChanged = {
            onFontChanged(it)
        }
        binding.subtitleText.setText(getString(app.res2.StringResourceIds.polaroid_previewdetail_text_style_text))

        // Observe polaroid state to update the font picker
        viewModel.focusedPageAndIndex
            .filterNotNull()
            .filter { !it.isLoading() }
            .mapNotNull { (it.value as Pair<*, PolaroidPage?>?)?.second }
            .asLiveData().observe(viewLifecycleOwner) { page ->
                onPolaroidStateLoaded(page)
            }

        // The picker callback updates the text color, records the combination as recent for this
        // order article, and then refreshes the picker's recent list and selection.
        binding.colorPicker.attachToFragment(this) { colorCombination, checked ->
            onColorCombinationSelected(colorCombination, checked)
        }

        viewModel.focusedPageColors
            .asLiveData()
            .observe(viewLifecycleOwner) {
                onCombinationsLoaded(it)
            }
    }
}
