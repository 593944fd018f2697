/*
 * Shows explore categories in a RecyclerView inside a swipe-to-refresh layout, and is driven by a
 * presenter that it receives through setPresenter. Loading runs through the presenter, which calls
 * requestInProgress, then fetchExploreCategories and requestCompleted, while user clicks and the
 * pull gesture are passed back to it. On each resume the fragment either uses up a pending result
 * held by the presenter or reloads the categories. Scroll direction goes to the host activity,
 * which onAttach requires to implement OnExploreListener.
 */
package com.evrolor.talretor.ui.explore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrolor.common.utils.ConvertUtil
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.talretor.R
import com.evrolor.talretor.activities.TalretorBaseActivity
import com.evrolor.talretor.adapter.ExploreAdapter
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.databinding.FragmentExploreBinding
import com.evrolor.talretor.fragments.RefreshFragment
import com.evrolor.talretor.interfaces.OnExploreListener
import com.evrolor.talretor.network.entities.ExploreCategory

import java.util.ArrayList

/**
 * Explore view showing the explore categories.
 */
class ExploreFragment : RefreshFragment(), ExploreContract.View, ExploreAdapter.OnExploreClickListener {
    /**
     * Kept across view recreation, because onCreateView only builds a new adapter when this is
     * null, so loaded categories survive a rebuilt view.
     */
    private var mAdapter: ExploreAdapter? = null
    private lateinit var mBinding: FragmentExploreBinding
    private var mListener: OnExploreListener? = null
    /**
     * Null until setPresenter runs, and every use is null-guarded, so refresh or search taps
     * before then do nothing.
     */
    private var mPresenter: ExploreContract.Presenter? = null

    override fun getIdentifier(): String? {
        return null
    }

    override fun onRefresh() {
        mAdapter?.let {
            it.setIsAutoScrollDisabled(true)
            // Finds the row by comparing with a fresh ExploreCategory built from the key
            // "featured", so the match depends on how ExploreCategory defines equality. Only that
            // row is rebound, so it picks up the new auto-scroll flag.
            it.notifyItemChanged(it.categories.indexOf(ExploreCategory("featured")))
        }
    }

    override fun onDismiss() {
        mAdapter?.let {
            it.setIsAutoScrollDisabled(false)
            it.notifyItemChanged(it.categories.indexOf(ExploreCategory("featured")))
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A null context is not an OnExploreListener either, so it also throws, with a message
        // starting "null".
        if (context !is OnExploreListener) {
            throw RuntimeException(
                context.toString() + " must implement OnExploreListener"
            )
        }
        mListener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentExploreBinding.inflate(inflater, container, false)

        // Set the refresh colors
        val color0 = ContextCompat.getColor(mActivity, R.color.mtrl_blue)
        // The spinner starts 56dp and ends 96dp from the top, converted to pixels for the current
        // screen density.
        mBinding.exploreSwipeRefreshLayout.setProgressViewOffset(false,
            ConvertUtil.dpToPx(mActivity, 56),
            ConvertUtil.dpToPx(mActivity, 96))

        mBinding.exploreSwipeRefreshLayout.setColorSchemeColors(color0)
        // When a pull starts the layout is already refreshing, so requestInProgress leaves the
        // full-screen progress bar hidden.
        mBinding.exploreSwipeRefreshLayout.setOnRefreshListener {
            if (mPresenter != null) {
                mPresenter!!.loadExploreCategories()
            }
        }

        // Create the adapter
        mAdapter = mAdapter ?: ExploreAdapter(mActivity, this)
        mBinding.rvExploreList.setLayoutManager(LinearLayoutManager(mActivity))
        mBinding.rvExploreList.setAdapter(mAdapter)
        mBinding.rvExploreList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means the list content moved toward its end. A dy of zero, which
                // RecyclerView also reports after layout changes, is treated as scrolling down.
                if (dy > 0) {
                    mListener?.onScrollUp()
                } else {
                    mListener?.onScrollDown()
                }
            }
        })
        mBinding.toolbarSearch.setOnClickListener { v: View? ->
            if (mPresenter != null) {
                mPresenter!!.goToExploreSearch()
            }
        }
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // When a kept adapter already has rows, the progress bar is hidden so old content is not
        // covered while the reload below runs.
        if ((if (mAdapter != null) mAdapter!!.itemCount else 0) > 0) {
            mBinding.exploreProgress.visibility = View.GONE
        }

        // Check if a result was waiting to return, if so, perform the action
        if (mPresenter != null && mPresenter!!.hasResult()) {
            // A result stored before navigating away (code 2000) is cleared here instead of
            // reloading, so coming back from a detail or timeline keeps the list as it was.
            mPresenter!!.performResult()
        } else {
            mPresenter?.loadExploreCategories()
        }
        // Called on every resume, before the enqueued request has answered.
        mListener?.onExploreLoadComplete()
    }

    override fun setPresenter(presenter: ExploreContract.Presenter) {
        mPresenter = presenter
    }

    override fun fetchExploreCategories(categories: ArrayList<ExploreCategory>?) {
        // A null list leaves the current rows in place. Otherwise the adapter's categories are
        // replaced and every row is rebound.
        if (categories != null) {
            mAdapter?.setCategories(categories)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun requestInProgress() {
        // During a pull-to-refresh the swipe spinner already shows progress, so a second indicator
        // is avoided.
        if (!mBinding.exploreSwipeRefreshLayout.isRefreshing) {
            mBinding.exploreProgress.visibility = View.VISIBLE
        }
    }

    override fun requestCompleted() {
        if (mBinding.exploreSwipeRefreshLayout.isRefreshing) {
            mBinding.exploreSwipeRefreshLayout.isRefreshing = false
        }
        // Hide progress bar
        mBinding.exploreProgress.visibility = View.GONE
        // Offline is shown only when there is nothing to display and no network. For example, a
        // first load that fails with no connection shows it, but a list that already has rows
        // never does.
        mBinding.isOffline = mAdapter != null && mAdapter!!.itemCount == 0 && !NetworkUtil.isOnline(mActivity)
    }

    override fun onDetailClick(key: String, title: String) {
        // Tracking the view click event
        trackingHelper()!!.trackEvent("button", String.format("explore_category_%s", key))

        // Open the detail of this category
        mPresenter?.goToCategoryDetail(key, title)
    }

    override fun onTripItemClick(tripItem: TripItem?, tripId: Int) {
        // Marks a pending result so that onResume, after the timeline closes, skips reloading.
        mPresenter?.setResult(2000, null)
        mPresenter?.goToTimeline(tripItem, tripId)
    }

    override fun onCollectionClick(collection: ExploreCategory) {
        // Tracking the collection click event
        trackingHelper()!!.trackEvent("button", String.format("explore_category_%s", collection.key))

        // A collection with a non-blank campaign key is sent to the campaign action through the
        // activity's intent helper. All others open the category detail.
        if (!collection.campaignKey.isNullOrBlank()) {
            val bundle = Bundle()
            bundle.putString("extra_action_key", "CAMPAIGN")
            bundle.putString("extra_campaign", collection.campaignKey)
            (mActivity as TalretorBaseActivity).intentHelper.handleActionKey(mActivity, bundle)
        } else {
            mPresenter?.setResult(2000, null)
            mPresenter?.goToCategoryDetail(collection)
        }
    }

    companion object {

        // Instance
        fun newInstance(): ExploreFragment = ExploreFragment()
    }
}
