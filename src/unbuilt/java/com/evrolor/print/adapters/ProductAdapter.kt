/*
 * Pages a ViewPager through a list of KnownPicture items, one inflated view per page, each loading
 * its picture asynchronously in the ImageUtil.ImageFormat.FORMAT_RET format. Each page's view is
 * also its key object, which lets isViewFromObject match by identity and destroyItem remove it
 * directly.
 */
package com.evrolor.print.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.utils.ImageUtil
import com.evrolor.print.R

class ProductAdapter(context: Context) : PagerAdapter() {

    /**
     * Public and replaceable, so callers can swap the whole list and then notify the adapter.
     */
    var pictures: List<KnownPicture> = arrayListOf()
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val imageUtil = ImageUtil.getInstance(context)

    override fun getCount(): Int = pictures.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val itemView = inflater.inflate(R.layout.view_product, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.pager_photos)
        val picture = pictures[position]
        picture.loadImageAsync(imageUtil, imageView, ImageUtil.ImageFormat.FORMAT_RET)
        container.addView(itemView)
        // Returning the view as the page key is what the identity check in isViewFromObject
        // depends on.
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // Every existing page counts as changed, so a data-set change rebuilds all pages instead
        // of keeping stale pictures.
        return POSITION_NONE
    }

    override fun isViewFromObject(view:View, obj:Any):Boolean = (view === obj)
}
