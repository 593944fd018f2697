/*
 * Pages a user's Facebook albums into a PagedList of AlbumItem and republishes each list as an
 * Event. loadAlbums builds the paging pipeline from a data source factory, and each data source
 * makes blocking Graph API requests keyed by the "after" cursor. loadInitial starts with no
 * cursor, and loadAfter passes on the cursor from the previous page. Each load skips over response
 * pages that hold no valid, supported album. onCleared detaches the current list, but only once
 * loadAlbums has set it.
 */
package com.evrolor.image.ui.smartalbum.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.google.gson.Gson
import com.evrolor.common.Event
import com.evrolor.common.base.BaseActivity
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.beans.FacebookAlbum
import com.evrolor.image.network.entities.facebook.FacebookRemoteAlbum
import com.evrolor.image.network.responses.FacebookAlbumResponse

import java.util.ArrayList

class FacebookAlbumViewModel(private val activity: BaseActivity) : AndroidViewModel(activity.provideApp()) {

    companion object {
        private const val FACEBOOK_ALBUM_PATH_FIELDS = "id,type,name,cover_photo{images},photo_count,place{location{country,country_code}}"
        private const val REQUEST_LIMIT = 50
    }

    /**
     * Set only by loadAlbums, so onCleared checks isInitialized before using it.
     */
    private lateinit var _facebookAlbumList: LiveData<PagedList<AlbumItem>>

    val facebookAlbumList = MutableLiveData<Event<PagedList<AlbumItem>>>()

    override fun onCleared() {
        super.onCleared()
        Logjourni.d("AlbumViewModel", "FacebookAlbumViewModel.onCleared($this)")
        AlbumViewModelFactory.destroyInstance()
        // Detaching stops the current PagedList from loading further pages after the view model is
        // gone.
        if (::_facebookAlbumList.isInitialized) _facebookAlbumList.value?.detach()
    }

    fun loadAlbums(accessToken: AccessToken) {
        // The paging library requires maxSize to be at least pageSize + 2 × prefetchDistance,
        // which is 50 + 2 × 6 = 62, so this config sits at that minimum.
        val config = PagedList.Config.Builder().setInitialLoadSizeHint(REQUEST_LIMIT)
                .setPageSize(REQUEST_LIMIT).setPrefetchDistance(6).setMaxSize(62).setEnablePlaceholders(false)
                .build()
        _facebookAlbumList = LivePagedListBuilder(FacebookAlbumDataSourceFactory(accessToken), config).build()
        // The observer is bound to the activity's lifecycle, so updates are forwarded only while
        // it is active.
        _facebookAlbumList.observe(activity, Observer {
            Logjourni.i("AlbumViewModel", "FacebookAlbumViewModel.Observed")
            facebookAlbumList.value = Event(it)
        })
    }

    private class FacebookAlbumDataSourceFactory(private val accessToken: AccessToken) : DataSource.Factory<String, AlbumItem>() {
        override fun create(): DataSource<String, AlbumItem> = FacebookAlbumDataSource(accessToken)
    }

    private class FacebookAlbumDataSource(private val accessToken: AccessToken) : PageKeyedDataSource<String, AlbumItem>() {

        override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, AlbumItem>) {
            val result = loadFacebookAlbums(null)
            // A null previous key marks the first page as having nothing before it.
            callback.onResult(result.group, null, result.nextKey)
        }

        override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, AlbumItem>) {
            val result = loadFacebookAlbums(params.key)
            callback.onResult(result.group, result.nextKey)
        }

        /**
         * loadInitial reports no key before the first page, so paging only moves forward.
         */
        override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, AlbumItem>) {
            // nothing
        }

        private fun loadFacebookAlbums(nextKey: String?): DataLoadResult {
            val facebookAlbums = ArrayList<AlbumItem>()
            // A null or empty key requests the first page, while a key such as "abc" appends
            // "&after=abc".
            val pageParam = if (nextKey.isNullOrEmpty()) "" else "&after=$nextKey"
            val response = GraphRequest(accessToken, "/" + accessToken.userId + "/albums?fields=" +
                    FACEBOOK_ALBUM_PATH_FIELDS + "&limit=$REQUEST_LIMIT" + pageParam, null, HttpMethod.GET).executeAndWait()

            // A missing response or JSON body gives an empty group and a null key, which ends
            // paging.
            return if (response == null || response.jsonObject == null)
                DataLoadResult(facebookAlbums, null)
            else requestFacebookAlbums(facebookAlbums, response)
        }

        private fun requestFacebookAlbums(facebookAlbums: MutableList<AlbumItem>, firstResponse: GraphResponse): DataLoadResult {
            var graphResponse: GraphResponse = firstResponse
            var nextKey: String? = null
            var facebookResponse: FacebookAlbumResponse? = null
            // Follow the next pages until one of them contains a supported album
            while (true) {
                // A follow-up page without JSON returns the empty list with a null key.
                val jsonObject = graphResponse.jsonObject ?: return DataLoadResult(facebookAlbums, null)
                facebookResponse = Gson().fromJson(jsonObject.toString(), FacebookAlbumResponse::class.java)
                for (album: FacebookRemoteAlbum in facebookResponse.data) {
                    if (album.isValid && album.isSupportedAlbum) {
                        facebookAlbums.add(FacebookAlbum(album))
                    }
                }
                // The loop stops at the first page that yields any kept album, so one result can
                // be smaller than REQUEST_LIMIT.
                if (facebookAlbums.isNotEmpty()) {
                    break
                }

                // With no next page, the loop exits with an empty list.
                val request = graphResponse.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT) ?: break
                graphResponse = request.executeAndWait()
            }

            // The cursor comes from the last page parsed, so the next loadAfter resumes after any
            // pages skipped here.
            nextKey = facebookResponse?.paging?.cursors?.after

            return DataLoadResult(facebookAlbums, nextKey)
        }

        /**
         * A null nextKey tells the paging library that no later page exists.
         */
        private data class DataLoadResult(val group: List<AlbumItem>, val nextKey: String?)

    }
}
