/*
 * A centered text banner whose message, background and text colour come from fixed resources set
 * when the view is built.
 */
package com.evrolor.common.customs

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.evrolor.talretor.R

/**
 * The banner a screen shows while the device has no connection.
 */
class OfflineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Runs after the superclass constructor has applied the XML attributes, so these values
     * replace any text, gravity or colours the layout sets.
     */
    init {
        gravity = Gravity.CENTER
        setText(R.string.design_offline_message)
        setBackgroundResource(R.color.design_offline_background)
        setTextColor(context.getColor(R.color.design_offline_text))
    }
}
