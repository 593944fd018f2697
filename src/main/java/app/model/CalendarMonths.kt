/*
 * Bundles month-by-month element lists with an optional title and product id.
 */
package app.model

import com.evrolor.image.beans.Element

class CalendarMonths(
    private val months: List<List<Element>>,
    private val title: String?,
    private val productId: String?,
)
