/*
 * Shows shipping options in a list, one row each with name, delivery range, icon, price and a
 * recommended badge. The adapter keeps a recommended type id and a selected type id, and each bind
 * marks a row checked when its shippingTypeId equals the selected id. A tap on a row or its radio
 * button does not select anything itself. It passes the option to the listener, and the checked
 * state follows only from the selected id on the next bind.
 */
package com.evrolor.print.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.ICommonAPI
import com.evrolor.print.R
import com.evrolor.print.beans.ShippingOption

class ShippingOptionsAdapter(
    private val iCommonAPI: ICommonAPI,
    private val listener: ShippingOptionsListener
) : RecyclerView.Adapter<ShippingOptionsAdapter.ShippingViewHolder>() {

    var shippingOptions: List<ShippingOption> = ArrayList()
    private var recommendedTypeId: Int = 0
    private var selectedOption: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_book_shipping, parent, false)

        return ShippingViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShippingViewHolder, position: Int) {
        val option = shippingOptions[position]

        holder.bindData(
            option,
            recommendedTypeId,
            listener,
            option.shippingTypeId == selectedOption
        )
    }

    override fun getItemCount(): Int {
        return shippingOptions.size
    }

    /**
     * Both setters only store the id, and rows reflect it when they are next bound.
     */
    fun setRecommendedTypeId(recommendedTypeId: Int) {
        this.recommendedTypeId = recommendedTypeId
    }

    fun setSelectedOption(selectedOption: Int) {
        this.selectedOption = selectedOption
    }

    inner class ShippingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal fun bindData(
            option: ShippingOption,
            recommendedTypeId: Int,
            listener: ShippingOptionsListener,
            checked: Boolean
        ) = with(itemView) {

            findViewById<AppCompatTextView>(R.id.tv_shipping_type).text = option.name
            // option.desc is a format string resource filled with minDays, then maxDays.
            findViewById<AppCompatTextView>(R.id.tv_shipping_desc).text =
                context.getString(option.desc, option.minDays, option.maxDays)
            findViewById<CustomFontTextView>(R.id.tv_shipping_icon).text = option.icon
            findViewById<AppCompatTextView>(R.id.tv_shipping_recommended).visibility =
                if (recommendedTypeId != option.shippingTypeId) View.GONE else View.VISIBLE

            // The price text is set inside the callback, using the rate it delivers to format
            // option.price.
            PriceHelper.initCurrencyRate(iCommonAPI) {
                findViewById<AppCompatTextView>(R.id.tv_shipping_price).text =
                    PriceHelper.formattedPrice(option.price, it, context)
            }

            findViewById<AppCompatRadioButton>(R.id.rb_shipping_check).setOnClickListener {
                // Clears the check that the click just set, so the button stays unchecked until a
                // rebind with a matching selected id.
                findViewById<AppCompatRadioButton>(R.id.rb_shipping_check).isChecked = false

                listener.onOptionClick(option)
            }

            // A tap anywhere on the row is routed through the radio button, so both take the same
            // path to the listener.
            setOnClickListener {
                findViewById<AppCompatRadioButton>(R.id.rb_shipping_check).performClick()
            }

            findViewById<AppCompatRadioButton>(R.id.rb_shipping_check).isChecked = checked
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (checked) R.color.following else R.color.white
                )
            )
        }
    }

    interface ShippingOptionsListener {

        fun onOptionClick(option: ShippingOption)
    }
}
