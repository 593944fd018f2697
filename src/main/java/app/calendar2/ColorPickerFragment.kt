/*
 * Shows a bottom sheet where the user picks a background color combination, sharing the
 * activity-scoped CalendarViewModel2 so a choice made here reaches whatever else uses that
 * instance. The view model's colorOptions stream supplies the current combination together with
 * the grid of all choices. Each emission and each user pick is written to ColorCombinationHistory
 * under the order article id, and the picker's recent list is reread from that history after every
 * write.
 */
package app.calendar2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import app.resources6.StringIds
import app.theme.RGBColorCombination
import app.ui.binding3.CalendarBackgroundColorSheetBinding
import colorpicker.ColorCombinationHistory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.customs.color.ColorPickerView
import com.evrolor.common.customs.color.CustomColorPickerBottomSheet
import com.evrolor.print.ui.article.calendar.CalendarViewModel2
import javax.inject.Inject
import ui.extensions.setupSheet

class ColorPickerFragment : BottomSheetFragmentC() {

    private val viewModel: CalendarViewModel2 by activityViewModels()

    private var _binding: CalendarBackgroundColorSheetBinding? = null
    /**
     * Non-null accessor for _binding; it is valid only between onCreateView and onDestroyView and
     * throws if read outside that window.
     */
    val binding: CalendarBackgroundColorSheetBinding
        get() = _binding!!

    @Inject lateinit var recentColors: ColorCombinationHistory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupSheet()

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CalendarBackgroundColorSheetBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        // Dropping the reference lets the inflated views be released while the fragment instance
        // itself may live on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.colorPicker.apply {
            pickerText = getString(StringIds.book_preview_page_color_instructions)
            customColorPickerMode = CustomColorPickerBottomSheet.Mode.AllColors()
            customPickerMode = ColorPickerView.PickerMode.BACKGROUND
            attachToFragment(this@ColorPickerFragment) { combination, _ ->
                onColorSelected(combination)
            }
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // onCombinationsLoaded never reads a cleared binding.
        viewModel.colorOptions().asLiveData().observe(viewLifecycleOwner) { state ->
            onCombinationsLoaded(state)
        }
    }

    private fun onColorSelected(combination: RGBColorCombination) {
        // The pick goes to the view model first, then is recorded and the recents are reloaded, so
        // the new combination shows in the recent list at once.
        viewModel.setColorCombination(combination)
        recentColors.addCombination(viewModel.getOrderArticleId(), combination)
        binding.colorPicker.recentCombinations = recentColors.getCombinations(viewModel.getOrderArticleId())
        binding.colorPicker.selectedCombination = combination
    }

    private fun onCombinationsLoaded(state: Pair<RGBColorCombination, List<List<RGBColorCombination>>>) {
        val (current, all) = state
        // The current combination is added on every emission, so it appears among recents even
        // when it was not chosen in this sheet.
        recentColors.addCombination(viewModel.getOrderArticleId(), current)
        binding.colorPicker.apply {
            recentCombinations = recentColors.getCombinations(viewModel.getOrderArticleId())
            selectedCombination = current
            // The full grid is replaced with each emitted list of rows.
            combinations = all
        }
    }

    companion object Factory {
        fun newInstance() = ColorPickerFragment()
    }
}
