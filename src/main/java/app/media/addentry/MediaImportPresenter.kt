/*
 * Collects images and videos shared into the app into one list and then hands that list, with a
 * chosen trip, to the next screen, or returns a trip choice to the calling activity.
 * handleSharedIntent walks the picker's uris on an IO coroutine, and importUri routes each uri
 * either to a MediaStore query or to a copy into the cache directory; each successful path appends
 * a SystemImage or SystemVideo to the shared videos list under its lock. The trip-list callbacks
 * then read that list, the stored trip id and the entry origin. loadTrips fills mTrips
 * asynchronously, so getTrips returns an empty list until that load has run.
 */
package app.media.addentry

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.lifecycleScope
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemVideo
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListActivity
import com.evrolor.talretor.ui.lormerix.LormeRixActivity
import app.base.BaseActivity
import app.image.glide.ImageUtil
import app.journal.AppNavigator
import app.journal.EntryHelper
import app.lormerix.EntryScreenMode
import app.media.MediaStoreHelper
import app.media.extractVideoMetadata
import app.picker.ImagePicker
import app.profile2.TripRepository
import app.ui.DataRegistry
import app.resources6.StringIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.ActivityUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java8.util.stream.IntStreams

/**
 * The context is cast to AddEntryTripListActivity, BaseActivity and CoroutineScope in different
 * methods, so it must be all three, or those methods throw ClassCastException.
 */
class MediaImportPresenter(
    private val context: Context,
    mView: ImportTaskView,
    private val intentHelper: AppNavigator,
    private val entryHelper: EntryHelper,
    private val tripRepository: TripRepository,
    private val mediaStoreHelper: MediaStoreHelper
) : AddEntryTripListView {
    /**
     * Stays null until setEntryOrigin is called; addTrip compares it by identity, so null takes
     * the branch that returns the selected trip as an activity result.
     */
    private var entryOrigin: AddEntrySource? = null
    /**
     * Set by selectTrip; loadTrips moves the trip with this id to the front, and refreshList
     * returns it as a result.
     */
    private var tripId = 0
    /**
     * Null until loadTrips runs; each load replaces it with a new list before fetching.
     */
    private var mTrips: ArrayList<LocalTripItem>? = null
    /**
     * importImageFromMediaStore reads each of these columns with getColumnIndexOrThrow, so
     * dropping one here makes that import throw.
     */
    private val mMediaProjection = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT)
    private val mMediaQueryArgs = ImageUtil.imageMimeTypes()

    /**
     * The two ? placeholders are bound in order from mMediaQueryArgs.
     */
    private val mimeTypeSelection = MediaStore.Images.ImageColumns.MIME_TYPE + "=? OR " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?"
    // Holds both imported images and videos
    private val videos = arrayListOf<Any>()

    init {
        // Registers this presenter with the view as soon as it is built.
        mView.setPresenter(this)
    }

    /**
     * Reuses the activity's own launch intent as the result, tagged with the create action, then
     * closes the screen.
     */
    override fun showEmptyState() {
        val activity = context as AddEntryTripListActivity
        val intent = activity.intent
        intent.putExtra(Const.EXTRA_ADD_TRIP_LIST_ACTION, Const.EXTRA_VALUE_TRIP_CREATE)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun showError() {
        // Deletes the entries directly inside the temporary picture directory under filesDir;
        // subdirectories are not walked.
        val dir = File(context.filesDir, TEMP_PICTURE_DIR)
        if (dir.exists() && dir.isDirectory) {
            val files = dir.listFiles()
            IntStreams.range(0, files.size).forEach { i -> files[i].delete() }
        }
    }

    override fun addTrip(selectedTrip: LocalTripItem) {
        // FROM_OUTSIDE opens the entry screen for the chosen trip; any other origin, or null,
        // returns the trip to the caller instead.
        if (entryOrigin === AddEntrySource.FROM_OUTSIDE) {
            openLormeRix(selectedTrip.localTripId)
        } else {
            val activity = context as AddEntryTripListActivity
            val intent = activity.intent
            intent.putExtra(Const.EXTRA_ADD_TRIP_LIST_ACTION, Const.EXTRA_VALUE_TRIP_SELECT)
            intent.putExtra(Const.EXTRA_TRIP, selectedTrip)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    private suspend fun importUri(uri: Uri?) {
        // Null uris and uris without an authority are skipped with no error.
        if (uri == null) return
        if (uri.authority == null) return

        // Uri equality compares the full string, so only the bare collection uris match here; an
        // item uri such as the images collection with /42 appended falls to the else branch and is
        // copied.
        when (uri) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI -> {
                importImageFromMediaStore(uri)
            }
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI -> {
                importVideoFromMediaStore(uri)
            }

            else -> {
                // A missing type, or one containing neither "image" nor "video", imports nothing.
                if (getMimeType(uri, context)?.contains("image") == true) {
                    copyImageToCache(uri)
                } else if (getMimeType(uri, context)?.contains("video") == true) {
                    copyVideoToCache(uri)
                }
            }
        }
    }

    private suspend fun importImageFile(uri: Uri, imageFile: File) {
        // Width and height are passed as 0 here, unlike the MediaStore path, which reads them from
        // the cursor.
        val fileUri = Uri.fromFile(imageFile)
        val image = SystemImage(fileUri, 0L, 0L, 0L, 0, "", false, 0, 0, null, null, 0, null, null, null, null, null, false, null, null, null)
        val cr = context.contentResolver
        mediaStoreHelper.decodeImage(cr, image)

        // The lock is needed because imports run on IO dispatcher threads, while openLormeRix
        // copies the list from another thread.
        synchronized(videos) { videos.add(image) }
    }

    private suspend fun importImageFromMediaStore(uri: Uri?) {
        if(uri == null) return
        val activity = context as BaseActivity

        // Records the uri as a custom key, so a failure in the query below carries it.
        activity.loggingHelper.setCustomKeyString("Uri", uri.toString())
        var cursor: Cursor? = null
        try {
            cursor = activity.contentResolver.query(
                uri,
                mMediaProjection,
                mimeTypeSelection,
                mMediaQueryArgs,
                null
            )
            // An empty cursor has no row to read, so the uri is skipped.
            if (!cursor!!.moveToFirst()) return
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; the
            // finally block still closes the cursor.
            val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
            var filename = cursor.getString(dataIndex)
            // A null path becomes File(""), which does not exist, so the check below rejects it.
            val file = File(filename ?: "")

            /* check that a file name really exists for the image.
		 * If not then the query to the MediaStore returned junk-data
		 * disregard and move to the next uri in the list
		 */if (TextUtils.isEmpty(filename) || !file.exists()) {
                return
            }
            val takenIndex = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN)
            val dateTaken = cursor.getLong(takenIndex)
            val widthIndex = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.WIDTH)
            // The values are read as floats and truncated; if either is zero or negative, both
            // become 0, e.g. 1920 by 0 is stored as 0 by 0, so one dimension is never kept on its
            // own.
            var width = cursor.getFloat(widthIndex).toInt()
            val heightIndex = cursor
                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.HEIGHT)
            var height = cursor.getFloat(heightIndex).toInt()
            if (width <= 0 || height <= 0) {
                width = 0
                height = 0
            }
            val contentUri = Uri.fromFile(file)
            val image = SystemImage(contentUri, 0L, 0L, 0L, 0, "", false, width, height, null, null, 0, null, null, null, null, null, false, false, null, null)
            val cr = activity.contentResolver
            mediaStoreHelper.decodeImage(cr, image)

            synchronized(videos) { videos.add(image) }
        } finally {
            // Runs on the early returns and on exceptions alike, so the cursor is always released.
            if (cursor != null) {
                cursor.close()
            }
        }
    }

    /**
     * Not a suspend function; it runs on the caller's thread, which is the IO dispatcher when
     * called through handleSharedIntent. A null result from loadVideo adds nothing.
     */
    private fun importVideoFromMediaStore(uri: Uri?) {
        if(uri != null){
            val activity = context as BaseActivity
            activity.loggingHelper.setCustomKeyString("Uri", uri.toString())
            val video = mediaStoreHelper.loadVideo(context, uri)
            if(video != null){
                synchronized(videos) { videos.add(video) }
            }
        }
    }


    /**
     * content uris ask the resolver; file uris map the lowercased extension, e.g. Photo.JPG gives
     * "jpg" and then image/jpeg; any other scheme yields null.
     */
    private fun getMimeType(uri: Uri, context: Context): String? {
        var mimeType: String? = null
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                mimeType = context.contentResolver.getType(uri)
            }
            ContentResolver.SCHEME_FILE -> {
                val mimeTypeMap = MimeTypeMap.getSingleton()
                val fileExt: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                val extension = fileExt.lowercase(Locale.ROOT)
                mimeType = mimeTypeMap.getMimeTypeFromExtension(extension)
            }
        }
        return mimeType
    }

    /**
     *
     * Import any shared selected images.
     * Opens a progress dialog to notify the user that their images are loading. Changes size
     * dynamically based on the number of images.
     *
     * @param intent shared intent with the URI's of images being imported
     */
    fun handleSharedIntent(intent: Intent) {
        val aetActivity = context as AddEntryTripListActivity
        val picker = ImagePicker(aetActivity, intent)
        if (picker.isValid()) {
            val count = picker.count()
            // The warning does not stop the import; the loop below stops at MAX_BATCH_SIZE items
            // instead.
            if (count > MAX_BATCH_SIZE) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(context.getString(StringIds.share_error_too_many_pictures))
                builder.setPositiveButton(StringIds.main_ok, null)
                builder.show()
            }
            val importDialog = ProgressDialog(context)
            importDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            importDialog.isIndeterminate = false
            importDialog.max = count
            importDialog.show()
            (context as CoroutineScope).launch(Dispatchers.IO) {
                // Clearing first makes the list hold only the items from this share.
                synchronized(videos) { videos.clear() }
                for (i in 0 until count) {
                    if (i >= MAX_BATCH_SIZE) break

                    // Dialog updates must happen on the main thread; progress is set before item i
                    // is imported, so it shows the number of items already done.
                    withContext(Dispatchers.Main) {
                        importDialog.setProgress(i)
                    }
                    val uri: Uri? = picker.uriAt(i)
                    importUri(uri)
                }
            }.invokeOnCompletion {
                // Runs when the job ends for any reason, including cancellation or failure.
                importDialog.dismiss()
            }
        }
    }


    override fun selectTrip(tripId: Int) {
        // The stored id sets the trip order in loadTrips and is returned by refreshList.
        this.tripId = tripId
    }

    override fun getSource(): AddEntrySource? {
        return entryOrigin
    }

    override fun getTripCount(): Int {
        return tripId
    }

    override fun showTripList() {
        val activity = context as BaseActivity
        // Opens the order screen with an empty bundle, then closes this activity.
        intentHelper.openOrder(activity, Bundle())
        activity.finish()
    }

    fun loadTrips() {
        // Without a FragmentActivity behind the context, no trips are loaded and mTrips stays as
        // it was.
        val mCoroutineScope = ActivityUtils.findFragmentActivity(context)
        if (mCoroutineScope != null) {
            val lifecycleScope = mCoroutineScope.lifecycleScope
            if (lifecycleScope != null) {
                // Launching on lifecycleScope cancels the load when the activity is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    // Assigned before the fetch, so getTrips called during the load sees an empty
                    // or partly filled list.
                    mTrips = ArrayList()
                    val inNowPlanList = tripRepository.getTrips()
                    when (inNowPlanList) {
                        is TypedResult.Success -> {
                            // The selected trip goes first and the rest keep their order, e.g. ids
                            // 3, 7, 9 with tripId 7 give 7, 3, 9; items that are not LocalTripItem
                            // are dropped.
                            val tripItems = inNowPlanList.value.firstOrNull { it.id == tripId }
                            if (tripItems is LocalTripItem) {
                                mTrips?.add(tripItems)
                            }
                            mTrips?.addAll(inNowPlanList.value.filter { it.id != tripId }.map {
                                it as? LocalTripItem
                            }.filterNotNull())
                        }

                        is TypedResult.Failure -> {
                            val errorCode = inNowPlanList.error
                        }
                    }
                }
            }
        }


    }

    override fun getTrips(): ArrayList<LocalTripItem> {
        // Never returns null, so callers can iterate without a check.
        return if (mTrips != null) {
            mTrips!!
        } else {
            ArrayList()
        }
    }

    override fun refreshList() {
        // Returns the stored trip id to the caller through the activity's own intent.
        val activity = context as AddEntryTripListActivity
        val intent = activity.intent
        intent.putExtra(CommonConst.EXTRA_TRIP_ID, tripId)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    fun openLormeRix(tripId: Int) {
        val intent = Intent(context, LormeRixActivity::class.java)
        // These flags clear the current task, so the entry screen becomes its new root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(Const.EXTRA_ENTRY_TYPE, 0)
        intent.putExtra(CommonConst.EXTRA_FILTER_TYPE, EntryScreenMode.FROM_OUTSIDE)
        intent.putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, tripId)
        // A copy is taken under the lock, so later changes to videos do not reach the registered
        // list.
        intent.putExtra(CommonConst.EXTRA_SELECTED_PICS, DataRegistry.registerIfNotNull(synchronized(videos) { ArrayList(videos) }))
        context.startActivity(intent)
    }

    fun setEntryOrigin(origin: AddEntrySource) {
        entryOrigin = origin
    }



    companion object {
        private const val maxParallel = 8

        /**
         * Upper bound on how many shared items one handleSharedIntent call imports.
         */
        private const val MAX_BATCH_SIZE = 250

        private const val TEMP_PICTURE_DIR = "pictures/tmp"
        private val exifDateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())

    }

    /**
     * Streams the uri into a uniquely named .jpg in the cache directory in 1 KB chunks, then
     * imports that copy; on IOException the partial file is deleted.
     */
    private suspend fun copyImageToCache(c: Uri){
        withContext(Dispatchers.IO) {
            val dir: File
            var target: File? = null
            try {
                dir = File(context.cacheDir,  TEMP_PICTURE_DIR)

                if (!dir.exists())
                    dir.mkdirs()

                // The name combines the current time in milliseconds with a random UUID, so copies
                // made within the same millisecond get distinct files.
                val fileName = String.format("TEMP_IMG_%s_%s.jpg", System.currentTimeMillis().toString(), UUID.randomUUID().toString())
                val copyTarget = File(dir, fileName)
                target = copyTarget

                val input = context.contentResolver.openInputStream(c)
                // use closes the input and output streams even when the copy throws.
                input.use {
                    val output = FileOutputStream(copyTarget)
                    output.use {
                        val buf = ByteArray(1024)
                        var len : Int = 0
                        while (input!!.read(buf).also { len = it } > 0) {
                            output.write(buf, 0, len)
                        }
                    }
                }
                // Runs only after both streams are closed, so the file is complete when it is
                // decoded.
                importImageFile(c, copyTarget)

            } catch (e: IOException) {
                Log.w("MediaImportPresenter", "Could not copy shared image", e)
                target?.delete()
            }
        }

    }

    /**
     * Same copy steps as copyImageToCache, but into videos/tmp with an .mp4 name, and the item is
     * built here from the copied file's metadata.
     */
    private suspend fun copyVideoToCache(c: Uri){
        withContext(Dispatchers.IO) {
            val dir: File
            try {
                dir = File(context.cacheDir,  "videos/tmp")

                if (!dir.exists())
                    dir.mkdirs()

                val fileName = String.format("TEMP_VIDEO_%s_%s.mp4", System.currentTimeMillis().toString(), UUID.randomUUID().toString())
                val copyTarget = File(dir, fileName)

                val input = context.contentResolver.openInputStream(c)
                input.use {
                    val output = FileOutputStream(copyTarget)
                    output.use {
                        val buf = ByteArray(1024)
                        var len : Int = 0
                        while (input!!.read(buf).also { len = it } > 0) {
                            output.write(buf, 0, len)
                        }
                    }
                }
                val videoUri = Uri.fromFile(copyTarget)
                // When metadata is null, the fields below fall back to 0 and the last one to the
                // current time.
                val metadata = videoUri.extractVideoMetadata(context)

                val video = SystemVideo(
                    videoUri,
                    metadata?.date ?: 0L,
                    metadata?.date ?: 0L,
                    metadata?.width ?: 0,
                    metadata?.height ?: 0,
                    "",
                    false,
                    metadata?.location?.latitude ?: 0.0,
                    metadata?.location?.longitude ?: 0.0,
                    metadata?.duration?.inWholeMilliseconds ?: 0L,
                    false,
                    metadata?.date ?: System.currentTimeMillis(),
                )

                // Appended under the same lock as every other import path.
                synchronized(videos) { videos.add(video) }

            } catch (e: IOException) {
                Log.w("MediaImportPresenter", "Could not copy shared video", e)
            }
        }
    }
}
