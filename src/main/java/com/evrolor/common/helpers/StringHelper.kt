/*
 * Text helpers for search highlighting and for joining texts with a delimiter. Keyword matching
 * lowercases both texts and strips diacritics, so case and accents do not prevent a match. The
 * combining overloads resolve resource ids where needed before joining.
 */
package com.evrolor.common.helpers

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import java.text.Normalizer

object StringHelper {

    /**
     * A single span instance is shared by every builder that getBoldKeyword returns.
     */
    private val STYLE_BOLD = StyleSpan(Typeface.BOLD)

    fun getBoldKeyword(title: String, keyword: String): SpannableStringBuilder {
        val lowerCaseTitle = getInsensitiveDiacritic(title.lowercase())
        val lowerCaseKeyword = getInsensitiveDiacritic(keyword.lowercase())
        // Only the first match is bolded, at positions found in the normalized title. For example,
        // "Café Paris" and "cafe" normalize to "cafe paris" and "cafe", so the span covers 0 to 4
        // and bolds "Café".
        return if (lowerCaseTitle.contains(lowerCaseKeyword)) {
            SpannableStringBuilder(title).also { it.setSpan(
                STYLE_BOLD,
                lowerCaseTitle.indexOf(lowerCaseKeyword),
                lowerCaseTitle.indexOf(lowerCaseKeyword) + lowerCaseKeyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) }
        } else {
            SpannableStringBuilder(title)
        }
    }

    /**
     * NFD splits an accented letter into its base letter and a combining mark, and the regex then
     * drops every non-ASCII character, so "é" becomes "e". Characters with no ASCII base vanish
     * entirely, and null yields an empty string.
     */
    fun getInsensitiveDiacritic(text: String?): String =
        text?.let { Normalizer
            .normalize(text, Normalizer.Form.NFD)
            .replace("[^\\p{ASCII}]".toRegex(), "")
        } ?: ""


    fun getCombinedString(context: Context, delimiter: String, vararg objects: Any?): String {
        val strings = mutableListOf<String>()
        objects.forEach {
            // Any argument that is not a String is treated as a string resource id; a value that
            // is not an Int, including null, makes the cast throw.
            if (it is String) strings.add(it) else strings.add(context.getString(it as Int))
        }
        return strings.joinToString(delimiter)
    }

    fun getCombinedString(context: Context, delimiter: String, @StringRes vararg ids: Int): String {
        val strings = mutableListOf<String>()
        ids.forEach {
            strings.add(context.getString(it))
        }
        return strings.joinToString(delimiter)
    }

    fun getCombinedString(delimiter: String, vararg strings: String): String {
        return strings.joinToString(delimiter)
    }
}
