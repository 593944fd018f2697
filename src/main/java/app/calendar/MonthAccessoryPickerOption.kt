/*
 * Represents one month chip in the picker. Its color is fixed per month through toColorRes, its
 * title is the short month name in the context's locale, and its id is the enum name. Equality and
 * hashing use both state and month, so the same month in another state counts as a different
 * option.
 */
package app.calendar

import android.content.Context
import products.SelectionState
import products.PickerOption
import java.time.Month
import java.time.format.TextStyle
import ui.extensions.locale

class MonthAccessoryPickerOption(override val state: SelectionState, val month: Month) : PickerOption {

  private val colorRes = month.toColorRes()
  override val color: Int
    get() = colorRes

  override fun getTitle(context: Context): String {
    return month.getDisplayName(TextStyle.SHORT, context.locale)
  }

  override fun getUniqueId(): String = month.name

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MonthAccessoryPickerOption) return false

    if (state != other.state) return false
    if (month != other.month) return false

    return true
  }

  override fun hashCode(): Int {
    var result = state.hashCode()
    result = 31 * result + month.hashCode()
    return result
  }

  override fun toString(): String {
    return "MonthAccessoryPickerOption(state=$state, month=$month)"
  }


}
