/*
 * Returns the attached host activity's ViewModelStore, so ViewModels kept there live with the
 * activity rather than the fragment.
 */
package com.evrolor.print.ui.article.book

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
