/*
 * Shows a dialog with a month picker plus optional year and day pickers, seeded from the
 * millisecond time passed to newInstance. The setShow flags must be set before onCreateDialog
 * runs, since it reads them once to lay out the pickers. The listener is read only on confirm.
 * Month and year changes move the backing calendar to day 1 and refresh the day range. Confirming
 * reports a label, the year, a one-based month and the day, then cancels the dialog.
 */
package app.print.customs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.binding3.EventPickerBinding
import java.util.Calendar
import java.util.Locale

class MonthYearPickerDialog : DialogFragment() {

    private val calendar = Calendar.getInstance()
    private var showYearPicker = false
    private var showDayPicker = false
    private var listener: DateSelectedListener? = null
    private var enabled = true

    private var _binding: EventPickerBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        _binding = EventPickerBinding.inflate(layoutInflater)
        val time = requireArguments().getLong("time")
        calendar.setTimeInMillis(time)

        if (showYearPicker) {
            // The year range runs from the current year to three years after it.
            binding.yearPicker.minValue = Calendar.getInstance().get(Calendar.YEAR)
            binding.yearPicker.maxValue = binding.yearPicker.minValue + 3
            binding.yearPicker.value = calendar.get(Calendar.YEAR)
            binding.yearPicker.wrapSelectorWheel = false
        }
        binding.yearPicker.visibility = if (showYearPicker) View.VISIBLE else View.GONE

        binding.monthPicker.minValue = 0
        binding.monthPicker.maxValue = 11
        binding.monthPicker.value = calendar.get(Calendar.MONTH)
        // Sorts the locale's long month names by their Calendar.MONTH value, so picker index 0 to
        // 11 lines up with January to December. The map from associate keeps this order.
        val monthNameMapSorted = calendar
            .getDisplayNames(Calendar.MONTH, Calendar.LONG, Locale.getDefault())!!
            .entries
            .sortedWith(
                compareBy(
                    { it.value },
                ),
            )
            .associate { it.toPair() }
        binding.monthPicker.displayedValues = monthNameMapSorted.keys.toTypedArray()

        if (showDayPicker) {
            // The range must be set before the value, because NumberPicker clamps a value to its
            // current bounds.
            updateDayRange()
            binding.dayPicker.value = calendar.get(Calendar.DAY_OF_MONTH)
        }
        binding.dayPicker.visibility = if (showDayPicker) View.VISIBLE else View.GONE

        binding.yearPicker.setOnValueChangedListener { _, _, newVal ->
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, newVal)
            updateDayRange()
        }
        binding.monthPicker.setOnValueChangedListener { _, _, newVal ->
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, newVal)
            updateDayRange()
        }
        binding.cancelButton.setOnClickListener {
            dialog?.cancel()
        }
        binding.confirmButton.setOnClickListener {
            // Without the day picker, the day comes from the calendar. That is the seeded day
            // until a month or year change resets it to 1.
            val day = if (showDayPicker) binding.dayPicker.value else calendar.get(Calendar.DAY_OF_MONTH)
            // Day 5 in March gives "5 Mar" in an English locale. The year comes from the picker
            // only when that picker is shown.
            listener?.onDateSelected(
                day.toString() + " " +
                    calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()),
                if (showYearPicker) binding.yearPicker.value else calendar.get(Calendar.YEAR),
                binding.monthPicker.value + 1,
                day,
            )
            dialog?.cancel()
        }

        builder.setView(binding.root)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setShowDayPicker(show: Boolean) {
        showDayPicker = show
    }

    fun setListener(listener: DateSelectedListener?) {
        this.listener = listener
    }

    fun setShowYearPicker(show: Boolean) {
        showYearPicker = show
    }

    /**
     * Takes the bounds from the calendar's current month and year, so February of a leap year
     * gives 1 to 29.
     */
    private fun updateDayRange() {
        binding.dayPicker.minValue = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        binding.dayPicker.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun interface DateSelectedListener {
        fun onDateSelected(label: String, year: Int, month: Int, day: Int)
    }

    companion object {
        /**
         * The time goes into the fragment arguments, so it survives recreation. The flags and
         * listener set through the setters do not.
         */
        fun newInstance(time: Long): MonthYearPickerDialog {
            val fragment = MonthYearPickerDialog()
            val args = Bundle()
            args.putLong("time", time)
            fragment.arguments = args
            return fragment
        }
    }
}
