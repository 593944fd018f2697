/*
 * Shows font previews as pictures in a RecyclerView and reports taps by row index. Callers fill
 * the public fonts list and set the optional listener. They can then read a tapped font's id with
 * getFontId using the reported index.
 */
package com.evrolor.print.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrolor.image.utils.ImageUtil
import com.evrolor.print.R
import com.evrolor.print.beans.Font

import kotlinx.android.synthetic.main.item_article_font.view.*

class ArticleFontAdapter(private val context: Context, var listener: OnArticleFontClickListener? = null) : RecyclerView.Adapter<ArticleFontAdapter.FontViewHolder>() {
    var fonts = arrayListOf<Font>()

    // Throws if position is outside the fonts list.
    fun getFontId(position: Int): String = fonts[position].fontId

    override fun getItemCount(): Int = fonts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_article_font, parent, false)
        return FontViewHolder(root)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        holder.bind(fonts[position].pictureGuid)
        holder.itemView.setOnClickListener {
            // The listener is read at click time, so one set or cleared after binding still
            // applies; the index is the one the row was bound with.
            this.listener?.onFontClick(position)
        }
    }

    interface OnArticleFontClickListener {
        fun onFontClick(position: Int)
    }

    inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(guid: String) {
            // Each row shows the picture named by the font's pictureGuid, loaded into iv_font.
            ImageUtil.getInstance(context).loadPictureIntoViewBookPreviewNotPicture(guid, itemView.iv_font)
        }
    }
}
