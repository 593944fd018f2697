/*
 * Loads photo albums from the device, Instagram and Facebook and hands the results to caller
 * callbacks. The four album loaders follow one pattern: they call start, get a ViewModel for the
 * activity from the shared factory, begin loading, detach earlier observers, and then forward each
 * LiveData emission through getContentIfNotHandled. Photos of a single Facebook album are fetched
 * off the UI thread with blocking Graph API calls. They are parsed page by page into RemoteImage
 * items, stored on the album and delivered back on the UI thread.
 */
package com.evrolor.image.utils

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.google.gson.Gson
import com.evrolor.common.base.BaseActivity
import com.evrolor.common.tracking.TrackingHelper
import com.evrolor.common.utils.obtainViewModel
import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.beans.FacebookAlbum
import com.evrolor.image.beans.Metadata
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.RemoteImage
import com.evrolor.image.network.IInstagramAPI
import com.evrolor.image.network.responses.FacebookPhotoResponse
import com.evrolor.image.ui.smartalbum.viewmodel.AlbumViewModelFactory
import com.evrolor.image.ui.smartalbum.viewmodel.FacebookAlbumViewModel
import com.evrolor.image.ui.smartalbum.viewmodel.InstagramAlbumViewModel
import com.evrolor.image.ui.smartalbum.viewmodel.SystemAlbumViewModel
import com.evrolor.image.ui.smartalbum.viewmodel.SystemFolderViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import org.json.JSONException

/**
 * The injected Instagram API is used only by loadInstagramAlbums, which passes it on to its
 * ViewModel.
 */
class SmartAlumUtil @Inject constructor(private val iInstagramAPI: IInstagramAPI){
    fun loadSystemFolders(activity: BaseActivity, start: () -> Unit, completed: (PagedList<AlbumItem>?) -> Unit) {
        start.invoke()
        val viewModel = activity.obtainViewModel(SystemFolderViewModel::class.java, AlbumViewModelFactory.getInstance(activity))

        // Loading is started before the observer is attached, and emissions are forwarded from the
        // LiveData once an observer is attached.
        viewModel.loadImageFolders(activity)
        // Observers owned by this activity are cleared first, so calling this again on the same
        // activity leaves only the newest completed callback attached instead of stacking them.
        viewModel.getFolderList().removeObservers(activity)
        viewModel.getFolderList().observe(activity, Observer {
            completed(it.getContentIfNotHandled())
        })
    }

    fun loadLocalAlbums(activity: BaseActivity,
                        start: () -> Unit,
                        completed: (PagedList<AlbumItem>?) -> Unit) {
        start.invoke()
        val viewModel = activity.obtainViewModel(SystemAlbumViewModel::class.java, AlbumViewModelFactory.getInstance(activity))

        viewModel.loadPhotos(activity)
        // Same detach-then-observe order as the folder loader, so repeated calls replace the
        // callback instead of adding another.
        viewModel.getSmartAlbumList().removeObservers(activity)
        viewModel.getSmartAlbumList().observe(activity, Observer {
            completed(it.getContentIfNotHandled())
        })
    }

    fun loadInstagramAlbums(activity: BaseActivity,
                            accessToken: String,
                            start: () -> Unit,
                            completed: (PagedList<AlbumItem>?) -> Unit) {
        start.invoke()
        val viewModel = activity.obtainViewModel(InstagramAlbumViewModel::class.java, AlbumViewModelFactory.getInstance(activity))

        // The token string and the injected API are handed to the ViewModel, which performs the
        // Instagram request.
        viewModel.loadPhotos(accessToken, iInstagramAPI)
        viewModel.getInstaAlbumList().removeObservers(activity)
        viewModel.getInstaAlbumList().observe(activity, Observer {
            completed.invoke(it.getContentIfNotHandled())
        })
    }

    fun loadFacebookAlbums(activity: BaseActivity,
                           accessToken: AccessToken,
                           start: () -> Unit,
                           completed: (PagedList<AlbumItem>?) -> Unit) {
        start.invoke()
        val viewModel = activity.obtainViewModel(FacebookAlbumViewModel::class.java, AlbumViewModelFactory.getInstance(activity))

        // The Facebook SDK token is passed through unchanged; photos of a chosen album are fetched
        // separately by loadFacebookPhotos.
        viewModel.loadAlbums(accessToken)
        viewModel.getFacebookAlbumList().removeObservers(activity)
        viewModel.getFacebookAlbumList().observe(activity, Observer {
            completed.invoke(it.getContentIfNotHandled())
        })
    }


    fun loadFacebookPhotos(album: FacebookAlbum, start: () -> Unit, completed: (ArrayList<Picture>?) -> Unit) {
        // A cached album returns synchronously without calling start. For example, photoCount 12
        // with 12 stored items skips the network, and an album with photoCount 0 and no items
        // returns its empty list.
        if (album.photoCount == album.pictureItems.size) {
            completed.invoke(album.pictureItems)
            return
        }
        start.invoke()
        // The coroutine is launched on the UI dispatcher so that completed runs on the main
        // thread, while the blocking Graph requests run in CommonPool.
        launch(UI) {
            val result = async(CommonPool) {
                // The SDK's current token is used here, not one passed in by the caller.
                val currentAccessToken = AccessToken.getCurrentAccessToken()

                // For album id 123 the path becomes "/123/photos?fields=…&limit=100", asking only
                // for the fields listed in the companion object.
                val request = GraphRequest(
                        currentAccessToken,
                        "/" + album.id + "/photos?fields=$FACEBOOK_PHOTO_PATH_FIELDS&limit=$REQUEST_LIMIT",
                        null,
                        HttpMethod.GET
                )
                val response = request.executeAndWait()

                // Without a JSON body the result is null, so completed receives null and the album
                // keeps its old items.
                if (response?.jsonObject != null) {
                    val pictureItems = ArrayList<Picture>()
                    requestFacebookPhotos(pictureItems, response)
                    // The album's items are replaced by the fetched ones, so the next call can take
                    // the early return once the count matches photoCount.
                    album.pictureItems.clear()
                    // This mutation happens on the background thread, before completed runs on the
                    // UI thread.
                    album.addPictureItemAll(pictureItems)
                    pictureItems
                } else
                    null
            }
            completed.invoke(result.await())
        }
    }

    /**
     * Appends every usable photo from this response into pictureItems, then recurses into the next
     * page. A JSONException or ParseException stops all further parsing, but items already added
     * stay in the list.
     */
    fun requestFacebookPhotos(pictureItems: ArrayList<Picture>, response: GraphResponse) {
        try {
            if (null != response.jsonObject) {
                val gson = Gson()
                val obj = gson.fromJson(response.jsonObject.toString(), FacebookPhotoResponse::class.java)

                // An empty data array adds nothing, but the next-page request below is still
                // followed.
                if (obj != null && obj.data.isNotEmpty()) {
                    obj.data.forEach {
                        val images = it.images
                        if (images != null && images.isNotEmpty()) {
                            val original = it.getOriginal()
                            // Three variants are chosen per photo: the original, one for target
                            // size 640x480 and one for 300x300.
                            val mobile = it.getCloseImage(640, 480)
                            val thumbnail = it.getCloseImage(300, 300)
                            // An empty URL is only logged, and the item is still added.
                            if (original.source.isEmpty() || mobile.source.isEmpty() || thumbnail.source.isEmpty()) {
                                TrackingHelper.logException(Throwable("empty url fb image: [org: ${original.source}], [mob: ${mobile.source}, [thumb: ${thumbnail.source}"))
                            }

                            val place = it.place
                            // Coordinates stay 0.0 when the photo has no place or the place has no
                            // location.
                            var latitude = 0.0
                            var longitude = 0.0
                            if (place != null) {
                                val location = place.location
                                if (location != null) {
                                    latitude = location.latitude
                                    longitude = location.longitude

                                    val city = location.city
                                    val country = location.country
                                    val countryCode = location.countryCode
                                }
                            }

                            val dateStr: String
                            val backdatedTime = it.backdatedTime
                            // backdated_time wins when it is present and non-empty; otherwise
                            // created_time is used.
                            dateStr = if (backdatedTime == null || backdatedTime.isEmpty()) {
                                it.createdTime
                            } else {
                                backdatedTime
                            }

                            // The pattern expects Graph timestamps such as
                            // "2015-03-01T10:20:30+0000", where Z matches the +0000 offset. A
                            // timestamp that fails to parse throws ParseException, which ends this
                            // page and every later one.
                            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                            val date = dateFormatter.parse(dateStr)

                            // A negative width or height is stored as 0.
                            val picture = Metadata(
                                    date.time,
                                    if (original.width > 0) original.width else 0,
                                    if (original.height> 0) original.height else 0,
                                    latitude,
                                    longitude
                            )

                            val item = RemoteImage(
                                    original.source,
                                    mobile.source,
                                    thumbnail.source,
                                    picture
                            )

                            pictureItems.add(item)
                        }
                    }
                }

                // Follow the paging cursor and append the following pages into the same list
                val nextRequest = response.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT)
                // getRequestForPagedResults returns null on the last page, which ends the
                // recursion. Each further page runs synchronously on the same background thread
                // and appends into the same list.
                nextRequest?.let {
                    val nextResponse = nextRequest.executeAndWait()
                    requestFacebookPhotos(pictureItems, nextResponse)
                }
            }
        } catch (t: JSONException) {
            // Exceptions are swallowed, so the caller receives whatever was collected before the
            // failure.
            t.printStackTrace()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The place is expanded to its nested location fields so that latitude and longitude
         * arrive in the same response.
         */
        private const val FACEBOOK_PHOTO_PATH_FIELDS = "created_time,backdated_time,images,place{location{city,country,country_code,latitude,longitude}}"
        /**
         * Each Graph request asks for up to 100 photos, and further pages are fetched through the
         * paging cursor.
         */
        private const val REQUEST_LIMIT = 100
    }
}
