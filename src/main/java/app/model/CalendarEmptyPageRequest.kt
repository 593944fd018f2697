/*
 * Wraps one integer target index in a data class with value equality.
 */
package app.model

data class CalendarEmptyPageRequest(
  val targetIndex: Int
)
