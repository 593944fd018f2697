/*
 * Loads a user's Facebook albums and their photos through Graph API requests and turns them into
 * picker rows. Albums come in pages of 30 tracked by the cursor in albumsAfterKey, and photos come
 * in pages of 100 tracked by the paged-results request in currentRequest. Network work runs on
 * Dispatchers.IO, and postAlbumsResult and postImagesResult apply the results on Dispatchers.Main.
 * Each photo page goes through parseImagesPage into RemoteImage values, then through
 * groupRemoteImages, which adds date group headers under the current AlbumHeader.
 * loadInitialElements must run before loadMoreElements, because it resets the paging state and
 * sets currentAlbum.
 */
package com.evrolor.image.ui.melrebex.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.RemoteImage
import com.evrolor.image.ui.melrebex.source.TalretorElementSourceViewModel.ElementsGroupingMode
import d4.b0_2
import el.LoggingHelper
import el.TrackingHelper
import gm.PickerItem
import gm.PickerItem.AlbumHeader
import gm.PickerItem.ElementRow
import gm.PickerItem.GroupHeader
import gm.PickerItem.GroupHeader.Key
import gm.PickerItem.PickerListBuilder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Locale
import ji.e_2
import jm.ElementSourceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ml.AlbumItem
import ml.FacebookAlbumItem
import ml.RemoteImageMeta
import ml.getCreateZonedDateTime
import org.json.JSONException
import zl.AlbumsResponse
import zl.ImagesResponse

/**
 * The three lateinit fields must be assigned before any load method runs, since the fetch paths
 * read accessToken and parseImagesPage writes to loggingHelper.
 */
class FacebookSourceViewModel : ElementSourceViewModel() {

    lateinit var elementSource: TrackingHelper

    lateinit var loggingHelper: LoggingHelper

    /**
     * Authorizes every GraphRequest built here, and its n() value forms the path of the albums
     * request.
     */
    lateinit var accessToken: AccessToken

    private val mutableLoadingState = b0_2<Boolean>()
    val loadingState: LiveData<Boolean>
        get() = mutableLoadingState


    /**
     * Header of the album being loaded; groupRemoteImages and markGroupComplete dereference it
     * with !!, so loadInitialElements must set it before any photo page is posted.
     */
    private var currentAlbum: AlbumHeader? = null
    /**
     * Last open date group, kept across pages so that a page continuing the same date appends to
     * the existing header instead of opening a new one.
     */
    private var currentGroup: GroupHeader? = null
    /**
     * Request for the next photo page; null means there are no more pages.
     */
    private var currentRequest: GraphRequest? = null
    /**
     * Cursor from the last album page; when it is null, loadMoreAlbums fetches nothing.
     */
    private var albumsAfterKey: String? = null

    init {
        mutableLoadingState.p(false)
    }


    /**
     * A nextRequest of null marks the last page of an album.
     */
    data class ImageResult(
        val group: List<RemoteImage>,
        val nextRequest: GraphRequest?
    )

    data class AlbumResult(
        val group: List<AlbumItem>,
        val nextKey: String?
    )

    override fun loadInitialAlbums() = viewModelScope.launch(Dispatchers.IO) {
        setLoading(true)
        val albumsResult = fetchAlbumsPage(null)

        setAlbums(albumsResult.group)
        setItems(PickerListBuilder().withAlbum(selectedAlbum()))
        notifyItemsChanged()

        /**
         * The cursor is stored only after the list is built, so loadMoreAlbums continues after the
         * page already shown.
         */
        albumsAfterKey = albumsResult.nextKey
        pagingLoadingState().m(true)
    }

    private fun fetchAlbumsPage(after: String?): AlbumResult {
        // Clears the stored albums only before fetching the first page.
        if (after.isNullOrEmpty()) {
            clearAlbums()
        }
        val albums = arrayListOf<AlbumItem>()

        // For example, a cursor "abc" adds "&after=abc", while a null or empty cursor adds
        // nothing, so the request starts at the first page.
        val afterStr = if (after.isNullOrEmpty()) "" else "&after=$after"
        val apiParams = "id,type,name,cover_photo{images},photo_count,place{location{country,country_code}}"
        // The path is "/", then the accessToken.n() value, then "/albums", asking for the listed
        // fields 30 at a time.
        val graphRequest = GraphRequest(accessToken, "/" + accessToken.n() + "/albums?fields=" + apiParams + "&limit=30" + afterStr, null, HttpMethod.GET)
        val response = graphRequest.i()

        // A missing response or a null d() gives an empty list and no cursor, which stops album
        // paging.
        return if (response == null || response.d() == null) {
            AlbumResult(albums, null)
        } else {
            parseAlbumsPage(albums, response)
        }
    }

    private fun parseAlbumsPage(
        albums: MutableList<AlbumItem>,
        response: GraphResponse
    ): AlbumResult {
        var lastResponse = response
        var lastAlbumsResponse: AlbumsResponse? = null
        // Follows the next pages until one of them yields a supported album
        while (true) {
            // A page without d() ends the search with the albums gathered so far and no cursor.
            val json = lastResponse.d() ?: return AlbumResult(albums, null)

            val albumsResponse = e_2().i(json.toString(), AlbumsResponse::class.java)
            lastAlbumsResponse = albumsResponse

            // Unsupported albums are dropped, and each kept album is wrapped with the album config
            // from settings.
            albumsResponse.data.mapNotNullTo(albums) {
                if (it.isSupportedAlbum()) {
                    FacebookAlbumItem(it, config = settings().albumConfig)
                } else {
                    null
                }
            }

            if (albums.isNotEmpty()) {
                break
            }

            // When there is no next page, the loop ends even if the list is still empty.
            val nextRequest = lastResponse.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT) ?: break
            lastResponse = nextRequest.i()
        }
        // The cursor comes from the last page read, so pages skipped for having no supported
        // albums are not requested again.
        return AlbumResult(albums, lastAlbumsResponse?.paging?.cursors?.after)
    }

    override fun loadInitialElements(albumItem: AlbumItem) = viewModelScope.launch(Dispatchers.IO) {
        // Clearing these first keeps the previous album's pending request and open group out of
        // the new album.
        currentRequest = null
        currentGroup = null
        currentAlbum = null

        // Only FacebookAlbumItem is accepted; any other AlbumItem makes this cast throw
        // ClassCastException.
        val album = (albumItem as FacebookAlbumItem).album

        val albumHeader = AlbumHeader(
            albumItem.cover,
            albumItem.name,
            albumItem.photoCount,
            false,
            albumItem
        ).also { currentAlbum = it }

        // The header is added to the list only when enabled, but currentAlbum is set either way
        // because grouping needs it.
        if (settings().display.showAlbumHeaders) {
            addAlbumHeader(albumHeader)
        }

        setLoading(true)

        val params =
            "created_time,backdated_time,images,place{location{city,country,country_code,latitude,longitude}}"
        val graphReq = GraphRequest(accessToken, "/${album.id}/photos?fields=${params}&limit=100", null, HttpMethod.GET)
        val resultResponse = graphReq.i()
        // The coroutine may be cancelled while waiting for the response, for example when another
        // album is opened, and then nothing is posted.
        if (isActive) {
            val result = parseImagesPage(resultResponse)
            var nextRequest = result.nextRequest
            postImagesResult(albumItem, result)

            // Albums with up to 300 photos are loaded completely, larger ones page by page on demand
            if (albumItem.photoCount <= 300) {
                // For example, 250 photos arrive as pages of 100, 100 and 50 in this loop, while
                // an album of 301 photos loads only its first 100 here and the rest through
                // loadMoreElements.
                while (nextRequest != null && isActive) {
                    val imageResult = parseImagesPage(nextRequest.i())
                    // Checked again after each response so that a cancelled load posts no further
                    // page.
                    if (!isActive) break
                    nextRequest = imageResult.nextRequest
                    postImagesResult(albumItem, imageResult)
                }
            }

            mutableLoadingState.m(true)
        }
    }

    /**
     * When albumsAfterKey is null, only the first m(false) call takes effect.
     */
    override fun loadMoreAlbums() = viewModelScope.launch(Dispatchers.IO) {
        pagingLoadingState().m(false)
        albumsAfterKey?.let { after ->
            val results = fetchAlbumsPage(after)
            postAlbumsResult(results)
            pagingLoadingState().m(true)
        }
    }

    override fun loadMoreElements() = viewModelScope.launch(Dispatchers.IO) {
        mutableLoadingState.m(false)
        val currentRequest = currentRequest ?: return@launch

        val result = parseImagesPage(currentRequest.i())
        // Requires a selected album; the !! throws if none is selected.
        postImagesResult(selectedAlbumItem()!!, result)
        mutableLoadingState.m(true)
    }

    /**
     * Runs on Main so that the cursor and the album list change on the same thread that reads them
     * for the UI.
     */
    private fun postAlbumsResult(result: AlbumResult) = viewModelScope.launch(Dispatchers.Main) {
        albumsAfterKey = result.nextKey
        setAlbums(result.group)
        notifyItemsChanged()
    }

    private fun postImagesResult(album: AlbumItem, result: ImageResult) = viewModelScope.launch(Dispatchers.Main) {
        currentRequest = result.nextRequest
        // isLast lets groupRemoteImages close the final group and mark the album complete.
        val isLast = result.nextRequest == null
        addElements(groupRemoteImages(result.group, isLast, currentAlbum!!, album))
    }

    private fun parseImagesPage(r: GraphResponse?): ImageResult {
        setLoading(true)
        // A missing response gives an empty page with no next request, which ends paging.
        if (r == null || r.d() == null) {
            return ImageResult(listOf(), null)
        }

        try {
            val data = e_2().i(r.d().toString(), ImagesResponse::class.java)
            val list = mutableListOf<RemoteImage>()
            if (data != null && data.data.isNotEmpty()) {
                for (imageItem in data.data) {
                    val images = imageItem.images
                    // Photos without any image variants are skipped.
                    if (images == null || images.isEmpty()) {
                        continue
                    }

                    val orgImageData = imageItem.original
                    val mobImageData = imageItem.getCloseImage(640, 480)
                    val thumbImageData = imageItem.getCloseImage(300, 300)
                    // An empty source is only logged, and the image is still added to the list.
                    if (orgImageData.source.isEmpty() || mobImageData.source.isEmpty() || thumbImageData.source.isEmpty()) {
                        loggingHelper.logError(
                            Throwable(
                                "empty url fb image: " +
                                        "[org: " + orgImageData.source + "], " +
                                        "[mob: " + mobImageData.source + ", " +
                                        "[thumb: " + thumbImageData.source
                            )
                        )
                    }

                    val location = imageItem.place?.location
                    // Without a location, both coordinates are 0.0.
                    val latitude = location?.latitude ?: 0.000000
                    val longitude = location?.longitude ?: 0.000000

                    // backdatedTime wins when it is non-empty, otherwise createdTime is used; the
                    // pattern expects an offset written like +0000, and an unparsable value throws
                    // ParseException, which discards the whole page.
                    val photoDateString = imageItem.backdatedTime?.takeIf { it.isNotEmpty() } ?: imageItem.createdTime
                    val photoDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(photoDateString)
                    // Zero or negative sizes are stored as 0.
                    val photoWidth = if (orgImageData.width > 0) orgImageData.width else 0
                    val photoHeight = if (orgImageData.height > 0) orgImageData.height else 0
                    val remoteImage = RemoteImage(
                        orgImageData.source,
                        mobImageData.source,
                        thumbImageData.source,
                        RemoteImageMeta(photoDate.time, photoWidth, photoHeight, latitude, longitude)
                    )
                    list.add(remoteImage)
                }
            }

            // The next request is built from the paging data of this response; it is null on the
            // last page.
            val nextRequest = r.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT)
            return ImageResult(list, nextRequest)
        } catch (e: JSONException) {
            return ImageResult(listOf(), null)
        } catch (e: ParseException) {
            return ImageResult(listOf(), null)
        }
    }

    /**
     * Reuses an element already in pickerElements() that equals the image, so its existing state
     * carries over; otherwise a new PickerElement is built.
     */
    private fun groupRemoteImages(images: List<RemoteImage>, isLast: Boolean, album: AlbumHeader, albumItem: AlbumItem): List<PickerItem> {
        val items = arrayListOf<PickerItem>()
        images.forEachIndexed { imageIndex, image ->
            val element = pickerElements().firstOrNull {
                it.equals(image)
            } ?: PickerElement(false, true, settings().display.style, image, albumItem)

            var newGroup: GroupHeader? = null
            if (settings().display.groupByDate) {
                // When currentGroup's key matches the element's creation date, the image joins
                // that group; otherwise, including when there is no group yet, a new header is
                // opened. In Month mode, two photos from the same month share one header, and a
                // photo from the next month opens a new one.
                val isNewGroup = currentGroup?.key?.matches(element.protoElement.getCreateZonedDateTime()) ?: false
                if (!isNewGroup) {
                    val zonedDate = element.protoElement.getCreateZonedDateTime()
                    val groupKey = when (elementsGroupingMode()) {
                        ElementsGroupingMode.Day -> Key.Day(zonedDate.toLocalDate())
                        ElementsGroupingMode.Month -> Key.Month(YearMonth.from(zonedDate))
                    }
                    newGroup = newGroup(albumItem, items, album, groupKey)
                }
            }

            // Opening a new group marks the previous one complete; on the last image of the last
            // page, the open group, and any group opened for that image, are marked complete too.
            if ((isLast && imageIndex == images.lastIndex) || newGroup != null) {
                currentGroup?.run {
                    markGroupComplete(isLast, this)
                }
                if (isLast && imageIndex == images.lastIndex && newGroup != null) {
                    markGroupComplete(isLast, newGroup)
                }
            }

            if (newGroup != null) {
                currentGroup = newGroup
            }

            // With grouping off and no group open, the element is only added as a row.
            currentGroup?.elements?.add(element)

            items.add(
                ElementRow(
                    element,
                    albumItem
                )
            )
        }
        return items
    }

    /**
     * The album's completion follows isLast, so the album counts as complete only after its last
     * page is processed.
     */
    private fun markGroupComplete(isLast: Boolean, group: GroupHeader) {
        group.isComplete = true
        currentAlbum!!.isComplete = isLast
    }

    /**
     * The header goes into items before the row of the image that opened it and is also registered
     * in album.groups.
     */
    private fun newGroup(albumItem: AlbumItem, items: ArrayList<PickerItem>, album: AlbumHeader, key: Key): GroupHeader {
        val newGroup = GroupHeader(key, false, albumItem)
        items.add(newGroup)
        album.groups.add(newGroup)
        return newGroup
    }

    companion object
}
