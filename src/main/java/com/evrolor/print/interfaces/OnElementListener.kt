package com.evrolor.print.interfaces

interface OnElementListener {

    /**
     * To set time for an element.
     */
    fun onTimeSet(hour: Int, min: Int)

    /**
     * To set date for an element.
     */
    fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int)

    /**
     * To verify if an element is ready to save.
     */
    fun updateSaveButton(): Boolean
}
