/*
 * Callback that calls resetState on the fragment's view model each time it runs.
 */
package com.evrolor.print.ui.article.book

import kotlin.jvm.internal.Lambda

class ViewModelCommandClickHandler(private val fragment: BookDetailsFragment) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.viewModel.resetState()
    }
}
