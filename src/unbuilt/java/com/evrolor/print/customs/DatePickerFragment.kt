/*
 * Shows a dialog of number pickers for choosing a month, with optional year and day pickers,
 * starting from a millisecond time passed through newInstance. One Calendar holds the current
 * choice. onCreateDialog seeds it and the pickers, the year and month listeners keep it in step
 * and resize the day range through updateDays, and confirm reads the pickers and the Calendar
 * together before calling listener.
 */
package com.evrolor.print.customs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evrolor.print.R
import java.util.Calendar
import java.util.Locale

class DatePickerFragment : DialogFragment() {

    companion object {
        /**
         * The time is kept in the arguments Bundle, because onCreateDialog reads it with
         * arguments!!; a fragment made any other way has no arguments and fails there.
         */
        fun newInstance(time: Long): DatePickerFragment {
            val fragment = DatePickerFragment()
            val bundle = Bundle()
            bundle.putLong("time", time)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface CalendarEventListener {
        fun onDateSelected(displayName: String, year:Int, month: Int, day:Int)
    }

    var listener: CalendarEventListener? = null
    /**
     * Only the month picker is shown by default, and onCreateDialog reads these flags once, so
     * they must be set before the dialog is created.
     */
    var isYearVisible = false
    var isMonthVisible = true
    var isDayVisible = false

    private val cal: Calendar = Calendar.getInstance()
    /**
     * This names the inflated picker view, not the Dialog, so the code reaches the real Dialog
     * through getDialog().
     */
    lateinit var dialog: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity as Context)
        dialog = activity!!.layoutInflater.inflate(R.layout.view_event_picker, null)
        cal.timeInMillis = arguments!!.getLong("time")

        if (isYearVisible) {
            dialog.findViewById<NumberPicker>(R.id.picker_year).apply {
                // The range counts from today's year, not from the passed time.
                minValue = Calendar.getInstance().get(Calendar.YEAR)
                maxValue = minValue + 3
                value = cal.get(Calendar.YEAR)
                wrapSelectorWheel = false
            }
        }
        dialog.findViewById<NumberPicker>(R.id.picker_year).visibility = when (isYearVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        dialog.findViewById<NumberPicker>(R.id.picker_month).apply {
            minValue = 0
            maxValue = 11
            value = cal.get(Calendar.MONTH)
            // Calendar months are 0-based like the picker's 0..11, and sorting the names by their
            // index puts month i's name at position i.
            val montList = cal.getDisplayNames(Calendar.MONTH, Calendar.LONG, Locale.getDefault()).toList().sortedBy { it.second }.toMap()
            displayedValues = montList.keys.toList().toTypedArray()
        }

        if (isDayVisible) {
            // The day range must fit cal's month before the value is set; for example, February of
            // a leap year gives 1..29.
            updateDays()
            dialog.findViewById<NumberPicker>(R.id.picker_day).value = cal.get(Calendar.DAY_OF_MONTH)
        }
        dialog.findViewById<NumberPicker>(R.id.picker_day).visibility = when (isDayVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        dialog.findViewById<NumberPicker>(R.id.picker_year).setOnValueChangedListener { picker, oldVal, newVal ->
            // Reset the day so a short month cannot roll the calendar into the next month
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.YEAR, newVal)
            updateDays()
        }

        dialog.findViewById<NumberPicker>(R.id.picker_month).setOnValueChangedListener { picker, oldVal, newVal ->
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.MONTH, newVal)
            updateDays()
        }

        dialog.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            getDialog()!!.cancel()
        }

        dialog.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // Hidden pickers fall back to cal's fields, and the month is sent 1-based. For
            // example, day 5 with the fourth month gives "5 Apr" in English and month 4.
            val year = if (isYearVisible) dialog.findViewById<NumberPicker>(R.id.picker_year).value else cal.get(Calendar.YEAR)
            val day = if (isDayVisible) dialog.findViewById<NumberPicker>(R.id.picker_day).value else cal.get(Calendar.DAY_OF_MONTH)
            listener?.onDateSelected(day.toString() + " " + cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()),
                    year,
                    dialog.findViewById<NumberPicker>(R.id.picker_month).value + 1,
                    day)
            getDialog()!!.cancel()
        }

        builder.setView(dialog)
        return builder.create()
    }

    /**
     * Fits the day picker to cal's current month and year, so the dialog view must already be
     * inflated.
     */
    private fun updateDays() {
        dialog.findViewById<NumberPicker>(R.id.picker_day).apply {
            minValue = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
            maxValue = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
    }
}
