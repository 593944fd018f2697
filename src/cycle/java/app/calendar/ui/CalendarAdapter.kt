package app.calendar.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ColorResourceIds
import app.resources3.Dimens
import app.ui.binding3.CalendarEventItemBinding
import app.ui.binding3.CalendarHolidayItemBinding
import com.evrolor.print.beans.SpecialEvent
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Locale
import print.model.HolidayEvent
import androidx.core.view.ViewCompat

/**
 * The row layout comes from the constructor's view type, so every row in one adapter has the same
 * layout and items must hold a single element type.
 */
class CalendarAdapter(val context: Context, private val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Elements are cast on bind: a holiday adapter needs HolidayEvent entries and any other
     * adapter SpecialEvent entries, or binding throws ClassCastException.
     */
    var items: ArrayList<Any> = ArrayList()
        private set

    var listener: EventActionListener? = null

    /**
     * Input dates carry no year, so parsing falls back to the formatter's default year; only day
     * and month reach the output.
     */
    private val shortDateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    private val dayMonthFormat = SimpleDateFormat("dd\nMMM", Locale.getDefault())

    private val boldSpan = StyleSpan(Typeface.BOLD)
    private val largeSizeSpan = AbsoluteSizeSpan(context.resources.getDimensionPixelSize(Dimens.size_text_17sp))
    private val smallSizeSpan = AbsoluteSizeSpan(context.resources.getDimensionPixelSize(Dimens.size_text_12sp))

    // The adapter's own view type decides the rows: 1 lists holidays, anything else special events
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (this.viewType == 1)
            HolidayViewHolder(CalendarHolidayItemBinding.inflate(inflater, parent, false))
        else
            SpecialEventViewHolder(CalendarEventItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is HolidayViewHolder)
            viewHolder.bind(items[position] as HolidayEvent)
        else if (viewHolder is SpecialEventViewHolder)
            viewHolder.bind(position, items[position] as SpecialEvent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Turns an MM-dd date into day over month, the day bold and larger than the month
    private fun formatDate(date: String): SpannableStringBuilder {
        // For example "03-15" becomes "15\nMar" in an English locale. A string not matching MM-dd
        // makes parse throw ParseException.
        val dateString = dayMonthFormat.format(shortDateFormat.parse(date))
        return SpannableStringBuilder(dateString).apply {
            setSpan(boldSpan, 0, dateString.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(largeSizeSpan, 0, dateString.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The small span starts at the newline, so it covers the line break and the month
            // text.
            setSpan(smallSizeSpan, dateString.indexOf("\n"), dateString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    inner class HolidayViewHolder(private val binding: CalendarHolidayItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        fun bind(holiday: HolidayEvent) {
            binding.dateText.text = formatDate(holiday.date)
            binding.nameText.text = holiday.text

            // Detach the previous item's listener so restoring the state does not toggle it
            binding.checkBox.setOnCheckedChangeListener(null)
            // Setting the state before reattaching the listener keeps the model from flipping
            // while the row is recycled.
            binding.checkBox.isChecked = holiday.selected
            updateSelectionColor(holiday.selected)

            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                holiday.selected = !holiday.selected
                updateSelectionColor(isChecked)
            }

            // A row tap only flips the checkbox, so the model and color update through the
            // checkbox listener above.
            binding.rootView.setOnClickListener { binding.checkBox.isChecked = !holiday.selected }
        }

        fun updateSelectionColor(selected: Boolean) {
            ViewCompat.setBackgroundTintList(
                binding.timelineView,
                ContextCompat.getColorStateList(
                    context, if (selected) ColorResourceIds.primary else ColorResourceIds.disabled_color
                )
            )
        }
    }

    inner class SpecialEventViewHolder(private val binding: CalendarEventItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        fun bind(position: Int, event: SpecialEvent) {
            binding.dateText.text = formatDate(event.date)
            binding.eventIcon.setImageResource(event.eventIcon)
            binding.nameText.text = event.text

            // The position is the one captured at bind time and is passed to the listener
            // unchanged.
            binding.rootView.setOnClickListener {
                listener?.onEventClick(position)
            }
            binding.deleteButton.setOnClickListener {
                listener?.onEventDelete(position)
            }
        }
    }

    interface EventActionListener {
        fun onEventClick(position: Int)
        fun onEventDelete(position: Int)
    }

    companion object

}
