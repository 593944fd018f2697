/*
 * Supplies the host activity's default ViewModel factory, looked up on each call, so the fragment
 * must already be attached.
 */
package com.evrolor.print.ui.article.book

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
