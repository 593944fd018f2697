/*
 * Small EditText and TextView helpers: append an input filter, listen for finished edits with a
 * plain string callback, and cut a TextView's line count to fit the height it has after layout.
 */
package ui.extensions

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView

/**
 * Keeps the filters already set, such as a length limit, and appends the new one. Assigning the
 * new array is what updates the view.
 */
fun EditText.addFilter(inputFilter: InputFilter) {
    val filters = mutableListOf<InputFilter>()
    filters.addAll(this.filters)
    filters.add(inputFilter)
    this.filters = filters.toTypedArray()
}

fun EditText.addTextChangeListener(onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // This runs after each change is applied. A null Editable would arrive as the string
            // "null".
            onTextChanged(s.toString())
        }
    })
}

fun TextView.ellipsizeToFitHeight(newText: String) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            val layoutHeight = height - paddingTop - paddingBottom
            val lineHeight = lineHeight
            // Counts the whole lines that fit: with height 200, padding 10 and 10, and line height
            // 40, 180 / 40 = 4.5, which becomes 4.
            val numLines: Int = (layoutHeight / lineHeight.toFloat()).toInt()

            if (lineCount > numLines) {
                setLines(numLines)
                ellipsize = TextUtils.TruncateAt.END
                setText(newText)
            } else {
                setLines(lineCount)
            }
        }
    })
}
