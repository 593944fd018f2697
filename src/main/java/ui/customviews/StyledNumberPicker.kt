/*
 * Builds a styled NumberPicker from a chained Builder that holds range, value, colors, text size,
 * formatter and focus settings. On construction the picker first applies fixed defaults and then
 * copies each Builder setting onto itself. Styling that NumberPicker does not expose publicly is
 * reached by reflection on its private input-text and selection-divider fields, and reflection
 * failures are printed and skipped. Text color and size are kept in fields and pushed to the inner
 * text field each time either setter runs.
 */
package ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView

class StyledNumberPicker(builder: Builder) : NumberPicker(builder.context) {

    private var builder: Builder
    private var separatorColor: Int = 0
    private var textColor: Int = 0
    /**
     * Holds pixels: init converts the Builder's sp value before storing it, and updateTextColors
     * converts it back to sp for the text field.
     */
    private var textSize: Float = 0f
    private var focusability: Boolean = false

    /**
     * Blocking descendant focus stops the inner text field from taking focus, so it cannot receive
     * keyboard input; allowing it lets focus pass to the field.
     */
    private fun setFocusability(e: Boolean) {
        focusability = e
        descendantFocusability = if (focusability) {
            ViewGroup.FOCUS_AFTER_DESCENDANTS
        } else {
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    /**
     * Resets range, value, colors, text size, wrapping and focus to fixed values; init calls it
     * before copying the Builder's values over them.
     */
    fun applyDefaults() {
        minValue = 1
        maxValue = 10
        value = 1
        setBackgroundColor(Color.WHITE)
        setSeparatorColor(Color.TRANSPARENT)
        setTextColor(Color.BLACK)
        setTextSize(20f)
        wrapSelectorWheel = false
        setFocusability(false)
        try {
            // Remove input filter
            val inputText = NumberPicker::class.java.getDeclaredField("mInputText")
            // Clearing the inner text field's input filters removes the restriction NumberPicker
            // places on typed text.
            inputText.isAccessible = true
            (inputText.get(this) as EditText).filters = arrayOfNulls<InputFilter>(0)
        } catch (e: NoSuchFieldException) {
            // A failed lookup leaves the filters in place and construction continues.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Divides by the display's scaled density; for example 40px at scaled density 2 gives 20sp.
     */
    fun pxToSp(context: Context, px: Float): Float {

        return (px /  context.resources.displayMetrics.scaledDensity)
    }
    fun spToPx(context: Context, sp: Float): Float {
        return sp * context.resources.displayMetrics.scaledDensity
    }

    /**
     * Applies the stored color and size to the first EditText child and returns; if reflection
     * fails for that child, the loop moves on to the next one.
     */
    fun updateTextColors() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child is EditText) {
                try {
                    val mSelectorWheelPaint =
                        NumberPicker::class.java.getDeclaredField("mInputText")
                    mSelectorWheelPaint!!.setAccessible(true)
                    val control = mSelectorWheelPaint.get(this) as EditText
                    val paint = Paint()
                    paint.setAntiAlias(true)
                    paint.setTextAlign(Paint.Align.CENTER)
                    paint.setTextSize(textSize)
                    paint.setTypeface(control.typeface)
                    val colorStateList: ColorStateList? = control.textColors
                    val stateColor = colorStateList!!.getColorForState(ENABLED_STATE_SET, -1)
                    paint.setColor(stateColor)
                    paint.setColor(textColor)
                    paint.setTextSize(textSize)
                    // With textSize at 40px and scaled density 2, the field gets 20sp, since
                    // TextView.textSize is read in sp.
                    child.setTextColor(getTextColor())
                    (child as TextView).textSize = pxToSp(context, textSize)
                    invalidate()
                    return
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Getters and setters

    fun getBuilder(): Builder {
        return builder
    }

    fun getSeparatorColor(): Int {
        return separatorColor
    }

    /**
     * Returns the stored color rather than the platform value, so it behaves the same below API
     * 29.
     */
    override fun getTextColor(): Int {
        return textColor
    }

    /**
     * Stores the color, then swaps NumberPicker's private selection divider for a plain drawable
     * of that color; if the field is not found, only the stored color changes.
     */
    fun setSeparatorColor(color: Int) {
        separatorColor = color
        for (f in NumberPicker::class.java.declaredFields) {
            if (f.name == "mSelectionDivider") {
                f.isAccessible = true
                try {
                    f[this] = ColorDrawable(color)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                break
            }
        }
    }

    /**
     * The platform setter exists only from API 29, so older versions rely on updateTextColors
     * alone to color the inner text field.
     */
    override fun setTextColor(b1: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) super.setTextColor(b1)
        textColor = b1
        updateTextColors()
    }

    /**
     * Expects pixels, as the platform setter does; init passes the Builder's sp size through
     * spToPx first.
     */
    override fun setTextSize(c: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) super.setTextSize(c)
        textSize = c
        updateTextColors()
    }

    class Builder(val context: Context) {

        private var backgroundColor: Int
        private var separatorColor: Int
        private var textColor: Int
        private var textSize: Float
        private var minValue: Int
        private var maxValue: Int
        private var value: Int
        /**
         * No chained setter writes this, text color, text size or wrapping, so they keep the
         * values set in init.
         */
        private var focusability: Boolean
        private var formatter: NumberPicker.Formatter? = null
        private var wrapSelectorWheel: Boolean = false

        fun minValue(g: Int): Builder {
            minValue = g
            return this
        }

        fun maxValue(h: Int): Builder {
            maxValue = h
            return this
        }

        fun value(value: Int): Builder {
            this.value = value
            return this
        }

        fun backgroundColor(color: Int): Builder {
            backgroundColor = color
            return this
        }

        fun separatorColor(color: Int): Builder {
            separatorColor = color
            return this
        }

        fun build(): StyledNumberPicker {
            return StyledNumberPicker(this)
        }

        fun formatter(formatter: NumberPicker.Formatter?): Builder {
            this.formatter = formatter
            return this
        }

        // Getters and Setters

        fun getMinValue(): Int {
            return minValue
        }

        fun getMaxValue(): Int {
            return maxValue
        }

        fun getValue(): Int {
            return value
        }

        fun getSeparatorColor(): Int {
            return separatorColor
        }

        fun getBackgroundColor(): Int {
            return backgroundColor
        }

        fun getTextColor(): Int {
            return textColor
        }

        fun getTextSize(): Float {
            return textSize
        }

        fun getWrapSelectorWheel(): Boolean {
            return wrapSelectorWheel
        }

        fun getFocusability(): Boolean {
            return focusability
        }

        fun getFormatter(): NumberPicker.Formatter? {
            return formatter
        }

        // Constructor

        init {
            backgroundColor = Color.WHITE
            separatorColor = Color.TRANSPARENT
            textColor = Color.BLACK
            textSize = 20f
            minValue = 1
            maxValue = 10
            value = 1
            focusability = false
            wrapSelectorWheel = false
        }
    }

    companion object {}

    init {
        // Defaults run first, so each value below replaces one of them while the filter removal
        // stays.
        applyDefaults()
        this.builder = builder
        minValue = builder.getMinValue()
        maxValue = builder.getMaxValue()
        // Value is set after the range because NumberPicker keeps it within the current min and
        // max.
        value = builder.getValue()
        setFormatter(builder.getFormatter())
        setBackgroundColor(builder.getBackgroundColor())
        setSeparatorColor(builder.getSeparatorColor())
        setTextColor(builder.getTextColor())
        // Builder size is in sp; with 20sp and scaled density 2 this passes 40px.
        setTextSize(spToPx(context, builder.getTextSize()))
        wrapSelectorWheel = builder.getWrapSelectorWheel()
        setFocusability(builder.getFocusability())
    }
}
