/*
 * Shows a list of explore categories, where each row is either a pager of featured trips that can
 * scroll by itself or a horizontal list of trips or collections. The caller supplies the list with
 * setCategories, and nothing here notifies the adapter of the change. getItemViewType picks the
 * row kind from each category's key, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then builds or reuses the nested adapter and sends its clicks to the single
 * OnExploreClickListener. Featured taps report only a trip id, while category taps report the trip
 * item with 0 as the id.
 */
package com.evrolor.talretor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.demono.AutoScrollViewPager
import com.evrolor.common.customs.StartSnapHelper
import com.evrolor.common.utils.ConvertUtil
import com.evrolor.talretor.R
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.network.entities.ExploreCategory

class ExploreAdapter(private val mContext: Context, private val mListener: OnExploreClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mCategories: ArrayList<ExploreCategory> = ArrayList()
    /**
     * Read only when a featured row binds, so changing it does not affect a pager that is already
     * bound until that row binds again.
     */
    private var mIsAutoScrollEnabled: Boolean = true

    /**
     * Stores the value as given: true makes featured pagers start auto-scrolling at their next
     * bind, and false stops them at their next bind.
     */
    fun setIsAutoScrollDisabled(isAutoScrollEnabled: Boolean) {
        mIsAutoScrollEnabled = isAutoScrollEnabled
    }

    override fun getItemCount(): Int {
        return mCategories.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact key "featured" gives VIEW_TYPE_FEATURED (0), and every other key gives
        // VIEW_TYPE_EXPLORE (1).
        return if (mCategories[position].key != "featured") {
            VIEW_TYPE_EXPLORE
        } else VIEW_TYPE_FEATURED
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_FEATURED) {
            val view = inflater.inflate(R.layout.item_explore_featured, parent, false)
            viewHolder = ExploreFeaturedViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_explore_category, parent, false)
            viewHolder = ExploreViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = mCategories[position]

        if (holder.itemViewType == VIEW_TYPE_FEATURED) {
            // The cast holds because onCreateViewHolder created this holder type for the same view
            // type.
            val featuredViewHolder = holder as ExploreFeaturedViewHolder

            if (featuredViewHolder.mAdapter == null) {
                featuredViewHolder.mAdapter = ExploreFeaturedAdapter(mContext,
                        object : ExploreFeaturedAdapter.OnExploreFeaturedClickListener {
                            override fun onFeaturedTripClick(tripItem: TripItem) {
                                // Featured taps send no trip item, only its tripId.
                                mListener.onTripItemClick(null, tripItem.tripId)
                            }
                        })

            }
            featuredViewHolder.mAdapter?.setTrips(category.trips)

            // Binding runs again on scroll-back and on rebinds, so the featured adapter is built
            // only the first time a holder binds; its trips are given again on every bind.
            featuredViewHolder.vpExploreFeatured.adapter = featuredViewHolder.mAdapter
            // The 6 dp margin is converted to pixels for this context's density, e.g. 12 px at a
            // density of 2.0.
            featuredViewHolder.vpExploreFeatured.setPageMargin(ConvertUtil.dpToPx(mContext, 6))

            if (mIsAutoScrollEnabled) {
                featuredViewHolder.vpExploreFeatured.startAutoScroll()
            } else {
                featuredViewHolder.vpExploreFeatured.stopAutoScroll()
            }
        } else {
            val exploreViewHolder = holder as ExploreViewHolder
            // A category with sub-categories is shown as a collection row without header
            val isCollection = category.subCategories != null

            // A new category adapter is built on every bind, unlike the featured one, so a
            // recycled row never keeps the previous category's adapter or its isCollection
            // setting.
            exploreViewHolder.mAdapter = ExploreCategoryAdapter(mContext, isCollection,
                    object : ExploreCategoryAdapter.OnExploreCategoryClickListener {
                        override fun onTripItemClick(tripItem: TripItem) {
                            // Category taps send the whole item and 0 as the id, the reverse of
                            // what featured taps send.
                            mListener.onTripItemClick(tripItem, 0)
                        }

                        override fun onCollectionClick(collection: ExploreCategory) {
                            mListener.onCollectionClick(collection)
                        }
                    })

            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = RecyclerView.HORIZONTAL

            exploreViewHolder.rvExploreCategory.layoutManager = layoutManager
            // A SnapHelper refuses to attach to a RecyclerView that already has a fling listener,
            // and a recycled collection row still carries the fling listener of its earlier
            // helper. Clearing it lets the new helper attach, and it also removes snapping from
            // rows that are not collections.
            exploreViewHolder.rvExploreCategory.onFlingListener = null
            exploreViewHolder.rvExploreCategory.adapter = exploreViewHolder.mAdapter
            exploreViewHolder.tvCategoryTitle.visibility = if (isCollection) View.GONE else View.VISIBLE
            exploreViewHolder.llCategorySeeAll.visibility = if (isCollection) View.GONE else View.VISIBLE

            if (!isCollection) {
                // Removes the scroll listener that a snap helper may have added when this recycled
                // row was last bound as a collection.
                exploreViewHolder.rvExploreCategory.clearOnScrollListeners()
                exploreViewHolder.mAdapter?.setTrips(category.trips)
                exploreViewHolder.tvCategoryTitle.text = category.title
                exploreViewHolder.llCategorySeeAll.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // category is captured at each bind, so the click reports this row's key
                        // and title.
                        mListener.onDetailClick(category.key, category.title)
                    }
                })
            } else {
                exploreViewHolder.rvExploreCategory.clearOnScrollListeners()
                // A new helper is attached on every bind, which works only because the fling and
                // scroll listeners of any earlier helper were cleared just above.
                StartSnapHelper().attachToRecyclerView(exploreViewHolder.rvExploreCategory)
                exploreViewHolder.mAdapter?.setCollections(category.subCategories)
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes appear in the adapter.
     */
    fun getCategories(): ArrayList<ExploreCategory> {
        return mCategories
    }

    fun setCategories(categories: ArrayList<ExploreCategory>) {
        // Keeps the caller's list by reference and does not notify any observers.
        mCategories = categories
    }

    interface OnExploreClickListener {
        fun onTripItemClick(tripItem: TripItem?, tripId: Int)
        fun onCollectionClick(collection: ExploreCategory)
        fun onDetailClick(key: String, title: String)
    }

    private inner class ExploreFeaturedViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vpExploreFeatured: AutoScrollViewPager = itemView.findViewById(R.id.vp_explore_featured)
        /**
         * Set on the first bind of this holder and reused at every later bind.
         */
        var mAdapter: ExploreFeaturedAdapter? = null

    }

    private inner class ExploreViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlCategoryHeader: RelativeLayout = itemView.findViewById(R.id.rl_category_header)
        val tvCategoryTitle: TextView = itemView.findViewById(R.id.tv_category_title)
        val llCategorySeeAll: LinearLayout = itemView.findViewById(R.id.ll_category_see_all)
        val rvExploreCategory: RecyclerView = itemView.findViewById(R.id.rv_explore_category)
        /**
         * Replaced at every bind.
         */
        var mAdapter: ExploreCategoryAdapter? = null

    }

    /**
     * View types returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private val VIEW_TYPE_FEATURED = 0
        private val VIEW_TYPE_EXPLORE = 1
    }
}
