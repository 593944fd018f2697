/*
 * Shows a date or time picker dialog and reports the pick to the target fragment, which must
 * implement ChangeListener. newInstance builds date pickers only, putting the day, month, year and
 * the DATE type into the arguments. onCreateDialog reads the type back and builds the matching
 * dialog. A chosen time goes to onRangeRemoved as hour and minute. A chosen date goes to
 * onRangeChanged with a one-based month.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import app.gallery.ChangeListener;

import java.util.Calendar;

public class DateTimePickerFragment extends DialogFragment {

    public enum PickerType {TIME, DATE}

    /**
     * month is handed to DatePickerDialog unchanged, so it must be zero-based: passing 2 shows
     * March.
     */
    public static DateTimePickerFragment newInstance(int day, int month, int year) {
        final DateTimePickerFragment fragment = new DateTimePickerFragment();

        final Bundle args = new Bundle();
        args.putInt(KEY_DAY_OF_MONTH, day);
        args.putInt(KEY_MONTH_OF_YEAR, month);
        args.putInt(KEY_YEAR, year);
        args.putSerializable(KEY_TYPE_PICKER, PickerType.DATE);
        fragment.setArguments(args);

        return fragment;
    }

    private static final String KEY_TYPE_PICKER = "KEY_TYPE_PICKER";
    private static final String KEY_DAY_OF_MONTH = "KEY_DAY_OF_MONTH";
    private static final String KEY_MONTH_OF_YEAR = "KEY_MONTH_OF_YEAR";
    private static final String KEY_YEAR = "KEY_YEAR";

    public Context context;

    public ChangeListener listener;

    public final void onTimeSelected(TimePicker view, int hour, int minute) {
        listener.onRangeRemoved(hour, minute);
    }

    public final void onDateSelected(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based
        listener.onRangeChanged(year, month + 1, dayOfMonth);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast fails unless the target fragment implements ChangeListener.
        listener = (ChangeListener) getTargetFragment();

        AlertDialog alertDialog;
        // Arguments must be set, as newInstance sets them. Any type other than TIME, including a
        // missing one, produces the date picker.
        if (getArguments().getSerializable(KEY_TYPE_PICKER) == PickerType.TIME) {

            // Read from KEY_MIN and KEY_HOUR. A missing key reads as 0.
            int minute = getArguments().getInt("KEY_MIN");
            int hour = getArguments().getInt("KEY_HOUR");

            // is24HourFormat follows the device's 12- or 24-hour clock setting.
            alertDialog = new TimePickerDialog(context, this::onTimeSelected, hour,
                    minute, DateFormat.is24HourFormat(context));
            alertDialog.setTitle("");
        } else {

            int dayOfMonth = getArguments().getInt(KEY_DAY_OF_MONTH);
            int monthOfYear = getArguments().getInt(KEY_MONTH_OF_YEAR);
            int year = getArguments().getInt(KEY_YEAR);

            alertDialog = new android.app.DatePickerDialog(context, this::onDateSelected, year,
                    monthOfYear, dayOfMonth);

            alertDialog.setTitle("");

            // Latest selectable date is the end of today
            final Calendar c = Calendar.getInstance();
            // Milliseconds keep their current value: at 10:15:30.250 the limit becomes
            // 23:59:59.250 today.
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);

            ((android.app.DatePickerDialog) alertDialog).getDatePicker().setMaxDate(c.getTimeInMillis());
        }

        // Keeps the soft keyboard hidden when the dialog opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return alertDialog;
    }

}
