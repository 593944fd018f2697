/*
 * Holds one photo parsed by Gson along with its available renditions, and picks among them by
 * pixel area. getOriginal returns the largest rendition. getCloseImage returns the smallest
 * rendition that covers a requested width and height, and falls back to getOriginal when none
 * does.
 */
package com.evrolor.image.network.entities.facebook

import com.google.gson.annotations.SerializedName

class FacebookPhoto {
    var id: String? = null
    var images: List<FacebookImage>? = null
    var place: FacebookPlace? = null

    @SerializedName("created_time")
    var createdTime: String? = null

    @SerializedName("backdated_time")
    var backdatedTime: String? = null

    /**
     * images must be non-null and non-empty, otherwise the !! or first() throws.
     */
    fun getOriginal(): FacebookImage {
        return images!!.sortedWith(SizeDescending()).first()
    }

    fun getCloseImage(width: Int, height: Int): FacebookImage {
        // Example: with renditions 100x100, 400x300 and 800x600, a request of 300x300 picks
        // 400x300, and a request of 900x900 matches none and returns 800x600.
        return images!!.sortedWith(SizeAscending()).firstOrNull { image -> image.width >= width && image.height >= height }
            ?: getOriginal()
    }

    /**
     * Comparator that sorts FacebookImages by size from smallest to largest
     */
    internal class SizeAscending : Comparator<FacebookImage> {
        override fun compare(lhs: FacebookImage, rhs: FacebookImage): Int {
            return lhs.size compareTo rhs.size
        }
    }

    /**
     * Comparator that sorts FacebookImages by size descending, ie biggest first
     */
    internal class SizeDescending : Comparator<FacebookImage> {
        override fun compare(lhs: FacebookImage, rhs: FacebookImage): Int {
            // Swapping the operands reverses the ascending order.
            return rhs.size compareTo lhs.size
        }
    }
}
