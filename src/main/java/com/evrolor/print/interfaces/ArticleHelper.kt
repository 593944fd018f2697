/*
 * Declares article picture storage: store, fetch and delete by guid, mobile and wifi upload
 * counts, and order-article and trip id updates; PrintSubComponent exposes an implementation.
 */
package com.evrolor.print.interfaces

import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture

interface ArticleHelper {
    /**
     * Unlike the list form, this may return null and also takes an optional guid and an order
     * article id.
     */
    fun storeArticlePicture(item: Picture, type: UploadingPicture.ResolutionType, newGuid: String?, orderArticleId: Int): KnownPicture?

    fun storeArticlePictures(pictureItems: List<Picture>, type: UploadingPicture.ResolutionType): ArrayList<KnownPicture>

    fun getArticlePicture(guid: String): KnownPicture

    fun getUploadingPicture(guid: String): UploadingPicture?

    fun deleteArticlePicture(guid: String)

    fun getMobileUploadCount(): Int

    fun getWifiUploadCount(): Int

    fun isWifiResAvailable(): Boolean

    fun deleteInstantArticle(orderArticleId: Int)

    fun updateOrderArticleId(orderArticleId: Int, guid: String)

    fun getNewTripId(localTripId: Int): Int?
}
