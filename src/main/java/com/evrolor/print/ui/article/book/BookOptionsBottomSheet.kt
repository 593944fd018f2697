/*
 * Builds, in code, a vertical column of checkboxes, one per kind of book content. Each box starts
 * from the shared BookViewModel's last loaded content selection and, when toggled, calls the
 * matching setter, which saves the new selection and reloads the changed pages.
 */
package com.evrolor.print.ui.article.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import print.model.ContentSelection

/** The book's kinds of content (dates, maps, stats, stamps, profile photos, overview stats), each shown or not. */
class BookOptionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so the toggles act on the same view model the editor uses.
     */
    private val viewModel: BookViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Read once when the view is built; later saves don't refresh it, and bookContent must
            // already be loaded or this lateinit read throws.
            val selection = viewModel.bookContent.contentSelection
            listOf<Pair<ContentSelection.ContentKey, (Boolean) -> Unit>>(
                ContentSelection.ContentKey.DATE to { v -> viewModel.setDateVisible(v) },
                ContentSelection.ContentKey.MAP to { v -> viewModel.setMapVisible(v) },
                ContentSelection.ContentKey.STATS to { v -> viewModel.setStatsVisible(v) },
                ContentSelection.ContentKey.STAMP to { v -> viewModel.setStampVisible(v) },
                ContentSelection.ContentKey.PROFILE_PICTURES to { v -> viewModel.setProfilePicturesVisible(v) },
                ContentSelection.ContentKey.OVERVIEW_STATS to { v -> viewModel.setOverviewStatsVisible(v) },
            ).forEach { (key, set) ->
                addView(CheckBox(context).apply {
                    text = key.value
                    // A key missing from the selection starts unchecked.
                    isChecked = selection.any { it.key == key && it.isSelected }
                    // Set after isChecked, so the initial state triggers no save.
                    setOnCheckedChangeListener { _, checked -> set(checked) }
                })
            }
        }

    companion object {
        fun newInstance() = BookOptionsBottomSheet()
    }
}
