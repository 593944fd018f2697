/*
 * Stores article pictures and their pending uploads with DBFlow, and answers queries about them.
 * Pictures come in through storeArticlePicture or storeArticlePictures, which write an
 * ArticlePicture row. For images not yet known, they also write a JournalUploadingPicture queue
 * row under the same guid. getArticlePicture reads that queue row back, and the delete methods
 * remove the queue row and the article row together by guid. The upload counters split the queue
 * on whether the mobile column is set.
 */
package com.evrolor.talretor.helpers

import com.google.gson.Gson
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UnknownImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.db.entities.ArticlePicture
import com.evrolor.talretor.db.entities.ArticlePicture_Table
import com.evrolor.talretor.db.entities.JournalUploadingPicture
import com.evrolor.talretor.db.entities.JournalUploadingPicture_Table
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.db.entities.Trip_Table
import com.evrolor.talretor.utils.SPManager
import com.evrolor.print.interfaces.ArticleHelper
import com.raizlabs.android.dbflow.sql.language.SQLite

object JournalArticleHelper : ArticleHelper {

    /**
     * Counts queue rows that have a mobile value set; wifiUploadCount below counts the rest, so
     * the two add up to the whole queue.
     */
    override val mobileUploadCount: Int
        get() = SQLite.selectCountOf().from(JournalUploadingPicture::class.java)
                .where(JournalUploadingPicture_Table.mobile.isNotNull()).longValue()
                .toInt()

    override val wifiUploadCount: Int
        get() = SQLite.selectCountOf().from(JournalUploadingPicture::class.java)
                .where(JournalUploadingPicture_Table.mobile.isNull()).longValue()
                .toInt()

    /**
     * Elvis binds tighter than &&, so a missing profile gives false. Otherwise the profile must
     * allow high-res and the preferences must enable it. When the wifi-only option is on, a wifi
     * connection is also required.
     */
    override val isWifiResAvailable: Boolean
        get() = TalretorApplication.getOwnUserProfile()?.isHighResAvailable ?: false &&
                (SPManager.getInstance(TalretorApplication.get()).highResUploadOption &&
                        (if (SPManager.getInstance(TalretorApplication.get()).highResWifiOption)
                            NetworkUtil.isWifiConnected(TalretorApplication.get()) else true))

    override fun updateOrderArticleId(orderArticleId: Int, guid: String) {
        SQLite.update(ArticlePicture::class.java)
                .set(ArticlePicture_Table.orderArticleId.`is`(orderArticleId))
                .where(ArticlePicture_Table.guid.eq(guid))
                .execute()
    }

    override fun getUploadingPicture(guid: String): UploadingPicture? {
        return SQLite.select()
                .from(JournalUploadingPicture::class.java)
                .where(JournalUploadingPicture_Table.guid.eq(guid))
                .querySingle()
    }

    override fun getArticlePicture(guid: String): KnownPicture {
        val uploadingPicture = getUploadingPicture(guid)
        val uploadAddress = uploadingPicture?.uploadAddress
        // The queue row is returned itself only when its upload address is non-empty; otherwise
        // just the guid is wrapped.
        return if (uploadingPicture != null && !uploadAddress.isNullOrEmpty()) {
            uploadingPicture as KnownPicture
        } else {
            IdentifiedPicture(guid)
        }
    }

    override fun storeArticlePicture(item: Picture, type: UploadingPicture.ResolutionType, newGuid: String?, orderArticleId: Int): KnownPicture? {
        // Lazy, so the article row and the queue row get the same timestamp, read once at first
        // use.
        val currentTime by lazy {
            System.currentTimeMillis()
        }
        // When a guid is given, the row is built with time 0 and is not saved here.
        val articlePicture = if (newGuid != null) {
            ArticlePicture(newGuid, orderArticleId, 0L)
        } else {
            ArticlePicture(item, orderArticleId, currentTime).apply { savePicture() }
        }

        // Inside with, guid is the article picture's guid, which links the queue row to it. A
        // KnownPicture keeps its own guid, and any other type yields null.
        return with(articlePicture) {
            when (item) {
                is UnknownImage -> JournalUploadingPicture(guid, currentTime, item.pictureType, item.address).apply {
                    metadataFields = Gson().toJson(item.metadata)
                    savePicture(type)
                }
                is KnownPicture -> IdentifiedPicture(item.guid)
                else -> null
            }
        }
    }

    override fun storeArticlePictures(pictureItems: List<Picture>, type: UploadingPicture.ResolutionType): ArrayList<KnownPicture> {
        val knownPictures = arrayListOf<KnownPicture>()
        // Pictures are stored oldest first by metadata date, with order article id 0; null results
        // are dropped.
        for (item in pictureItems.sortedBy { it.metadata.date }) {
            val knownPicture = storeArticlePicture(item, type, null, 0)
            knownPicture?.let {
                knownPictures.add(it)
            }
        }
        return knownPictures
    }

    override fun deleteInstantArticle(orderArticleId: Int) {
        val articlePictures = SQLite.select()
                .from(ArticlePicture::class.java)
                .where(ArticlePicture_Table.orderArticleId.eq(orderArticleId))
                .queryList()
        for (picture in articlePictures) {
            deleteArticlePicture(picture.guid)
        }
    }

    override fun deleteArticlePicture(guid: String) {
        // The queue row is deleted before the article row, and both are matched only by guid.
        SQLite.delete()
                .from(JournalUploadingPicture::class.java)
                .where(JournalUploadingPicture_Table.guid.eq(guid))
                .execute()

        SQLite.delete()
                .from(ArticlePicture::class.java)
                .where(ArticlePicture_Table.guid.eq(guid))
                .execute()
    }

    override fun getNewTripId(localTripId: Int): Int? {
        // Soft-deleted trips are skipped, so the result is null when no live trip has this local
        // id.
        val trip = SQLite.select(Trip_Table.tripId)
                .from(Trip::class.java)
                .where(Trip_Table.isDeleted.eq(false))
                .and(Trip_Table.localTripId.eq(localTripId))
                .querySingle()
        return trip?.tripId
    }
}
