package app.response

import com.evrolor.image.beans.DropAlbumModel
import po.c_2

/**
 * The JSON key is "groups", not "albums", so renaming the property keeps the key as long as the
 * annotation stays.
 */
data class DropBaseResponse(@field:c_2("groups") val albums: List<DropAlbumModel>)
