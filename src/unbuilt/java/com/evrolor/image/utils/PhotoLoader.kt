/*
 * Looks up one image in MediaStore by its exact file path and hands it to the completed callback
 * as a Picture. LoaderManager calls onCreateLoader, which takes the path from the args Bundle and
 * builds a CursorLoader filtered on the DATA column. onLoadFinished then walks the returned cursor
 * and keeps the last row whose file exists on disk. The callback is invoked once per finished
 * load, and only when such a row was found.
 */
package com.evrolor.image.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.evrolor.common.utils.Logjourni
import com.evrolor.image.beans.Metadata
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemImage

import java.io.File

class PhotoLoader(
    private val context: Context,
    private val completed: (picture: Picture) -> Unit
) : LoaderManager.LoaderCallbacks<Cursor> {

    companion object {
        /**
         * Column order matters because onLoadFinished reads each column through its index in this
         * array, and index 0 (DATA) is also the column the query filters on.
         */
        private val IMAGE_PROJECTION = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
        )

        private val SUPPORT_MIME_TYPES = arrayOf(
            "image/jpeg", "image/png"
        )

        /**
         * With the two supported types this yields "MIME_TYPE=? OR MIME_TYPE=?", one placeholder
         * per type.
         */
        private val SELECTION = Array(SUPPORT_MIME_TYPES.size) {
            MediaStore.Images.Media.MIME_TYPE
        }.joinToString(separator = " OR ") { "$it=?" }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        var path = ""

        // The key is removed after reading, so a later call that reuses the same Bundle gets an
        // empty path.
        if (args != null) {
            path = args.getString("extra_selected_pic_path") ?: ""
            args.remove("extra_selected_pic_path")
        }

        return CursorLoader(
            context,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            IMAGE_PROJECTION,
            "${IMAGE_PROJECTION[0]}=?",
            arrayOf(path),
            null
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        var systemImage: Picture? = null

        if (data != null) {
            val count = data.count

            Logjourni.i("PhotoLoader", "PhotoLoader - load count: $count")

            if (count > 0) {
                data.moveToFirst()

                do {
                    val filepath = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]))
                    val file = File(filepath)
                    // Rows with an empty path or a missing file are skipped, and when several rows
                    // pass, each overwrites systemImage, so the last one wins.
                    if (filepath.isNotEmpty() && file.exists()) {
                        val dateTaken =
                            data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]))
                        // Width and height are read as floats and then truncated to Int for
                        // Metadata.
                        val width = data.getFloat(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]))
                        val height = data.getFloat(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]))
                        val uri = Uri.fromFile(file).toString()

                        val metadata = Metadata(
                            dateTaken.toLong(), width.toInt(), height.toInt(),
                            0.0,
                            0.0
                        )
                        systemImage = SystemImage(filepath, uri, metadata)
                    }
                } while (data.moveToNext())
            }

            // A null cursor or no valid row means completed is never called for this load.
            systemImage?.let { completed.invoke(it) }
        }
    }

    /**
     * No cursor is kept in this class, so reset only logs the loader id.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        Logjourni.d("PhotoLoader", "reset loader id: ${loader.id}")
    }
}
