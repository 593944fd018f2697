/*
 * Builds a single-choice ListView in code and watches the activity-scoped calendar view model's
 * language state while the view lives. Each language response rebuilds the adapter and the checked
 * row. A tap hands the chosen id to the view model and closes the sheet. Because the view model is
 * shared with the activity, the choice reaches the calendar screen that uses the same instance.
 */
package calendarsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import app.article.response.PreviewLanguageResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrolor.print.ui.article.calendar.CalendarViewModel2

/**
 * The language of the calendar's month and day names: lists the languages the article offers with
 * the selected one checked, and applies the one tapped.
 */
class CalendarBottomSheetFragment : BottomSheetDialogFragment() {

    private val viewModel: CalendarViewModel2 by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext()).apply { choiceMode = ListView.CHOICE_MODE_SINGLE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as ListView
        viewModel.languages.asLiveData().observe(viewLifecycleOwner) { state ->
            val response = state.data as? PreviewLanguageResponse ?: return@observe
            val languages = response.availableLanguages
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, languages.map { it.name })
            list.setItemChecked(languages.indexOfFirst { it.id == response.selectedLanguage.id }, true)
            list.setOnItemClickListener { _, _, position, _ ->
                viewModel.setLanguage(languages[position].id)
                dismiss()
            }
        }
        // Called after the observer is attached, so the loaded languages arrive in it.
        viewModel.loadLanguages()
    }

    companion object {
        fun create() = CalendarBottomSheetFragment()
    }
}
