/*
 * Shows a list of colour swatches and reports taps by position to the listener given at
 * construction. Each swatch uses a tinted white circle, or an untinted black circle for two
 * specific values. The highlighted swatch is whatever index selectedPosition holds; the adapter
 * never changes it on click, so the caller sets it and refreshes.
 */
package com.evrolor.print.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.common.utils.ConvertUtil
import com.evrolor.print.R

class ColorPickerAdapter(private val context: Context, private val listener: OnColorClickListener) : RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder>() {

    var colors: ArrayList<Int> = arrayListOf()
    /**
     * NO_POSITION matches no index, so by default no swatch is highlighted.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    fun getColor(position: Int): Int {
        return colors[position]
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_color_picker, parent, false))
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val color = colors[position]
        // inv() is zero only when color is -1 (all bits set), so the black drawable without a
        // filter is used for exactly -1 and 0xffffff; every other value is converted by
        // ConvertUtil.getColor and applied as a tint.
        if (color != 0xffffff && color.inv() != 0x00) {
            holder.ivColor.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_color_picker_white))
            holder.ivColor.setColorFilter(Color.parseColor(ConvertUtil.getColor(color)))
        } else {
            holder.ivColor.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_color_picker_black))
            holder.ivColor.colorFilter = null
        }
        // Rebinding after selectedPosition changes moves the highlight, because each bind resets
        // isSelected.
        holder.ivColor.isSelected = selectedPosition == position
        holder.itemView.setOnClickListener { listener.onColorClick(position) }
    }

    inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivColor: AppCompatImageView = itemView.findViewById(R.id.iv_color)
    }

    interface OnColorClickListener {
        fun onColorClick(position: Int)
    }
}
