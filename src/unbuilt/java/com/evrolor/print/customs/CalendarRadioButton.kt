/*
 * A RelativeLayout that inflates a month view, reads its month number and checked color from XML
 * attributes, and acts as a radio-style checkable item. Touches go through an internal listener: a
 * press checks the button and a release calls the stored click listener. Each change of the
 * checked state notifies all registered listeners, then recolors the month label and its
 * background tint. The month attribute must be set in XML, since its default of zero throws during
 * construction.
 */
package com.evrolor.print.customs

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.evrolor.common.customs.radio.RadioCheckable
import com.evrolor.print.R
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * Checkable button showing a calendar month.
 */
class CalendarRadioButton(
        context: Context,
        attrs: AttributeSet?
) : RelativeLayout(context, attrs), RadioCheckable {
    /**
     * One-based month number from the CRBMonth attribute, used to index the locale's short month
     * names.
     */
    val month: Int
    /**
     * Background tint behind the label while checked; it is 0 when the attribute is absent.
     */
    @ColorInt
    private val checkedColor: Int
    private var checked: Boolean = false
    private val checkedChangeListeners = ArrayList<OnCheckedChangeListener>()
    private var touchListener: OnTouchListener? = null
    /**
     * Kept so that onTouchUp can call it, because the internal touch listener consumes every
     * event.
     */
    private var clickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_calendar_month, this, true)

        context.obtainStyledAttributes(attrs, R.styleable.CalendarRadioButton).apply {
            month = getInt(R.styleable.CalendarRadioButton_CRBMonth, 0)

            // Zero is the default when CRBMonth is missing, so an unset month fails here.
            if (month == 0) throw IllegalArgumentException("Month can't be 0")

            checkedColor = getColor(R.styleable.CalendarRadioButton_CRBCheckedColor, 0)


            recycle()
        }

        // Month 1 maps to index 0, the first short month name of the default locale.
        setMonth(DateFormatSymbols.getInstance(Locale.getDefault()).shortMonths[month - 1])

        isChecked = isChecked

        setOnTouchListener(TouchListener())
    }

    fun setMonth(month: String) {
        // Strips every run of characters other than digits, '-' and '?', and shows only the first
        // character if nothing remains. For example "Jan" becomes "J", while a name that holds
        // digits keeps just those characters.
        findViewById<AppCompatTextView>(R.id.tv_month).text = month.replace("[^-?0-9]+".toRegex(), "").ifEmpty { month[0].toString() }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        clickListener = l
    }

    override fun addOnCheckChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        checkedChangeListeners.add(onCheckedChangeListener)
    }

    override fun removeOnCheckChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        checkedChangeListeners.remove(onCheckedChangeListener)
    }

    override fun setEnabled(enabled: Boolean) {
        // Switches the enabled state and the overlay. A disabled button shows the image; an enabled one hides it
        // and keeps its space.
        super.setEnabled(enabled)
        findViewById<AppCompatImageView>(R.id.v_month).visibility = if (enabled) View.INVISIBLE else View.VISIBLE
    }

    override fun isChecked() = checked

    override fun toggle() {
        isChecked = !checked
    }

    override fun setChecked(checked: Boolean) {
        // Acts only on a real change, so repeated calls with the same value neither notify
        // listeners nor restyle the label.
        if (this.checked != checked) {
            this.checked = checked
            if (!checkedChangeListeners.isEmpty()){
                // Listeners run before the label is restyled, and each receives the new state.
                checkedChangeListeners.forEach{listener -> listener.onCheckedChanged(this, isChecked)}
            }

            findViewById<AppCompatTextView>(R.id.tv_month).setTextColor(ContextCompat.getColor(context, if (this.checked) R.color.white else R.color.calendar_month))

            ViewCompat.setBackgroundTintList(findViewById<AppCompatTextView>(R.id.tv_month),
                    ColorStateList.valueOf(if (this.checked) checkedColor else Color.TRANSPARENT))
        }
    }

    /**
     * A press always checks the button and never unchecks an already checked one, as a radio item
     * does.
     */
    private fun onTouchDown(event: MotionEvent){
        isChecked = true
    }

    private fun onTouchUp(event: MotionEvent) {
        clickListener?.onClick(this)
    }

    private inner class TouchListener: OnTouchListener{
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when(event.action){
                MotionEvent.ACTION_DOWN -> onTouchDown(event)
                MotionEvent.ACTION_UP -> onTouchUp(event)
            }

            touchListener?.onTouch(v, event)

            // Every event is consumed, so the view's own click handling never runs from touches.
            // Listeners set through setOnClickListener are called from onTouchUp instead.
            return true
        }
    }
}
