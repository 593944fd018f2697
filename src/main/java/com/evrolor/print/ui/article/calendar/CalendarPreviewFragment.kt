/*
 * Shows a calendar's pages in a two-column grid for preview, using a CalendarViewModel2 shared
 * with the hosting activity. Each mainState emission goes through bindPreview, which feeds the
 * adapter only once the RecyclerView has a settled width, because the page scale is computed from
 * that width. After each bind, a posted runnable scrolls to the focused page once per view. Taps
 * on pages, shapes, the format card and the next button are passed to view-model calls, and the
 * loading flow switches the spinner, list and button state.
 */
package com.evrolor.print.ui.article.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.calendar.CalendarEditorFragmentHiltBase
import app.ui.setDebouncedClickListener
import app.ui.DimensionUtils
import app.ui.binding3.CalendarPreviewBinding
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.adapters.CalendarPreviewAdapter
import com.evrolor.print.adapters.ProductShapeAdapter
import com.evrolor.print.beans.Page
import print.model.ProductSummary
import com.evrolor.print.ui.article.BookPreviewNextButton
import dagger.hilt.android.AndroidEntryPoint
import ui.extensions.setVisible
import javax.inject.Inject
import kotlin.collections.emptyList

@AndroidEntryPoint
class CalendarPreviewFragment : CalendarEditorFragmentHiltBase(),
    CalendarPreviewAdapter.PageClickListener,
    ProductShapeAdapter.OnShapeClickListener {

    @Inject
    internal lateinit var helper: IntentHelper

    /**
     * Each nullable field below backs a non-null getter that throws if read before onViewCreated
     * assigns it or after onDestroyView clears it.
     */
    private var _adapter: CalendarPreviewAdapter? = null
    private val adapter: CalendarPreviewAdapter get() = _adapter!!

    private var _layoutManager: GridLayoutManager? = null
    private val layoutManager: GridLayoutManager get() = _layoutManager!!

    private var _binding: CalendarPreviewBinding? = null
    private val binding: CalendarPreviewBinding get() = _binding!!

    /**
     * Scoped to the activity, so the state outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val viewModel by activityViewModels<CalendarViewModel2>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = CalendarPreviewBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .rootView

    override fun onDestroyView() {
        // The fragment instance can outlive its view, so this is reset to let the next view scroll
        // to the focused page again.
        hasScrolled = false
        _layoutManager = null
        _binding = null
        _adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // The adapter must exist before the span lookup below runs, because the lookup reads it
        // through the throwing getter on every call.
        _adapter = CalendarPreviewAdapter(requireActivity(), this, this)
        binding.nextButton.setDebouncedClickListener {
            viewModel.validateAndSubmit()
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setItemViewCacheSize(3)
        _layoutManager = GridLayoutManager(
            requireContext(),
            2,
        ).apply {
            // With a span count of 2, a position whose adapter span size is 2 fills a whole row,
            // while 1 takes half of it.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    adapter.getSpanSize(position)
            }
        }
        binding.recyclerView.layoutManager = layoutManager

        binding.cardView.setOnClickListener {
            viewModel.onChangeFormatClicked()
        }

        viewModel.mainState.asLiveData()
            .observe(viewLifecycleOwner) {
                // A null wrapper or a null inner value empties the page list instead of binding a
                // preview.
                if (it?.value != null) {
                    bindPreview(it.value!!)
                } else {
                    adapter.submitPages(emptyList())
                }
            }

        viewModel.getLoadingState().asLiveData()
            .observe(viewLifecycleOwner) {
                setLoading(it)
            }
    }

    /**
     * Only the position is forwarded; the view model resolves which page to edit from it.
     */
    override fun onPageTapped(position: Int, page: Page) {
        viewModel.onEditPageClicked(position)
    }

    private var hasScrolled = false

    // Scrolls to the selected page only once per view.
    private inner class ScrollToSelectedRunnable : Runnable {
        override fun run() {
            if (!hasScrolled) {
                hasScrolled = true
                // A null focused page falls back to scrolling to the top.
                val newPosition = viewModel.focusedPage.value?.value?.first
                if (newPosition != null) {
                    // The page index is converted by the adapter before scrolling; the 160 dp
                    // offset keeps the page below the top edge, e.g. 320 px at density 2.0.
                    layoutManager.scrollToPositionWithOffset(
                        adapter.toAdapterPosition(newPosition),
                        DimensionUtils.dpToPx(requireContext(), 160)
                    )
                } else {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    override fun onShapeClick(shape: ProductSummary, isSelected: Boolean) {
        // Tapping the shape that is already selected does nothing, so it sends no tracking event
        // and makes no product change.
        if (isSelected) {
            return
        }
        trackingHelper.trackEventWithProperties(CommonConst.ANALYTICS_ACTION_BUTTON, "calendar_change_shape",
            mapOf("product_id" to shape.productId))
        viewModel.changeProduct(shape.productId)
    }

    private fun bindPreview(b: CalendarViewModel2.UiModel) {
        val recyclerView = binding.recyclerView
        // Before layout, the width can be 0 or stale, so binding is deferred to the next layout
        // pass.
        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            adapter.isPortrait = b.isPortrait
            // Requires at least one page, since pages[0] throws on an empty list; the width is the
            // inner width, e.g. 1080 − 24 − 24 = 1032 px.
            adapter.updateScalePoint(
                b.pages[0].top,
                recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
            )
            adapter.submitProducts(b.products, b.selectedProductId)
            adapter.submitPages(b.pages)
            // Posted so the scroll runs after the current work on the main thread, once the newly
            // submitted items can be laid out.
            binding.recyclerView.post(ScrollToSelectedRunnable())
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so that it fires once; several emissions before layout each
                    // add their own listener, and each one applies its own model in turn.
                    v.removeOnLayoutChangeListener(this)
                    adapter.isPortrait = b.isPortrait
                    adapter.updateScalePoint(
                        b.pages[0].top,
                        v.width - v.paddingLeft - v.paddingRight
                    )
                    adapter.submitProducts(b.products, b.selectedProductId)
                    adapter.submitPages(b.pages)
                    binding.recyclerView.post(ScrollToSelectedRunnable())
                }
            })
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // Disabling the list while loading stops page taps from acting on data that is still
        // changing.
        binding.recyclerView.isEnabled = !isLoading
        if (isLoading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
        binding.progressBar.setVisible(isLoading)
        binding.nextButton.bindState(
            if (isLoading) BookPreviewNextButton.State.LOADING else BookPreviewNextButton.State.ENABLED)
    }

    override val screenName: String = CommonConst.ANALYTICS_VALUE_SCREEN_CALENDAR_PREVIEW

    companion object {
        /**
         * The position is stored under EXTRA_SELECTED_POSITION in the arguments Bundle, which the
         * fragment framework keeps across recreation.
         */
        fun newInstance(position: Int): CalendarPreviewFragment {
            val f = CalendarPreviewFragment()
            f.arguments = Bundle().also {
                it.putInt(CommonConst.EXTRA_SELECTED_POSITION, position)
            }
            return f
        }
    }
}
