/*
 * Lets the user view and save the push reminder for one trip. onCreateView loads the trip from the
 * id in the arguments and fills the radio group, time field and message field from AppPrefs. If no
 * trip is found it finishes the activity instead. The binding gets this fragment as its viewModel.
 * saveReminder maps the checked button to a frequency code, hands it with the time and message to
 * ReminderScheduler, and closes the activity. The binding is dropped in onDestroyView.
 */
package com.evrolor.talretor.ui.talvevan

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.databinding.AbstractTalveVanReminderBinding
import app.journal.ReminderScheduler
import app.journal.TripHelper
import app.reminders.AppPrefs
import app.resources6.StringIds
import app.resources6.ViewIds
import app.talvevan.InjectedTalveVanReminderFragment
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.room.entities.LocalTripItem
import java.util.Calendar
import javax.inject.Inject

class TalveVanReminderFragment : InjectedTalveVanReminderFragment() {
    /**
     * This is non-null only between onCreateView and onDestroyView. Any binding!! outside that
     * window throws.
     */
    var binding: AbstractTalveVanReminderBinding? = null

    @Inject
    lateinit var spManager: AppPrefs

    @Inject
    lateinit var reminderNotificationHelper: ReminderScheduler

    @Inject
    lateinit var tripHelper: TripHelper

    override val screenName: String
        get() = Const.ANALYTICS_VALUE_SCREEN_TRIP_SETTINGS_REMINDER
    /**
     * This is set in onCreateView. saveReminder requires it to be non-null.
     */
    var trip: LocalTripItem? = null

    companion object {
        fun newInstance(tripId: Int): TalveVanReminderFragment {
            return TalveVanReminderFragment().apply {
                arguments = Bundle().apply { putInt(CommonConst.EXTRA_LOCAL_TRIP_ID, tripId) }
            }
        }
    }

    fun saveReminder() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_SAVE_TRIP_REMINDER_SETUP)

        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is closed through the message field's window token before the activity
        // finishes.
        imm.hideSoftInputFromWindow(binding!!.textInput.windowToken, 0)
        val id = binding!!.radioGroup.checkedRadioButtonId
        // 0 = off, 1 = daily, 2 = weekly, 3 = debug
        var frequency = 0

        // A weekly selection gives frequency 2. The debug option sets 3 without logging an event.
        // An id that matches no case keeps frequency 0 and logs nothing.
        when (id) {
            ViewIds.rb_reminder_off -> trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_PUSH_REMINDER_OFF)
            ViewIds.rb_reminder_daily -> {
                trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_PUSH_REMINDER_ON)
                frequency = 1
            }
            ViewIds.rb_reminder_weekly -> {
                trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_PUSH_REMINDER_ON)
                frequency = 2
            }
            ViewIds.rb_reminder_debug -> frequency = 3
        }

        // The time text is read from textInputLayoutEdit, which the picker and the saved-time load
        // both fill, and the message text is read from textInput. Both are passed as plain
        // strings.
        reminderNotificationHelper.scheduleReminder(mActivity, trip!!, frequency, binding!!.textInputLayoutEdit.text.toString(), binding!!.textInput.text.toString())
        mActivity.finish()
    }

    fun showTimePicker() {
        // The picker starts at the current time, not at the saved reminder time.
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val timePickerDialog = TimePickerDialog(mActivity, { _, hourOfDay, minute ->
            calendar[Calendar.HOUR_OF_DAY] = hourOfDay
            calendar[Calendar.MINUTE] = minute
            // Only the formatted text is kept, using the device's 12- or 24-hour format. The
            // calendar's date stays today.
            binding!!.textInputLayoutEdit.setText(DateFormat.getTimeFormat(mActivity).format(calendar.time))
        }, hour, minute, DateFormat.is24HourFormat(mActivity))
        timePickerDialog.setTitle(StringIds.main_time)
        timePickerDialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AbstractTalveVanReminderBinding.inflate(inflater, container, false)
        binding!!.viewModel = this
        val tripId = requireArguments().getInt(CommonConst.EXTRA_LOCAL_TRIP_ID)
        trip = tripHelper.getTrip(tripId)

        // The activity is asked to finish, but the inflated view is still returned.
        if (trip == null) {
            mActivity.finish()
        } else {
            binding!!.toolbar.setTitle(StringIds.main_reminder)
            val savedFrequency = spManager.getTripReminderFrequency(trip!!.id)
            // A stored value outside 0 to 3 leaves no button checked.
            when (savedFrequency) {
                0 -> binding!!.radioGroup.check(ViewIds.rb_reminder_off)
                1 -> binding!!.radioGroup.check(ViewIds.rb_reminder_daily)
                2 -> binding!!.radioGroup.check(ViewIds.rb_reminder_weekly)
                3 -> binding!!.radioGroup.check(ViewIds.rb_reminder_debug)
            }

            // This view is always hidden on this screen.
            binding!!.radioTwo.visibility = View.GONE
            binding!!.textInputLayoutEdit.setText(spManager.getTripReminderTime(trip!!.id))
            binding!!.textInput.setText(spManager.getTripReminderMsg(trip!!.id))
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // The reference is cleared so the binding does not outlive the fragment's view.
        binding = null
        super.onDestroyView()
    }
}
