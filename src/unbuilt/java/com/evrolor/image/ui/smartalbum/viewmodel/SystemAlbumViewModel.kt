/*
 * Turns the device's JPEG and PNG photos into smart albums for paging. The factory reads every
 * matching image row into memory, and its data source serves them in two stages. The first page is
 * a single all-photos album. Each later page scans fixed-size windows of that list into year
 * groups and trip groups. Open groups carry over between windows through one shared LastGroup. The
 * view model builds the paged LiveData and forwards each PagedList, wrapped in an Event, while the
 * activity's lifecycle is active.
 */
package com.evrolor.image.ui.smartalbum.viewmodel

import android.database.Cursor
import android.graphics.BitmapFactory
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.provider.MediaStore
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
import com.evrolor.common.bean.OwnUserProfileImpl
import com.evrolor.common.tracking.TrackingHelper
import com.evrolor.common.utils.DateUtils
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.R
import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.beans.ImageGroup
import com.evrolor.image.beans.Metadata
import com.evrolor.image.beans.SmartAlbum
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.helpers.PictureHelper
import java.io.File
import java.io.IOException
import java.util.Locale

class SystemAlbumViewModel(activity: BaseActivity) :
    AndroidViewModel(activity.provideApp()) {

    /**
     * Public stream the UI observes; each new PagedList from the internal source is wrapped in an
     * Event before it is set here.
     */
    val smartAlbumList = MutableLiveData<Event<PagedList<AlbumItem>>>()
    /**
     * Built only by loadPhotos, so any access before that call must check isInitialized, as
     * onCleared does.
     */
    private lateinit var _smartAlbumList: LiveData<PagedList<AlbumItem>>

    /**
     * Must be called before smartAlbumList emits anything; calling it again builds a fresh source
     * and adds another observer.
     */
    fun loadPhotos(activity: BaseActivity) {
        with(PagedList.Config.Builder()) {
            setInitialLoadSizeHint(REQUEST_LIMIT)
            setPageSize(REQUEST_LIMIT)
            setPrefetchDistance(6)
            // 200 + 6 * 2 = 212, the smallest maxSize Paging accepts for a page size of 200 and a
            // prefetch distance of 6.
            setMaxSize(REQUEST_LIMIT + 6 * 2)
            setEnablePlaceholders(false)
            build()
        }.also { config ->
            _smartAlbumList = LivePagedListBuilder(SystemDataSourceFactory(getApplication()), config).build()
        }

        _smartAlbumList.observe(activity, Observer<PagedList<AlbumItem>> { pagedList ->
            Logjourni.i("AlbumViewModel", "SystemAlbumViewModel.Observed")

            smartAlbumList.value = Event(pagedList)
        })
    }

    /**
     * Releases the factory-held instance and detaches the current PagedList so no further pages
     * are loaded for it.
     */
    override fun onCleared() {
        super.onCleared()
        Logjourni.d("AlbumViewModel", "SystemAlbumViewModel.onCleared($this)")
        AlbumViewModelFactory.destroyInstance()
        if (::_smartAlbumList.isInitialized) _smartAlbumList.value?.detach()
    }

    private class SystemDataSourceFactory(private val app: BaseApplication) :
        DataSource.Factory<Int, AlbumItem>() {

        /**
         * Each create, including after an invalidation, queries MediaStore again and reads the
         * whole result synchronously before the source exists.
         */
        override fun create() = SystemDataSource(app, getAllSystemImages(getDataSourceCursor()))

        /**
         * The selection expands to one path NOT LIKE clause ANDed with the MIME type alternatives.
         * The argument array lists the folder patterns first, then the MIME types, so its order
         * must follow the placeholder order. Rows sort newest DATE_TAKEN first, with DATE_ADDED
         * ascending breaking ties.
         */
        private fun getDataSourceCursor() = ContentResolverCompat.query(
            app.contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            IMAGE_PROJECTION,
            "$SELECTION_FOLDERS AND ($SELECTION)",
            NONSUPPORT_FOLDERS + SUPPORT_MIME_TYPES,
            "${IMAGE_PROJECTION[1]} DESC, ${IMAGE_PROJECTION[7]}",
            null
        )

        /**
         * Returns one SystemImage per row whose path is non-null and exists on disk, in cursor
         * order. The cursor is closed here.
         */
        private fun getAllSystemImages(cursor: Cursor): List<SystemImage> {
            val start = System.currentTimeMillis()
            val systemImageList = mutableListOf<SystemImage>()
            Logjourni.i("AlbumViewModel", "SystemDataSource - load count: ${cursor.count}")
            if (cursor.count > 0) {
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                cursor.moveToFirst()
                do {
                    // A continue inside do-while still runs the moveToNext condition, so a row
                    // with a null path is skipped rather than looping forever.
                    val data = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[0])) ?: continue
                    val file = File(data)
                    if (file.exists()) {
                        val datetaken = cursor.getLong(cursor.getColumnIndex(IMAGE_PROJECTION[1]))
                        var width = cursor.getFloat(cursor.getColumnIndex(IMAGE_PROJECTION[2])).toInt()
                        var height = cursor.getFloat(cursor.getColumnIndex(IMAGE_PROJECTION[3])).toInt()
                        val orientation = cursor.getInt(cursor.getColumnIndex(IMAGE_PROJECTION[4]))
                        val lat = cursor.getDouble(cursor.getColumnIndex(IMAGE_PROJECTION[5]))
                        val lng = cursor.getDouble(cursor.getColumnIndex(IMAGE_PROJECTION[6]))

                        // When MediaStore has no size, only the image bounds are decoded from the
                        // file, without pixels, to fill width and height.
                        if (width <= 0 || height <= 0) {
                            BitmapFactory.decodeFile(data, options)
                            width = options.outWidth
                            height = options.outHeight
                        }

                        // Rotated images report their size swapped, for example a 4000x3000 entry
                        // at 90 degrees becomes 3000x4000.
                        if (orientation == 90 || orientation == 270) {
                            val temp = width
                            width = height
                            height = temp
                        }

                        val localUri = Uri.fromFile(file).toString()
                        val metadata = Metadata(datetaken, width, height, lat, lng)
                        systemImageList.add(SystemImage(data, localUri, metadata))
                    }
                } while (cursor.moveToNext())
                // Timing is reported only when there were rows to read.
                recordPerformance(start, cursor.count)
            }
            cursor.close()

            return systemImageList
        }
    }

    private class SystemDataSource(
        private val app: BaseApplication,
        private val images: List<SystemImage>
    ) : PageKeyedDataSource<Int, AlbumItem>() {

        /**
         * Shared state across loadAfter calls: the still-open year group and trip group from the
         * previous window, which seed the next grouping.
         */
        private val lastGroup = LastGroup(null, null)
        private val geocoder: Geocoder by lazy {
            Geocoder(app, Locale.getDefault())
        }

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, AlbumItem>
        ) {
            // The first page is always one all-photos album holding every image. Next key 0 makes
            // the first loadAfter start scanning at index 0. With no images, a null next key ends
            // paging.
            if (images.size > 0) {
                val albumItems = mutableListOf<AlbumItem>()
                albumItems.add(
                    SmartAlbum(1,
                        app.getString(R.string.main_all_photos),
                        System.currentTimeMillis(),
                        true,
                        images)
                )
                callback.onResult(albumItems, null, 0)
            } else {
                callback.onResult(emptyList(), null, null)
            }
        }

        /**
         * The initial load passes null as the previous key, so Paging never has earlier pages to
         * request.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, AlbumItem>
        ) { }

        /**
         * params.key is the start index into images, and the returned nextKey is where the
         * following window begins, or null at the end.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, AlbumItem>) {
            val result = groupSystemImages(params.key)
            Logjourni.d("AlbumViewModel", "SystemDataSource.loadAfter(current=${params.key}, after=${result.nextKey})")

            callback.onResult(result.group, result.nextKey)
        }

        /**
         * Keeps scanning windows until one yields a completed qualifying album or the list ends.
         * With 450 images, windows are 0-199 (next 200), 200-399 (next 400), then 400-449 (next
         * null). With 201 images, 0 + 200 >= lastIndex 200, so one window takes all 201.
         */
        private fun groupSystemImages(startIdx: Int): DataLoadResult {
            var fromIdx = startIdx
            var groups = emptyList<ImageGroup>()
            var yearAlbum = emptyList<ImageGroup>()
            var tripAlbums = emptyList<ImageGroup>()
            var nextIdx: Int? = null

            do {
                val last = fromIdx + REQUEST_LIMIT
                val until = if (last >= images.lastIndex) null else last
                val loaded = images.subList(fromIdx, until ?: images.size)

                Logjourni.i("AlbumViewModel", "SystemDataSource - load from ${fromIdx} until ${loaded.lastIndex}, total: ${loaded.size}")

                groups = groupImages(loaded)
                // group type 1 is a year group, type 2 a trip group
                yearAlbum = groups.filter { it.type == 1 }.dropLast(1).filter { it.images.size > 50 }
                tripAlbums = groups.filter { it.type == 2 }.dropLast(1).filter { it.images.size > 20 }
                nextIdx = if ((until ?: images.size) < images.lastIndex) {
                    fromIdx + loaded.size
                } else {
                    null
                }

                // Windows with no qualifying group are skipped. Their small completed groups are
                // discarded, and only the open groups carry forward through lastGroup.
                if (nextIdx != null && yearAlbum.isEmpty() && tripAlbums.isEmpty()) {
                    fromIdx = nextIdx
                } else {
                    break
                }
            } while (true)

            val group = mutableListOf<AlbumItem>()
            val userInfo = app.commonSPManager().loadUserInfo<OwnUserProfileImpl>()
            // An empty first name is used when no stored profile exists.
            val firstname = userInfo?.user?.firstName ?: ""

            group.addAll(tripAlbums.map { createNewAlbum(firstname, it) })
            group.addAll(yearAlbum.map { createNewAlbum(DateUtils.getYear(it.startDate).toString(), it) })
            // On the final window the held-back last trip and year groups are emitted too, but
            // only if isValid accepts them.
            if (nextIdx == null) {
                groups.lastOrNull { it.type == 2 }
                    ?.takeIf { it.isValid }
                    ?.apply { group.add(createNewAlbum(firstname, this)) }

                groups.lastOrNull { it.type == 1 }
                    ?.takeIf { it.isValid }
                    ?.apply { group.add(createNewAlbum(DateUtils.getYear(this.startDate).toString(), this)) }
            }

            return DataLoadResult(group, nextIdx)
        }

        /**
         * Year groups (type 1) get a fixed title. Callers pass the year string in place of
         * firstname, so it becomes that title's format argument. Other types get a random trip
         * title. Location and country are copied onto the album.
         */
        fun createNewAlbum(firstname: String, imageGroup: ImageGroup): SmartAlbum {
            val title =  when (imageGroup.type) {
                1 -> app.getString(R.string.trip_create_daily_life_random_title4, firstname)
                else -> randomTitle(firstname, imageGroup.locationName)
            }
            return SmartAlbum(imageGroup.type, title, imageGroup.startDate, false, imageGroup.images).apply {
                locationName = imageGroup.locationName
                countryCode = imageGroup.countryCode
            }
        }

        private fun randomTitle(firstname: String, location: String?): String {
            // Math.random() is in [0, 1), so the index is 0 to 3 and each title is equally likely.
            return when ((Math.random() * 4).toInt()) {
                0 -> app.getString(R.string.trip_create_random_title0, firstname, location ?: "")
                1 -> app.getString(R.string.trip_create_random_title1, firstname, location ?: "")
                2 -> app.getString(R.string.trip_create_random_title2, firstname, location ?: "")
                else -> app.getString(R.string.trip_create_random_title3, firstname, location ?: "")
            }
        }

        /**
         * Builds year groups and trip groups in one pass over the window, each list starting from
         * the group left open last time. The result lists year groups first, then trip groups
         * after neighbours in the same country are merged.
         */
        private fun groupImages(pictureItems: List<SystemImage>): List<ImageGroup> {
            val yearGroups = mutableListOf<ImageGroup>().apply {
                lastGroup.year?.let { add(it) }
            }
            val tripGroups = mutableListOf<ImageGroup>().apply {
                lastGroup.trip?.let { add(it) }
            }
            for (pictureItem in pictureItems) {
                findYearGroups(yearGroups, pictureItem)
                findTripGroups(tripGroups, pictureItem)
            }

            return mutableListOf<ImageGroup>().apply {
                addAll(yearGroups)
                addAll(mutableListOf<ImageGroup>().apply {
                    for (tripGroup in tripGroups) {
                        mergeTripImageGroupsByLocation(this, tripGroup)
                    }
                })
            }
        }

        /**
         * An image joins the newest trip group when it is within MAX_CITY_GEO_BOUNDARY of that
         * group's last location or within 24 hours of its end date. Otherwise it starts a new
         * group.
         */
        private fun findTripGroups(tripImageGroups: MutableList<ImageGroup>, image: SystemImage) {
            tripImageGroups.lastOrNull()?.let { group ->
                val location = Location("").apply {
                    latitude = image.metadata.lat
                    longitude = image.metadata.lng
                }
                if (PictureHelper.isGeoClose(group.lastImageLocation, location, MAX_CITY_GEO_BOUNDARY)
                    || PictureHelper.isTimeClose(group.endDate, image.metadata.date, MAX_TIME_DISTANCE_NEIGHBORHOOD)) {
                    group.addImage(image)
                    // Reverse geocoding runs only on images that join an existing group, and only
                    // while the group still lacks a name or country. A group that never gets a
                    // second image stays unnamed. A failed lookup leaves the fields empty, so the
                    // next joining image tries again.
                    if (group.locationName.isNullOrEmpty() || group.countryCode.isNullOrEmpty()) {
                        try {
                            geocoder.getFromLocation(location.latitude, location.longitude, 1).firstOrNull()?.let { addr ->
                                if (!addr.locality.isNullOrEmpty()) {
                                    // A locality is preferred as the name, with the country name
                                    // used only when there is no locality.
                                    group.locationName = addr.locality
                                } else if (!addr.countryName.isNullOrEmpty()) {
                                    group.locationName = addr.countryName
                                }
                                if (!addr.countryCode.isNullOrEmpty()) {
                                    group.countryCode = addr.countryCode
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    createNewTripImageGroup(tripImageGroups, image)
                }
            } ?: createNewTripImageGroup(tripImageGroups, image)
        }

        fun createNewTripImageGroup(tripAlbums: MutableList<ImageGroup>, image: SystemImage) {
            tripAlbums.add(ImageGroup(2).apply {
                addImage(image)
            })
        }

        /**
         * prevGroup defaults to the last merged group at call time. Its non-null assertion holds
         * because the condition checks that the list is non-empty first.
         */
        private fun mergeTripImageGroupsByLocation(imageGroups: MutableList<ImageGroup>, curGroup: ImageGroup,
                                                   prevGroup: ImageGroup? = imageGroups.lastOrNull()) {
            if (imageGroups.isNotEmpty() && !curGroup.countryCode.isNullOrEmpty()
                    && curGroup.countryCode == prevGroup!!.countryCode) {
                // Consecutive groups sharing a non-empty country code are replaced by one combined
                // group holding the previous group's images, then the current group's.
                imageGroups.removeAt(imageGroups.lastIndex)
                val countryDisplayName = { c: String -> Locale("", c).displayName }
                // If only one group has a name, that name is kept. If neither or both do, the
                // country's display name is used, for example Paris then Lyon under FR becomes
                // France in an English locale.
                val locationName = if (curGroup.locationName.isNullOrEmpty()) {
                    if (prevGroup.locationName.isNullOrEmpty()) {
                        countryDisplayName(curGroup.countryCode!!)
                    } else {
                        prevGroup.locationName
                    }
                } else {
                    if (prevGroup.locationName.isNullOrEmpty()) {
                        if (curGroup.locationName.isNullOrEmpty()) {
                            countryDisplayName(curGroup.countryCode!!)
                        } else {
                            curGroup.locationName
                        }
                    } else {
                        countryDisplayName(curGroup.countryCode!!)
                    }
                }

                // lastGroup.trip is updated on every call, so after the loop it points at the
                // newest merged group, which seeds the next window.
                lastGroup.trip = ImageGroup(2, curGroup.countryCode, locationName).apply {
                    addImages(prevGroup.images)
                    addImages(curGroup.images)
                }
            } else {
                lastGroup.trip = curGroup
            }

            imageGroups.add(lastGroup.trip!!)
        }

        /**
         * Starts a new year group whenever the image's year differs from the current group's
         * end-date year. Because images are sorted by date taken descending, photos from 2021,
         * 2021 and 2020 give two groups of 2 and 1.
         */
        private fun findYearGroups(groupItems: MutableList<ImageGroup>, pictureItem: SystemImage) {
            with(lastGroup) {
                val currentYear = DateUtils.getYear(pictureItem.metadata.date)
                val year = year
                if (year == null || DateUtils.getYear(year.endDate) != currentYear) {
                    groupItems.add(ImageGroup(1))
                    lastGroup.year = groupItems.last()
                }
                lastGroup.year!!.addImage(pictureItem)
            }
        }

        private data class DataLoadResult(val group: List<AlbumItem>, val nextKey: Int?)
        private data class LastGroup(var year: ImageGroup?, var trip: ImageGroup?)
    }

    companion object {
        /**
         * Columns are read by position throughout the file: 0 path, 1 date taken, 2 to 3 size, 4
         * orientation, 5 to 6 coordinates, 7 date added. Reordering this array changes every
         * lookup.
         */
        private val IMAGE_PROJECTION = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.Images.ImageColumns.LATITUDE,
            MediaStore.Images.ImageColumns.LONGITUDE,
            MediaStore.Images.ImageColumns.DATE_ADDED
        )
        /**
         * Each pattern produces one NOT LIKE placeholder and one leading selection argument.
         */
        private val NONSUPPORT_FOLDERS = arrayOf("%Screenshots%")
        private val SELECTION_FOLDERS =
            NONSUPPORT_FOLDERS.joinToString(separator = " OR ") { "${IMAGE_PROJECTION[0]} NOT LIKE ?" }
        private val SUPPORT_MIME_TYPES =
            arrayOf("image/jpeg", "image/png")
        private val SELECTION =
            SUPPORT_MIME_TYPES.joinToString(separator = " OR ") { "${MediaStore.Images.Media.MIME_TYPE}=?" }

        /**
         * 20.0F * 1000 = 20000, passed to isGeoClose as the distance limit.
         */
        private const val MAX_CITY_GEO_BOUNDARY = 20.0F * 1000        // max boundary radius of a city-level area
        /**
         * Serves both as the page size and as the number of images scanned per grouping window.
         */
        private const val REQUEST_LIMIT = 200
        /**
         * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day on the millisecond DATE_TAKEN scale.
         */
        private const val MAX_TIME_DISTANCE_NEIGHBORHOOD = 1000L * 60 * 60 * 24

        private fun recordPerformance(start: Long, dataCount: Int) {
            val elapsed = System.currentTimeMillis() - start
            Logjourni.e("AlbumViewModel", "SystemDataSource - end loading: $elapsed")
            // Only reads taking longer than 2000 ms are reported to tracking.
            if (elapsed > 2000) {
                TrackingHelper.reportPerformance(
                    "$elapsed ms to load $dataCount system images",
                    "Spent too long time to load system images")
            }
        }
    }
}
