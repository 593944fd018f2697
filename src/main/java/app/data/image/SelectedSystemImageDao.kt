package app.data.image

import com.evrolor.image.beans.UriSource

/**
 * Suspending access to the selected_system_image table.
 */
interface SelectedSystemImageDao {
   suspend fun getSelectedImages(): List<UriSource>

   suspend fun insertSelectedImages(list: List<UriSource>)

   suspend fun clearSelectedImages()
}
