/*
 * Shows a radio button whose whole text is one icon: two drawables read from XML attributes are
 * sized to the text size. On every checked-state change, the drawable for the new state is tinted
 * with the text color for that state and placed in an image span. initIcons must run before the
 * icon can appear, because setChecked only updates state while the drawables are still null.
 */
package com.evrolor.common.customs

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.graphics.drawable.DrawableCompat
import com.evrolor.talretor.R.styleable as StyleableIds

class CustomIconRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {

    private var checkedIcon: Drawable? = null
    private var uncheckedIcon: Drawable? = null

    init {
        initIcons(context, attrs)
    }

    fun initIcons(context: Context, attrs: AttributeSet?) {
        val styledAttrs = context.obtainStyledAttributes(attrs, StyleableIds.CustomIconRadioButton)
        // Both attributes are required: if either is missing, the !! throws a NullPointerException
        // during construction.
        checkedIcon = styledAttrs.getDrawable(StyleableIds.CustomIconRadioButton_iconChecked)!!
        uncheckedIcon = styledAttrs.getDrawable(StyleableIds.CustomIconRadioButton_iconUnChecked)!!

        // Bounds form a square of the text size in pixels; for example, a textSize of 42.6f gives
        // 42 by 42 after toInt truncates.
        checkedIcon!!.setBounds(
            0,
            0,
            textSize.toInt(),
            textSize.toInt(),
        )
        uncheckedIcon!!.setBounds(
            0,
            0,
            textSize.toInt(),
            textSize.toInt(),
        )
        // Assigning the current value to itself re-runs setChecked, so the icon for the initial
        // state is drawn now that both drawables exist.
        isChecked = isChecked
        styledAttrs.recycle()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)

        val icon = if (checked) checkedIcon else uncheckedIcon
        // A setChecked call that comes before initIcons has set the drawables ends here, after the
        // state is updated.
        if (icon == null) return

        // The single space is the character the image span replaces, which is why the span covers
        // 0 to 1.
        val ssb = SpannableString(" ")
        // The negative state_checked asks for the color of the unchecked state; either lookup
        // falls back to the default text color.
        DrawableCompat.setTint(
            icon,
            if (checked) textColors.getColorForState(intArrayOf(android.R.attr.state_checked), textColors.defaultColor)
            else textColors.getColorForState(intArrayOf(-android.R.attr.state_checked), textColors.defaultColor),
        )
        ssb.setSpan(ImageSpan(icon), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        this.text = ssb
    }
}
