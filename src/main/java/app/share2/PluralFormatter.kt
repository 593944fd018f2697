package app.share2

import android.content.Context
import androidx.annotation.StringRes
import java.util.Locale

object PluralFormatter {

    /**
     * Matches "%s " or "%d " only with a trailing space, e.g. "%d photos" -> "photos". A
     * placeholder at the end of the string, with no space after it, stays in.
     */
    private const val SINGULAR_PATTERN = "((?:%s )|(?:%d ))"

    /**
     * Picks the singular or plural string resource for [count] and strips its count placeholder.
     * Currently only supports [Locale.ENGLISH]
     * @param context   the context to access [Context.getString]
     * @param singularResId the singular resource
     * @param pluralResId   The plural resource to use for multiple
     * @param count The count of items
     */
    fun formatResourcePlural(context: Context, @StringRes singularResId: Int, @StringRes pluralResId: Int, count: Int): String {
        val singular = context.getString(singularResId)
        val plural = context.getString(pluralResId)
        // Unlike formatResourcePluralFull, the count never appears in the result.
        return selectAndStrip(singular, plural, count)
    }

    /**
     * Picks [singular] or [plural] for [count] and removes its "%s " or "%d " placeholder.
     */
    fun selectAndStrip(singular: String, plural: String, count: Int): String {
        // Only count == 1 is singular, so 0 and negative counts take the plural form, e.g. 0 ->
        // "photos".
        return if (isSingular(count)) {
            singular.replace(SINGULAR_PATTERN.toRegex(), "")
        } else {
            plural.replace(SINGULAR_PATTERN.toRegex(), "")
        }
    }

    /**
     * Utility for easy '%d' preformattable plurals to strings.
     * Currently only supports [Locale.ENGLISH]
     * @param context   the context to access [Context.getString]
     * @param singularResId the singular resource
     * @param pluralResId   The plural [String.format] resource to use for multiple
     * @param count The count of items
     */
    fun formatResourcePluralFull(context: Context, @StringRes singularResId: Int, @StringRes pluralResId: Int, count: Int, embedCount: Boolean = true): String {
        val singular = context.getString(singularResId)
        val plural = context.getString(pluralResId)
        return formatPluralCount(singular, plural, count, embedCount)
    }

    /**
     * Always embeds, so the count shows only where the strings hold a placeholder for it.
     */
    fun formatPlural(singular: String, plural: String, count: Int): String = formatPluralCount(singular, plural, count)

    /**
     * Formats the [count] into [singular] or [plural] resource string and formats the counter.
     *
     * * Example Input: ("One", "%d", 1, false)
     * * Example Output: "1 One"
     *
     * @param singular the singular [String]
     * @param plural   The plural [String] to use for multiple
     * @param count The count of items
     * @param embedCount True if singular/plural strings have [String.format] '%d' and [count] should be fitted in
     */
    fun formatPluralCount(singular: String, plural: String, count: Int, embedCount: Boolean = true): String {
        return if (isSingular(count)) {
            // With embedCount, the string's own placeholder gets the count and extra arguments are
            // ignored, so a string without one comes back unchanged. Otherwise the count is
            // prefixed, e.g. (1, "photo") -> "1 photo".
            if (embedCount) singular.format(count) else "%d %s".format(Locale.getDefault(), count, singular)
        } else {
            if (embedCount) plural.format(count) else "%d %s".format(Locale.getDefault(), count, plural)
        }
    }

    /**
     * @return true if [count] takes the singular form
     */
    private fun isSingular(count: Int): Boolean {
        // Todo: Use plural resources here
        return count == 1
    }

}
