/*
 * Links a picture's guid to an order article and a creation time, and saves that row through
 * DBFlow's model adapter.
 */
package com.evrolor.talretor.db.entities

import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import app.image.glide.ImageUtil
import com.raizlabs.android.dbflow.config.FlowManager

data class ArticlePicture(
    var guid: String = "",
    var orderArticleId: Int = 0,
    var createDate: Long = 0
) {

    /**
     * A KnownPicture keeps its own guid, and any other Picture gets a newly generated one.
     */
    constructor(picture: Picture, orderArticleId: Int, createDate: Long) : this(
        if (picture is KnownPicture) {
            picture.guid
        } else {
            ImageUtil.generateGuid()
        },
        orderArticleId,
        createDate
    )

    fun savePicture() {
        val wdb = FlowManager.getWritableDatabaseForTable(ArticlePicture::class.java)
        FlowManager.getModelAdapter(ArticlePicture::class.java).save(this, wdb)
    }
}
