/*
 * Shows a shopping cart as one list that mixes section headers and article rows. getItemViewType
 * picks a row type by checking whether an entry is a ShoppingCartSection, and onCreateViewHolder
 * and onBindViewHolder use that type to choose the layout and holder. updateList compares the
 * current list with a new one through ShoppingCartDiff, sends the resulting notifications, and
 * then swaps in the new list. Taps on a row are passed to the ShoppingCartArticlesListener
 * supplied by the caller.
 */
package com.evrolor.print.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.utils.ConvertUtil
import com.evrolor.print.R
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.customs.BookPageView
import com.evrolor.print.ui.shopping.entities.ShoppingCartSection
import com.evrolor.print.utils.BookUtils

class ShoppingCartArticlesAdapter(
    val context: Context,
    private val iCommonAPI: ICommonAPI,
    private val listener: ShoppingCartArticlesListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * Row type codes. Any type other than TYPE_SECTION is created and bound as an article row.
         */
        private const val TYPE_SECTION = 1
        private const val TYPE_ITEM = 2
    }

    /**
     * Starts empty, so the list shows nothing until the first updateList call. Section entries and
     * article entries share this one list.
     */
    private var orderArticles: List<OrderArticle> = ArrayList()

    /**
     * 92 dp converted to pixels once per adapter and used as both the width and height bound when
     * scaling a cover. At density 2.0 this is 184 px.
     */
    private val parentSize: Int = ConvertUtil.dpToPx(context, 92)

    override fun getItemCount(): Int {
        return orderArticles.size
    }

    /**
     * A ShoppingCartSection at position 0 gives TYPE_SECTION; every other entry gives TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return when (orderArticles[position]) {
            is ShoppingCartSection -> TYPE_SECTION
            else -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val li = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        // An unknown type falls back to the article layout, so this method never returns without a
        // holder.
        when (viewType) {
            TYPE_ITEM -> {
                val researchView = li.inflate(R.layout.item_shopping_cart, parent, false)
                viewHolder = ItemViewHolder(researchView)
            }
            TYPE_SECTION -> {
                val researchView = li.inflate(R.layout.item_shopping_cart_section, parent, false)
                viewHolder = SectionViewHolder(researchView)
            }
            else -> {
                val researchView = li.inflate(R.layout.item_shopping_cart, parent, false)
                viewHolder = ItemViewHolder(researchView)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast depends on the holder type matching the entry type at this position, which
        // getItemViewType ensures for the current list.
        if (TYPE_SECTION == holder.itemViewType) {
            val itemViewHolder = holder as SectionViewHolder
            itemViewHolder.bind(orderArticles[position] as ShoppingCartSection)
        } else {
            val itemViewHolder = holder as ItemViewHolder
            itemViewHolder.bindData(orderArticles[position], listener)
        }
    }

    /**
     * DiffUtil.calculateDiff runs on the calling thread, and this overload also detects moves, so
     * onMoved can be called. The field is replaced only after the updates are dispatched, which
     * means the diff compares against the old snapshot while the next layout pass binds from the
     * new list.
     */
    fun updateList(newArticlesList: List<OrderArticle>, recyclerView: RecyclerView) {
        val diffArticles = ShoppingCartDiff(orderArticles, newArticlesList)
        val diff = DiffUtil.calculateDiff(diffArticles)
        val updateCallback = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(position, count)
                // Each inserted range scrolls the list smoothly to its first new position, so an
                // added article scrolls into view.
                recyclerView.smoothScrollToPosition(position)
            }

            override fun onRemoved(position: Int, count: Int) {
                notifyItemRangeRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }

            // ShoppingCartDiff does not override getChangePayload, so the payload here is null and
            // changed rows are fully rebound.
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                notifyItemRangeChanged(position, count, payload)
            }
        }
        diff.dispatchUpdatesTo(updateCallback)
        orderArticles = newArticlesList
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // clipToOutline only exists from API 21, so on older devices the cover is not clipped
            // to its outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.findViewById<RelativeLayout>(R.id.rl_book_shopping_cart_item_cover).clipToOutline = true
            }
        }

        fun bindData(orderArticle: OrderArticle, listener: ShoppingCartArticlesListener) {
            // The warning shows only for a non-draft article with a non-empty error. A draft with
            // an error, or a non-draft with a null or empty error, keeps it hidden.
            itemView.findViewById<View>(R.id.tv_article_warning).visibility = if (orderArticle.isDraft || orderArticle.error.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.tv_title).text = orderArticle.title
            itemView.findViewById<AppCompatTextView>(R.id.tv_subtitle).text = orderArticle.subTitle
            if (orderArticle.isDraft) {
                itemView.findViewById<TextView>(R.id.tv_price).text =
                    context.getString(R.string.trip_entry_visibility_draft)
            } else {
                // The price is filled in inside the callback, once a currency rate is available.
                // The amount is unit price times quantity, so 12.5 × 3 is formatted as 37.5.
                PriceHelper.initCurrencyRate(iCommonAPI) { currencyRateItem ->
                    itemView.findViewById<TextView>(R.id.tv_price).text = PriceHelper.formattedPrice(orderArticle.price * orderArticle.quantity, currencyRateItem, context)
                }
            }
            // The color is set on every bind so a recycled holder does not keep the gray of a
            // previous draft.
            itemView.findViewById<TextView>(R.id.tv_price).setTextColor(ContextCompat.getColor(context, if (orderArticle.isDraft) R.color.disabled_color else R.color.black_common))

            // Cover
            val scalePoint = BookUtils.getScalePoint(orderArticle.cover, parentSize, parentSize, if (orderArticle.isBook) 1.3 else 1.4)
            // The cover is fitted into a parentSize square with factor 1.3 for books and 1.4 for
            // other articles.
            itemView.findViewById<BookPageView>(R.id.rl_book_shopping_cart_item_cover_image).setPage(
                scalePoint, orderArticle.cover
            )

            // Hand placement is posted so it runs after the cover container has been laid out and
            // reports its real size. Before layout its width and height are 0. Non-book rows hide
            // both hands so a recycled book holder does not show them.
            if (orderArticle.isBook) {
                itemView.findViewById<RelativeLayout>(R.id.rl_book_shopping_cart_item_cover)
                    .post { calculatesHandsAndCover(orderArticle) }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_book_product_hand_left).visibility =
                    View.GONE
                itemView.findViewById<ImageView>(R.id.iv_book_product_hand_right).visibility =
                    View.GONE
            }

            // Supported articles show edit, copy and quantity controls. For drafts, the stepper
            // and quantity are only made INVISIBLE, so they keep their space, and the copy button
            // becomes a delete button.
            if (orderArticle.isSupportedArticle) {
                itemView.findViewById<AppCompatButton>(R.id.btn_shopping_cart_item_edit).visibility =
                    View.VISIBLE
                itemView.findViewById<AppCompatButton>(R.id.btn_shopping_cart_item_copy).visibility =
                    View.VISIBLE
                itemView.findViewById<CustomFontTextView>(R.id.btn_shopping_cart_item_minus).visibility =
                    if (orderArticle.isDraft) View.INVISIBLE else View.VISIBLE
                itemView.findViewById<CustomFontTextView>(R.id.btn_shopping_cart_item_plus).visibility =
                    if (orderArticle.isDraft) View.INVISIBLE else View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_quantity).visibility =
                    if (orderArticle.isDraft) View.INVISIBLE else View.VISIBLE
                itemView.findViewById<AppCompatButton>(R.id.btn_shopping_cart_item_copy)
                    .setText(if (orderArticle.isDraft) R.string.button_delete else R.string.button_copy)
                itemView.findViewById<TextView>(R.id.tv_quantity).text =
                    orderArticle.quantity.toString()

                // Listeners are set again on every bind so that each one captures the article
                // currently bound to this recycled holder.
                itemView.findViewById<CustomFontTextView>(R.id.tv_article_warning)
                    .setOnClickListener {
                        listener.onWarningClick(orderArticle)
                    }
                itemView.findViewById<RelativeLayout>(R.id.rl_book_shopping_cart_item_cover)
                    .setOnClickListener {
                        listener.onEditClick(orderArticle)
                    }
                itemView.findViewById<AppCompatButton>(R.id.btn_shopping_cart_item_edit)
                    .setOnClickListener {
                        listener.onEditClick(orderArticle)
                    }
                itemView.findViewById<AppCompatButton>(R.id.btn_shopping_cart_item_copy)
                    .setOnClickListener {
                        listener.onCopyOrRemoveClick(orderArticle)
                    }
                itemView.findViewById<CustomFontTextView>(R.id.btn_shopping_cart_item_plus)
                    .setOnClickListener {
                        listener.onPlusClick(orderArticle)
                    }
                itemView.findViewById<CustomFontTextView>(R.id.btn_shopping_cart_item_minus)
                    .setOnClickListener {
                        // The minus button always reports a non-permanent removal, passing false
                        // for isPermanent.
                        listener.onMinusClick(orderArticle, false)
                    }
            } else {
                // Unsupported articles hide every action control, which removes their space from
                // the layout.
                itemView.findViewById<AppCompatButton>(R.id.btn_shopping_cart_item_edit).visibility =
                    View.GONE
                itemView.findViewById<AppCompatButton>(R.id.btn_shopping_cart_item_copy).visibility =
                    View.GONE
                itemView.findViewById<CustomFontTextView>(R.id.btn_shopping_cart_item_minus).visibility =
                    View.GONE
                itemView.findViewById<CustomFontTextView>(R.id.btn_shopping_cart_item_plus).visibility =
                    View.GONE
                itemView.findViewById<TextView>(R.id.tv_quantity).visibility =
                    View.GONE
                // Clearing the listener stops a recycled holder from sending cover taps for an
                // article it showed earlier.
                itemView.findViewById<RelativeLayout>(R.id.rl_book_shopping_cart_item_cover)
                    .setOnClickListener(null)
            }
        }

        /**
         * Called only for book articles, so the scale factor here is always 1.5. The factor is
         * applied to the measured size of the cover container rather than to parentSize.
         */
        private fun calculatesHandsAndCover(orderArticle: OrderArticle) {
            BookUtils.setHands(
                itemView.findViewById<BookPageView>(R.id.rl_book_shopping_cart_item_cover_image).id,
                orderArticle.cover.width.toFloat(),
                orderArticle.cover.height.toFloat(),
                itemView.findViewById(R.id.iv_book_product_hand_left),
                itemView.findViewById(R.id.iv_book_product_hand_right),
                BookUtils.getScalePoint(orderArticle.cover, itemView.findViewById<RelativeLayout>(R.id.rl_book_shopping_cart_item_cover).width.toFloat(), itemView.findViewById<RelativeLayout>(R.id.rl_book_shopping_cart_item_cover).height.toFloat(), if (orderArticle.isBook) 1.5 else 0.8)
            )
        }
    }

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(section: ShoppingCartSection) {
            // The divider line is shown only above the draft section and hidden for every other
            // section.
            itemView.findViewById<View>(R.id.v_draft_line).visibility = if (section.isDraftSection) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tv_section_title).apply { text = section.sectionTitle }
        }
    }

    /**
     * Holds the two list snapshots for a single diff calculation. Entries are compared by position
     * in each list.
     */
    private inner class ShoppingCartDiff(
        private val oldArticlesList: List<OrderArticle>,
        private val newArticlesList: List<OrderArticle>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldArticlesList.size

        override fun getNewListSize(): Int = newArticlesList.size

        /**
         * Two sections are treated as the same item when their titles match. Any other pair,
         * including a section against an article, is matched by orderArticleId. For example, the
         * old section "Drafts" and the new section "Drafts" are treated as one row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldArticlesList[oldItemPosition]
            val newItem = newArticlesList[newItemPosition]
            return if (oldItem is ShoppingCartSection && newItem is ShoppingCartSection) {
                oldItem.sectionTitle == newItem.sectionTitle
            } else {
                oldArticlesList[oldItemPosition].orderArticleId == newArticlesList[newItemPosition].orderArticleId
            }
        }

        /**
         * This uses equals of the entry type. When it returns false for an item that
         * areItemsTheSame matched, the row receives onChanged and is rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldArticlesList[oldItemPosition] == newArticlesList[newItemPosition]
    }

    /**
     * Callbacks for row actions. onWarningClick accepts null, but this adapter always passes the
     * bound article.
     */
    interface ShoppingCartArticlesListener {

        fun onWarningClick(orderArticle: OrderArticle?)
        fun onEditClick(orderArticle: OrderArticle)
        fun onCopyOrRemoveClick(orderArticle: OrderArticle)
        fun onPlusClick(orderArticle: OrderArticle)
        fun onMinusClick(orderArticle: OrderArticle, isPermanent: Boolean)
    }
}
