/*
 * Boolean callback that answers true while the fragment's edit panel is not visible.
 */
package com.evrolor.print.ui.article.book

import kotlin.jvm.internal.Lambda
import views.ViewUtils

class NegatedFlagCheck(private val fragment: BookDetailsFragment) :
    Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        // The binding is read on every call, so the answer follows the panel's current state.
        return !ViewUtils.isVisible(fragment.binding.editPanel)
    }
}
