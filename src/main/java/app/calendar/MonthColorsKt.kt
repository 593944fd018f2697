/*
 * Maps each month to its own color resource id; the when covers all twelve Month values, so it
 * needs no else branch.
 */
package app.calendar

import app.resources3.ColorResourceIds
import java.time.Month

fun Month.toColorRes(): Int {
  return when (this) {
    Month.JANUARY -> ColorResourceIds.clementine
    Month.FEBRUARY -> ColorResourceIds.papaya
    Month.MARCH -> ColorResourceIds.raspberry
    Month.APRIL -> ColorResourceIds.orchid
    Month.MAY -> ColorResourceIds.french_blue
    Month.JUNE -> ColorResourceIds.cobalt
    Month.JULY -> ColorResourceIds.pool
    Month.AUGUST -> ColorResourceIds.tiffany
    Month.SEPTEMBER -> ColorResourceIds.sage
    Month.OCTOBER -> ColorResourceIds.chive
    Month.NOVEMBER -> ColorResourceIds.jade
    Month.DECEMBER -> ColorResourceIds.emerald
  }
}
