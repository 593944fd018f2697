/*
 * Shows a known picture's thumbnail in a classic ImageView, with the image loader taken from the
 * application's Hilt graph through the entry point declared below.
 */
package app.mvi

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.image.glide.ImageUtil
import com.evrolor.image.beans.KnownPicture
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * A picture's thumbnail filling its box, centre-cropped, loaded through the app's ImageUtil at
 * the retina size.
 */
@Composable
fun ImageContentItem(modifier: Modifier = Modifier, thumbnail: KnownPicture) {
    val context = LocalContext.current
    // Keyed on the context, so the entry point is looked up once per context and not on every
    // recomposition.
    val imageUtil = remember(context) {
        EntryPointAccessors.fromApplication(context.applicationContext, ImageUtilProvider::class.java).imageUtil
    }
    // The ImageView is made once. update runs again when the thumbnail changes and loads it into
    // the same view; a null request loads nothing.
    AndroidView(
        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        modifier = modifier,
        update = { view ->
            thumbnail.getImageRequest(imageUtil, ImageUtil.ImageFormat.FORMAT_RET, view, null)?.into(view)
        },
    )
}

/** Gives composables the application's ImageUtil. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ImageUtilProvider {
    val imageUtil: ImageUtil
}
