/*
 * Shows a book's shape picker in a collapsible header and a page-by-page preview list below it,
 * and drives both through the BookPresenter taken from the host BookActivity. The fragment
 * registers as the presenter's preview listener in onViewCreated and unregisters in onDestroyView.
 * While registered, the presenter pushes progress through initArticlePreview and
 * updateArticlePreview, which rebind pages and update the loading bar. Portrait uses a padded
 * vertical list. Landscape uses a horizontal list with a PagerSnapHelper, and initView rebuilds
 * the layout manager on each rotation. Pages are only bound once the list has a measured width and
 * height, because the preview adapter needs them for its scale point.
 */
package com.evrolor.print.ui.article.book

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.evrolor.common.base.BaseFragment
import com.evrolor.common.utils.Logjourni
import com.evrolor.print.R
import com.evrolor.print.adapters.BookBaseAdapter
import com.evrolor.print.adapters.BookPreviewAdapter
import com.evrolor.print.adapters.ProductShapeAdapter
import com.evrolor.print.beans.BookPage
import com.evrolor.print.beans.ShapedArticleProduct
import com.evrolor.print.ui.ArticlePreviewListener
import com.evrolor.print.ui.PrintActivity
import com.evrolor.print.ui.article.info.ArticleInfoActivity
import kotlinx.android.synthetic.main.fragment_book_preview.*

class BookPreviewFragment : BaseFragment(), ProductShapeAdapter.ProductShapeListener, BookBaseAdapter.BookPreviewAdapterListener, ArticlePreviewListener<BookPage> {
    private var adapterShape: ProductShapeAdapter? = null
    private var snapHelper: SnapHelper? = null
    internal var llm: LinearLayoutManager? = null
    // Created at most once per fragment instance, so a recreated view reuses the pages already
    // loaded. setIsPortrait dereferences it with !!, so it must exist first.
    internal var adapterPreview: BookPreviewAdapter? = null
    private var translateLeft: Animation? = null
    // Set on the first showPagingTip call and never cleared. After that, showPagingTip only hides
    // the tip, so the landscape hint plays at most once per fragment instance.
    private var isHintShowed: Boolean = false

    private var isPortrait = false

    internal val parentViewWidth: Int
        get() = rv_book_pages.width

    // In landscape the top margin is subtracted here, because initView adds no padding in that
    // orientation. In portrait the margins are applied as padding instead.
    internal val parentViewHeight: Int
        get() = if (isPortrait) {
            rv_book_pages.height
        } else {
            rv_book_pages.height - resources.getDimensionPixelSize(R.dimen.margin_book_preview_top)
        }

    // Casts the host to BookActivity, so this fragment can only be hosted by that activity.
    private val presenter: BookPresenter by lazy { (getMActivity() as BookActivity).getPresenter() }

    override fun getIdentifier(): String? {
        return "BookShapeAndPreview"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getMActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        return inflater.inflate(R.layout.fragment_book_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.registerPreviewListener(this)
        inc_header.findViewById<TextView>(R.id.tv_shape_options).text = "1. " + getString(R.string.book_shape_question)
        inc_header.findViewById<TextView>(R.id.tv_book_preview).text = "2. " + getString(R.string.book_preview_title)
        inc_header.findViewById<LinearLayout>(R.id.ll_book_preview_loading).background.setColorFilter(ContextCompat.getColor(getMActivity(), R.color.primary), PorterDuff.Mode.SRC_IN)
        inc_header.findViewById<ProgressBar>(R.id.pb_book_preview_loading).progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        presenter.setToolbarNavigationIcon(true)
        // Next stays disabled until the presenter reports the preview as completed.
        presenter.setOnNextEnabled(presenter.isPreviewCompleted)
        presenter.setPosition(1)
        presenter.setTitle(getString(R.string.book_navigation_preview))
        presenter.setSubtitle("")

        rv_book_pages.setOnClickListener { presenter.openBookProductView() }
        presenter.setOnNextAction { presenter.openBookProductView() }
        translateLeft = AnimationUtils.loadAnimation(getMActivity(), R.anim.bounce_left)
        // Hides the tip when the bounce ends, so the hint is visible only for one run of the
        // animation.
        translateLeft!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                hidePagingTip()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        snapHelper = PagerSnapHelper()
        // The shapes are requested (with an empty product id) only when the shape adapter is first
        // created. The result comes back through bindBookShapes.
        if (adapterPreview == null) {
            adapterPreview = BookPreviewAdapter(this)
        }
        if (adapterShape == null) {
            adapterShape = ProductShapeAdapter(getMActivity(), this)
            presenter.postBookShape("") { products, selectedProductId -> this@BookPreviewFragment.bindBookShapes(products, selectedProductId) }
        }
        inc_header.findViewById<RecyclerView>(R.id.rv_book_shapes).layoutManager = LinearLayoutManager(getMActivity(), LinearLayoutManager.HORIZONTAL, false)
        inc_header.findViewById<RecyclerView>(R.id.rv_book_shapes).adapter = adapterShape
        // Must run after adapterPreview exists, because setIsPortrait dereferences it.
        setIsPortrait(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        presenter.setCustomizeButtonVisibility(true)
        initView(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        setIsPortrait(newConfig!!.orientation == Configuration.ORIENTATION_PORTRAIT)
        // Passing true makes the layout listener in initView wait for a layout that matches the
        // new orientation.
        initView(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.setToolbarNavigationIcon(false)
        presenter.setToolbarVisibility(true)
        presenter.setCustomizeButtonVisibility(false)
        // Stops the presenter from calling back into a view that no longer exists.
        presenter.unregisterPreviewListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1003 is the request code used in onBookInscriptionClick. Only a non-blank "extra_text"
        // result updates the inscription.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003 && data != null) {
            data.getStringExtra("extra_text")?.takeIf { it.isNotBlank() }?.let {
                presenter.updateInscription(it)
            }
        }
    }

    private fun setIsPortrait(isPortrait: Boolean) {
        this.isPortrait = isPortrait
        adapterPreview!!.setIsPortrait(isPortrait)
    }

    private fun bindBookShapes(availableProducts: ArrayList<ShapedArticleProduct>, selectedProductId: String) {
        // The shape callback can arrive after the fragment is inactive; binding is skipped then.
        if (!isActive) {
            return
        }
        adapterShape?.selectedProductId = selectedProductId
        adapterShape?.setShapes(availableProducts)
        adapterShape?.notifyDataSetChanged()
        // Only scroll when the selected shape is beyond the first visible entries
        var position: Int? = availableProducts.indexOfFirst { it.productId == selectedProductId }
        if (position!! <= 3) {
            position = null
        }
        position?.let { inc_header.findViewById<RecyclerView>(R.id.rv_book_shapes).scrollToPosition(it) }
    }

    private fun initView(isOrientationChanged: Boolean) {
        if (!isActive) {
            return
        }
        rv_book_pages.setPadding(0,
                if (isPortrait) resources.getDimensionPixelSize(R.dimen.margin_book_preview_top)
                else 0,
                0, if (isPortrait) resources.getDimensionPixelSize(R.dimen.margin_book_preview_bottom) else 0)

        // A SnapHelper throws if the RecyclerView already has a fling listener when it attaches,
        // so the old one is cleared first.
        rv_book_pages.onFlingListener = null
        // Read from the old layout manager before it is replaced, so the same page can be scrolled
        // back into view after rotation. It falls back to 0 on the first call, when llm is null.
        val firstPosition = llm?.findFirstCompletelyVisibleItemPosition() ?: 0
        if (isPortrait) {
            llm = LinearLayoutManager(getMActivity())
            snapHelper!!.attachToRecyclerView(null)
        } else {
            llm = LinearLayoutManager(getMActivity(), LinearLayoutManager.HORIZONTAL, false)
            snapHelper!!.attachToRecyclerView(rv_book_pages)
        }
        rv_book_pages.setHasFixedSize(true)
        val animator = rv_book_pages.itemAnimator
        animator?.changeDuration = 0
        rv_book_pages.setItemViewCacheSize(5)
        rv_book_pages.layoutManager = llm
        rv_book_pages.isDrawingCacheEnabled = true
        initAdapter()
        bindBookPreView(presenter.getPreviewPages(), false)
        rv_book_pages.adapter = adapterPreview
        // The header starts expanded only when no last visible page is stored (-1).
        abl_book_shape.setExpanded(presenter.getLastPageVisibleIndex() == -1)

        rv_book_pages.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // First-layout path: the listener removes itself on the first layout. A completed
                // preview is rebound from scratch. An empty adapter with no scale point just gets
                // its scale from the measured size.
                if (!isOrientationChanged) {
                    rv_book_pages.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (presenter.getReferencePage() != null) {
                        if (presenter.isPreviewCompleted) {
                            adapterPreview!!.clearPages()
                            bindBookPreView(presenter.getPreviewPages(), false)
                        } else if (adapterPreview!!.itemCount == 0 && adapterPreview!!.getScalePoint() == 0f) {
                            adapterPreview!!.setScalePoint(parentViewWidth, parentViewHeight)
                        }
                    }
                } else {
                    presenter.setTitle(getString(R.string.book_navigation_preview))
                    abl_book_shape.setExpanded(false)
                    // Wait until the layout matches the new orientation before rebinding
                    if (isPortrait && parentViewHeight > parentViewWidth ||
                            !isPortrait && parentViewHeight < parentViewWidth) {
                        rv_book_pages.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        Logjourni.d("BookPreviewFragment", "onGlobalLayout = " + parentViewWidth + " x " + parentViewHeight)
                        presenter.setCustomizeButtonVisibility(true)
                        presenter.setToolbarVisibility(isPortrait)
                        // Posted so the rebind and the restore of firstPosition run after the
                        // current layout pass.
                        rv_book_pages.post {
                            bindBookPreView(presenter.getPreviewPages(), true)
                            llm!!.scrollToPositionWithOffset(firstPosition, 0)
                        }
                    }
                }
                // Runs on every layout pass while the listener is attached, not only on the pass
                // that removes it.
                if (!isPortrait) {
                    showPagingTip()
                } else {
                    hidePagingTip()
                }
            }
        })
    }

    private fun initAdapter(): Boolean {
        Logjourni.d("BookPreviewFragment", "initAdapter = $parentViewWidth x $parentViewHeight")
        // False before the first measure, when either dimension is still 0.
        val hasSize: Boolean = parentViewWidth != 0 && parentViewHeight != 0
        if (presenter.getReferencePage() != null) {
            adapterPreview!!.updateReferencePage(presenter.getReferencePage()!!)
            if (hasSize) {
                adapterPreview!!.setScalePoint(parentViewWidth, parentViewHeight)
            } else {
                // If the list is not yet measured, the scale point is set on a later message-loop
                // turn, then a new preview fetch is started. The presenter reports that fetch back
                // through updateArticlePreview.
                rv_book_pages.post {
                    adapterPreview!!.setScalePoint(parentViewWidth, parentViewHeight)
                    presenter.fetchBookPreview()
                }
            }
            adapterPreview!!.setLastPageIndex(presenter.getContentPageLastIndex())
        }
        return hasSize
    }

    internal fun bindBookPreView(allPages: List<BookPage>?, isResize: Boolean) {
        Logjourni.d("BookPreviewFragment", "bindBookPreview = " + parentViewWidth + " x " + parentViewHeight + ", isResize = " + isResize)
        // Without a size nothing is bound; the deferred fetch in initAdapter leads to a later
        // bind.
        if (!initAdapter()) {
            return
        }
        allPages?.let {
            if (it.isEmpty()) {
                return
            }
            if (isResize) {
                adapterPreview!!.clearPages()
            }

            adapterPreview!!.updatePages(it, presenter.getInscriptionIndex())
            // The stored index is applied once and then reset to -1, so later binds do not jump
            // back. The -1 also keeps the header expanded in initView.
            if (presenter.getLastPageVisibleIndex() > -1) {
                llm!!.scrollToPositionWithOffset(presenter.getLastPageVisibleIndex(), 0)
            }
            presenter.setLastPageVisibleIndex(-1)
        }
    }

    internal fun showPagingTip() {
        // A second call hides the tip instead of showing it again.
        if (isHintShowed) {
            hidePagingTip()
            return
        }
        isHintShowed = true
        tv_book_preview_paging_tip.visibility = View.VISIBLE
        // Avoids restarting an animation that is already running.
        if (!translateLeft!!.hasStarted())
            tv_book_preview_paging_tip.startAnimation(translateLeft)
    }

    internal fun hidePagingTip() {
        if (translateLeft!!.hasStarted()) {
            translateLeft!!.cancel()
            tv_book_preview_paging_tip.clearAnimation()
        }
        tv_book_preview_paging_tip.visibility = View.GONE
    }

    override fun onProductShapeClick(productId: String) {
        // An empty product id opens ArticleInfoActivity instead of selecting a shape.
        if (productId.isEmpty()) {
            startActivity(Intent(getMActivity(), ArticleInfoActivity::class.java))
        } else {
            adapterShape?.notifyDataSetChanged()
            presenter.postBookShape(productId) { products, selectedProductId -> this@BookPreviewFragment.bindBookShapes(products, selectedProductId) }
        }
    }

    override fun onBookInscriptionClick() {
        // The presenter builds the intent; its result returns to onActivityResult under request
        // code 1003.
        presenter.fetchInscription(getMActivity() as PrintActivity, presenter.getOrderArticleId()) {
            startActivityForResult(it, 1003)
        }
    }

    override fun onBookPageClick(position: Int) {
        presenter.openBookDetails(position)
    }

    override fun initArticlePreview() {
        // The Next state is updated before the isAdded check, so it still changes while the
        // fragment is detached.
        presenter.setOnNextEnabled(presenter.isPreviewCompleted)
        if (!isAdded) {
            return
        }
        initAdapter()
    }

    override fun updateArticlePreview(allPages: MutableList<BookPage>) {
        presenter.setOnNextEnabled(presenter.isPreviewCompleted)

        if (!isAdded) {
            return
        }
        adapterPreview!!.setIsCompleted(presenter.isPreviewCompleted)
        this.bindBookPreView(allPages, false)
        // Example: 3 of 10 elements generated gives max 10, progress 3 and the text "3/10". When
        // the preview is complete or the element count is 0, the bar is made INVISIBLE, which
        // keeps its layout space.
        if (!presenter.isPreviewCompleted && presenter.getElementCount() != 0) {
            inc_header.findViewById<LinearLayout>(R.id.ll_book_preview_loading).visibility = View.VISIBLE
            inc_header.findViewById<ProgressBar>(R.id.pb_book_preview_loading).max = presenter.getElementCount()
            inc_header.findViewById<ProgressBar>(R.id.pb_book_preview_loading).progress = presenter.getGeneratedCount()
            inc_header.findViewById<TextView>(R.id.tv_book_preview_elements_state).text = presenter.getGeneratedCount().toString() + "/" + presenter.getElementCount()
        } else {
            inc_header.findViewById<LinearLayout>(R.id.ll_book_preview_loading).visibility = View.INVISIBLE
        }

        // The parent's loading state is cleared only once the presenter marks the preview
        // completed.
        if (presenter.isPreviewCompleted) {
            presenter.setParentViewLoading(false)
        }
    }

    companion object {
        private val TAG = "BookPreviewFragment"

        fun newInstance() = BookPreviewFragment()
    }
}
