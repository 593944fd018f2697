/*
 * A button whose label's text size shrinks uniformly to fit its bounds, set up once when the view
 * is constructed.
 */
package com.evrolor.common.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat

/**
 * A button that shrinks its label until it fits, like [AutoResizeTextView].
 */
class AutoResizeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Runs after AppCompatButton has applied the layout attributes, turning on uniform auto-sizing
     * with the library's default size limits and step.
     */
    init {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }
}
