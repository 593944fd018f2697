/*
 * Shows a bottom sheet grid of page layouts from a LayoutPickerLoader and passes the tapped
 * layout's id to a callback before closing. newInstance gives the sheet the loader and callback.
 * onViewCreated hands the loader to LayoutPickerViewModel and then calls loadLayouts. The view
 * model's state LiveData drives the adapter, which shows loading rows, content scaled from the
 * first page's width, or an empty item with the error. Load-more failures also arrive as events
 * and are shown as an alert on the host activity.
 */
package app.layoutpicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.calendar.ui.LayoutAdapter
import app.gallery.ErrorDisplayable
import app.article.response.LayoutPickerResponse
import app.ui.binding3.LayoutPickerSheetBinding
import app.ui.delegates.EmptyItem
import analytics.EventTracker
import com.evrolor.common.CommonConst
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.ui.state.UiState
import javax.inject.Inject
import ui.extensions.setupSheet

class LayoutPickerSheet : BottomSheetBase() {
    companion object {
        fun newInstance(
            layoutPickerLoader: LayoutPickerLoader,
            onLayoutSelected: (layoutId: Int) -> Unit
        ) =
            LayoutPickerSheet().apply {
                // These lateinit fields are set only here, so a sheet built any other way must not
                // reach code that reads them.
                this.layoutPickerLoader = layoutPickerLoader
                this.onLayoutSelected = onLayoutSelected
            }
    }

    @Inject
    lateinit var trackingHelper: EventTracker
    private lateinit var layoutAdapter: LayoutAdapter
    private var binding: LayoutPickerSheetBinding? = null
    private lateinit var layoutPickerLoader: LayoutPickerLoader
    private lateinit var onLayoutSelected: (Int) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setupSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutPickerSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Drops the binding so the sheet does not keep the destroyed view alive; binding!! after
        // this point would throw.
        binding = null
        super.onDestroyView()
    }

    /**
     * Read lazily because resources are only available once the fragment is attached; the value is
     * fixed after the first read.
     */
    private val screenWidth by lazy { resources.displayMetrics.widthPixels }

    private val viewModel: LayoutPickerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation from saved state, the loader and callback from newInstance are not set
        // again, so the sheet closes instead of reading them.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // This must come before loadLayouts below, which reads the view model's lateinit loader.
        viewModel.layoutPickerLoader = layoutPickerLoader
        trackingHelper.trackScreen("LayoutPicker")

        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // This is called only while items are laid out, by which time layoutAdapter has
                // been assigned below.
                return layoutAdapter.spanSize(i)
            }
        }
        binding!!.layoutsList.layoutManager = gridLayoutManager

        layoutAdapter = LayoutAdapter(requireContext(),
            loadMore = {
                trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, "load_more_layouts")
                viewModel.loadMore()
            },
            onLayoutClick = { layout, _ ->
                onLayoutSelected.invoke(layout.layoutId)
                dismiss()
            },
            retry = { viewModel.loadLayouts() }
        )
        binding!!.layoutsList.adapter = layoutAdapter
        viewModel.state.observe(this) {
            when (it) {
                is UiState.Error -> {
                    // A failure that still has earlier content keeps showing that content;
                    // otherwise the list shows a single empty item holding the error.
                    it.content?.let { showContent(it) }
                        ?: layoutAdapter.setEmpty(EmptyItem(requireContext(), it.error))
                }
                is UiState.Content -> layoutAdapter.showLoading()
                is UiState.Loaded -> showContent(it.content)
            }
        }

        viewModel.events.observe(this) {
            (it.value as ErrorDisplayable?)?.let {
                val activity = requireActivity() as BaseActivity
                it.showAsAlert(activity)
            }
        }
        viewModel.loadLayouts()
    }

    private fun showContent(content: LayoutPickerResponse) {
        // No scale is set if layouts is empty, because the first page's width sets the scale for every
        // item.
        val page = content.layouts.firstOrNull()?.page
        if (page != null) {
            // Pages are scaled to half the screen width (one grid column), divided by 1.2
            val scale = page.width / ((screenWidth / 2.0F) / 1.2F)
            layoutAdapter.setScale(scale)
        }
        layoutAdapter.setItems(content.selectedLayoutId, content.layouts, content.hasMore)
    }
}
