package com.evrolor.common.customs

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.evrolor.talretor.R

/**
 * With requireAll false, any attribute left unset arrives as null.
 */
@BindingAdapter(value = ["CITVFont", "CITVIcon", "CITVText"], requireAll = false)
fun CustomIconTextView.setText(font: String?, icon: Char?, text: String?) {
    // A null icon adds nothing, and a space follows a set icon.
    setTextAndIcon(font, icon?.let { "$it " }.orEmpty(), text)
}

/**
 * A text view that starts its text with an icon glyph: the icon is drawn in the app's icon font,
 * the text after it in the font family named by `font` (the view's own typeface when null).
 */
class CustomIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setTextAndIcon(font: String?, icon: String, text: String?) {
        val content = SpannableStringBuilder(icon).append(text.orEmpty())
        ResourcesCompat.getFont(context, R.font.talretor_app)?.let { iconFont ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                content.setSpan(TypefaceSpan(iconFont), 0, icon.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (font != null) {
            content.setSpan(TypefaceSpan(font), icon.length, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(content)
    }
}
