/*
 * Loader callbacks that build a cursor loader for the image named in the args bundle. On Android Q
 * and later the image is found by URI, before that by path. The cursor is read into SystemImage
 * values, and the first one goes to the completion callback. The loading flag ties onCreateLoader
 * to onLoadFinished, so each created loader delivers at most once.
 */
package app.image.glide

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import analytics.AnalyticsTracker
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.media.MediaStoreHelper
import app.ui.Logger
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.SystemImage
import ui.extensions.getActivityScope

internal class MediaStoreLoaderCallbacks(
    private val context: Context,
    private val loggingHelper: AnalyticsTracker,
    private val mediaStoreHelper: MediaStoreHelper,
    private val completed: (SystemImage) -> Unit

) : LoaderManager.LoaderCallbacks<Cursor> {

    private var loading = false

    override fun onLoaderReset(loader: Loader<Cursor>) {
        Logger.logDebugTagged("PhotoLoader", "reset loader id: ${loader.id}")
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        deliverCursor(loader, data)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        loading = true

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = args?.let { it.getString("extra_selected_pic_uri") ?: "" }

            // The key is removed after it is read, so a second creation with the same bundle
            // parses an empty string. A null bundle also ends up as an empty URI.
            args?.remove("extra_selected_pic_uri")

            mediaStoreHelper.createImageLoader(context, Uri.parse(uri ?: ""))
        } else {

            val path = args?.let { it.getString(CommonConst.EXTRA_SELECTED_PIC_PATH) ?: "" }

            args?.remove(CommonConst.EXTRA_SELECTED_PIC_PATH)

            mediaStoreHelper.createImageLoaderByPath(context, path ?: "")
        }
    }

    private fun deliverCursor(loader: Loader<Cursor>, cursor: Cursor?) {
        // Repeated onLoadFinished calls, such as a reload of the same loader, are ignored until
        // onCreateLoader sets the flag again. A null cursor still clears the flag.
        if (!loading) return

        loading = false

        if (cursor != null) {
            mediaStoreHelper.readImages(
                    context,
                    context.getActivityScope(),
                    cursor,
                    loggingHelper
            ).firstOrNull()?.let {
                completed(it)
            }
        }

    }
}
