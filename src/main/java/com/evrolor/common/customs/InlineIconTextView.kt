package com.evrolor.common.customs

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose compound icon sits inline with its text, as the layouts that use it set it
 * (drawableStart and drawablePadding); callers use it as a plain text view.
 */
class InlineIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Shows the text with the icon before it, on the same line. */
    fun setTitleAndIcon(@StringRes title: Int, @DrawableRes icon: Int) {
        setText(title)
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }
}
