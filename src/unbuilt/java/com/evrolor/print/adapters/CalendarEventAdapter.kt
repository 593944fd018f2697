/*
 * Feeds a RecyclerView with calendar entries in one of two modes fixed at construction: holiday
 * rows with a selection checkbox, or event rows with an icon and a delete button. Both holder
 * types turn the entry's "MM-dd" date into a two-line styled label through refinedDate, which
 * reuses one set of span objects for every row. Holiday selection is written straight into each
 * HolidayEvent. Event taps and deletions are reported by position to the optional
 * OnItemClickListener.
 */
package com.evrolor.print.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.print.R
import com.evrolor.print.beans.CalendarEvent
import com.evrolor.print.beans.HolidayEvent
import com.evrolor.print.beans.SpecialEvent
import java.text.SimpleDateFormat
import java.util.Locale

class CalendarEventAdapter(val context: Context, val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HOLIDAYS = 1
        const val TYPE_EVENTS = 2
    }

    /**
     * Parses the stored dates; the pattern has no year, so parsed dates land in 1970, and the
     * default lenient parsing turns "02-29" into 1 March.
     */
    private val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    private val displayFormat = SimpleDateFormat("dd\nMMM", Locale.getDefault())

    private val bold = StyleSpan(Typeface.BOLD)
    private val textSizeDay = AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.size_text_17sp))
    private val textSizeMonth = AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.size_text_12sp))

    /**
     * The adapter never calls notify itself, so a caller that replaces or edits this list must
     * refresh the adapter.
     */
    var events: ArrayList<CalendarEvent> = arrayListOf()
    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return events.size
    }

    private fun refinedDate(date: String): SpannableStringBuilder {
        // For example, "03-14" parses and formats to "14\nMar" in an English locale; a string that
        // does not match "MM-dd" makes parse throw ParseException.
        val displayDate = displayFormat.format(dateFormat.parse(date))
        return SpannableStringBuilder(displayDate).apply {
            // The display pattern always contains the newline, so indexOf never returns -1: the
            // bold 17sp spans cover the day digits and the 12sp span runs from the newline to the
            // end.
            setSpan(bold, 0, displayDate.indexOf('\n'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(textSizeDay, 0, displayDate.indexOf('\n'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(textSizeMonth, displayDate.indexOf('\n'), displayDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout follows the adapter's type and ignores viewType, so any value other than
        // TYPE_HOLIDAYS produces event rows.
        return if (type == TYPE_HOLIDAYS) HolidayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_holiday, parent, false))
        else EventViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_event, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HolidayViewHolder) {
            // The casts require every element to match the mode: a SpecialEvent in holiday mode,
            // or the reverse, throws ClassCastException.
            holder.bind(events[position] as HolidayEvent)
        } else if (holder is EventViewHolder) {
            holder.bind(position, events[position] as SpecialEvent)
        }
    }

    inner class HolidayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(holiday: HolidayEvent) {
            itemView.findViewById<TextView>(R.id.tv_holiday_date).text = refinedDate(holiday.date)
            itemView.findViewById<TextView>(R.id.tv_holiday_name).text = holiday.text
            // A recycled holder still carries the listener of its previous holiday
            itemView.findViewById<AppCompatCheckBox>(R.id.cb_holiday).setOnCheckedChangeListener(null)
            // Because the listener was detached, this write cannot run an old handler that would
            // flip another holiday's flag.
            itemView.findViewById<AppCompatCheckBox>(R.id.cb_holiday).isChecked = holiday.selected
            updateSelection(holiday.selected)
            // Each user toggle flips the stored flag and recolours the timeline to match the new
            // checked state.
            itemView.findViewById<AppCompatCheckBox>(R.id.cb_holiday).setOnCheckedChangeListener { _, b ->
                holiday.selected = !holiday.selected
                updateSelection(b)
            }
            // Tapping the row sets the checkbox to the opposite of the stored flag, which fires
            // the handler above, so both paths share one update.
            itemView.setOnClickListener { itemView.findViewById<AppCompatCheckBox>(R.id.cb_holiday).isChecked = !holiday.selected }
        }

        fun updateSelection(selected: Boolean) {
            // Selected rows tint the timeline image with primary and unselected rows with
            // disabled_color.
            ViewCompat.setBackgroundTintList(itemView.findViewById<AppCompatImageView>(R.id.v_holidays_timeline), ContextCompat.getColorStateList(context, if (selected) R.color.primary else R.color.disabled_color))
        }
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int, event: SpecialEvent) {
            itemView.findViewById<TextView>(R.id.tv_event_date).text = refinedDate(event.date)
            itemView.findViewById<CustomFontTextView>(R.id.cftv_event_icon).setCFTVText(event.eventIcon)
            itemView.findViewById<TextView>(R.id.tv_event_name).text = event.text
            // The position is captured at bind time, and both callbacks do nothing while listener
            // is null.
            itemView.setOnClickListener { listener?.onAction(position) }
            itemView.findViewById<CustomFontTextView>(R.id.cftv_event_delete).setOnClickListener { listener?.onDelete(position) }
        }
    }

    interface OnItemClickListener {
        fun onAction(position: Int)
        fun onDelete(position: Int)
    }
}
