/*
 * Shows a bottom sheet where the user picks Monday, Saturday or Sunday, labelling each radio
 * button with the device locale's weekday name. The current choice arrives in the fragment
 * arguments under "extra_day" and is pre-checked. A new choice goes to the hosting context as a
 * day number, and then the sheet closes. The host must implement OnDaysListener, and arguments
 * must be set before the view is created.
 */
package com.evrolor.print.ui.article.calendar.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrolor.print.R

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class DaysBottomSheet : BottomSheetDialogFragment() {

    lateinit var listener: OnDaysListener

    interface OnDaysListener {
        fun onDayClick(day: Int)
    }

    /**
     * The cast in the else branch stores the host as the listener before any view exists, so
     * click() can rely on it later; a host without the interface fails here.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context !is OnDaysListener) {
            throw RuntimeException(context.toString() + " must implement OnDaysListener")
        } else {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_days, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rbMonday = requireView().findViewById(R.id.rb_monday) as RadioButton
        val mondaySymbols = DateFormatSymbols.getInstance(Locale.getDefault())
        // DateFormatSymbols.weekdays is indexed by the Calendar constants (Calendar.MONDAY is 2,
        // and slot 0 is empty), so indexing by the constant gives the localized name.
        rbMonday.text = mondaySymbols.weekdays[Calendar.MONDAY]
        val rbSaturday = requireView().findViewById(R.id.rb_saturday) as RadioButton
        val saturdaySymbols = DateFormatSymbols.getInstance(Locale.getDefault())
        rbSaturday.text = saturdaySymbols.weekdays[Calendar.SATURDAY]
        val rbSunday = requireView().findViewById(R.id.rb_sunday) as RadioButton
        val sundaySymbols = DateFormatSymbols.getInstance(Locale.getDefault())
        rbSunday.text = sundaySymbols.weekdays[Calendar.SUNDAY]

        // Day values: 1 = Monday, 6 = Saturday, 7 = Sunday
        val selectedDay = this.arguments!!.getInt("extra_day", 1)
        // This sheet numbers days differently from Calendar: 1 here means Monday, while
        // Calendar.MONDAY is 2. Any value other than 1, 6 or 7 leaves no button checked.
        when (selectedDay) {
            1 -> requireView().findViewById<RadioGroup>(R.id.rg_days)
                    .check(R.id.rb_monday)
            6 -> requireView().findViewById<RadioGroup>(R.id.rg_days)
                    .check(R.id.rb_saturday)
            7 -> requireView().findViewById<RadioGroup>(R.id.rg_days)
                    .check(R.id.rb_sunday)
        }
        // The listener is attached only after the initial check() calls, so pre-selecting a day
        // does not call click() and close the sheet.
        requireView().findViewById<RadioGroup>(R.id.rg_days).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_monday) {
                click(1)
            } else if (checkedId == R.id.rb_saturday) {
                click(6)
            } else if (checkedId == R.id.rb_sunday) {
                click(7)
            }

        }
    }


    /**
     * Reports the day to the host first and then dismisses, so each change of selection fires
     * exactly one callback.
     */
    private fun click(day: Int) {
        listener.onDayClick(day)
        dismiss()
    }

}
