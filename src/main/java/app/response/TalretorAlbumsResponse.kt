/*
 * Wraps album models that Gson reads from the JSON field named trips.
 */
package app.response

import com.evrolor.image.beans.TalretorAlbumModel
import com.google.gson.annotations.SerializedName

data class TalretorAlbumsResponse(@field:SerializedName("trips") val albums: List<TalretorAlbumModel>)
