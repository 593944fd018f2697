/*
 * Shows a mixed list of discount entries in a RecyclerView, where each entry's getType() value
 * picks one of three row layouts: 0 for a section header, 1 for an available code and anything
 * else for an applied code. Rows for codes cast their entry to Code and show its text. A tap on an
 * available row asks the listener to apply that code, and a tap on an applied row asks it to
 * remove that code.
 */
package com.evrolor.print.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrolor.print.R
import com.evrolor.print.beans.Code
import com.evrolor.print.ui.shopping.discount.TypedCode

class DiscountCodeAdapter(private val context: Context, private val listener: OnDiscountCodeListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mCodes: ArrayList<TypedCode> = ArrayList()

    /**
     * Keeps the given list itself, not a copy, so edits the caller makes to it later show up
     * whenever rows are next bound.
     */
    fun setCodes(codes: ArrayList<TypedCode>) {
        mCodes = codes
    }

    /**
     * The value returned here is the viewType passed to onCreateViewHolder and read back as
     * itemViewType in onBindViewHolder, so all three must agree on 0, 1 and the fallback.
     */
    override fun getItemViewType(position: Int) = mCodes[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Any type other than 0 or 1, for example 2 or -1, falls through to the applied layout.
        return when (viewType) {
            0 -> {
                SectionViewHolder(inflater.inflate(R.layout.item_discount_code_section, parent, false))
            }
            1 -> {
                AvailableViewHolder(inflater.inflate(R.layout.item_discount_code_available, parent, false))
            }
            else -> AppliedViewHolder(inflater.inflate(R.layout.item_discount_code_applied, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (viewHolder.itemViewType) {
            0 -> {
                // Section headers need no binding
            }
            // Entries whose type is not 0 must be Code instances, otherwise the cast throws
            // ClassCastException.
            1 -> {
                (viewHolder as AvailableViewHolder).bind(mCodes[i] as Code, listener)
            }
            else -> {
                (viewHolder as AppliedViewHolder).bind(mCodes[i] as Code, listener)
            }
        }
    }

    override fun getItemCount() = mCodes.size

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class AvailableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(code: Code, listener: OnDiscountCodeListener) {
            itemView.findViewById<TextView>(R.id.tv_available_code).text = code.code
            itemView.findViewById<TextView>(R.id.tv_available_code_description).text = code.description
            itemView.setOnClickListener {
                listener.onDiscountCodeApply(code.code)
            }
        }
    }

    inner class AppliedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(code: Code, listener: OnDiscountCodeListener) {
            itemView.findViewById<TextView>(R.id.tv_applied_code_description).text = code.description
            itemView.setOnClickListener {
                listener.onDiscountCodeRemove(code.code)
            }
        }
    }

    /**
     * Each call receives the code string of the tapped row, and the adapter does not change its
     * own list on either call.
     */
    interface OnDiscountCodeListener {
        fun onDiscountCodeApply(code: String)
        fun onDiscountCodeRemove(code: String)
    }
}
