/*
 * Pairs a styled price label with its plain price text.
 */
package com.evrolor.print.beans

import android.text.SpannableString

data class ArticlePrice(val label: SpannableString, val priceLabel: String)
