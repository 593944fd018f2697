/*
 * Edits the book cover title and shows a preview of the cover at a scale fitted to half the screen
 * width. Each keystroke is emitted into the shared BookViewModel's coverTitleChanges. The model's
 * LiveData drive the save button, the cover preview and the loading overlay. Save sends a
 * non-blank title through updateCoverTitle, and titleEdited picks which analytics label it
 * reports.
 */
package com.evrolor.print.ui.article.book

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.print.book.HiltBookFragmentBase
import com.evrolor.common.CommonConst
import com.evrolor.print.beans.Page
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.CoverTitleBinding
import ui.extensions.shake
import app.ui.VibratorHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import resources.R
import app.article.response.ArticleCoverResponse
import app.print.utils.OrderBookNavigator

@AndroidEntryPoint
class UnchangedTitleFragment : HiltBookFragmentBase() {

    companion object {
        fun newInstance() = UnchangedTitleFragment()
    }

    private var _binding: CoverTitleBinding? = null
    /**
     * Non-null access to _binding; reading it before onCreateView or after onDestroyView throws.
     */
    val binding get() = _binding!!
    @Inject
    lateinit var vibrator: VibratorHelper
    /**
     * Scoped to the activity, so this screen shares cover and book state with the other book
     * screens.
     */
    private val viewModel: BookViewModel by activityViewModels()

    private var titleEdited = false // True once the title has been edited
    private var coverScale = 1f // Scale used to draw the cover preview

    override val screenName = "UnchangedTitle"

    fun showCover(cover: Page) {
        binding.coverView.displayPage(
            coverScale,
            cover
        )
    }

    private fun showCover(articleCover: ArticleCoverResponse) = showCover(articleCover.cover!!)

    /**
     * Computes coverScale for a square box half the screen wide, e.g. 540 by 540 px on a 1080 px
     * display, then redraws the cover with that scale.
     */
    private fun fitCoverToScreen() {
        val maxWidth = resources.displayMetrics.widthPixels / 2f

        coverScale = OrderBookNavigator.pageFitScale(viewModel.cover, maxWidth, maxWidth, 1.0)

        showCover(viewModel.cover)
    }

    /**
     * The button is enabled only while borderState is false.
     */
    private fun updateSaveButton(show: Boolean) {
        binding.saveButton.isEnabled = !show
    }

    /**
     * Blocks scrolling while loading; the loading view appears only after a delay, so short loads
     * may never show it.
     */
    private fun updateLoading(show: Boolean) {
        if (show) {
            binding.scrollView.isEnabled = false
            binding.loadingView.showWithDelay(500)
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.scrollView.isEnabled = true
            binding.loadingView.hide()
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Input that is empty or only whitespace, e.g. "   ", becomes null and is rejected with an
     * error, a vibration and a shake of the clicked button instead of being saved.
     */
    private fun onSaveClicked(view: View) {
        val title = binding.titleInput.text?.toString()?.takeIf { it.isNotBlank() }

        if (title != null) {
            // The label tells whether the user typed before confirming or kept the prefilled
            // title.
            trackingHelper.trackEventWithLabel(
                CommonConst.ANALYTICS_ACTION_BUTTON,
                if (titleEdited) "unchanged_title_updated"
                else "unchanged_title_confirmed"
            )

            viewModel.updateCoverTitle(title)
        } else {
            binding.titleInput.error = getString(R.string.main_empty)
            vibrator.vibrateWaveform()
            view.shake()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CoverTitleBinding.inflate(inflater, container, false)

        return binding.rootView
    }

    override fun onDestroyView() {
        // Cleared here so the fragment does not hold the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        // Prefilled before the watcher is attached, so the initial text neither sets titleEdited
        // nor is emitted.
        binding.titleInput.setText(viewModel.bookContent.coverContent.title)
        binding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                titleEdited = true

                val text = editable?.toString()

                // emit is suspending, so it runs in a coroutine; a null editable emits null.
                lifecycleScope.launch {
                    viewModel.coverTitleChanges.emit(text)
                }
            }
        })

        viewModel.borderState.observe(viewLifecycleOwner, ::updateSaveButton)
        viewModel.backgroundState.observe(viewLifecycleOwner, ::showCover)
        viewModel.loading.observe(viewLifecycleOwner, ::updateLoading)

        binding.saveButton.setOnClickListener(::onSaveClicked)
        // Posted so the scale is computed once the card view is attached and its message queue
        // reaches this task.
        binding.cardView.post(::fitCoverToScreen)
    }
}
