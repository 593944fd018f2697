/*
 * Edits one article element that holds either a date or free text, with state kept in
 * DateElementViewModel. The companion factories pack the starting content, the focus mode and the
 * suggestions into the arguments Bundle, and onViewCreated hands them to the view model. Typing,
 * the year switch, the date picker and suggestion taps all write into the view model. Its LiveData
 * observers then update the views and tell the host activity, through OnElementListener, to
 * refresh its save button. The binding exists only between onCreateView and onDestroyView.
 */
package com.evrolor.print.ui.article.elements

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import app.article.inject.DateTitleSuggestion
import app.article.inject.HiltFragmentBase
import app.ui.binding3.DateTitleElementEditorBinding
import app.ui.binding3.TitleSuggestionItemBinding
import org.joda.time.DateTime
import decorations.SmartFilter
import ui.extensions.addTextChangeListener
import ui.extensions.showKeyboard
import extras.SerializableBundleExtra
import com.evrolor.print.interfaces.OnElementListener
import app.resources3.ColorResourceIds
import app.resources3.DrawableIds
import app.resources6.StringIds

class DateTitleElementFragment : HiltFragmentBase() {
    override val screenName: String
        get() = "DateTitleEdit"

    enum class Focus {
        TEXTFIELD, DATEPICKER
    }

    private val viewModel: DateElementViewModel by viewModels()

    private var binding: DateTitleElementEditorBinding? = null
    /**
     * Non-null shortcut to binding; it throws if called before onCreateView or after
     * onDestroyView.
     */
    private val bnd
        get() = binding!!

    private lateinit var listener: OnElementListener
    /**
     * Reads the view model's current LiveData value, so it is null until a value has been posted.
     */
    val dateTitle: ElementContent?
        get() = viewModel.dateWithZone.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnElementListener, or attaching fails with an
        // IllegalStateException.
        listener = context as? OnElementListener
            ?: error("$context must implement OnElementListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DateTitleElementEditorBinding.inflate(
            inflater, container, false
        )
        return bnd.rootView
    }

    override fun onDestroyView() {
        // Drops the binding so views are not held once the view is destroyed, while the fragment
        // itself lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(StringIds.book_add_title_title)
        // Runs on every view creation, so a recreated view seeds the view model again from the
        // same arguments; both arguments may be null.
        viewModel.updateSuggestions(arguments?.inputDateTitle, arguments?.suggestions)
        // One drawable instance is shared with the dateWithZone observer, which re-tints it
        // whenever the content type changes.
        val calendar: Drawable = ContextCompat.getDrawable(requireContext(), DrawableIds.icon_calendar)!!

        bnd.titleLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        bnd.titleLayout.endIconDrawable = calendar
        bnd.titleLayout.setEndIconOnClickListener { showDatePicker() }

        bnd.titleInput.addTextChangeListener { viewModel.updateTitle(it) }
        bnd.showYearSwitch.setOnCheckedChangeListener { _, b -> viewModel.setShowYear(b) }
        val suggestionAdapter = SuggestionAdapter { viewModel.selectDateTitleSuggestion(it) }
        bnd.suggestionsList.apply {
            addItemDecoration(SmartFilter(requireContext(), 8))
            adapter = suggestionAdapter
        }

        viewModel.title.observe(viewLifecycleOwner) {
            // Skips text that already matches the field, which keeps the cursor still while
            // typing; otherwise each keystroke would reset the text and fire the change listener
            // again.
            if (bnd.titleInput.text?.toString() != it) {
                bnd.titleInput.setText(it)
                // Puts the cursor after the new text, e.g. at index 9 for a nine-character
                // suggestion.
                bnd.titleInput.setSelection(it.length)
            }
        }
        viewModel.showYear.observe(viewLifecycleOwner) { bnd.showYearSwitch.isChecked = it }
        // Each content change refreshes the host's save button. The hint, icon tint and year
        // switch follow whether the content is a DateElement, e.g. a TitleElement gets the text
        // hint, a gray icon and a hidden switch.
        viewModel.dateWithZone.observe(viewLifecycleOwner) { newValue ->
            listener.updateSaveButton()
            val isDate = newValue is ElementContent.DateElement
            bnd.titleLayout.hint =
                getString(if (isDate) StringIds.book_add_title_edit_date else StringIds.book_add_title_edit_title)
            calendar.setTint(
                ContextCompat.getColor(
                    requireContext(),
                    if (isDate) ColorResourceIds.primary else ColorResourceIds.middle_gray
                )
            )
            bnd.showYearSwitch.visibility = if (isDate) View.VISIBLE else View.GONE
        }
        viewModel.suggestions.observe(viewLifecycleOwner) {
            suggestionAdapter.submitList(it)
            // An empty list hides both the list and its heading.
            val suggestionsVisibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            bnd.suggestionsList.visibility = suggestionsVisibility
            bnd.suggestionsTitle.visibility = suggestionsVisibility
        }
        // The requested focus opens the keyboard or the date picker.
        arguments?.focus?.apply {
            when (this) {
                Focus.TEXTFIELD -> bnd.titleInput.showKeyboard()
                Focus.DATEPICKER -> showDatePicker()
            }
        }
        // Clears focus in the arguments after one use, so a recreated view does not open the
        // keyboard or picker again.
        arguments?.focus = null
    }

    private fun showDatePicker() {
        val picker = MaterialDatePicker.Builder.datePicker().apply {
            // Only a DateElement gives its millis as the picker's preselected day and as the
            // constraints' starting month; otherwise both keep the library defaults.
            CalendarConstraints.Builder().apply {
                (dateTitle as? ElementContent.DateElement)?.apply {
                    setSelection(dateTimeWithZone.millis)
                    setOpenAt(dateTimeWithZone.millis)
                }
            }.let { setCalendarConstraints(it.build()) }
            setTheme(0)
        }.build()
        // The positive button yields the selection as epoch millis, which is wrapped in a
        // java.util.Date for the view model.
        picker.addOnPositiveButtonClickListener { viewModel.setDate(java.util.Date(it)) }
        picker.show(childFragmentManager,picker.tag)
    }

    class SuggestionAdapter(private val onClick: (DateTitleSuggestion) -> Unit) :
        ListAdapter<DateTitleSuggestion, SuggestionAdapter.SuggestionViewHolder>(SuggestionDiffCallback()) {

        class SuggestionViewHolder(val binding: TitleSuggestionItemBinding) :
            RecyclerView.ViewHolder(binding.rootView)


        /**
         * Each holder gets one click listener that looks up its position at click time, and skips
         * NO_POSITION while the item is being removed or the list is being rebound.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ) = SuggestionViewHolder(
            TitleSuggestionItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ).apply { binding.rootView.setOnClickListener { if (bindingAdapterPosition != RecyclerView.NO_POSITION) onClick(getItem(bindingAdapterPosition)) } }

        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            holder.binding.suggestionText.text = getItem(position).localizedTitle
        }

        class SuggestionDiffCallback : DiffUtil.ItemCallback<DateTitleSuggestion>() {
            /**
             * Items count as the same when their dateTitle matches; full equality then decides
             * whether the row must be rebound.
             */
            override fun areItemsTheSame(
                oldItem: DateTitleSuggestion, newItem: DateTitleSuggestion
            ): Boolean = oldItem.dateTitle == newItem.dateTitle

            override fun areContentsTheSame(
                oldItem: DateTitleSuggestion, newItem: DateTitleSuggestion
            ): Boolean = oldItem == newItem
        }
    }

    companion object {
        private val inputDateTitleKey = SerializableBundleExtra<ElementContent?>("inputDateTitle")
        private val focusKey = SerializableBundleExtra<Focus?>("focus")
        private val suggestionsKey = SerializableBundleExtra<ArrayList<ElementContent>?>("suggestions")

        /**
         * These Bundle properties read and write through the SerializableBundleExtra keys above,
         * so each key name is stored only once.
         */
        private var Bundle.inputDateTitle: ElementContent? by inputDateTitleKey
        private var Bundle.focus: Focus? by focusKey
        private var Bundle.suggestions: ArrayList<ElementContent>? by suggestionsKey

        /**
         * Suggestions are copied into an ArrayList to match the type declared for the suggestions
         * key; null stays null.
         */
        fun newInstance(
            dateTitle: ElementContent?,
            inputMode: Focus?,
            suggestions: List<ElementContent>?,
        ) = Bundle().apply {
            inputDateTitle = dateTitle
            focus = inputMode
            this.suggestions = suggestions?.let { ArrayList(it) }
        }.let { args -> DateTitleElementFragment().apply { arguments = args } }

        /**
         * With a null pair there is no starting content and the date picker opens; with a pair the
         * DateElement is built from its first and second values and no focus is requested.
         */
        fun newInstanceFromPair(
            pair: Pair<DateTime, Boolean>?,
            suggestions: List<ElementContent>?,
        ): DateTitleElementFragment =
            newInstance(pair?.let {
                ElementContent.DateElement(
                    it.first,
                    it.second,
                )
            },
                if (pair == null) Focus.DATEPICKER else null,
                suggestions
            )

        /**
         * Only a null text asks for keyboard focus; an empty string still becomes a TitleElement
         * with no focus.
         */
        fun newInstanceFromText(
            text: String?,
            suggestions: List<ElementContent>?,
        ): DateTitleElementFragment =
            newInstance(text?.let { ElementContent.TitleElement(it) },
                if (text == null) Focus.TEXTFIELD else null,
                suggestions
            )
    }
}
