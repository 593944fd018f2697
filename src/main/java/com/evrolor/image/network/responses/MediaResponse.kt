/*
 * Models a media page of Data items, with pagination whose next_max_id and next_url JSON keys map
 * to camelCase fields through Gson.
 */
package com.evrolor.image.network.responses

import com.google.gson.annotations.SerializedName
import com.evrolor.image.network.entities.instagram.Data

class MediaResponse(val data: ArrayList<Data>, val pagination: Pagination) {

    inner class Pagination(
            @SerializedName("next_max_id")
            val nextMaxId: String?,
            @SerializedName("next_url")
            val nextUrl: String?)

}
