/*
 * Shows any picture in a centre-cropped ImageView, using the same ImageUtil entry point as
 * ImageContentItem.
 */
package app.mvi

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.image.glide.ImageUtil
import com.evrolor.image.beans.Picture
import dagger.hilt.android.EntryPointAccessors

/**
 * Any picture (remote, offline or bundled) filling its box, centre-cropped, loaded through the
 * app's ImageUtil at the retina size.
 */
@Composable
fun MediaContentItem(modifier: Modifier = Modifier, url: Picture) {
    val context = LocalContext.current
    // Remembered per context, so the Hilt lookup runs once per context.
    val imageUtil = remember(context) {
        EntryPointAccessors.fromApplication(context.applicationContext, ImageUtilProvider::class.java).imageUtil
    }
    // The view is built once. Each recomposition with a new picture reloads it into that view, and
    // a null request leaves the view as it was.
    AndroidView(
        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        modifier = modifier,
        update = { view ->
            url.getImageRequest(imageUtil, ImageUtil.ImageFormat.FORMAT_RET, view, null)?.into(view)
        },
    )
}
