/*
 * Shows one order summary row made of an icon, title, subtitle and price, taken from XML
 * attributes or set later in code. The constructor inflates the row layout into the view itself
 * and reads the four strings from the styled attributes. fillData then pushes all four to their
 * text views. Each setter stores one value and reruns fillData, which hides the subtitle and price
 * whenever they are null or empty.
 */
package com.evrolor.print.customs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.print.R

class OrderSummaryItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * These fields must stay declared above the init block, because Kotlin runs initializers in
     * order and placing them lower would reset the values read from XML back to null.
     */
    private var icon: String? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var price: String? = null

    init {
        inflate(context, R.layout.item_order_summary, this)
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // With no attributes the fields stay null, so the title and icon show no text and the
        // subtitle and price are hidden.
        attrs?.let {
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.OrderSummaryItem, 0, 0)
            try {
                icon = array.getString(R.styleable.OrderSummaryItem_orderSummaryItemIcon)
                title = array.getString(R.styleable.OrderSummaryItem_orderSummaryItemName)
                subtitle = array.getString(R.styleable.OrderSummaryItem_orderSummaryItemDesc)
                price = array.getString(R.styleable.OrderSummaryItem_orderSummaryItemPrice)

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                array.recycle()
            }
        }
        fillData()
    }

    private fun fillData() {
        findViewById<CustomFontTextView>(R.id.ctv_order_summary_item_icon).text = icon
        findViewById<TextView>(R.id.tv_order_summary_item_title).text = title
        findViewById<TextView>(R.id.tv_order_summary_item_subtitle).text = subtitle
        findViewById<TextView>(R.id.tv_order_summary_item_price).text = price

        findViewById<TextView>(R.id.tv_order_summary_item_subtitle).visibility = when (subtitle.isNullOrEmpty()) {
            true -> View.GONE
            else -> View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_order_summary_item_price).visibility = when (price.isNullOrEmpty()) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setIcon(icon: String) {
        this.icon = icon
        fillData()
    }

    fun setTitle(title: String) {
        this.title = title
        fillData()
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
        fillData()
    }

    fun setPrice(price: String) {
        this.price = price
        fillData()
    }


}
