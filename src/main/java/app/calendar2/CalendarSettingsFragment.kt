/*
 * Shows a bottom sheet of calendar settings that shares the activity-scoped CalendarViewModel2
 * with its host, so every button only forwards the tap to that model and does not change anything
 * locally. The start-year rows open a month/year picker, and the chosen value goes back to the
 * model as a year-month string. The sheet watches the model's main state for the lifetime of its
 * view and redraws the two header labels from it. The view binding exists only between
 * onCreateView and onDestroyView, and every binding access here happens inside that window.
 */
package app.calendar2

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.EventTracker
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import app.print.customs.MonthYearPickerDialog
import app.ui.setDebouncedClickListener
import app.ui.binding3.CalendarSettingsSheetBinding
import com.evrolor.common.CommonConst
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarViewModel2
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import ui.extensions.setupSheet

class CalendarSettingsFragment : BottomSheetFragmentI() {
    private val viewModel by activityViewModels<CalendarViewModel2>()
    private var _binding: CalendarSettingsSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding get() = _binding!!
    /**
     * Must be injected before onViewCreated, because trackScreen is called there with no null
     * check.
     */
    @Inject
    lateinit var trackingHelper: EventTracker

    companion object {
        fun create() = CalendarSettingsFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the base class returning a BottomSheetDialog; any other dialog type
        // throws ClassCastException.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupSheet()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CalendarSettingsSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingHelper.trackScreen(CommonConst.ANALYTICS_VALUE_SCREEN_CALENDAR_SETTINGS)
        binding.publicHolidaysButton.setDebouncedClickListener {
            viewModel.onEditHolidaysClicked()
        }
        binding.specialDatesButton.setDebouncedClickListener {
            viewModel.onEditEventsClicked()
        }
        binding.changeFontsButton.setDebouncedClickListener {
            viewModel.onChangeFontsClicked()
        }
        binding.startYearLayout.setDebouncedClickListener {
            openDatePicker()
        }
        binding.startYearButton.setDebouncedClickListener {
            openDatePicker()
        }
        binding.startDayLayout.setDebouncedClickListener {
            viewModel.onChangeStartDateClicked()
        }
        binding.startDayButton.setDebouncedClickListener {
            viewModel.onChangeStartDateClicked()
        }
        binding.changeLanguageButton.setDebouncedClickListener {
            viewModel.onChangeLanguageClicked()
        }
        // The LiveData is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and never reach a null binding.
        viewModel.mainState.asLiveData().observe(viewLifecycleOwner) {
            updateHeader(it)
        }
    }

    private fun updateHeader(state: UiState<CalendarViewModel2.UiModel>) {
        // While the state has no value yet, the labels keep their current text.
        val model = state.value ?: return
        // The year-month string is parsed with a fixed locale, so the pattern reads the same on
        // every device; unparseable text throws ParseException.
        val date = SimpleDateFormat("yyyy-MM", Locale.GERMANY)
            .parse(model.settings.startDate)
        // The flags print year and abbreviated month without a day, using the device's locale.
        binding.startYearButton.text = DateUtils.formatDateTime(
            requireContext(), date!!.time,
            DateUtils.FORMAT_SHOW_YEAR or
                DateUtils.FORMAT_NO_MONTH_DAY or
                DateUtils.FORMAT_ABBREV_MONTH
        )

        binding.startDayButton.text = model.settings.dayString
    }


    private fun openDatePicker() {
        // Reads the current state synchronously and throws if no settings model has loaded yet.
        val startDate = viewModel.mainState.value.value
            ?.settings?.startDateTime ?: throw IllegalStateException()
        val pickerDialog = MonthYearPickerDialog.newInstance(startDate).apply {
            setShowYearPicker(true)
        }
        pickerDialog.setListener(object : MonthYearPickerDialog.DateSelectedListener {
            override fun onDateSelected(displayName: String, year: Int, month: Int, day: Int) {
                // Month is written without zero padding, so month 3 becomes "<year>-3"; the
                // lenient parse in updateHeader accepts this form.
                viewModel.updateStartDate("$year-$month")
            }
        })
        // The tag names this picker inside the parent fragment manager.
        pickerDialog.show(parentFragmentManager, "YearMonthPicker")
    }
}
