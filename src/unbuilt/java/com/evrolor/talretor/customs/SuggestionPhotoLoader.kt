/*
 * Loads recent JPEG and PNG photos from the external MediaStore as suggestion candidates and
 * reports them through the completed callback. LoaderManager calls onCreateLoader with a Bundle
 * naming the already-selected pictures and a post-date cutoff. That call fills the
 * selectedPictures map and lastPostTime, which the query and onLoadFinished then use.
 * onLoadFinished turns each kept row into a SystemImage with its size corrected for orientation.
 */
package com.evrolor.talretor.customs

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.image.beans.Metadata
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemImage
import com.evrolor.talretor.utils.SPManager
import java.io.File

class SuggestionPhotoLoader(private val context: Context, private val completed: ((items: ArrayList<Picture>) -> Unit)?, private val sort: Int) : LoaderManager.LoaderCallbacks<Cursor> {

    companion object {
        const val KEY_SELECTED_PICTURES = "SELECTED_PICTURES"
        const val KEY_LAST_ENTRY_POST_DATE = "LAST_ENTRY_POST_DATE"

        const val SMART_SORT = 0
        const val LATEST_SORT = 1
        private const val SMART_SORT_MAX = 50
        private const val LATEST_SORT_MAX = 30

        private val IMAGE_PROJECTION = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT,
                MediaStore.Images.ImageColumns.ORIENTATION
        )

        private val SUPPORT_MIME_TYPES = arrayOf("image/jpeg", "image/png")
        /**
         * Yields one MIME_TYPE=? placeholder per supported type, joined with OR, so the selection
         * args must hold as many MIME strings as SUPPORT_MIME_TYPES has entries.
         */
        private val SELECTION = SUPPORT_MIME_TYPES.map { MediaStore.Images.Media.MIME_TYPE }.joinToString(separator = " OR ") { "$it=?" }
    }

    private var decreaseNumber: Int = 0

    private val selectedPictures = HashMap<String, Picture>()

    private var lastPostTime: Long = 0

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val selectedImagesKey = args!!.getString(KEY_SELECTED_PICTURES)
        val hasSelectedImages = selectedImagesKey.isNullOrEmpty()

        // Runs only when the key string is non-empty. The held list is removed after reading, so
        // it is used once, and only its SystemImage entries are kept, keyed by path.
        if (!hasSelectedImages) {
            val selectedPicturesTmp = IntentDataHolder.dataHolder[selectedImagesKey] as? ArrayList<*>
            IntentDataHolder.dataHolder.remove(selectedImagesKey)

            selectedPicturesTmp?.filterIsInstance<SystemImage>()?.forEach { selectedPictures[it.path] = it }
        }

        if (sort == SMART_SORT) {
            val sortTime = args.getLong(KEY_LAST_ENTRY_POST_DATE)

            // A cutoff of -1 stores the current time as the last post date and filters from it, so
            // only photos taken from now on match. Otherwise a non-zero lastPostTime from an
            // earlier call is kept across reloads.
            if (sortTime == -1L) {
                SPManager.getInstance(context).lastEntryPostDate = System.currentTimeMillis()

                lastPostTime = SPManager.getInstance(context).lastEntryPostDate
            } else if (lastPostTime == 0L) {
                lastPostTime = args.getLong(KEY_LAST_ENTRY_POST_DATE)
            }
        } else {
            lastPostTime = 0
        }

        return CursorLoader(
                context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION,
                "(${IMAGE_PROJECTION[1]}>=?) AND ($SELECTION)",
                arrayOf(lastPostTime.toString(), *SUPPORT_MIME_TYPES),
                IMAGE_PROJECTION[1] + " DESC limit $SMART_SORT_MAX"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        val localItems = arrayListOf<Picture>()

        if (data != null) {
            if (data.count > 0) {
                data.moveToFirst()

                do {
                    val path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]))
                    val imageFile = File(path ?: "")

                    // Skips rows with an empty path, pictures that are already selected and files
                    // that are no longer on disk.
                    if (!TextUtils.isEmpty(path) && selectedPictures[path] == null && imageFile.exists()) { //Check image was not deleted
                        val title = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]))

                        val width = data.getFloat(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2])).toInt()
                        val height = data.getFloat(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3])).toInt()
                        val orientation = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]))

                        // Rotated images swap sides: a 4000x3000 row with orientation 90 reports
                        // width 3000 and height 4000.
                        val finalWidth = if (orientation == 90 || orientation == 270) height else width
                        val finalHeight = if (orientation == 90 || orientation == 270) width else height

                        val uri = Uri.fromFile(imageFile).toString()

                        localItems.add(SystemImage(path, uri, Metadata(title, finalWidth, finalHeight, 0.0, 0.0)))

                        // In latest mode the scan stops once the list holds LATEST_SORT_MAX minus
                        // decreaseNumber items.
                        if (sort == LATEST_SORT && localItems.size == LATEST_SORT_MAX - decreaseNumber) {
                            break
                        }
                    }
                } while (data.moveToNext())
            }

            // Called only for a non-null cursor; an empty cursor still yields an empty list.
            completed?.invoke(localItems)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}
}
