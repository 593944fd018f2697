/*
 * Builds a horizontal row button from an inflated option layout. It exposes icon, text, tint and
 * chevron visibility as properties whose setters push each value into the bound views. XML
 * attributes, when present, are read once in init and assigned through those same setters.
 */
package com.evrolor.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import app.res.ColorResources
import com.evrolor.talretor.R.styleable as LocalJourniColors
import app.ui.DimensionUtils
import app.ui.binding.ButtonOptionBinding
import androidx.core.content.ContextCompat as ColorUtils
import ui.extensions.setRippleForeground
import ui.extensions.setVisible

class TalretorOptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Initialized before the init block, which reaches the views through the setters.
     */
    private val binding = ButtonOptionBinding.inflate(LayoutInflater.from(context), this)

    var icon: Drawable? = null
        set(value) {
            field = value
            // setCompoundDrawablesRelative uses the drawable's own bounds, so they are set to a 24
            // dp square first; a null icon removes the start drawable.
            val iconSize = DimensionUtils.dpToPx(context, 24)
            value?.setBounds(0, 0, iconSize, iconSize)
            binding.btnOption.setCompoundDrawablesRelative(value, null, null, null)
        }

    var text: String? = null
        set(value) {
            field = value
            binding.btnOption.text = value
        }

    /**
     * The initializer writes the backing field without calling the setter, so this default reaches
     * the view only when loadAttributes assigns tint.
     */
    var tint: Int = ColorUtils.getColor(context, ColorResources.very_dark_gray)
        set(value) {
            field = value
            TextViewCompat.setCompoundDrawableTintList(binding.btnOption, ColorStateList.valueOf(value))
        }

    var showChevron: Boolean = true
        set(value) {
            field = value
            binding.endChevron.setVisible(value)
        }

    init {
        configureLayout()
        if (attrs != null) {
            loadAttributes(attrs)
        }
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, LocalJourniColors.TalretorOptionButton)
        icon = array.getDrawable(LocalJourniColors.TalretorOptionButton_talretor_icon)
        // A missing text attribute becomes an empty string rather than null.
        text = array.getString(LocalJourniColors.TalretorOptionButton_talretor_text).orEmpty()
        tint = array.getColor(LocalJourniColors.TalretorOptionButton_talretor_tint, ColorUtils.getColor(context, ColorResources.very_dark_gray))
        showChevron = array.getBoolean(LocalJourniColors.TalretorOptionButton_show_chevron, true)
        array.recycle()
    }

    private fun configureLayout() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setRippleForeground()
    }
}
