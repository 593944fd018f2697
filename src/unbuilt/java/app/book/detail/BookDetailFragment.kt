/*
 * Bottom-sheet dialog that lets the user pick the cover font, the body font and the text
 * alignment, reading and writing all three through a BookViewModel shared with the host activity.
 * onCreateView inflates the binding and locks the activity to portrait, and onDismiss releases
 * that lock. onViewCreated observes the view model's state and loading streams. Once a Loaded
 * state arrives, setupFontPickers builds one Cover adapter per picker, sends each pick to the view
 * model with a tracking event, and observes view model state to redraw the current selection. All
 * observers are bound to viewLifecycleOwner.
 */
package app.book.detail

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.customs.ArticleFontView
import com.evrolor.print.ui.article.book.BookViewModel
import dagger.hilt.android.AndroidEntryPoint
import g4.b_2
import javax.inject.Inject
import app.resources3.ColorResourceIds
import app.calendar.ui.Cover
import print.model.FontInfo
import app.ui.binding3.AlignmentBinding
import app.ui.binding3.BookFontSettingsBinding
import analytics.EventTracker

@AndroidEntryPoint
class BookDetailFragment : HiltBottomSheetDialogFragment() {


    @Inject
    lateinit var trackingHelper: EventTracker


    companion object {
        /**
         * Takes no arguments; the fragment reads all of its data from the activity-scoped view
         * model.
         */
        fun create() = BookDetailFragment()
    }

    private var _binding: BookFontSettingsBinding? = null
    /**
     * Non-null access to _binding that throws if read before onCreateView or after onDestroyView,
     * so use it only while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * activityViewModels returns the view model instance owned by the host activity, so changes
     * made here are seen by the activity and any other fragment using it.
     */
    private val viewModel: BookViewModel by activityViewModels()

    private fun setupFontPickers() {

        binding.titleText.run {
            // Each picker gets its own adapter. The listener maps the clicked position back to a
            // font through this same adapter, so the adapter and the listener must stay paired.
            val fontAdapter = Cover(requireContext())
            setAdapter(fontAdapter)
            setOnFontSelectedListener(object : ArticleFontView.OnFontSelectedListener {
                override fun onFontSelected(position: Int) {
                    trackingHelper.trackButton("book_detail_cover_text_font")
                    viewModel.changeCoverFont(fontAdapter.getFontAt(position))
                }
            })
            // Each emission replaces the adapter's font list and then reselects the font whose id
            // matches, keeping the picker in step with the view model.
            viewModel.previewState.observe(viewLifecycleOwner) { (list, id) ->
                updateCoverFontSelection(fontAdapter, this, Pair(list, id))
            }
        }

        binding.bodyText.run {
            val fontAdapter = Cover(requireContext())
            setAdapter(fontAdapter)
            setOnFontSelectedListener(object : ArticleFontView.OnFontSelectedListener {
                override fun onFontSelected(position: Int) {
                    trackingHelper.trackButton("book_detail_text_font")
                    viewModel.changeFont(fontAdapter.getFontAt(position))
                }
            })
            viewModel.pageUpdateState.observe(viewLifecycleOwner) { (list, selectedFontId) ->
                updateTextFontSelection(fontAdapter, this, Pair(list, selectedFontId))
            }
        }

        binding.textAlignment.run {
            // Icons for the active alignment get selectedTint, and all other icons get
            // unselectedTint.
            val selectedTint = b_2.c(requireContext(), ColorResourceIds.black)
            val unselectedTint = b_2.c(requireContext(), ColorResourceIds.disabled_color)
            // Click wiring: leftIcon sends 1, justifiedIcon sends 4 and rightIcon sends 3.
            // updateColorFilters uses the same icon-to-code pairs when highlighting.
            leftIcon.setOnClickListener(::onLeftAlignClicked)
            justifiedIcon.setOnClickListener(::onRightAlignClicked)
            rightIcon.setOnClickListener(::onCenterAlignClicked)
            viewModel.coverState.observe(viewLifecycleOwner) { alignment ->
                updateColorFilters(this, selectedTint, unselectedTint, alignment)
            }
        }
    }

    // Alignment codes passed to the view model: 1, 4 and 3
    private fun onRightAlignClicked(v: View?) = setTextAlignment(4)

    private fun onCenterAlignClicked(v: View?) = setTextAlignment(3)

    private fun onLeftAlignClicked(v: View?) = setTextAlignment(1)

    /**
     * Records the tap before forwarding the code. The icon tints change only when coverState
     * emits, not directly on click.
     */
    private fun setTextAlignment(alignment: Int) {
        trackingHelper.trackButton("book_detail_text_alignment")
        viewModel.setAlignment(alignment)

    }

    /**
     * A null or unmatched alignment leaves all three icons unselected. Example: textAlignment 3
     * gives rightIcon selectedTint and gives leftIcon and justifiedIcon unselectedTint.
     */
    private fun updateColorFilters(view: AlignmentBinding, selectedTint: Int, unselectedTint: Int, textAlignment: Int?) {
        view.run {
            leftIcon.setColorFilter(if (textAlignment == 1) selectedTint else unselectedTint)
            justifiedIcon.setColorFilter(if (textAlignment == 4) selectedTint else unselectedTint)
            rightIcon.setColorFilter(if (textAlignment == 3) selectedTint else unselectedTint)
        }
    }

    private fun updateCoverFontSelection(fontAdapter: Cover, pickerView: ArticleFontView, book: Pair<List<FontInfo>, String>) {
        val (fonts, selectedFontId) = book
        fontAdapter.setFonts(fonts)
        // indexOfFirst yields -1 when no font has the selected id, and that -1 is passed to
        // selectFont unchanged.
        pickerView.selectFont(fonts.indexOfFirst { it.fontId == selectedFontId })
    }

    /**
     * Follows the same steps as updateCoverFontSelection, applied to the body font picker.
     */
    private fun updateTextFontSelection(fontAdapter: Cover, pickerView: ArticleFontView, selectedFontId: Pair<List<FontInfo>, String>) {
        val (fonts, selectedAlignment) = selectedFontId
        fontAdapter.setFonts(fonts)
        pickerView.selectFont(fonts.indexOfFirst { it.fontId == selectedAlignment })
    }

    /**
     * Only a Loaded state wires up the pickers and alignment icons; every other state just updates
     * stateLayout.
     */
    private fun onStateChanged(state: UiState) {
        binding.stateLayout.setState(state)
        if (state is UiState.Loaded) {
            setupFontPickers()
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingView.show(500)
        } else {
            binding.loadingView.hide()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The portrait lock set here is undone in onDismiss.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        _binding = BookFontSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)

        viewModel.loadingState.asLiveData().observe(viewLifecycleOwner, ::onLoadingChanged)
    }
}
