/*
 * Receives the value picked in DatePickerFragment: setDate gets a one-based month, and setTime
 * gets an hour of day and minutes.
 */
package com.evrolor.common.interfaces;

public interface DatePickerDialogListener {

    void setDate(int year, int monthOfYear, int dayOfMonth);

    void setTime(int hourOfDay, int minOfHour);
}
