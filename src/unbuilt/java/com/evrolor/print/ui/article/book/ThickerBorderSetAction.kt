/*
 * Callback that asks the fragment to show its border style dialog, passing Thickness.THICKER.
 */
package com.evrolor.print.ui.article.book

import kotlin.jvm.internal.Lambda
import styles.Thickness

class ThickerBorderSetAction(private val fragment: BookDetailsFragment) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.showBorderStyleDialog(Thickness.THICKER)
    }
}
