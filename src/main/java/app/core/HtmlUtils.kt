/*
 * Adds a String extension that parses the text as HTML and returns only its plain text.
 */
package app.core

import android.text.Html

fun String.stripHtml() =
    Html.fromHtml(this, 0).toString()
