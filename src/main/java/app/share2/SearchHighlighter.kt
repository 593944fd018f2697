/*
 * Bolds the first occurrence of a keyword in a title, matching without regard to case or accents.
 */
package app.share2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import java.text.Normalizer
import java.util.Locale

object SearchHighlighter {
    val boldSpan = StyleSpan(Typeface.BOLD)

    fun highlightMatch(title: String, keyword: String): SpannableStringBuilder {
        // Indices found in the normalized text are applied to the original title. For example,
        // title "Café Noir" lowercases and normalizes to "cafe noir", keyword "noir" is found at
        // 5, and characters 5 to 9 of "Café Noir" turn bold.
        val normalizedTitle = normalizeForSearch(title.lowercase(Locale.getDefault()))
        val normalizedKeyword = normalizeForSearch(keyword.lowercase(Locale.getDefault()))

        return if (normalizedTitle.contains(normalizedKeyword)) {
            val spanBuilder = SpannableStringBuilder(title)
            spanBuilder.setSpan(
                boldSpan,
                normalizedTitle.indexOf(normalizedKeyword),
                normalizedTitle.indexOf(normalizedKeyword) + normalizedKeyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanBuilder
        } else {
            SpannableStringBuilder(title)
        }
    }
    fun normalizeForSearch(s: String?): String {
        return if (s == null) "" else Normalizer.normalize(s, Normalizer.Form.NFD).replace("[^\\p{ASCII}]".toRegex(), "")
    }
}
