/*
 * Edits one SpecialEvent (a text of up to 30 characters, a month-day date and an icon type) and
 * hands it back to the caller. SpecialEventContract puts a start timestamp and an optional event
 * into the launching intent's extras, and onCreate reads them back through the private Intent
 * extension properties. The text, radio and date listeners write straight into the shared
 * specialEvent and then re-check whether the done button may be enabled. Pressing done returns the
 * event with RESULT_OK, and parseResult turns any other outcome into null.
 */
package com.evrolor.print.ui.article.calendar.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.weekstart.HiltEventEditorActivity
import com.evrolor.common.CommonConst
import com.evrolor.print.beans.SpecialEvent
import app.ui.binding3.EventEditorBinding
import extras.ExtraKeyProvider
import extras.RequiredLongIntentExtra
import java.text.SimpleDateFormat
import java.util.Locale
import app.print.customs.MonthYearPickerDialog
import app.resources3.ColorResourceIds
import app.resources3.ViewIds

class EventEditorActivity : HiltEventEditorActivity() {
    /**
     * Enforced by the LengthFilter on aboutEdit, so typed text is cut off at 30 characters.
     */
    private val maxTextLength = 30
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Timestamp in milliseconds. The picker opens on it when no date is stored yet, and its year
     * fills in the year a stored date lacks.
     */
    private var startDate = 0L
    /**
     * Every listener mutates this one object in place, and it is the object returned on done.
     */
    private lateinit var specialEvent: SpecialEvent
    private lateinit var binding: EventEditorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EventEditorBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        startDate = intent.startDate
        // A missing extra yields a fresh SpecialEvent. The new-date screen is tracked whenever the
        // event isn't valid.
        specialEvent = intent.specialEvent ?: SpecialEvent()
        if (specialEvent.valid) {
            binding.aboutEdit.setText(specialEvent.text, TextView.BufferType.EDITABLE)

            // The stored date carries no year, so FORMAT_NO_YEAR shows only the abbreviated month
            // and the day.
            val dateStr = DateUtils.formatDateTime(
                this,
                SimpleDateFormat("MM-dd", Locale.getDefault()).parse(specialEvent.date).time,
                DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            )
            displayDate(dateStr)
        } else {
            trackingHelper.trackScreen(CommonConst.ANALYTICS_VALUE_SCREEN_CALENDAR_NEW_SPECIAL_DATE)
        }
        // Icon codes: 0 anniversary, 1 birthday, 2 vacation, 3 general
        when (specialEvent.icon) {
            // These check() calls run before the checked-change listener is attached, so they
            // don't rewrite the icon.
            0 -> {
                binding.typeGroup.check(ViewIds.rb_event_anniversary)
            }

            1 -> {
                binding.typeGroup.check(ViewIds.rb_event_birthday)
            }

            2 -> {
                binding.typeGroup.check(ViewIds.rb_event_vacation)
            }

            3 -> {
                binding.typeGroup.check(ViewIds.rb_event_general)
            }
        }

        // Sets the initial enabled state from the loaded event, before any edit happens.
        updateSaveButton()

        binding.selectDateLabel.setOnClickListener {
            showDatePicker()
        }
        binding.aboutEdit.filters = arrayOf(InputFilter.LengthFilter(maxTextLength))
        binding.aboutEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Copies the whole text into the event on each change, so the done button tracks
            // emptiness as the user types.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                specialEvent.text = s.toString()
                updateSaveButton()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Maps each radio id back to the same icon codes that the when block above checks. Any
        // other id leaves the icon unchanged.
        binding.typeGroup.setOnCheckedChangeListener { _, checkId ->
            if (checkId == ViewIds.rb_event_general) {
                specialEvent.icon = 3
            } else if (checkId == ViewIds.rb_event_birthday) {
                specialEvent.icon = 1
            } else if (checkId == ViewIds.rb_event_vacation) {
                specialEvent.icon = 2
            } else if (checkId == ViewIds.rb_event_anniversary) {
                specialEvent.icon = 0
            }

            updateSaveButton()
        }

        binding.doneButton.setOnClickListener {
            finishWithResult()
        }
    }

    private fun displayDate(date: String) {
        binding.selectDateLabel.text = date
        binding.selectDateLabel.setTextColor(ContextCompat.getColor(this, ColorResourceIds.white))
        ViewCompat.setBackgroundTintList(
            binding.selectDateLabel, ContextCompat.getColorStateList(this, ColorResourceIds.secondary)
        )
    }

    private fun showDatePicker() {
        val dialog = MonthYearPickerDialog.newInstance(
            if (specialEvent.date.isEmpty()) {
                startDate
            } else {
                // The stored date has no year, so the start date's year is used
                dateFormat.parse(
                    "${DateFormat.format("yyyy", startDate)}-${specialEvent.date}"
                ).time
            }
        )
        dialog.setShowDayPicker(true)
        dialog.setListener(object : MonthYearPickerDialog.DateSelectedListener {
            override fun onDateSelected(displayName: String, year: Int, month: Int, day: Int) {
                // Stored unpadded as month-day, so month 3 and day 5 become "3-5". The dialog's
                // own displayName is shown as the label.
                specialEvent.date = "$month-$day"
                displayDate(displayName)
                updateSaveButton()
            }
        })
        dialog.show(supportFragmentManager, "MonthDayPicker")
    }

    private fun finishWithResult() {
        val data = Intent()
        // Returns the same edited object through the private extra key.
        data.specialEvent = specialEvent
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun updateSaveButton() {
        // The event's own validity is the only thing that decides whether saving is allowed.
        binding.doneButton.isEnabled = specialEvent.valid
    }

    /**
     * Launches the editor with a start date and an optional event to edit. It yields the edited
     * event on RESULT_OK, or null otherwise.
     */
    class SpecialEventContract :
        ActivityResultContract<SpecialEventContract.Input, SpecialEvent?>() {
        data class Input(val startDate: Long, val specialEvent: SpecialEvent?)

        override fun createIntent(context: Context, input: Input): Intent {
            return Intent(
                context,
                EventEditorActivity::class.java
            ).apply {
                startDate = input.startDate
                specialEvent = input.specialEvent
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): SpecialEvent? {
            return if (resultCode == Activity.RESULT_OK) {
                // A cancelled result or a missing result intent both come back as null.
                if (intent != null) intent.specialEvent else null
            } else {
                null
            }
        }

    }

    companion object {
        /**
         * The keys are private, so only this activity and its contract read or write these extras.
         */
        private val startDateKey = RequiredLongIntentExtra("StartDate")

        private val specialEventKey = ExtraKeyProvider("SpecialEvent")

        /**
         * createIntent writes these delegated properties and onCreate and finishWithResult use
         * them, so both sides share one key definition.
         */
        private var Intent.startDate: Long by startDateKey

        private var Intent.specialEvent: SpecialEvent? by specialEventKey
    }
}
