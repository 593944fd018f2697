/*
 * Shows the book size and price step: a paged picture carousel with an indicator, above a list of
 * style rows with one row per book product. The fragment takes its presenter from the host
 * BookActivity and asks it for product data. When the data arrives, it fills the carousel and
 * builds the rows. Tapping a row makes it the selected style, restyles every row and reprices each
 * one against it. The presenter's next action then posts the selected product and opens the
 * shopping cart.
 */
package com.evrolor.print.ui.article.book

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evrolor.common.base.BaseFragment
import com.evrolor.common.helpers.PriceHelper
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.print.R
import com.evrolor.print.adapters.ProductAdapter
import com.evrolor.print.beans.BookProduct
import com.evrolor.print.utils.BookUtils
import kotlinx.android.synthetic.main.fragment_book_product.*
import kotlinx.android.synthetic.main.item_book_style.view.*
import kotlin.math.abs

class BookProductFragment : BaseFragment() {
    companion object {
        fun newInstance(): BookProductFragment = BookProductFragment()
    }

    private var adapter: ProductAdapter? = null

    /**
     * Resolved on first use by casting the host activity to BookActivity, so this fragment works
     * on that activity's presenter state.
     */
    internal val presenter: BookPresenter
        by lazy { (mActivity as BookActivity).presenter }

    /**
     * Row view currently selected; it stays null until a bound list contains a row matching the
     * default product, and while null the next action does nothing.
     */
    var vSelectedStyle: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Locks the host activity to portrait each time this view is created.
        mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        return inflater.inflate(R.layout.fragment_book_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        presenter.position = 2
        presenter.title = getString(R.string.book_navigation_size)
        presenter.subtitle = ""

        adapter = ProductAdapter(mActivity)
        vp_book_product.adapter = adapter
        indicator.setViewPager(vp_book_product)
        // Lets the indicator redraw its dots whenever the adapter reports a change in its
        // pictures.
        adapter?.registerDataSetObserver(indicator.dataSetObserver)

        // Both callbacks touch views only while isActive() returns true.
        presenter.fetchBookProduct(
            onError = {
                if (isActive()) {
                    showOverPageWarning()
                }
            },
            onNext = { productPictures, defaultProduct, bookProductList ->
                if (isActive()) {
                    bindBookProduct(productPictures)
                    bindBookProductDetails(defaultProduct, bookProductList)
                }
            }
        )

        // Treats the selected row's tag as a product id; if no row is selected or the lookup
        // returns null, nothing happens, otherwise the product is posted and the cart is opened
        // from the post callback.
        presenter.setOnNextAction {
            vSelectedStyle?.let {
                presenter.getBookProduct(it.tag.toString())?.let { bookProduct ->
                    presenter.postSelectedProduct(bookProduct) {
                        presenter.openShoppingCart()
                    }
                }
            }
        }
    }

    private fun bindBookProduct(productPictures: List<IdentifiedPicture>) {
        adapter?.setPictures(productPictures)
        // This notification also reaches the indicator's observer registered in onViewCreated.
        adapter?.notifyDataSetChanged()
    }

    private fun bindBookProductDetails(defaultProduct: BookProduct, bookProductList: List<BookProduct>) {
        tv_book_product_desc.visibility = View.VISIBLE

        val inflater = LayoutInflater.from(mActivity)
        // Removes rows from an earlier bind so a repeated result does not duplicate them.
        ll_book_style_option.removeAllViews()

        bookProductList.forEach { item ->
            val product = generateBookStyleView(inflater, item)
            ll_book_style_option.addView(product)

            // Matching is by bookStyleId; if several rows match, the last one becomes the
            // selection.
            if (defaultProduct.bookStyleId == item.bookStyleId) {
                vSelectedStyle = product
            }
        }

        // Styling, list visibility and prices go through the same path as a tap on the row.
        vSelectedStyle?.run {
            onBookStyleClick(this)
        }
    }


    private fun showOverPageWarning() {
        rl_book_product_empty.visibility = View.VISIBLE
    }

    private fun generateBookStyleView(
        inflater: LayoutInflater,
        bookProduct: BookProduct
    ): View {
        return inflater.inflate(
            R.layout.item_book_style,
            ll_book_style_option,
            false
        ).apply {
            setOnClickListener { onBookStyleClick(it) }
            ll_book_style.tag = bookProduct.productId
            tv_book_style_text.text = BookUtils.getBookStyleString(bookProduct.bookStyleId)
        }
    }


    /**
     * Selected rows get the highlight background, black 17sp price text and a checked button; the
     * others get a transparent background, disabled-colour 14sp price text and an unchecked
     * button.
     */
    private fun setBookStyleView(view: View, isSelected: Boolean) {
        view.ll_book_style.setBackgroundColor(
            ContextCompat.getColor(
                mActivity,
                if (isSelected) R.color.following
                else R.color.transparent
            )
        )

        view.tv_book_style_price.setTextColor(
            ContextCompat.getColor(
                mActivity,
                if (isSelected) R.color.black_common
                else R.color.disabled_color
            )
        )
        view.tv_book_style_price.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (isSelected) 17f else 14f
        )
        view.acrb_book_style_select.isChecked = isSelected
    }

    private fun setBookPrice() {
        vSelectedStyle?.let {
            val originalBookProduct = presenter.getBookProduct(it.tag.toString())
            // A product that cannot be found counts as price 0, both here and for each row below.
            val originalPrice = originalBookProduct?.price ?: 0
            var tvPrice: TextView? = null
            (0 until ll_book_style_option.childCount).forEach { i ->
                ll_book_style_option.getChildAt(i).run {
                    val currentBookProduct = presenter.getBookProduct(tag.toString())
                    val currentPrice = currentBookProduct?.price ?: 0

                    // Other styles show the signed difference to the selected one, the selected style its full price
                    val priceDiff = originalPrice - currentPrice
                    // Example: selected 30 and row 25 give diff 5 with "-"; a row at 40 gives diff
                    // -10 with "+"; abs() below then strips the number's own sign.
                    val operation = when {
                        priceDiff == 0 -> ""
                        originalPrice > currentPrice -> "-"
                        else -> "+"
                    }
                    // Any row priced the same as the selected one, the selected row included, has
                    // diff 0 and so shows the full price with no sign.
                    val priceDiffText = if (priceDiff == 0) originalPrice else priceDiff
                    val tvPrice: TextView? = tv_book_style_price
                        // Each row starts its own currency lookup, and the captured local TextView
                        // makes each callback write into its own row once the rate arrives.
                        PriceHelper.initCurrencyRate(
                            (mActivity as BookActivity).iCommonAPI,
                            onNext = { currencyRateItem ->
                                tvPrice?.text = operation + PriceHelper.formattedPrice(abs(priceDiffText), currencyRateItem)
                    })

                }
            }
        }
    }

    private fun onBookStyleClick(parent: View) {
        // Rows are compared by tag identity (===) against the tapped row's tag.
        vSelectedStyle = parent
        (0 until ll_book_style_option.childCount).forEach { i ->
            setBookStyleView(
                ll_book_style_option.getChildAt(i),
                ll_book_style_option.getChildAt(i).tag === parent.tag
            )
        }
        // The list becomes visible only here, so a bind in which no row matches the default leaves
        // its visibility unchanged.
        ll_book_style_option.visibility = View.VISIBLE
        setBookPrice()

    }

    override fun getIdentifier(): String? {
        return "PhotoBookSizeAndPrice"
    }
}
