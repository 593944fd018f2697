package com.evrolor.common.customs

import androidx.databinding.BindingAdapter

/**
 * With requireAll false, any attribute left unset arrives as null.
 */
@BindingAdapter(value = ["CITVFont", "CITVIcon", "CITVText"], requireAll = false)
fun CustomIconTextView.setText(font: String?, icon: Char?, text: String?) {
    // A null icon is rendered as the text "null", and a space always follows the icon.
    setTextAndIcon(font, "$icon ", text)
}
