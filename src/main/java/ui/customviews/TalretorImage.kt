package ui.customviews

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** How a [TalretorImage] fits its picture into its bounds. */
class ImageScale private constructor(val contentScale: ContentScale) {
    companion object {
        /** The whole picture shows, keeping its aspect ratio. */
        fun fit() = ImageScale(ContentScale.Fit)
    }
}

/** A drawable resource drawn as a decorative image (no content description). */
@Composable
fun TalretorImage(
    modifier: Modifier = Modifier,
    @DrawableRes image: Int,
    scale: ImageScale = ImageScale.fit(),
) {
    Image(
        painter = painterResource(image),
        contentDescription = null,
        modifier = modifier,
        contentScale = scale.contentScale,
    )
}
