/*
 * Loads albums and photos from a remote photo library into the picker page by page and turns
 * supported photos into selectable picker items. Network fetches run on the IO dispatcher, and
 * their results go to showAlbumPage and showImagePage. Those two run on the main dispatcher, where
 * they store the continuation tokens and pass items to the base class. albumsNextKey drives
 * getScope and photosPageToken drives refreshSelectedAlbum, so neither fetches anything until an
 * earlier page has set its token. onAlbumSelected clears the photo token and starts again from the
 * album's first page.
 */
package com.evrolor.image.ui.melrebex.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.GoogleAlbum
import com.evrolor.image.beans.GooglePhotosImage
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.PictureMetadata
import app.media.ApiResult
import app.media.GooglePhotosHelper
import imageresources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.guid.MediaFilters
import photos.media.MediaItem
import photosresponses.ListAlbumsResponse
import photosresponses.SearchMediaItemResult
import app.image.callbacks.MelreBexItem

class PhotosPickerViewModel(
    private val context: Context,
    private val googlePhotosHelper: GooglePhotosHelper
): ElementSourceViewModel() {

    data class AlbumResult(val group: MutableList<Album>, val nextKey: String?)

    data class ImageResult(val mediaItems: List<MediaItem>?, val nextPageToken: String?, val isLastResponse: Boolean)

    /**
     * Token for the next album page. Null means there are no further pages, so getScope fetches
     * nothing.
     */
    private var albumsNextKey: String? = null

    /**
     * Token for the next photo page of the album being shown. refreshSelectedAlbum fetches only
     * while it is non-null.
     */
    private var photosPageToken: String? = null

    /**
     * Set to false when refreshSelectedAlbum starts and to true once a photo page has been handed
     * over for display. It is exposed read-only as loadingState2.
     */
    private val loadingState = MutableLiveData<Boolean>()

    val loadingState2: LiveData<Boolean> get() = loadingState

    init {
        loadingState.value = false
    }

    /**
     * Requests albums 30 at a time from pageKey. If the request fails, it returns an empty list
     * with a null key, which ends album paging.
     */
    private suspend fun fetchAlbumsPage(pageKey: String?): AlbumResult {
        var result: ApiResult<ListAlbumsResponse>
        var nextKey = pageKey

        // Pages that carry no albums but point to a next page are skipped
        do {
            result = googlePhotosHelper.listAlbums(30, nextKey)
            nextKey = (result as? ApiResult.Success)?.value?.nextPageToken
        } while (result is ApiResult.Success && result.value.albums == null && nextKey != null)

        val albums = mutableListOf<Album>()
        if (result is ApiResult.Success) {
            val respValue = result.value
            // An album with a null item count counts as 0 and is dropped. For example, if 30
            // albums arrive and 4 are empty, 26 are returned with the response's token.
            respValue.albums?.filter { (it.mediaItemsCount ?: 0) > 0 }
                ?.map { GoogleAlbum(it, getConfig().source) }
                ?.let(albums::addAll)
            return AlbumResult(albums, respValue.nextPageToken)
        }
        return AlbumResult(albums, null)
    }

    /**
     * Appends each page of up to 100 items to items. With loadAll it keeps requesting until a
     * response reports the last page or a call fails. Otherwise it makes a single request.
     */
    private fun fetchImagesPage(loadAll: Boolean, albumId: String?, items: List<MediaItem>, pageToken: String?): ImageResult {
        var res: ApiResult<SearchMediaItemResult>
        var mediaItems = items
        var nextKey = pageToken
        do {
            postVisibility(true)
            res = googlePhotosHelper.searchMediaItems(
                albumId,
                100,
                nextKey,
                if (albumId == null) {
                    MediaFilters(listOf(MediaFilters.MediaType.PHOTO))
                } else {
                    null
                }
            )
            nextKey = ((res as? ApiResult.Success)?.value?.nextPageToken)
            if (res is ApiResult.Success) {
                mediaItems = mediaItems + (res.value.mediaItems ?: emptyList())
            }
        } while (loadAll && res is ApiResult.Success && !res.value.isLastResponse)

        return if (res is ApiResult.Success) {
            ImageResult(mediaItems, nextKey, res.value.isLastResponse)
        } else {
            // On failure, the items gathered so far are kept. The result is marked last and has no
            // token, so no further page is requested.
            ImageResult(mediaItems,null, true)
        }
    }

    fun loadInitialAlbums(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // The all-photos entry is added before any fetch, so it always comes first in the
            // album list.
            addAlbums(listOf(GoogleAlbum(
                null,
                context.getString(R.string.main_all_photos),
                "",
                null,
                true,
                true,
                getConfig().source
            )))
            val headerItem = MelreBexItem.HeaderItem().copy(getElementList())
            updateItemSelection(headerItem)

            selectDefaultAlbum()

            // Refresh the selection only if loading the albums takes a while
            val refreshSelection = async {
                delay(250L)
                refreshSelectionState()
            }
            val result = fetchAlbumsPage(null)
            refreshSelection.cancel()
            showAlbumPage(result)

            getAlbumsLoadingState().postValue(true)
        }


    fun refreshSelectedAlbum(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(false)
            if (photosPageToken != null) {
                // The cast assumes the selected album is a GoogleAlbum. Without a token,
                // loadingState stays false.
                val selectedAlbum = getSelectedAlbum() as GoogleAlbum
                val result = fetchImagesPage(false, selectedAlbum.googleAlbumId, emptyList(), photosPageToken)
                showImagePage(selectedAlbum, result)
                loadingState.postValue(true)
            }
        }

    /**
     * Unsupported items are skipped. Each element created starts selected and not displayed, and
     * carries the time it was built.
     */
    private fun toPickerElements(items: Collection<MediaItem>, album: Album): List<PickerElement> =
        items.mapNotNull {
            if (it.isSupportedImage()) {
                PickerElement(
                    isDisplayed = false,
                    selected = true,
                    accountId = getConfig().accountId,
                    data = GooglePhotosImage(
                        it.id,
                        it.baseUrl,
                        System.currentTimeMillis(),
                        PictureMetadata(
                            it.mediaMetadata.creationTime.time,
                            it.mediaMetadata.width.toInt(),
                            it.mediaMetadata.height.toInt()
                        )
                    ),
                    containerAlbum = album
                )
            } else {
                null
            }
        }

    private fun showAlbumPage(c: AlbumResult): Job =
        viewModelScope.launch(Dispatchers.Main) {
            albumsNextKey = c.nextKey
            // selectDefaultAlbum runs again after each album page is added.
            addAlbums(c.group)
            selectDefaultAlbum()
        }

    private fun showImagePage(d: Album, c: ImageResult): Job =
        viewModelScope.launch(Dispatchers.Main) {
            // A null token here stops refreshSelectedAlbum from requesting more pages.
            photosPageToken = c.nextPageToken
            c.mediaItems?.let {
                val pickerItems = toPickerElements(it, d)
                    .map { pickerItem -> MelreBexItem.ElementItem(pickerItem, d) }
                applySelectedElements(pickerItems)
            }
        }

    override fun getScope(): Job = viewModelScope.launch(Dispatchers.IO) {
        getAlbumsLoadingState().postValue(false)
        // When no album key is left, only the false state is posted.
        albumsNextKey?.let {
            val result = fetchAlbumsPage(it)
            showAlbumPage(result)
            getAlbumsLoadingState().postValue(true)
        }
    }

    override fun onAlbumSelected(albumItem: Album): Job =
        viewModelScope.launch(Dispatchers.IO) {
            photosPageToken = null
            val album = albumItem as GoogleAlbum
            // Small albums are loaded completely, everything else page by page
            val loadAll = !album.isAllAlbum && (album.mediaItemsCount ?: 0) <= 300
            val result = fetchImagesPage(loadAll, album.googleAlbumId, emptyList(), photosPageToken)
            // If this job was cancelled during the fetch, the result is discarded and nothing is
            // shown.
            if (isActive) {
                // The album header is selected before the photos are shown, and only for real
                // albums when the feature is enabled.
                if (getConfig().features.isAlbumHeaderEnabled() && !album.isAllAlbum) {
                    selectItem(MelreBexItem.AlbumItem(
                        album.cover,
                        album.name,
                        album.photoCount,
                        true,
                        albumItem))
                }
                showImagePage(album, result)
                loadingState.postValue(true)
            }
        }

    companion object
}
