/*
 * Supplies a picker with Google Photos content: albums come in pages from GooglePhotosHelper
 * behind a leading "all photos" entry, and choosing an album searches its media and passes the
 * results on as picker items. requestAlbumsPage stores the next-page token that loadMoreAlbums
 * reads. This means loadInitialAlbums must run first, or the token stays null and no more pages
 * load.
 */
package com.evrolor.image.ui.melrebex.source

import android.content.Context

import androidx.lifecycle.viewModelScope

import app.guid.Filters
import app.image.callbacks.MelreBexItem
import app.media.ApiResult
import app.media.GooglePhotosHelper
import app.response.AlbumsResponse
import app.response.MediaItemSearchResponse

import com.evrolor.image.beans.Album
import com.evrolor.image.beans.GoogleAlbum
import com.evrolor.image.beans.GooglePhotosImage
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.PictureMetadata

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import photos.media.MediaItem

import res.R

@HiltViewModel
class GooglePhotosSourceViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val googlePhotosHelper: GooglePhotosHelper
) : ElementSourceViewModel() {

    /**
     * Stays null before the first page and after the last one. A failed request returns early and
     * leaves the token unchanged, so the next call retries the same page.
     */
    private var albumsPageToken: String? = null

    /**
     * Read and written only on the main dispatcher, so two overlapping loadMore calls cannot both
     * start a request.
     */
    private var loadingMoreAlbums = false

    fun loadInitialAlbums(): Job = viewModelScope.launch(Dispatchers.IO) {
        // The null album id marks this as the whole library; onAlbumSelected uses that to add the
        // photo-only filter.
        val allPhotos = GoogleAlbum(
            null,
            context.getString(R.string.main_all_photos),
            null,
            null,
            isFeedAllAlbum = true,
            style = config.albumStyle
        )
        // Besides returning the first page, this call records the token for the second page.
        val albums = listOf<Album>(allPhotos) + requestAlbumsPage(null)
        withContext(Dispatchers.Main) {
            addAlbums(albums)
            selectDefaultAlbum()
        }
    }

    override fun loadMore() {
        loadMoreAlbums()
    }

    fun loadMoreAlbums(): Job = viewModelScope.launch(Dispatchers.Main) {
        // A null token means the last page was reached, so nothing more is requested.
        if (albumsPageToken != null && !loadingMoreAlbums) {
            loadingMoreAlbums = true
            try {
                // The token is read on Main before the switch to IO, so it is the value that was
                // checked above.
                val albums = withContext(Dispatchers.IO) { requestAlbumsPage(albumsPageToken) }
                addAlbums(albums)
            } finally {
                loadingMoreAlbums = false
            }
        }
    }

    override fun onAlbumSelected(album: Album): Job = viewModelScope.launch(Dispatchers.IO) {
        val googleAlbum = album as GoogleAlbum
        // The whole library is limited to photos; an album lists what it holds.
        val filters = if (googleAlbum.googleAlbumId == null) Filters(listOf(Filters.MediaType.PHOTO)) else null
        // Only the first PAGE_SIZE items are requested, with no page token, and a failed search
        // leaves the album empty.
        val mediaItems = when (val result = googlePhotosHelper.searchMediaItems(googleAlbum.googleAlbumId, PAGE_SIZE, null, filters)) {
            is ApiResult.Success -> (result.value as MediaItemSearchResponse).mediaItems.orEmpty()
            is ApiResult.Failed -> emptyList()
        }
        // A selection that was cancelled during the request stops here and applies nothing.
        if (!isActive) return@launch
        val items = mediaItems.toPickerElements(album).map { MelreBexItem.ElementItem(it, album) }
        applySelectedElements(items)
    }

    private fun requestAlbumsPage(paginationKey: String?): List<Album> {
        // Albums are requested 30 at a time.
        val response = when (val result = googlePhotosHelper.listAlbums(30, paginationKey)) {
            is ApiResult.Success -> result.value as AlbumsResponse
            is ApiResult.Failed -> return emptyList()
        }
        albumsPageToken = response.nextPageToken
        // A null count counts as 0, so albums with no items or no count are dropped.
        return response.albums.orEmpty()
            .filter { album -> (album.mediaItemsCount ?: 0) > 0 }
            .map { GoogleAlbum(it.id, it.title, it.coverPhotoBaseUrl, it.mediaItemsCount, style = config.albumStyle) }
    }

    /**
     * Unsupported items are skipped. Each image is stamped with the time of conversion, and its
     * creation time and size go into the metadata.
     */
    private fun Collection<MediaItem>.toPickerElements(albumItem: Album): List<PickerElement> =
        filter { it.isSupportedImage }.map { item ->
            PickerElement(
                false,
                true,
                config.elementStyle,
                GooglePhotosImage(
                    item.id,
                    item.baseUrl,
                    System.currentTimeMillis(),
                    PictureMetadata(
                        item.mediaMetadata.creationTime.time,
                        item.mediaMetadata.width.toInt(),
                        item.mediaMetadata.height.toInt()
                    )
                ),
                albumItem
            )
        }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
