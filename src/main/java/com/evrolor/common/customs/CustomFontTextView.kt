package com.evrolor.common.customs

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.evrolor.talretor.R

/**
 * A text view drawn in the app's icon font, so that the `icon_*` strings show as their glyphs.
 */
open class CustomFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Layout previews and tests without the font keep the default typeface.
        ResourcesCompat.getFont(context, R.font.talretor_app)?.let { typeface = it }
    }

    /** Shows the glyph or text of the given string resource. */
    fun setCFTVText(@StringRes textRes: Int) {
        setText(textRes)
    }

    /** Shows the given glyphs or text; null clears the view. */
    fun setCFTVText(text: String?) {
        setText(text)
    }
}
