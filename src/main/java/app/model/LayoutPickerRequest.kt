/*
 * Pairs a selected layout id with a lastUpdate long as data.
 */
package app.model

data class LayoutPickerRequest(
  val selectedLayoutId: Int,
  val lastUpdate: Long
)
