/*
 * Wraps album models that Gson reads from the JSON field named groups.
 */
package app.response

import com.evrolor.image.beans.DropAlbumModel
import com.google.gson.annotations.SerializedName

data class DropBaseResponse(@field:SerializedName("groups") val albums: List<DropAlbumModel>)
