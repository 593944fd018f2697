/*
 * Shows a bottom sheet that styles calendar cover text: title font, color combination and
 * alignment. User choices go straight to the activity-scoped CalendarViewModel2. Two observers of
 * its flows then redraw the pickers, so the view model's state drives what the sheet shows. Each
 * color combination that is applied, whether picked here or emitted by colorOptions, is recorded
 * in the injected ColorCombinationHistory under the order article id and the COVER use case. The
 * recent list is reread after each record so the picker shows the updated history.
 */
package app.calendar2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import app.resources3.R
import app.ui.binding3.CalendarCoverStyleBinding
import colorpicker.ColorCombinationHistory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.customs.color.ColorPickerView
import com.evrolor.common.customs.color.CustomColorPickerBottomSheet
import com.evrolor.print.ui.article.calendar.CalendarViewModel2
import ui.extensions.setupSheet
import javax.inject.Inject

class TextStyleDialog : BottomSheetFragmentD() {
  companion object {
    fun newInstance(): TextStyleDialog = TextStyleDialog()
  }

  @Inject
  internal lateinit var recentColors: ColorCombinationHistory

  private val viewModel: CalendarViewModel2 by activityViewModels()

  private var binding: CalendarCoverStyleBinding? = null
  /**
   * Only usable between onCreateView and onDestroyView; after onDestroyView sets binding to null,
   * reading this throws.
   */
  private val requireBinding: CalendarCoverStyleBinding
    get() = binding!!

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    dialog.setupSheet()
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = CalendarCoverStyleBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireBinding.fontPicker.onSelectedFontChanged = {
      viewModel.updateTitleFont(it)
    }

    requireBinding.colorPicker.customColorPickerMode = CustomColorPickerBottomSheet.Mode.GoodContrastWithWhite()
    requireBinding.colorPicker.customPickerMode = ColorPickerView.PickerMode.FOREGROUND

    // A pick is sent to the view model, stored in the history, and shown in the picker at once
    // rather than waiting for colorOptions to emit again.
    requireBinding.colorPicker.attachToFragment(this) { colorCombination, _ ->
      viewModel.setColorCombination(colorCombination)

      recentColors.addCombination(viewModel.getOrderArticleId(), colorCombination, ColorCombinationHistory.UseCase.COVER)
      requireBinding.colorPicker.recentCombinations = recentColors.getCombinations(viewModel.getOrderArticleId(), ColorCombinationHistory.UseCase.COVER)
      requireBinding.colorPicker.selectedCombination = colorCombination
    }

    // Records the view model's selected combination too, so one applied before the sheet opened
    // also enters the history; the full combination list is set after the selection.
    viewModel.colorOptions().asLiveData().observe(viewLifecycleOwner) { (selectedColorCombination, allColorCombinations) ->
      recentColors.addCombination(viewModel.getOrderArticleId(), selectedColorCombination, ColorCombinationHistory.UseCase.COVER)
      requireBinding.colorPicker.recentCombinations = recentColors.getCombinations(viewModel.getOrderArticleId(), ColorCombinationHistory.UseCase.COVER)
      requireBinding.colorPicker.selectedCombination = selectedColorCombination
      requireBinding.colorPicker.combinations = allColorCombinations
    }

    requireBinding.textStyleAlignment.leftIcon.setOnClickListener {
      // The left, justified and right icons send 1, 2 and 3. The icon colors are not changed here
      // but by the mainState observer once the new settings arrive.
      viewModel.updatePageStyle(1)
    }
    requireBinding.textStyleAlignment.justifiedIcon.setOnClickListener {
      viewModel.updatePageStyle(2)
    }
    requireBinding.textStyleAlignment.rightIcon.setOnClickListener {
      viewModel.updatePageStyle(3)
    }

    // Emissions with a null value are skipped, so the font list and icons keep their last state
    // until a value arrives.
    viewModel.mainState.asLiveData().observe(viewLifecycleOwner) { uiModel ->
      val state = uiModel.value ?: return@observe

      requireBinding.fontPicker.submitFonts(state.settings.titleFonts, state.settings.titleFontId)

      // The active alignment is drawn in black and the others in the disabled color; the justified
      // icon follows isCentered.
      requireBinding.textStyleAlignment.leftIcon.setColorFilter(getColor(requireContext(), if (state.settings.isLeft) R.color.black_common else R.color.disabled_color))
      requireBinding.textStyleAlignment.justifiedIcon.setColorFilter(getColor(requireContext(), if (state.settings.isCentered) R.color.black_common else R.color.disabled_color))
      requireBinding.textStyleAlignment.rightIcon.setColorFilter(getColor(requireContext(), if (state.settings.isRight) R.color.black_common else R.color.disabled_color))
    }
  }
}
