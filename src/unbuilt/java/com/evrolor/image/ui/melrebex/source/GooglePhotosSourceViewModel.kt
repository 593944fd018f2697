package com.evrolor.image.ui.melrebex.source

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import api.AlbumsResponse
import api.MediaItemsResponse

import com.evrolor.image.beans.Album
import com.evrolor.image.beans.GoogleAlbum
import com.evrolor.image.beans.GooglePhotosImage
import com.evrolor.image.beans.ImageMetadata
import com.evrolor.image.beans.PickerElement

import filter.MediaFilter

import googlephotos.ApiResult
import googlephotos.GooglePhotosHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import model.MediaItem

import picker.PickerRequest

import resources.R

class GooglePhotosSourceViewModel(
    private val context: Context,
    private val googlePhotosHelper: GooglePhotosHelper
) : ElementSourceViewModel() {

    private var mediaPageToken: String? = null

    private var albumsPageToken: String? = null

    private val isLoading = MutableLiveData<Boolean>().apply { value = false }

    val elementsLoading: LiveData<Boolean>
        get() = isLoading

    override fun loadInitialAlbums(): Job = viewModelScope.launch(Dispatchers.IO) {
        // The synthetic all-photos album is added before any fetched albums, so it always comes
        // first. Its null id makes media requests cover the whole library.
        addElements(
            listOf(
                GoogleAlbum(
                    null,
                    context.getString(R.string.main_all_photos),
                    "",
                    null,
                    true,
                    true,
                    pickerConfig.isAlbumSelectable
                )
            )
        )
        request = PickerRequest.Builder().withFilter(defaultFilter)
        notifyElementsChanged()
        val loadingJob = async {
            delay(250L)
            showLoadingAfterDelay()
        }
        val albumsResult = requestAlbumsPage(null)
        // Cancelling here means the delayed indicator only appears when the first album request
        // takes longer than 250 ms.
        loadingJob.cancel()
        postAlbumsResult(albumsResult)
        loadingState.postValue(true)
    }

    override fun loadMoreAlbums(): Job = viewModelScope.launch(Dispatchers.IO) {
        loadingState.postValue(false)
        // A null token means the last page was reached, so the loading state stays false and
        // nothing more is requested.
        if (albumsPageToken != null) {
            val albumsResult = requestAlbumsPage(albumsPageToken)
            postAlbumsResult(albumsResult)
            loadingState.postValue(true)
        }
    }

    override fun loadInitialElements(albumItem: Album): Job = viewModelScope.launch(Dispatchers.IO) {
        // Resetting the token makes each newly opened album start from its first page.
        mediaPageToken = null
        val album = albumItem as GoogleAlbum
        // small albums are loaded completely at once
        val preLoadData =
            !album.isAllAlbum && (album.mediaItemsCount == null || album.mediaItemsCount <= 300)
        val imageResult = loadMediaPage(
            isPreLoad = preLoadData,
            album.googleAlbumId,
            emptyList(),
            mediaPageToken
        )
        // If the job was cancelled, for example because another album was chosen, nothing from
        // this load is posted.
        if (!isActive) return@launch
        if (pickerConfig.suggestionSettings.isEnabled && !albumItem.isAllAlbum) {
            val allPickerItem = PickerRequest.AlbumItem(
                cover = album.cover,
                name = album.name,
                imageCount = album.photoCount,
                enabled = true,
                album = albumItem
            )
            addAlbumHeader(allPickerItem)
        }
        postImagesResult(album, imageResult)
        isLoading.postValue(true)
    }

    override fun loadMoreElements(): Job = viewModelScope.launch(Dispatchers.IO) {
        isLoading.postValue(false)
        // A null token means the album is exhausted, and after an error this is also true. No
        // request is made and the loading flag stays false.
        if (mediaPageToken != null) {
            val album = currentAlbum as GoogleAlbum
            val result = loadMediaPage(false, album.googleAlbumId, emptyList(), mediaPageToken)
            postImagesResult(album, result)
            isLoading.postValue(true)
        }
    }

    private fun loadMediaPage(
        isPreLoad: Boolean,
        albumId: String?,
        loadedMediaItems: List<MediaItem>,
        nextPageToken: String?
    ): ImageResult {
        var mediaItems = loadedMediaItems
        var token = nextPageToken
        var response: MediaItemsResponse
        do {
            setLoading(true)
            val result = googlePhotosHelper.fetchMediaItems(
                albumId = albumId,
                pageSize = PAGE_SIZE,
                mediaToken = token,
                filter = if (albumId == null) MediaFilter(
                    listOf(MediaFilter.MediaType.PHOTO)
                ) else null
            )
            response = when (result) {
                is ApiResult.Success -> result.value

                is ApiResult.Error -> {
                    // On a failed request the items gathered so far are kept, and a null token
                    // with isLastResponse true stops any further paging for this album.
                    return ImageResult(mediaItems, null, true)
                }
            }
            mediaItems = mediaItems + response.mediaItems.orEmpty()
            // Preloading keeps fetching until the last page, so with PAGE_SIZE 100 an album of up
            // to 300 items takes about three requests. Without preloading only one page is fetched
            // per call.
            val needMoreData = isPreLoad && !response.isLastResponse
            token = response.nextPageToken
        } while (needMoreData)
        return ImageResult(mediaItems, token, response.isLastResponse)
    }

    private suspend fun requestAlbumsPage(paginationKey: String?): AlbumResult {
        var token = paginationKey
        var response: AlbumsResponse
        do {
            showLoadingAfterDelay()
            val result = googlePhotosHelper.fetchAlbums(
                pageSize = 30,
                mediaToken = token
            )
            response = when (result) {
                is ApiResult.Success -> result.value

                is ApiResult.Error -> {
                    return AlbumResult(emptyList(), null)
                }
            }
            val hasAlbums = response.albums != null
            val hasNextPage = response.nextPageToken != null
            // continue requesting albums pages if there is next page and no one is found yet
            val needMoreData = !hasAlbums && hasNextPage
            token = response.nextPageToken
        } while (needMoreData)
        // Albums with a null or zero item count are dropped, so a page can yield fewer than 30
        // albums.
        val group = response.albums?.filter { album -> (album.mediaItemsCount ?: 0) > 0 }
            ?.map { GoogleAlbum(it, pickerConfig.isAlbumSelectable) }
            .orEmpty()
        return AlbumResult(group, response.nextPageToken)
    }

    /**
     * Holds one page of albums and the token for the next page, which is null when there are no
     * more pages.
     */
    private data class AlbumResult(
        val group: List<Album>,
        val nextKey: String?
    )

    /**
     * Holds the items collected so far, the token for the next page and whether the listing is
     * finished.
     */
    private data class ImageResult(
        val mediaItems: List<MediaItem>?,
        val nextPageToken: String?, val isLastResponse: Boolean
    )

    /**
     * The token and the elements are updated together on the main thread, so later pages read the
     * token set by the previous result.
     */
    private fun postAlbumsResult(result: AlbumResult) = viewModelScope.launch(Dispatchers.Main) {
        albumsPageToken = result.nextKey
        addElements(result.group)
        notifyElementsChanged()
    }

    private fun postImagesResult(album: Album, result: ImageResult) =
        viewModelScope.launch(Dispatchers.Main) {
            mediaPageToken = result.nextPageToken

            result.mediaItems?.let { items ->
                addElementItems(
                    items.toPickerElements(albumItem = album).map { pickerElement ->
                        PickerRequest.PickerElementItem(
                            element = pickerElement,
                            album = album
                        )
                    }
                )
            }
        }

    /**
     * Only supported images become picker elements. Other media items are skipped, so the result
     * can be shorter than the input.
     */
    private fun Collection<MediaItem>.toPickerElements(
        albumItem: Album
    ): List<PickerElement> {
        val pickerElements = mutableListOf<PickerElement>()
        forEach { item ->
            val pickerElement = when {
                item.isSupportedImage -> PickerElement(
                    false,
                    true,
                    pickerConfig.isElementSelectable,
                    GooglePhotosImage(
                        id = item.id,
                        baseUrl = item.baseUrl,
                        addedDate = System.currentTimeMillis(),
                        metadata = ImageMetadata(
                            captureDate = item.mediaMetadata.creationTime.time,
                            width = item.mediaMetadata.width.toInt(),
                            height = item.mediaMetadata.height.toInt()
                        )
                    ),
                    albumItem
                )

                else -> null
            }
            pickerElement?.let { item -> pickerElements.add(item) }
        }
        return pickerElements
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
