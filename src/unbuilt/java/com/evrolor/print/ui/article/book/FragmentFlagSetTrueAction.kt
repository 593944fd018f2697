/*
 * Sets the fragment's showYearInReviewPicker flag to true each time the callback runs.
 */
package com.evrolor.print.ui.article.book

import kotlin.jvm.internal.Lambda

class FragmentFlagSetTrueAction(private val fragment: BookDetailsFragment) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.showYearInReviewPicker = true
    }
}
