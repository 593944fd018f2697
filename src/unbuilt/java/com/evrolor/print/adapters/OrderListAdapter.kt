/*
 * Shows a mixed list of order headers and ordered articles in a RecyclerView, choosing each row's
 * layout by the runtime type of its item. getItemViewType maps OrderList items to one row type and
 * everything else to the article type, and onBindViewHolder casts by that same type, so any item
 * that is not an OrderList must be an OrderArticle or the cast throws. Button taps go to the
 * listener with the order id or the article id. Article rows fill their price from an asynchronous
 * currency-rate callback and place the book hands only after layout.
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
import androidx.recyclerview.widget.RecyclerView

import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.utils.ConvertUtil
import com.evrolor.common.utils.DateUtils
import com.evrolor.print.R
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.OrderList
import com.evrolor.print.beans.Page
import com.evrolor.print.customs.BookPageView
import com.evrolor.print.utils.BookUtils

import java.util.ArrayList

class OrderListAdapter(context: Context, private val iCommonAPI: ICommonAPI, private val listener: OnOrderClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnOrderClickListener {
        fun onSummaryClick(orderId: Int)
        fun onReorderClick(orderArticleId: Int)
    }

    companion object {
        const val TYPE_ORDER_LIST = 0
        const val TYPE_ARTICLE = 1
    }

    /**
     * setItems stores the caller's list reference as given, without copying it, so later changes
     * to that list show up on the next bind.
     */
    private var mItems = ArrayList<Any>()
    /**
     * The 92 dp size is converted to pixels once and used as both the width and height bound when
     * bind scales an article cover.
     */
    private var parentSize: Int = ConvertUtil.dpToPx(context, 92)

    fun setItems(items: ArrayList<Any>) {
        this.mItems = items
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        if(viewType == TYPE_ORDER_LIST){
            val v1 = inflater.inflate(R.layout.item_print_order_list, parent, false)
            vh = OrderListViewHolder(v1)
        }else{
            val v2 = inflater.inflate(R.layout.item_print_article, parent, false)
            vh = ArticleViewHolder(v2)
        }

        return vh
    }

    override fun getItemViewType(position: Int): Int {
        // An OrderArticle at any position gives TYPE_ARTICLE (1), and an OrderList gives
        // TYPE_ORDER_LIST (0).
        return if (mItems[position] is OrderList) TYPE_ORDER_LIST else TYPE_ARTICLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemViewType is the type the holder was created with, which matches the cast below
        // because both come from getItemViewType.
        if(holder.itemViewType == TYPE_ORDER_LIST){
            val orderlistHolder = holder as OrderListViewHolder
            val list = mItems[position] as OrderList
            orderlistHolder.bind(list)
        }else{
            val articleHolder = holder as ArticleViewHolder
            val article = mItems[position] as OrderArticle
            articleHolder.bind(article)
        }
    }
    
    inner class OrderListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bind(orderList: OrderList){
            itemView.findViewById<TextView>(R.id.tv_order_number).text = "${orderList.orderId}"
            itemView.findViewById<TextView>(R.id.tv_order_date).text = DateUtils.getDayLabel(itemView.context, orderList.orderDate)
            itemView.findViewById<TextView>(R.id.tv_order_status).text = orderList.status
            itemView.findViewById<TextView>(R.id.tv_order_status).setTextColor(orderList.color)

            // The click listener is replaced on every bind, so a recycled row reports the order it
            // currently shows.
            itemView.findViewById<AppCompatButton>(R.id.btn_summary).setOnClickListener {listener.onSummaryClick(orderList.orderId)}
        }
    }


    inner class ArticleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * Holds the latest article bound to this row; the price callback compares against it by
         * identity.
         */
        private var boundArticle: OrderArticle? = null

        init {
            // clipToOutline exists only from API 21, so on older devices the cover container is
            // not clipped.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                itemView.findViewById<RelativeLayout>(R.id.rl_order_cover).apply {clipToOutline = true}
        }

        fun bind(orderArticle: OrderArticle){
            boundArticle = orderArticle
            itemView.findViewById<AppCompatTextView>(R.id.tv_title).text = orderArticle.title
            itemView.findViewById<AppCompatTextView>(R.id.tv_subtitle).text = orderArticle.subTitle
            // The price text is filled in from a callback, so it can arrive after the holder has
            // been rebound to another article; it is written only while the holder still shows
            // the article captured here.
            PriceHelper.initCurrencyRate(iCommonAPI){
                if (boundArticle === orderArticle)
                    itemView.findViewById<AppCompatTextView>(R.id.tv_price_quantity).text = "${orderArticle.quantity} x ${PriceHelper.formattedPrice(orderArticle.price, it)}"
            }

            // Books use ratio 1.3 and other articles 1.4, both against the fixed parentSize
            // square; cover must be a Page or the cast throws.
            val scalePoint: Float = BookUtils.getScalePoint(orderArticle.cover as Page, parentSize, parentSize, if(orderArticle.isBook) 1.3 else 1.4)
            itemView.findViewById<BookPageView>(R.id.bpv_book_cover).setPage(scalePoint, orderArticle.cover as Page)

            // the hands depend on the cover container's measured size, so wait for layout
            itemView.findViewById<RelativeLayout>(R.id.rl_order_cover).post { calculatesHandsAndCover(orderArticle) }

            // Each bind sets a new listener, so a tap reports the article currently shown.
            itemView.findViewById<AppCompatButton>(R.id.btn_reorder).setOnClickListener {listener.onReorderClick(orderArticle.orderArticleId)}
        }

        /**
         * Hands are hidden explicitly for non-books, so a row recycled from a book does not keep
         * them visible.
         */
        private fun calculatesHandsAndCover(orderArticle: OrderArticle){
            itemView.findViewById<ImageView>(R.id.iv_book_hand_left).visibility = if(orderArticle.isBook) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.iv_book_hand_right).visibility = if(orderArticle.isBook) View.VISIBLE else View.GONE
            if(orderArticle.isBook){
                // Unlike bind, this scale uses the container's measured width and height with
                // factor 1.5. Those sizes are read inside the posted runnable because the
                // container has not been measured yet during bind.
                BookUtils.setHands(itemView.findViewById<BookPageView>(R.id.bpv_book_cover).id, orderArticle.cover.width.toFloat(), orderArticle.cover.height.toFloat(), itemView.findViewById(R.id.iv_book_hand_left), itemView.findViewById(R.id.iv_book_hand_right), BookUtils.getScalePoint(orderArticle.cover as Page, itemView.findViewById<RelativeLayout>(R.id.rl_order_cover).width.toFloat(), itemView.findViewById<RelativeLayout>(R.id.rl_order_cover).height, 1.5))
            }
        }
    }
}
