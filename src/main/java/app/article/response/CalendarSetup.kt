/*
 * Groups product options, the selected product id, a completion flag, a cover page with its
 * colour, a title, a cover element count and monthly pages.
 */
package app.article.response

import com.evrolor.print.beans.PageImpl
import print.model.BookShapeOption
import print.model.CalendarPage

/**
 * No field is checked or derived, so each value stays exactly as passed in.
 */
class CalendarSetup(val products: ArrayList<BookShapeOption>,
                             val selectedProductId: String,
                             val isComplete: Boolean,
                             val cover: PageImpl,
                             val coverColor: Int,
                             val title: String,
                             val coverElementsLeft: Int,
                             val months: ArrayList<CalendarPage>)
