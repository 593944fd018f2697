/*
 * Carries a calendar preview: the product list with the id of the selected product, a completeness
 * flag, the cover page with its color, the title, the count of cover elements left, and the month
 * pages.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.CalendarPage
import com.evrolor.print.beans.CalendarProduct
import com.evrolor.print.beans.PageImpl

class CalendarPreviewResponse(val products: ArrayList<CalendarProduct>,
                              val selectedProductId: String,
                              val isComplete: Boolean,
                              val cover: PageImpl,
                              val coverColor: Int,
                              val title: String,
                              val coverElementsLeft: Int,
                              val months: ArrayList<CalendarPage>) {
}
