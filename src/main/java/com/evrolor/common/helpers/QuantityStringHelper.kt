/*
 * Builds count-dependent labels from a singular and a plural text, given either as strings or as
 * string resource ids. The resource overloads only resolve the ids and pass the texts on. The
 * string overloads pick the singular text for a count of exactly 1, then either format the count
 * into it or strip the placeholder out.
 */
package com.evrolor.common.helpers

import android.content.Context
import androidx.annotation.StringRes
import java.util.Locale

object QuantityStringHelper {
    @JvmOverloads
    fun getStringWithNumber(
        context: Context,
        @StringRes singular: Int,
        @StringRes plural: Int,
        size: Int,
        isResWithDigit: Boolean = true
    ): String {
        val stringSingular = context.getString(singular)
        val stringPlural = context.getString(plural)
        return getStringWithNumber(stringSingular, stringPlural, size, isResWithDigit)
    }

    @JvmOverloads
    fun getStringWithNumber(
        singular: String,
        plural: String,
        size: Int,
        isResWithDigit: Boolean = true
    ): String =
        when (size) {
            // Only a count of exactly 1 is singular; 0, negative counts and every other value take
            // the plural.
            1 -> when {
                // With isResWithDigit the text holds its own placeholder, so "%d item" gives "1
                // item". Otherwise the count is put in front, so "item" also gives "1 item".
                isResWithDigit -> String.format(singular, size)
                else -> String.format(Locale.getDefault(), "%d %s", size, singular)
            }

            else -> when {
                isResWithDigit -> String.format(plural, size)
                else -> String.format(Locale.getDefault(), "%d %s", size, plural)
            }
        }

    fun getString(
        context: Context,
        @StringRes singular: Int,
        @StringRes plural: Int,
        size: Int
    ): String {
        val stringSingular = context.getString(singular)
        val stringPlural = context.getString(plural)
        return getString(stringSingular, stringPlural, size)
    }

    // Drops the "%s " / "%d " placeholder, leaving only the word
    fun getString(
        singular: String,
        plural: String,
        size: Int
    ): String =
        when (size) {
            // Only a "%s" or "%d" followed by a space is removed, so "%d items" becomes "items"
            // while "items %d" stays unchanged.
            1 -> singular.replace("((?:%s )|(?:%d ))".toRegex(), "")
            else -> plural.replace("((?:%s )|(?:%d ))".toRegex(), "")
        }
}
