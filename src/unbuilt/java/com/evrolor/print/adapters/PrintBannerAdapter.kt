/*
 * Feeds a ViewPager with banner cards: campaign banners, a banner about enabling notifications,
 * and suggested-article covers. initializeAll rebuilds the item list in a fixed order.
 * instantiateItem then inflates and binds one card per position according to the item's kind, and
 * routes its clicks to the OnPrintClickListener. setParentViewSize must be called before article
 * cards are created, because their cover scale comes from the stored parent size. The key object
 * for each page is the inflated view itself.
 */
package com.evrolor.print.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter

import com.evrolor.image.utils.ImageUtil
import com.evrolor.print.R
import com.evrolor.print.beans.Campaign
import com.evrolor.print.beans.Page
import com.evrolor.print.beans.SuggestedArticle
import com.evrolor.print.interfaces.OnPrintClickListener
import com.evrolor.print.utils.BookUtils

import kotlinx.android.synthetic.main.card_print_article.view.*
import kotlinx.android.synthetic.main.card_print_campaign.view.*

class PrintBannerAdapter(
        private val context: Context,
        private val listener: OnPrintClickListener,
) : PagerAdapter() {

    private val inflater = LayoutInflater.from(context)

    // Items in pager order; only initializeAll fills this list.
    private val mItems = ArrayList<BannerItem>()

    // Parent size used to scale article covers; it stays 0 until setParentViewSize is called.
    private var mParentWidth: Int = 0
    private var mParentHeight: Int = 0

    // Marker interface; instantiateItem chooses the card layout by the concrete type.
    interface BannerItem

    data class CampaignBanner(
            val bannerGuid: String,
            val key: String,
            val actionKey: String?,
    ) : BannerItem

    data class ArticleBanner(
            val productId: String,
            val tripId: Int,
            val cover: Page,
    ) : BannerItem

    // Carries no data; its card only reports a click.
    class NotificationBanner : BannerItem

    // Inflates with attachToRoot false, then adds the view to the container itself and returns it,
    // so isViewFromObject can match the page to its view.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = mItems[position]
        val view: View = when (item) {
            is CampaignBanner -> {
                inflater.inflate(R.layout.card_print_campaign, container, false)?.apply {
                    ImageUtil.getInstance(context)
                            .loadPictureIntoViewScreenSized(item.bannerGuid, iv_campaign)
                    setOnClickListener {
                        listener.onCampaignClick(item.actionKey, item.key)
                    }
                }
            }

            is NotificationBanner -> {
                inflater.inflate(R.layout.card_print_push, container, false)?.apply {
                    setOnClickListener {
                        listener.onPushBannerClick()
                    }
                }
            }

            is ArticleBanner -> {
                val cover = item.cover
                inflater.inflate(R.layout.card_print_article, container, false)?.apply {
                    // The cover layout is shown and the plain picture hidden, because article
                    // cards draw the cover page.
                    rl_book_product_cover_parent.visibility = View.VISIBLE
                    iv_book_product_picture.visibility = View.GONE

                    bpv_book_product_cover.setPage(
                            BookUtils.getScalePoint(cover.width, cover.height, mParentWidth.toFloat(), mParentHeight.toFloat(), 1.4) + (1 - (cover.width * cover.height / (cover.width * cover.height))),
                            cover
                    )

                    // Hands are placed once the cover view has been laid out
                    bpv_book_product_cover.post {
                        // Uses a scale factor of 1.48 here, against 1.4 for the cover itself, with
                        // the same parent size.
                        BookUtils.setHands(
                                bpv_book_product_cover.id,
                                cover.width,
                                cover.height,
                                iv_book_product_hand_left,
                                iv_book_product_hand_right,
                                BookUtils.getScalePoint(cover, mParentWidth.toFloat(), mParentHeight.toFloat(), 1.48)
                        )
                    }

                    setOnClickListener {
                        listener.onArticleClick(item.productId, item.tripId)
                    }
                }
            }

            else -> inflater.inflate(R.layout.card_print_article, container, false)
        }

        container.addView(view)

        return view
    }

    override fun getCount(): Int {
        return mItems.size
    }

    // instantiateItem returns the view as its key, so comparing the view with the object is
    // enough.
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as CardView)
    }

    // Order: the main campaign first, then the notification banner only when push is disabled,
    // then the extra campaigns, then the suggested articles. Example: with push disabled, two
    // extras and three articles give seven items, and the notification banner sits at position 1.
    fun initializeAll(campaign: Campaign,
                      extraCampaigns: ArrayList<Campaign>,
                      isPushEnabled: Boolean,
                      suggestedArticles: ArrayList<SuggestedArticle>? = null,
    ) {

        mItems.clear()

        mItems.add(CampaignBanner(campaign.bannerGuid, campaign.key, campaign.actionKey))

        if (!isPushEnabled) mItems.add(NotificationBanner())

        // Destructuring is positional, so these names bind to Campaign's first three components in
        // declaration order. Reordering Campaign's properties would silently swap them.
        extraCampaigns.forEach { (bannerGuid, key, actionKey) ->
            mItems.add(CampaignBanner(bannerGuid, key, actionKey))
        }

        // Suggested articles destructure as tripId, productId, cover, while ArticleBanner takes
        // productId first. The two are swapped back when the banner is built.
        suggestedArticles?.forEach { (tripId, productId, cover) ->
            mItems.add(ArticleBanner(productId, tripId, cover))
        }
    }

    fun setParentViewSize(width: Int, height: Int) {
        mParentWidth = width
        mParentHeight = height
    }
}
