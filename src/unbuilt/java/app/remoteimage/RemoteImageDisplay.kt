/*
 * Composable that shows an image from a URL, passing its layout and drawing settings through to
 * RemoteImage and skipping the remote load in inspection previews. A request hook lets
 * applySvgRequest adjust the Glide request builder when the URL ends in .svg.
 */
package app.remoteimage

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import android.graphics.drawable.Drawable
import app.image.RemoteImage
import app.res.DrawableResources
import com.bumptech.glide.RequestBuilder
import xe.j_2

@Composable
fun UrlDisplay(
  url: String?,
  contentDescription: String,
  modifier: Modifier = Modifier,
  alignment: Alignment = Alignment.Center,
  contentScale: ContentScale = ContentScale.Fit,
  alpha: Float = DefaultAlpha,
  colorFilter: ColorFilter? = null,
  @DrawableRes placeholderRes: Int = DrawableResources.welcome_discount_header_20
) {
  val adjustedUrl = url.takeUnless { LocalInspectionMode.current } // no remote image in inspection mode
  RemoteImage(
    url = adjustedUrl,
    contentDescription = contentDescription,
    modifier = modifier,
    alignment = alignment,
    contentScale = contentScale,
    alpha = alpha,
    colorFilter = colorFilter
  ) {
    // Receives the raw url rather than adjustedUrl, so the SVG check still runs in inspection
    // mode.
    applySvgRequest(url, it)
  }
}

fun applySvgRequest(url: String?, requestBuilder: RequestBuilder<Drawable>) = when {
  // The suffix check is case-sensitive; a null url or any other ending returns the builder
  // unchanged.
  url?.endsWith(".svg") == true -> requestBuilder.h(j_2.b)
  else -> requestBuilder
}
