/*
 * Models a Facebook album page: the album list plus optional before and after paging cursors.
 */
package com.evrolor.image.network.responses

import com.evrolor.image.network.entities.facebook.FacebookRemoteAlbum

class FacebookAlbumResponse(val data: List<FacebookRemoteAlbum>, val paging: Pagination?) {

    inner class Pagination(val cursors: Cursor) {

        inner class Cursor(val before: String?, val after: String?)
    }

}
