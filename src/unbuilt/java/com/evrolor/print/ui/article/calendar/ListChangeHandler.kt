/*
 * Tells the model its pages changed on each call, whatever selected-frame list is passed.
 */
package com.evrolor.print.ui.article.calendar

class ListChangeHandler(
    private val model: CalendarViewModel) {
    suspend operator fun invoke(list: ArrayList<CalendarViewModel.SelectedFrame>) {
        model.notifyPagesChanged()
    }
}
