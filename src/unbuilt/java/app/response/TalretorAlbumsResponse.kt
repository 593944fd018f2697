package app.response

import com.evrolor.image.beans.TalretorAlbumModel
import po.c_2

/**
 * The JSON key is "trips". The annotation maps that key to albums, so renaming the property leaves
 * the key unchanged.
 */
data class TalretorAlbumsResponse(@field:c_2("trips") val albums: List<TalretorAlbumModel>)
