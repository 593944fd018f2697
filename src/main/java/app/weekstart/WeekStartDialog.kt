/*
 * Bottom sheet for choosing the first day of the week: Monday, Saturday or Sunday. When the view
 * is created, it labels the buttons with the locale's weekday names and checks the one matching
 * the stored start day from the activity-scoped view model. It then listens for changes, sends a
 * new choice to the view model and closes. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.weekstart

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.resources3.ViewIds
import app.ui.binding3.DaysSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.print.ui.article.calendar.CalendarViewModel2
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import ui.extensions.setupSheet

class WeekStartDialog : HiltCalendarBottomSheet() {

    /**
     * Scoped to the host activity, so a start day written here reaches other screens sharing that
     * view model.
     */
    private val viewModel by activityViewModels<CalendarViewModel2>()
    private var binding: DaysSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val viewBinding: DaysSheetBinding
        get() = binding!!

    fun setStartDay(startDay: Int) {
        viewModel.updateStartDay(startDay)
        // Closing right after the update makes a single tap both save the choice and close the
        // sheet.
        dismiss()
    }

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
        binding = DaysSheetBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The weekdays array is indexed by Calendar constants (SUNDAY = 1, SATURDAY = 7), not by
        // the ISO numbers used for the start day.
        viewBinding.mondayButton.text = DateFormatSymbols.getInstance(Locale.getDefault()).weekdays[Calendar.MONDAY]
        viewBinding.saturdayButton.text = DateFormatSymbols.getInstance(Locale.getDefault()).weekdays[Calendar.SATURDAY]
        viewBinding.sundayButton.text = DateFormatSymbols.getInstance(Locale.getDefault()).weekdays[Calendar.SUNDAY]
        // Throws if the main state has no data yet, so the sheet must open only after that data
        // has loaded.
        val model = viewModel.mainState.value.data ?: throw IllegalStateException()
        val settings = model.settings
        // Start day uses ISO numbering: 1 = Monday, 6 = Saturday, 7 = Sunday
        when (settings.startDay) {
            1 -> viewBinding.daysGroup.check(ViewIds.rb_monday)
            6 -> viewBinding.daysGroup.check(ViewIds.rb_saturday)
            7 -> viewBinding.daysGroup.check(ViewIds.rb_sunday)
        }
        // The listener is attached after the initial check, so preselecting a button does not save
        // or close the sheet. A start day other than 1, 6 or 7 leaves no button checked.
        viewBinding.daysGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                ViewIds.rb_monday -> setStartDay(1)
                ViewIds.rb_saturday -> setStartDay(6)
                ViewIds.rb_sunday -> setStartDay(7)
            }
        }
    }
}
