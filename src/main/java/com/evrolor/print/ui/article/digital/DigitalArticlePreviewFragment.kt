/*
 * Shows a page-by-page preview of a digital article that an activity-scoped view model loads, with
 * a Compose row of copy and share or create buttons underneath. onViewCreated wires the observers
 * and starts loading. Each preview state that carries data goes through updatePages, which builds
 * the RecyclerView's layout manager and adapter on the first data and after that only resubmits
 * pages. A global layout listener watches the list's size and makes the adapter recompute its
 * ratio and rebind when the size changes. The listener is added again on configuration change and
 * removed in onDestroyView, and the binding exists only between onCreateView and onDestroyView.
 */
package com.evrolor.print.ui.article.digital

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.di.article.DigitalArticleViewModel
import app.di.article.HiltArticleFragment
import app.base.BaseActivity
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.ui.PreCachingLayoutManager
import com.evrolor.print.beans.ProductGroup
import ui.customviews.TalretorButton
import ui.customviews.TalretorPrimaryButton
import app.ui.binding3.DigitalArticlePreviewBinding
import javax.inject.Inject
import app.ui.Logger
import app.article.response.DigitalArticleResponse
import app.calendar.ui.BookSpreadAdapter
import app.calendar.ui.CalendarPreviewAdapter2
import app.calendar.ui.PageSpreadAdapter
import app.calendar.ui.SimplePreviewAdapter
import resources.R
import app.theme2.ButtonSize
import app.theme2.AppTheme
import app.theme2.talretorColors

class DigitalArticlePreviewFragment : HiltArticleFragment(), ViewTreeObserver.OnGlobalLayoutListener {
    private var _binding: DigitalArticlePreviewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the loaded article, token and order article id are shared
     * with that activity.
     */
    private val viewModel: DigitalArticleViewModel by activityViewModels()

    @Inject
    lateinit var intentHelper: IntentHelper

    /**
     * Stays null until the first data arrives; once it is set, updatePages resubmits pages instead
     * of rebuilding the list.
     */
    private var adapter: PageSpreadAdapter? = null

    /**
     * Smoothly scrolls the list one pixel upward.
     */
    private fun scrollToTop() {
        binding.rvBookPages.smoothScrollBy(0, -1)
    }

    /**
     * Picks the layout manager and adapter from the product group, then attaches the adapter now
     * if the list already has a finished layout, or after its next layout otherwise.
     */
    private fun setupRecyclerView(digitalArticle: DigitalArticleResponse) {
        binding.rvBookPages.setLayoutManager(
            when (digitalArticle.productGroup) {
                // Gets half the display height, so a 2000 px tall screen passes 1000.
                ProductGroup.KEY_BOOK -> PreCachingLayoutManager(
                    requireContext(),
                    requireContext().resources.displayMetrics.heightPixels / 2
                )
                ProductGroup.KEY_CALENDAR -> GridLayoutManager(requireContext(), 2)
                    .apply {
                        // Item 0 fills both columns and every later item takes one, so positions 1
                        // and 2 sit side by side under it.
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int =
                                if (position == 0) 2 else 1
                        }
                    }
                else -> GridLayoutManager(requireContext(), 2)
            }
        )

        val newAdapter: PageSpreadAdapter =
            when (digitalArticle.productGroup) {
                ProductGroup.KEY_BOOK -> BookSpreadAdapter(requireActivity())
                // The flag is true only when shapeId equals 1.
                ProductGroup.KEY_CALENDAR -> CalendarPreviewAdapter2(
                    requireActivity(),
                    digitalArticle.shapeId == 1
                )
                else -> SimplePreviewAdapter(requireActivity())
            }


        val view = binding.rvBookPages
        // Attaches only once a layout has finished with none pending, so the adapter sees the
        // list's real size.
        if (view.isLaidOut && !view.isLayoutRequested) {
            binding.rvBookPages.adapter = newAdapter
            newAdapter.submitPages(digitalArticle.pages)
            scrollToTop()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself first, so the adapter is attached once even if more layouts
                    // follow.
                    view?.removeOnLayoutChangeListener(this)
                    onViewLaidOut(newAdapter)
                }

                fun onViewLaidOut(adapter: PageSpreadAdapter) {
                    binding.rvBookPages.adapter = adapter
                    // Prefers the view model's current pages, since the state may have changed
                    // while waiting for layout, and falls back to the pages this setup was called
                    // with.
                    adapter.submitPages(viewModel.previewState.value.data?.pages ?: digitalArticle.pages)
                    scrollToTop()
                }
            })
        }

        // Set before the deferred attach happens, so updatePages calls during the wait feed pages
        // to this not-yet-attached adapter.
        adapter = newAdapter
    }

    /**
     * Last list size handled; both start null, so the first real size always differs.
     */
    private var lastWidth: Int? = null
    private var lastHeight: Int? = null

    override fun onGlobalLayout() {
        // Layout callbacks can still arrive after the fragment is detached, when binding may be
        // unusable.
        if (!isAdded) {
            return
        }

        Logger.logDebugTagged(
            "BookPreviewFragment",
            "onGlobalLayout. binding.rvBookPages size = ${binding.rvBookPages.width} x ${binding.rvBookPages.height}"
        )

        // Skips passes where the size has not changed, so the full rebind below runs only on real
        // resizes.
        if (lastWidth == binding.rvBookPages.width && lastHeight == binding.rvBookPages.height) {
            return
        }

        // Keeps listening until data has loaded; after that this pass is the last, until
        // onConfigurationChanged registers the listener again.
        if (viewModel.previewState.value.data != null) {
            binding.rvBookPages.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

        lastWidth = binding.rvBookPages.width
        lastHeight = binding.rvBookPages.height

        Logger.logDebugTagged("DigitalArticles", "onGlobalLayout")
        // Recomputes the adapter's ratio for the new size, then rebinds every item so visible
        // pages take it up.
        adapter?.updateRatio()

        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        scrollToTop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DigitalArticlePreviewBinding.inflate(inflater, container, false)
        // Compose content for the bottom bar, wrapped in the app theme.
        binding.bottomButtons.setContent {
            AppTheme {
                Buttons()
            }
        }
        return binding.root
    }

    @Composable
    private fun Buttons() {
        Row(
            modifier = Modifier
                .background(talretorColors.background)
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 24.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // collectAsState makes the row recompose whenever the preview state changes.
            val digitalArticle = viewModel.previewState.collectAsState().value.data
            // The copy button appears when the loaded article is editable, or whenever the view
            // model has an order article id, even before data loads.
            if (digitalArticle?.isEditable == true || viewModel.hasOrderArticleId) {
                TalretorButton(
                    modifier = Modifier.padding(end = 8.dp),
                    text = stringResource(id = R.string.button_copy),
                    icon = painterResource(id = R.drawable.icon_duplicate_v2),
                    size = ButtonSize.LARGE,
                    onClick = viewModel::copyDigitalArticle
                )
            }

            // shareLabel holds a string resource id, resolved below on each recomposition.
            val actionTitle =
                viewModel.shareLabel
                    .collectAsState()

            TalretorPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = actionTitle.value),
                size = ButtonSize.LARGE,
                onClick = {onActionClicked() },
            )
        }
    }

    private fun onActionClicked() {
        // Requires loaded data and a token; the !! throws if either is missing when the button is
        // pressed.
        val digitalArticle = viewModel.previewState.value.data!!
        val token = viewModel.token!!
        val map = mutableMapOf<String, Any>(
            "print_product_type" to digitalArticle.productGroup,
            "token" to token
        )

        // With an order article id, the share event is tracked with article_id and the view model
        // dismisses; otherwise a create_own click is tracked and the print flow opens.
        if (viewModel.hasOrderArticleId) {
            val articleId = viewModel.orderArticleId!!
            map["article_id"] = articleId
            trackingHelper.trackEventWithProperties(CommonConst.ANALYTICS_ACTION_SHARE_BUTTON, "share_digital_article", map)
            viewModel.dismiss()
        } else {
            trackingHelper.trackButtonWithProperties("create_own", map)
            // The cast requires the host activity to be a BaseActivity.
            intentHelper.openPrint(requireActivity() as BaseActivity)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Registers again so the new size after rotation reaches the adapter.
        binding.rvBookPages.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A zero change duration makes notifyDataSetChanged rebinds swap instantly, with no fade.
        binding.rvBookPages.itemAnimator?.changeDuration = 0
        binding.rvBookPages.setItemViewCacheSize(5)

        // The container's retry action reloads the article.
        binding.container.setOnRetry { viewModel.loadDigitalArticle() }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshArticle()
        }

        // consume returns non-null once per event, so each refresh signal stops the spinner once.
        viewModel.refreshSignalFlow.asLiveData().observe(viewLifecycleOwner) { event ->
            if (event.consume() != null) {
                binding.refreshLayout.isRefreshing = false
            }
        }

        // The container gets every state, including loading and error; only states with data reach
        // updatePages.
        viewModel.previewState.asLiveData().observe(viewLifecycleOwner) {
            binding.container.setState(it)
            val digitalArticle = it.data ?: return@observe
            updatePages(digitalArticle)
        }

        binding.closeButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The back chevron shows when there is an order article id, the clear icon otherwise.
        binding.closeButton.src.value =
            ContextCompat.getDrawable(
                requireContext(), if (viewModel.hasOrderArticleId) {
                    R.drawable.icon_chevron_left
                } else {
                    R.drawable.icon_clear
                }
            )
        viewModel.loadDigitalArticle()
        // Registered after the load starts; onGlobalLayout removes it once data exists.
        binding.rvBookPages.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun updatePages(digitalArticle: DigitalArticleResponse) {
        // submitPages yields a non-null Unit, so setupRecyclerView runs only while adapter is
        // still null.
        adapter?.submitPages(digitalArticle.pages) ?: setupRecyclerView(digitalArticle)
    }

    override fun onDestroyView() {
        // Removed while binding is still readable; afterwards binding would throw.
        binding.rvBookPages.viewTreeObserver.removeOnGlobalLayoutListener(this)
        _binding = null
        super.onDestroyView()
    }

    override val screenName: String
        get() = "DigitalArticle"

    /**
     * is_author is always sent; token and article_id are added only when non-null.
     */
    override val analyticsParams: Map<String, Any>? get() {
        val map = mutableMapOf<String, Any>(
            "is_author" to viewModel.hasOrderArticleId
        )

        viewModel.token?.also { token ->
            map["token"] = token
        }

        viewModel.orderArticleId?.also { articleId ->
            map["article_id"] = articleId
        }

        return map
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the activity-scoped view model.
         */
        fun create() = DigitalArticlePreviewFragment()
    }
}
