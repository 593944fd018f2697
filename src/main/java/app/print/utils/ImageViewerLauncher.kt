/*
 * Starts the full-screen image viewer from this Activity, opened on the given picture list at
 * index.
 */
package app.print.utils

import android.app.Activity
import com.evrolor.image.beans.Picture
import com.evrolor.image.ui.FullScreenImageViewerActivity

fun Activity.openFullScreenViewer(pictures: List<Picture>, index: Int) {
    startActivity(
        FullScreenImageViewerActivity.createIntent(
            this,
            pictures,
            index
        )
    )
}
