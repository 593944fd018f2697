/*
 * Shows either a time picker or a date picker as a dialog and hands the chosen value to the target
 * fragment through DatePickerDialogListener. A newInstance overload stores the start values and
 * the picker type in the arguments, and onCreateDialog reads them back to choose and seed the
 * dialog. The target fragment must be set and implement the listener before the dialog is created.
 */
package com.evrolor.common.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evrolor.common.R;
import com.evrolor.common.interfaces.DatePickerDialogListener;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    private enum TypePicker {
        TIME, DATE
    }

    private static final String KEY_TYPE_PICKER = "KEY_TYPE_PICKER";

    private static final String KEY_DAY_OF_MONTH = "KEY_DAY_OF_MONTH";
    private static final String KEY_MONTH_OF_YEAR = "KEY_MONTH_OF_YEAR";
    private static final String KEY_YEAR = "KEY_YEAR";

    private static final String KEY_MIN = "KEY_MIN";
    private static final String KEY_HOUR = "KEY_HOUR";

    private Context mContext;
    private DatePickerDialogListener mListener;

    /**
     * Note the order: minutes come first, then the hour, which is an hour of day from 0 to 23 as
     * TimePickerDialog expects.
     */
    public static DatePickerFragment newInstance(int min, int hour) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MIN, min);
        args.putInt(KEY_HOUR, hour);
        args.putSerializable(KEY_TYPE_PICKER, TypePicker.TIME);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * monthOfYear is passed unchanged to DatePickerDialog, so it must be zero-based, with January
     * as 0.
     */
    public static DatePickerFragment newInstance(int dayOfMonth, int monthOfYear, int year) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_DAY_OF_MONTH, dayOfMonth);
        args.putInt(KEY_MONTH_OF_YEAR, monthOfYear);
        args.putInt(KEY_YEAR, year);
        args.putSerializable(KEY_TYPE_PICKER, TypePicker.DATE);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A target fragment that does not implement the listener throws ClassCastException here;
        // with no target the field is null, and the first selection throws NullPointerException.
        mListener = (DatePickerDialogListener) getTargetFragment();

        Dialog picker;
        // Any type other than TIME falls through to the date picker.
        if (getArguments().getSerializable(KEY_TYPE_PICKER) == TypePicker.TIME) {
            int min = getArguments().getInt(KEY_MIN);
            int hour = getArguments().getInt(KEY_HOUR);
            picker = new TimePickerDialog(
                    mContext,
                    R.style.DatePickerTheme,
                    (view, hourOfDay, minute) -> mListener.setTime(hourOfDay, minute),
                    hour,
                    min,
                    DateFormat.is24HourFormat(mContext));
            picker.setTitle("");
        } else {
            int dayOfMonth = getArguments().getInt(KEY_DAY_OF_MONTH);
            int monthOfYear = getArguments().getInt(KEY_MONTH_OF_YEAR);
            int year = getArguments().getInt(KEY_YEAR);

            // The picker reports zero-based months, so one is added: picking March gives
            // monthOfYear1 = 2, and setDate receives 3.
            picker = new DatePickerDialog(
                    mContext,
                    R.style.DatePickerTheme,
                    (view, year1, monthOfYear1, dayOfMonth1) -> mListener.setDate(year1, monthOfYear1 + 1, dayOfMonth1),
                    year,
                    monthOfYear,
                    dayOfMonth);
            picker.setTitle("");
            // The maximum is today at 23:59:59 in the default zone, so today stays selectable and
            // later days do not.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            ((DatePickerDialog) picker).getDatePicker().setMaxDate(cal.getTimeInMillis());
        }
        // Keeps the soft keyboard hidden when the dialog opens.
        picker.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return picker;
    }
}
