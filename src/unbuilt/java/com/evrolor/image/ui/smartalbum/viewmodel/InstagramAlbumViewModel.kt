/*
 * Builds a paged list of Instagram photos, with a single all-photos album followed by one album
 * per year, and republishes each new PagedList to the UI as an Event. loadPhotos wires a
 * LivePagedListBuilder to InstaDataSourceFactory, whose InstaDataSource fetches pages of recent
 * media by max id. Each page's images are sorted into year groups. The last year group of a page
 * is held back in LastAlbum until a later page closes it or paging ends. That held-back state
 * lives in the data source, so it is shared across its loadInitial and loadAfter calls.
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

import com.evrolor.common.Event
import com.evrolor.common.base.BaseActivity
import com.evrolor.common.utils.DateUtils
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.R
import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.beans.InstaAlbum
import com.evrolor.image.beans.Metadata
import com.evrolor.image.beans.RemoteImage
import com.evrolor.image.network.IInstagramAPI
import com.evrolor.image.network.entities.instagram.Data
import com.evrolor.image.network.entities.instagram.Images

import java.io.IOException

class InstagramAlbumViewModel(private val activity: BaseActivity) : AndroidViewModel(
    activity.provideApp()
) {
    companion object {
        private const val TAG = "AlbumViewModel"
        private const val REQUEST_LIMIT = 100
    }

    /**
     * Assigned only by loadPhotos, so onCleared checks isInitialized before touching it in case
     * photos were never loaded.
     */
    private lateinit var _instaAlbumList: LiveData<PagedList<AlbumItem>>
    val instaAlbumList: MutableLiveData<Event<PagedList<AlbumItem>>> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        Logjourni.d(TAG, "InstagramAlbumViewModel.onCleared($this)")
        AlbumViewModelFactory.destroyInstance()
        // Detaching the current PagedList stops it from requesting further pages after the
        // ViewModel is gone.
        if (::_instaAlbumList.isInitialized) _instaAlbumList.value?.detach()
    }

    fun loadPhotos(accessToken: String, iInstagramAPI: IInstagramAPI) {
        // Each request asks for 100 items. Fetching the next page starts within 6 items of the
        // end. Paging requires maxSize to be at least pageSize + 2 × prefetchDistance, so 100 + 2
        // × 6 = 112 is the smallest allowed value.
        val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(REQUEST_LIMIT)
                .setPageSize(REQUEST_LIMIT)
                .setPrefetchDistance(6)
                .setMaxSize(112)
                .setEnablePlaceholders(false)
                .build()
        _instaAlbumList = LivePagedListBuilder(InstaDataSourceFactory(activity, accessToken, iInstagramAPI), config).build()

        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // active. Each PagedList is wrapped in a fresh Event.
        _instaAlbumList.observe(activity, Observer<PagedList<AlbumItem>> { albumList ->
            Logjourni.i(TAG, "InstagramAlbumViewModel.Observed")
            instaAlbumList.value = Event(albumList)
        })
    }

    /**
     * group holds the year albums to show; a null nextKey tells the paging library there are no
     * more pages.
     */
    private data class DataLoadResult(val group: List<AlbumItem>, val nextKey: String?)

    private class InstaDataSourceFactory(private val activity: BaseActivity, private val accessToken: String,
                                         private val iInstagramAPI: IInstagramAPI) : DataSource.Factory<String?, AlbumItem>() {
        /**
         * A new data source, with fresh LastAlbum state, is created each time the list is built or
         * invalidated.
         */
        override fun create(): DataSource<String?, AlbumItem> {
            return InstaDataSource(activity, accessToken, iInstagramAPI)
        }

    }

    private class InstaDataSource(private val activity: BaseActivity, private val accessToken: String,
                                  private val iInstagramAPI: IInstagramAPI) : PageKeyedDataSource<String?, AlbumItem>() {
        /**
         * Carries the all-photos album and the year group still open at the end of the last page
         * between load calls.
         */
        private val lastAlbum: LastAlbum

        /**
         * Nothing loads backwards because loadInitial reports a null previous key.
         */
        override fun loadBefore(params: LoadParams<String?>, callback: LoadCallback<String?, AlbumItem>) {}

        override fun loadInitial(params: LoadInitialParams<String?>, callback: LoadInitialCallback<String?, AlbumItem>) {
            // A non-null starting key is needed, because loadInstagramPhotos returns an empty
            // result right away for null.
            val result = loadInstagramPhotos("")
            val albumItems: MutableList<AlbumItem> = mutableListOf()
            // The all-photos album is always the first item. Its pictures are appended in place as
            // later pages arrive.
            albumItems.add(lastAlbum.allPhotos)
            albumItems.addAll(result.group)
            callback.onResult(albumItems, null, result.nextKey)
        }

        override fun loadAfter(params: LoadParams<String?>, callback: LoadCallback<String?, AlbumItem>) {
            val result = loadInstagramPhotos(params.key)
            callback.onResult(result.group, result.nextKey)
        }

        private fun loadInstagramPhotos(firstMaxId: String?): DataLoadResult {
            var maxId = firstMaxId

            var yearGroups: MutableList<InstaAlbum>
            var nextAlbum: List<InstaAlbum>
            // Keep fetching while a page only filled the still-open last year group
            do {
                yearGroups = mutableListOf()
                // Only the caller's first key can be null here, since the loop exits before it
                // sees a null next key.
                if (maxId == null) {
                    return DataLoadResult(yearGroups, null)
                }

                // Network failures, error statuses and empty pages all end paging quietly with only
                // the still-open year group and no next key.
                val response = try {
                    iInstagramAPI.getSelfMediaRecent(accessToken, REQUEST_LIMIT, maxId).execute()
                } catch (e: IOException) {
                    return endWithOpenGroup(yearGroups)
                }
                if (!response.isSuccessful) { // status code 有問題
                    return endWithOpenGroup(yearGroups)
                }
                val body = response.body()!!
                if (body.data.size == 0) {
                    return endWithOpenGroup(yearGroups)
                }
                // Re-adding the open group first lets findYearGroups keep appending photos of the
                // same year to it.
                lastAlbum.year?.let { yearGroups.add(it) }

                // Videos are skipped, and carousels are expanded into their non-video children,
                // each becoming its own image.
                val items = body.data.filter { it.type != "video" }
                for (item in items) {
                    if ("carousel" == item.type) {
                        val carouselMedias = item.carouselMedia.filter { it.type != "video" }
                        val carouselItems = carouselMedias.map {
                            val images = it.images
                            initInstaRemoteImage(item, images)
                        }
                        carouselItems.forEach{
                            findYearGroups(yearGroups, it)
                        }
                    } else {
                        val images = item.images
                        findYearGroups(yearGroups, initInstaRemoteImage(item, images))
                    }
                }

                // Every group but the last is complete. For example, a page of 2021 and 2020
                // photos gives [2021, 2020], so only 2021 is ready and 2020 may continue. A page
                // holding only 2020 leaves this empty, and another page is fetched.
                nextAlbum = yearGroups.dropLast(1)
                maxId = body.pagination.nextMaxId
            } while (maxId != null && nextAlbum.isEmpty())

            // While more pages remain, the open group is withheld. On the final page, every group,
            // including the open one, is returned.
            if(maxId != null) {
                 yearGroups = nextAlbum.toMutableList()
            }

            // Only returned groups feed the all-photos album, so a withheld group's photos are
            // counted once, when it is finally returned.
            lastAlbum.allPhotos.addPictureItemAll(yearGroups.flatMap { it.pictureItems})

            return DataLoadResult(yearGroups, maxId)
        }

        /**
         * Reached before any photo of the current page is grouped, so the result is just the
         * still-open group, which is then closed by a null key.
         */
        private fun endWithOpenGroup(yearGroups: MutableList<InstaAlbum>): DataLoadResult {
            lastAlbum.year?.let { yearGroups.add(it) }
            lastAlbum.allPhotos.addPictureItemAll(yearGroups.flatMap { it.pictureItems })
            return DataLoadResult(yearGroups, null)
        }

        /**
         * Width and height stay 0 unless both standard-resolution sizes are positive. createdTime
         * is in seconds, so 1600000000 becomes 1600000000000 ms.
         */
        private fun initInstaRemoteImage(data: Data, images: Images): RemoteImage {
            var imageWidth = 0
            var imageHeight = 0
            if (images.standardRes.width > 0 && images.standardRes.height > 0) {
                imageWidth = images.standardRes.width
                imageHeight = images.standardRes.height
            }
            return RemoteImage(
                images.standardRes.url,
                images.standardRes.url,
                images.lowRes.url, Metadata(
                    data.createdTime * 1000,
                    imageWidth,
                    imageHeight,
                    data.latitude,
                    data.longitude
                )
            )
        }

        private fun findYearGroups(albumItems: MutableList<InstaAlbum>,
                                   pictureItem: RemoteImage) {

            // "Year Groups"
            val toYear = lastAlbum.year
            val currentProfileYear = DateUtils.getYear(pictureItem.metadata.date)
            // A new group starts when none is open or the photo's year differs. For example, an
            // open 2021 group and a 2020 photo add a 2020 group, which becomes the open one.
            if (toYear == null || DateUtils.getYear(toYear.startDate) != currentProfileYear) {
                val groupName = activity.getString(R.string.trip_create_daily_life_random_title4, currentProfileYear)
                albumItems.add(
                    InstaAlbum(groupName, pictureItem.metadata.date, "",
                                pictureItem.orgUrl,
                                pictureItem.mobileUrl)
                )
                lastAlbum.year = albumItems.last()
                // The first photo that starts a group also becomes the all-photos cover while that
                // album has none.
                if (lastAlbum.allPhotos.hasNoCover) {
                    lastAlbum.allPhotos.coverUrl = pictureItem.orgUrl
                    lastAlbum.allPhotos.thumbUrl = pictureItem.mobileUrl
                }
            }
            lastAlbum.year!!.addPictureItem(pictureItem)
        }

        private data class LastAlbum(val allPhotos: InstaAlbum, var year: InstaAlbum?)

        init {
            /**
             * No year group is open until the first photo is sorted.
             */
            lastAlbum = LastAlbum(
                    InstaAlbum(activity.getString(R.string.main_all_photos), System.currentTimeMillis(), true),
                    null
            )
        }
    }

}
