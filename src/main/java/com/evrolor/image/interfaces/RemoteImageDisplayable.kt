/*
 * Declares the remote image types and a shared composable that measures its available space, lets
 * the concrete type adapt its URL to that size, and hands the result to Glide. Display calls
 * configure before buildUrl on every composition, so subclasses can keep size-dependent state that
 * buildUrl then reads. In preview mode no URL is built and Glide receives a null model.
 */
package com.evrolor.image.interfaces

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import imagefit.AspectRatio
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Remote image whose displayed URL is adjusted to the available size using [configure]
 */
sealed class RemoteImageDisplayable {

    abstract fun buildUrl(): String

    abstract fun configure(params: ParameterHolder)

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    open fun Display(
        description: String?,
        modifier: Modifier? = null,
        alignment: Alignment? = null,
        contentScale: ContentScale? = null,
        alpha: Float? = null,
        colorFilter: ColorFilter? = null,
        extra: Int?,
    ) {
        BoxWithConstraints(modifier = modifier ?: Modifier) {
            // Bounded dimensions use their maximum, unbounded ones their minimum
            val params = ParameterHolder(
                if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth,
                if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
            )
            // Constraints are in pixels; a width bounded at 1080 inside an unbounded-height scroll
            // with minHeight 0 yields ParameterHolder(1080, 0), and ar is left null here.
            this@RemoteImageDisplayable.configure(params)
            val previewMode = LocalInspectionMode.current
            // takeIf runs on the box scope, and buildUrl is skipped in preview, so
            // TalretorImageDisplayable's base, which is set only outside preview, is never read
            // there.
            val uri = takeIf { !previewMode }?.run { buildUrl() }
            // SVG sources get an extra request option outside of preview mode
            val fallback: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = {
                when {
                    // previewMode is tested first so buildUrl is not reached in preview; URLs
                    // containing .svg are loaded without Glide's disk cache.
                    !previewMode && this@RemoteImageDisplayable.buildUrl().contains(".svg") -> it.diskCacheStrategy(DiskCacheStrategy.NONE)
                    else -> it
                }
            }
            when {
                else -> GlideImage(
                    model = uri,
                    contentDescription = description,
                    modifier = Modifier.fillMaxSize(),
                    alignment = alignment ?: Alignment.Center,
                    contentScale = contentScale ?: ContentScale.Fit,
                    alpha = alpha ?: 1f,
                    colorFilter = colorFilter,
                    requestBuilderTransform = fallback
                )
            }
        }
    }

    data class ParameterHolder(val width: Int, val height: Int, val ar: AspectRatio? = null)
}
