/*
 * Lets the user pick a reminder frequency, time and message for one trip and saves them.
 * newInstance puts the trip id into the arguments, and onCreateView loads that trip from the
 * database. It then fills the radio group and the two text views from the per-trip values in
 * SPManager, or closes the activity if no trip matches. The two public click methods use mBinding,
 * and onDoneClick also uses mTrip, so both need onCreateView to have run. onDoneClick reads the
 * widgets back, passes them to ReminderNotificationHelper.saveAndSchedule and closes the activity.
 */
package com.evrolor.talretor.ui.talvevan;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.evrolor.talretor.R;
import com.evrolor.talretor.databinding.FragmentTalveVanReminderBinding;
import com.evrolor.talretor.db.entities.Trip;
import com.evrolor.talretor.db.entities.Trip_Table;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.helpers.ReminderNotificationHelper;
import com.evrolor.talretor.utils.SPManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Calendar;

public class TalveVanReminderFragment extends TalretorBaseFragment {

    private FragmentTalveVanReminderBinding mBinding;
    /**
     * Null when no trip row has the id from the arguments; only set in onCreateView.
     */
    private Trip mTrip;

    /**
     * The id is written under the same key that onCreateView reads, so the two strings must stay
     * equal.
     */
    public static TalveVanReminderFragment newInstance(int localTripId) {
        TalveVanReminderFragment fragment = new TalveVanReminderFragment();

        Bundle args = new Bundle();
        args.putInt("extra_local_trip_id", localTripId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getIdentifier() {
        return "Trip Settings Reminder";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentTalveVanReminderBinding.inflate(inflater, container, false);
        mBinding.setFragment(this);

        Bundle args = getArguments();

        // Bundle.getInt returns 0 when the key is absent, so that id is looked up in that case.
        int localTripId = args.getInt("extra_local_trip_id");

        // querySingle yields null when no row matches, and the branch below handles that by
        // closing the activity.
        mTrip = SQLite
            .select()
            .from(Trip.class)
            .where(Trip_Table.localTripId.eq(localTripId))
            .querySingle();

        if (mTrip == null) {
            mActivity.finish();

        } else {
            mBinding.toolbar.setTitle(R.string.main_reminder);

            SPManager spManager = SPManager.getInstance(mActivity);

            // Frequency: 0 off, 1 daily, 2 weekly, 3 debug
            switch (spManager.getTripReminderFrequency(mTrip.localTripId)) {
                // A stored value outside 0 to 3 leaves no button checked, and onDoneClick then
                // saves frequency 0.
                case 0:
                    mBinding.rgReminderFrequency.check(R.id.rb_reminder_off);
                    break;

                case 1:
                    mBinding.rgReminderFrequency.check(R.id.rb_reminder_daily);
                    break;

                case 2:
                    mBinding.rgReminderFrequency.check(R.id.rb_reminder_weekly);
                    break;

                case 3:
                    mBinding.rgReminderFrequency.check(R.id.rb_reminder_debug);
                    break;
            }

            // The debug button is hidden, but a stored 3 still checks it above. If the user leaves
            // the choice alone, onDoneClick saves 3 again.
            mBinding.rbReminderDebug.setVisibility(View.GONE);

            // The saved time string is shown as it was stored and goes back unchanged to
            // saveAndSchedule unless the picker replaces it.
            mBinding.tvSettingsReminderTime.setText(spManager.getTripReminderTime(mTrip.localTripId));

            mBinding.tvSettingsReminderMsg.setText(spManager.getTripReminderMsg(mTrip.localTripId));
        }

        return mBinding.getRoot();
    }

    /**
     * The picker starts at the current clock time, not the saved time. On confirm only the text
     * view changes, formatted with the device's time format: 14:05 shows as 2:05 PM on a 12-hour
     * setting. Nothing is stored until onDoneClick.
     */
    public void onTimeTextViewClick() {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity, (view, hourOfDay, minuteOfHour) -> {
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minuteOfHour);

            java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(mActivity);

            mBinding.tvSettingsReminderTime.setText(timeFormat.format(c.getTime()));
        }, hour, minute, DateFormat.is24HourFormat(mActivity));

        timePickerDialog.setTitle(R.string.main_time);
        timePickerDialog.show();
    }

    public void onDoneClick() {
        trackingHelper().trackEvent("button", "save_trip_reminder_setup");

        // The keyboard is hidden through the message view's window token before the activity
        // finishes.
        final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.tvSettingsReminderMsg.getWindowToken(), 0);

        // 0 covers the off button and also no checked button, when getCheckedRadioButtonId returns
        // -1 and no case matches.
        int frequency = 0;

        switch (mBinding.rgReminderFrequency.getCheckedRadioButtonId()) {
            case R.id.rb_reminder_off:
                trackingHelper().trackEvent("button", "push_reminder_off");
                break;

            case R.id.rb_reminder_daily:
                frequency = 1;
                trackingHelper().trackEvent("button", "push_reminder_on");
                break;

            case R.id.rb_reminder_weekly:
                frequency = 2;
                trackingHelper().trackEvent("button", "push_reminder_on");
                break;

            // Unlike daily and weekly, the debug choice sends no tracking event.
            case R.id.rb_reminder_debug:
                frequency = 3;
                break;
        }

        // Time and message are read from the text views at this moment, so any text edits made on
        // screen are saved.
        ReminderNotificationHelper.saveAndSchedule(
            mActivity,
            mTrip,
            frequency,
            mBinding.tvSettingsReminderTime.getText().toString(),
            mBinding.tvSettingsReminderMsg.getText().toString());

        mActivity.finish();
    }
}
