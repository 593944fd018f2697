/*
 * Bottom sheet that styles the cover title: font, colour, size and alignment. Each control records
 * a tracked button event and forwards the choice to the shared BookViewModel. The model's LiveData
 * feed back the current selection, which the sheet redraws by tinting the chosen icon black and
 * the rest with the disabled colour. Observers use viewLifecycleOwner, so they stop when the view
 * is destroyed. The size click listeners are rebuilt on each settings update, so they pick from
 * the latest option list.
 */
package com.evrolor.print.ui.article.book

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.activityViewModels
import app.print.book.HiltBookSheetBase
import app.theme.RGBColorCombination
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.customs.color.ColorPickerView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.AlignmentBinding
import app.ui.binding3.BookCoverTitleStyleBinding
import ui.extensions.setupSheet
import javax.inject.Inject
import resources.R
import analytics.EventTracker

@AndroidEntryPoint
class CoverTextFragment : HiltBookSheetBase() {

    companion object {
        fun newInstance() = CoverTextFragment()
    }

    private var _binding: BookCoverTitleStyleBinding? = null
    /**
     * Non-null access to _binding, valid only between onCreateView and view destruction.
     */
    val binding get() = _binding!!
    val viewModel: BookViewModel by activityViewModels()

    @Inject
    lateinit var trackingHelper: EventTracker

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assumes the base class creates a BottomSheetDialog; any other dialog type makes the cast
        // throw.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).setupSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BookCoverTitleStyleBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindControls()
    }

    /**
     * Wires each control to its handler and subscribes to the model state that redraws it. The two
     * colours are resolved once here and reused by the size and alignment observers.
     */
    private fun bindControls() {
        val fontCombination = binding.coverTitleFont

        fontCombination.setOnSelectedFontChanged { onFontSelected(it) }
        viewModel.previewState.observe(viewLifecycleOwner, ::updateFontList)
        binding.colorPicker.setCustomPickerMode(ColorPickerView.Mode.BACKGROUND)
        binding.colorPicker.setup(this) { colorCombination, recentUsed ->
            onColorSelected(colorCombination, recentUsed)
        }
        viewModel.frameState.observe(viewLifecycleOwner, ::updateColorCombinations)

        val disabledColor = getColor(requireContext(), R.color.disabled_color)
        val black = getColor(requireContext(), R.color.black)

        // The state value is split into the size option list and the current size, then passed on
        // as a Pair.
        viewModel.settingsState.observe(viewLifecycleOwner) { (options, size) ->
            updateSizeOptions(black, disabledColor, options to size)
        }

        val alignmentOptions = binding.coverTextAlignment

        // Alignment codes: the left icon sends 1, the justified icon 2 and the right icon 3,
        // matching the codes updateColorFilters highlights.
        alignmentOptions.leftIcon.setOnClickListener(::onAlignmentCenterClicked)
        alignmentOptions.justifiedIcon.setOnClickListener(::onAlignmentLeftClicked)
        alignmentOptions.rightIcon.setOnClickListener(::onAlignmentRightClicked)

        viewModel.messageState.observe(viewLifecycleOwner) {
            updateColorFilters(alignmentOptions, black, disabledColor, it)
        }
    }

    private fun onFontSelected(fontId: String) {
        trackingHelper.trackButton("book_detail_cover_text_font")

        viewModel.changeCoverFont(fontId)
    }

    private fun onAlignmentLeftClicked(view: View) = setTextAlignment(2)

    private fun onAlignmentRightClicked(view: View) = setTextAlignment(3)

    private fun onAlignmentCenterClicked(view: View) = setTextAlignment(1)

    private fun setTextAlignment(alignment: Int) {
        trackingHelper.trackButton("book_detail_cover_text_alignment")

        viewModel.updateCoverAlignment(alignment)
    }

    /**
     * first is the list of font ids, second the selected one.
     */
    private fun updateFontList(fonts: Pair<List<String>, String>) {
        binding.coverTitleFont.setFonts(fonts.first, fonts.second)
    }

    private fun onColorSelected(colorCombination: RGBColorCombination, recentUsed: Boolean) {
        trackingHelper.trackButton("book_detail_cover_text_color")

        viewModel.updateCoverColor(colorCombination)
    }

    /**
     * first is the selected combination, second the available ones, third the recently used ones.
     */
    private fun updateColorCombinations(combinations: Triple<RGBColorCombination, List<RGBColorCombination>, List<RGBColorCombination>>) {
        binding.colorPicker.setRecentCombinations(combinations.third)
        binding.colorPicker.setCombinations(combinations.second)
        binding.colorPicker.setSelectedCombination(combinations.first)
    }

    /**
     * Needs at least three options, indexed 0 small, 1 medium and 2 large; fewer makes the
     * indexing throw. Matching uses exact Double equality, e.g. options [0.8, 1.0, 1.2] with size
     * 1.0 tints only the middle icon black.
     */
    private fun updateSizeOptions(
        iconEnabledColor: Int,
        iconDisabledColor: Int,
        sizeOptions: Pair<List<Double>, Double>
    ) {
        val options = sizeOptions.first
        val size = sizeOptions.second

        binding.smallTitleIcon.setColorFilter(if (options[0] == size) iconEnabledColor else iconDisabledColor)
        binding.middleTitleIcon.setColorFilter(if (options[1] == size) iconEnabledColor else iconDisabledColor)
        binding.bigTitleIcon.setColorFilter(if (options[2] == size) iconEnabledColor else iconDisabledColor)

        // Rebound on every update so each click applies the size from the current list.
        binding.smallTitleIcon.setOnClickListener { onSmallSizeClicked(options, it) }
        binding.middleTitleIcon.setOnClickListener { onMediumSizeClicked(options, it) }
        binding.bigTitleIcon.setOnClickListener { onLargeSizeClicked(options, it) }
    }

    private fun onSmallSizeClicked(options: List<Double>, view: View) {
        applySize(options[0])
    }

    private fun onMediumSizeClicked(options: List<Double>, view: View) {
        applySize(options[1])
    }

    private fun onLargeSizeClicked(options: List<Double>, view: View) {
        applySize(options[2])
    }

    private fun applySize(size: Double) {
        trackingHelper.trackButton("book_detail_cover_text_size")

        viewModel.updateCoverSize(size)
    }

    /**
     * A null or unknown alignment, e.g. 0, leaves all three icons in the disabled colour.
     */
    private fun updateColorFilters(
        alignmentOptions: AlignmentBinding, iconEnabledColor: Int,
        iconDisabledColor: Int, alignment: Int?
    ) {
        alignmentOptions.leftIcon.setColorFilter(
            if (alignment == 1) iconEnabledColor else iconDisabledColor
        )

        alignmentOptions.justifiedIcon.setColorFilter(
            if (alignment == 2) iconEnabledColor else iconDisabledColor
        )

        alignmentOptions.rightIcon.setColorFilter(
            if (alignment == 3) iconEnabledColor else iconDisabledColor
        )
    }
}
