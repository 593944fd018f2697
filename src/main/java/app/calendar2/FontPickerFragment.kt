/*
 * Provides a bottom sheet for choosing the title font, the body font and the text alignment, using
 * the activity-scoped CalendarViewModel2. Input flows one way: the font pickers and alignment
 * icons only call update methods on the view model and never touch the views themselves. The view
 * model's mainState is observed, and each state that carries a value repaints both font lists and
 * the three alignment tints. The controls therefore show a change only after the view model emits
 * a state reflecting it.
 */
package app.calendar2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import app.image.glide.ImageUtil
import app.resources3.ColorResourceIds
import app.ui.binding3.CalendarFontsSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarViewModel2
import javax.inject.Inject
import ui.extensions.setupSheet

class FontPickerFragment : BottomSheetFragmentF() {

    private val viewModel: CalendarViewModel2 by activityViewModels()

    private var _binding: CalendarFontsSheetBinding? = null
    /**
     * Non-null accessor for _binding; valid only between onCreateView and onDestroyView, throwing
     * if read outside that window.
     */
    val binding: CalendarFontsSheetBinding
        get() = _binding!!

    @Inject lateinit var fontSettings: ImageUtil

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupSheet()

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CalendarFontsSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the reference lets the view hierarchy be released while the fragment may stay
        // alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each picker reports the chosen font as a string id, which is passed on unchanged.
        binding.titleTextFontPicker.onSelectedFontChanged = { onTitleFontSelected(it) }
        binding.bodyTextFontPicker.onSelectedFontChanged = { onBodyFontSelected(it) }
        binding.textStyleAlignment.apply {
            leftIcon.setOnClickListener { onLeftAlignClicked(it) }
            // The justified icon is wired to the center handler, and its tint follows isCentered,
            // so it acts as the center button.
            justifiedIcon.setOnClickListener { onCenterAlignClicked(it) }
            rightIcon.setOnClickListener { onRightAlignClicked(it) }
        }

        // Tied to viewLifecycleOwner so no state is applied after the binding is cleared.
        viewModel.mainState.asLiveData().observe(viewLifecycleOwner) { state -> onStyleStateChanged(state) }
    }

    private fun onTitleFontSelected(id: String) {
        viewModel.updateTitleFont(id)
    }

    private fun onBodyFontSelected(id: String) {
        viewModel.updateTextFont(id)
    }

    private fun onLeftAlignClicked(v: View) {
        // Alignment is sent as an integer code: left 1, center 2, right 3; the clicked view is not
        // used.
        viewModel.updatePageStyle(1)
    }

    private fun onCenterAlignClicked(v: View) {
        viewModel.updatePageStyle(2)
    }

    private fun onRightAlignClicked(v: View) {
        viewModel.updatePageStyle(3)
    }

    private fun onStyleStateChanged(state: UiState<CalendarViewModel2.UiModel>) {
        // States without a value are skipped, leaving the controls as they were last drawn.
        val data = state.value ?: return
        // Each picker gets its full font list plus the id to mark as selected.
        binding.titleTextFontPicker.submitFonts(data.settings.titleFonts, data.settings.titleFontId)
        binding.bodyTextFontPicker.submitFonts(data.settings.textFonts, data.settings.textFontId)
        // Each icon is tinted black_common when its flag is set and disabled_color otherwise; with
        // isLeft true and the other two false, only the left icon appears active.
        binding.textStyleAlignment.leftIcon.setColorFilter(
            ContextCompat.getColor(requireContext(), if (data.settings.isLeft) ColorResourceIds.black_common else ColorResourceIds.disabled_color)
        )
        binding.textStyleAlignment.justifiedIcon.setColorFilter(
            ContextCompat.getColor(requireContext(), if (data.settings.isCentered) ColorResourceIds.black_common else ColorResourceIds.disabled_color)
        )
        binding.textStyleAlignment.rightIcon.setColorFilter(
            ContextCompat.getColor(requireContext(), if (data.settings.isRight) ColorResourceIds.black_common else ColorResourceIds.disabled_color)
        )
    }

    companion object Factory {
        fun newInstance() = FontPickerFragment()
    }
}
