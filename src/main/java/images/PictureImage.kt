/*
 * Shows a picture through a classic ImageView inside Compose, with the image loader taken from the
 * application's entry point.
 */
package images

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.image.glide.ImageUtil
import app.mvi.ImageUtilProvider
import com.evrolor.image.beans.Picture
import dagger.hilt.android.EntryPointAccessors

/**
 * Any picture (known or not yet uploaded) filling its box, centre-cropped, loaded through the
 * app's ImageUtil at the retina size.
 */
@Composable
fun PictureImage(modifier: Modifier = Modifier, picture: Picture) {
    val context = LocalContext.current
    // The entry point lookup is remembered per context, so recompositions reuse the same
    // ImageUtil.
    val imageUtil = remember(context) {
        EntryPointAccessors.fromApplication(context.applicationContext, ImageUtilProvider::class.java).imageUtil
    }
    // The factory builds the ImageView once. The update block runs after creation and on later
    // recompositions. When getImageRequest returns null, no load starts and the view keeps what it
    // showed before.
    AndroidView(
        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        modifier = modifier,
        update = { view ->
            picture.getImageRequest(imageUtil, ImageUtil.ImageFormat.FORMAT_RET, view, null)?.into(view)
        },
    )
}
