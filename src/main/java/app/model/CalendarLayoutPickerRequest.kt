/*
 * Wraps one selected layout id in a read-only data class property.
 */
package app.model

data class CalendarLayoutPickerRequest(
  val selectedLayoutId: Int
)
