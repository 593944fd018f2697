/*
 * Loads the device's JPEG and PNG images from MediaStore and exposes them as a paged list of
 * albums: first one album holding every loaded image, then albums grouped by the year the images
 * were taken. loadImageFolders builds a LivePagedListBuilder over SystemDataSourceFactory. The
 * factory's create runs the MediaStore query and reads the whole cursor into a SystemImage list
 * before handing it to a new SystemDataSource. The data source's initial load returns the
 * all-images album with next key 0. Each loadAfter then groups the next slice of images by year,
 * carrying the still-open last group in lastGroup between calls. Every PagedList the live data
 * emits is republished through folderList wrapped in an Event, and onCleared detaches the current
 * list.
 */
package com.evrolor.image.ui.smartalbum.viewmodel

import android.app.Application
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore.Images.Media
import androidx.core.content.ContentResolverCompat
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
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.tracking.TrackingHelper
import com.evrolor.common.utils.DateUtils
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.R
import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.beans.ImageGroup
import com.evrolor.image.beans.Metadata
import com.evrolor.image.beans.SmartAlbum
import com.evrolor.image.beans.SystemImage
import java.io.File

class SystemFolderViewModel(activity: BaseActivity) : AndroidViewModel(activity.provideApp() as Application) {

    /**
     * Set only by loadImageFolders, so onCleared checks isInitialized before touching it.
     */
    private lateinit var _folderList: LiveData<PagedList<AlbumItem>>
    val folderList: MutableLiveData<Event<PagedList<AlbumItem>>> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        Logjourni.d(TAG, "SystemFolderViewModel.onCleared($this)")
        AlbumViewModelFactory.destroyInstance()
        // Detaching stops the current PagedList from loading more pages; without the isInitialized
        // check, a ViewModel whose loadImageFolders never ran would throw here.
        if (::_folderList.isInitialized) _folderList.value?.detach()
    }

    /**
     * The activity is used only as the observer's lifecycle owner; calling this again replaces
     * _folderList, while the earlier observer stays on the old live data.
     */
    fun loadImageFolders(activity: BaseActivity) {
        // Placeholders are off, so the list holds only the albums that loadInitial and loadAfter
        // have delivered so far.
        val pagedListConfig = PagedList.Config.Builder()
            .setInitialLoadSizeHint(REQUEST_LIMIT)
            .setPageSize(REQUEST_LIMIT)
            .setPrefetchDistance(6)
            .setMaxSize(212)
            .setEnablePlaceholders(false)
            .build()
        // Paging calls the factory's create on each new data source, so the MediaStore query runs
        // again whenever the data source is invalidated.
        val pagedListLiveData = LivePagedListBuilder(SystemDataSourceFactory(getApplication()), pagedListConfig).build()

        _folderList = pagedListLiveData
        _folderList.observe(
            activity,
            Observer { setFolderList: PagedList<AlbumItem> ->
                Logjourni.i(TAG, "SystemAlbumViewModel.Observed")
                this@SystemFolderViewModel.folderList.setValue(Event(setFolderList))
            }
        )
    }

    /**
     * Keeps the full image list in memory; paging only controls how much of it is grouped into
     * year albums per call.
     */
    private class SystemDataSource(
        private val app: BaseApplication,
        private val images: List<SystemImage>
    ) : PageKeyedDataSource<Int, AlbumItem>() {

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, AlbumItem>) {
            // With no images both keys are null, so paging never calls loadAfter.
            if (images.isNotEmpty()) {
                val folder = mutableListOf<AlbumItem>()
                val title = app.getString(R.string.main_all_photos)
                val folderTs = System.currentTimeMillis()
                // The all-photos album has type 1, is marked automatic and is dated with the
                // current time rather than any image date.
                folder.add(SmartAlbum(type = 1, automatically = true, title = title, date = folderTs, images = images))
                // Next key 0 makes the first loadAfter start grouping at the first image.
                callback.onResult(folder, null, 0)
            } else {
                callback.onResult(listOf(), null, null)
            }
        }

        data class DataLoadResult(val group: List<AlbumItem>, val nextKey: Int?)
        private data class LastGroup(var year: ImageGroup?)

        /**
         * Holds the group still open at the end of the previous grouping pass; since it is shared
         * across loadAfter calls, those calls must come in key order, which paging keeps by
         * passing back each returned nextKey.
         */
        private val lastGroup = LastGroup(null)

        /**
         * Groups images from startIdx in slices of REQUEST_LIMIT, holding back the last group
         * because it may continue in the next slice. If a slice yields no finished group and more
         * images remain, the loop reads the next slice into the same open group. For 450 images:
         * key 0 reads 0 to 200 with next key 200, key 200 reads 200 to 400 with next key 400, and
         * key 400 reads 400 to 450, returns a null key and also emits the final group.
         */
        private fun groupSystemImages(startIdx: Int): DataLoadResult {
            var from = startIdx
            var nextStartKey: Int? = null
            var groups = mutableListOf<ImageGroup>()
            var groupItems = mutableListOf<ImageGroup>()

            while (true) {
                nextStartKey = null
                val sources = images
                // The end is clamped to the list size once from plus REQUEST_LIMIT is not below
                // lastIndex; for 201 images, 200 is not below 200, so one slice reads the whole
                // list.
                val to = (from + REQUEST_LIMIT).let {
                    if (it < sources.lastIndex) it else sources.size
                }
                val sublist = sources.subList(from, to).also {
                    val lastIndex = it.lastIndex
                    Logjourni.i(TAG, "SystemDataSource - load from ${from} until $lastIndex, total: ${it.size}")
                }
                groups = mutableListOf<ImageGroup>().apply {
                    addAll(groupImages(sublist))
                }
                // The last group may still continue on the next page, so it is held back
                groupItems = groups.dropLast(1).toMutableList()

                // No next key is set once the slice reaches the end, which stops the loop and lets
                // the held-back group be emitted.
                if (to < sources.lastIndex) {
                    nextStartKey = from + sublist.size
                }
                // Leaves on the last slice, or as soon as at least one finished group exists.
                if (nextStartKey == null || groupItems.isNotEmpty()) {
                    break
                }
                from = nextStartKey
            }

            /**
             * Albums are ordered by start date, newest first, within this page only.
             */
            return DataLoadResult(
                group = (mutableListOf<AlbumItem>().apply {
                    // Titles use the year of each group's start date.
                    addAll(groupItems.map { createNewAlbum(DateUtils.getYear(it.startDate).toString(), it) })
                    groups.lastOrNull()?.let {
                        if (nextStartKey == null) {
                            add(createNewAlbum(DateUtils.getYear(it.startDate).toString(), it))
                        }
                    }
                }).sortedByDescending { it.startDate },
                nextKey = nextStartKey
            )
        }

        /**
         * Type 1 groups get a fixed title with the year; other types pick a random title built
         * from the year and the location name, which is empty when absent.
         */
        fun createNewAlbum(year: String, group: ImageGroup): SmartAlbum {
            val randomTitle = if (group.type == 1) {
                app.getString(R.string.trip_create_daily_life_random_title4, year)
            } else {
                val location = group.locationName ?: ""
                val randomNumber = (Math.random() * 4).toInt()
                when (randomNumber + 1) {
                    0 -> app.getString(R.string.trip_create_random_title0, year, location)
                    1 -> app.getString(R.string.trip_create_random_title1, year, location)
                    2 -> app.getString(R.string.trip_create_random_title2, year, location)
                    else -> app.getString(R.string.trip_create_random_title3, year, location)
                }
            }
            return SmartAlbum(
                type = group.type,
                title = randomTitle,
                date = group.startDate,
                automatically = false,
                images = group.images
            ).apply {
                // Location and country are copied onto the album after construction.
                locationName = group.locationName
                countryCode = group.countryCode
            }
        }

        /**
         * Starts with the open group from the previous pass so same-year images keep filling it,
         * then copies the result into a new list.
         */
        private fun groupImages(pictureItems: List<SystemImage>): MutableList<ImageGroup> {
            return mutableListOf<ImageGroup>()
                .apply {
                    lastGroup.year?.let { add(it) }
                    pictureItems.forEach { pictureItem ->
                        findYearGroups(this, pictureItem)
                    }
                }.run {
                    mutableListOf<ImageGroup>().apply {
                        addAll(this@run)
                    }
                }
        }

        /**
         * Opens a new group when none is open or the image's year differs from the year of the
         * open group's end date, then adds the image to whichever group is open. With the cursor
         * sorted newest first, a year change means the previous group gets no more images.
         */
        private fun findYearGroups(
            groupItems: MutableList<ImageGroup>,
            pictureItem: SystemImage
        ) {
            val year = lastGroup.year
            val currentYear = DateUtils.getYear(pictureItem.metadata.date)
            if (year == null || DateUtils.getYear(year.endDate) != currentYear) {
                groupItems.add(ImageGroup(1))
                lastGroup.year = groupItems.last()
            }
            lastGroup.year!!.addImage(pictureItem)
        }

        /**
         * Never called, because loadInitial passes a null previous key.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, AlbumItem>
        ) {
        }

        /**
         * params.key is the image index returned as the previous nextKey; a null nextKey in the
         * result ends paging.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, AlbumItem>) {
            val nextAlbumStartIdx = params.key
            val result = groupSystemImages(nextAlbumStartIdx)
            Logjourni.d(
                TAG,
                "SystemDataSource.loadAfter(current=${params.key}, after=${result.nextKey})"
            )
            callback.onResult(result.group, result.nextKey)
        }
    }

    private class SystemDataSourceFactory(private val app: BaseApplication) : DataSource.Factory<Int, AlbumItem>() {

        override fun create(): DataSource<Int, AlbumItem> = SystemDataSource(app, getAllSystemImages(getDataSourceCursor()))

        /**
         * The selection becomes _data NOT LIKE ? AND (mime_type=? OR mime_type=?) with arguments
         * %Screenshots%, image/jpeg and image/png, so folder patterns must come first in the
         * concatenated arguments. Rows are sorted by date taken, newest first, then by bucket
         * name.
         */
        private fun getDataSourceCursor(): Cursor = ContentResolverCompat.query(
            app.contentResolver,
            Media.EXTERNAL_CONTENT_URI,
            IMAGE_PROJECTION,
            SELECTION_FOLDERS + " AND (" + SELECTION + ")",
            NONSUPPORT_FOLDERS + SUPPORT_MIME_TYPES,
            IMAGE_PROJECTION[1] + " DESC, " + IMAGE_PROJECTION[7],
            null
        )

        /**
         * Copies every row whose file still exists into a SystemImage, storing width and height as
         * displayed after orientation.
         */
        private fun getAllSystemImages(cursor: Cursor): List<SystemImage> {
            val beginTs = System.currentTimeMillis()
            return mutableListOf<SystemImage>().apply {
                Logjourni.i(TAG, "SystemDataSource - load count: ${cursor.count}")
                if (cursor.count > 0) {
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    cursor.moveToFirst()
                    do {
                        val data = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[0]))
                        val file = File(data)
                        // Rows whose file no longer exists are skipped; in a do-while, continue
                        // jumps to moveToNext.
                        if (!file.exists()) {
                            continue
                        }
                        val time = cursor.getLong(cursor.getColumnIndex(IMAGE_PROJECTION[1]))
                        var width = cursor.getFloat(cursor.getColumnIndex(IMAGE_PROJECTION[2])).toInt()
                        var height = cursor.getFloat(cursor.getColumnIndex(IMAGE_PROJECTION[3])).toInt()
                        val orientation = cursor.getInt(cursor.getColumnIndex(IMAGE_PROJECTION[4]))
                        val latitude = cursor.getDouble(cursor.getColumnIndex(IMAGE_PROJECTION[5]))
                        val longitude = cursor.getDouble(cursor.getColumnIndex(IMAGE_PROJECTION[6]))

                        // When MediaStore gives no usable size, only the image bounds are decoded,
                        // which fills outWidth and outHeight without allocating pixels.
                        if (width <= 0 || height <= 0) {
                            BitmapFactory.decodeFile(data, options)
                            width = options.outWidth
                            height = options.outHeight
                        }
                        // For 90 or 270 degrees, width and height swap, so a 4000 by 3000 row
                        // becomes 3000 by 4000.
                        val rotatedWidth = if (orientation == 90 || orientation == 270) height else width
                        val rotatedHeight = if (orientation == 90 || orientation == 270) width else height

                        val image = Uri.fromFile(file).toString()
                        val metadata = Metadata(time, rotatedWidth, rotatedHeight, latitude, longitude)
                        add(SystemImage(data, image, metadata))
                    } while (cursor.moveToNext())
                    // Timing is recorded only when rows were read.
                    recordPerformance(beginTs, cursor.count)
                }
                // Closed after every row is copied, since the data source keeps only the list.
                cursor.close()
            }
        }
    }

    companion object {
        /**
         * Sets both the paged list page size and the number of images read per grouping slice.
         */
        private const val REQUEST_LIMIT = 200
        /**
         * Columns are read by position: index 0 is the path, 1 the date and main sort key, 2 to 6
         * size, orientation and location, and 7 the secondary sort.
         */
        private val IMAGE_PROJECTION = arrayOf(
            Media.DATA,
            Media.DATE_TAKEN,
            Media.WIDTH,
            Media.HEIGHT,
            Media.ORIENTATION,
            Media.LATITUDE,
            Media.LONGITUDE,
            Media.BUCKET_DISPLAY_NAME
        )
        private val NONSUPPORT_FOLDERS = arrayOf(
            "%Screenshots%",
        )
        /**
         * Builds one NOT LIKE clause on the path column per excluded pattern.
         */
        private val SELECTION_FOLDERS = Array(NONSUPPORT_FOLDERS.size) { IMAGE_PROJECTION[0] }.joinToString(separator = " OR ") { "$it NOT LIKE ?" }
        private val SUPPORT_MIME_TYPES = arrayOf("image/jpeg", "image/png")
        /**
         * Builds one equality clause on the MIME type per supported type, joined with OR.
         */
        private val SELECTION = Array(SUPPORT_MIME_TYPES.size) { Media.MIME_TYPE }.joinToString(separator = " OR ") { "$it=?" }

        /**
         * Reports to tracking only above 2000 ms; 2500 ms for 1000 images reports "2500 ms to load
         * 1000 system images".
         */
        private fun recordPerformance(beginTs: Long, dataCount: Int) {
            val endTs = System.currentTimeMillis()
            val millis = endTs - beginTs
            Logjourni.e(TAG, "SystemDataSource - end loading: $millis")
            if (millis > 2000L) {
                TrackingHelper.reportPerformance("$millis ms to load $dataCount system images", "Spent too long time to load system images")
            }
        }
    }
}
