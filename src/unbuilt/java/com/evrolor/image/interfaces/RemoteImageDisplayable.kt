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
import m2.h_2
import p1.c_2
import w1.z1_2
import xe.j_2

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
        alignment: c_2? = null,
        contentScale: h_2? = null,
        alpha: Float? = null,
        colorFilter: z1_2? = null,
        extra: Int?,
    ) {
        // Constraints are needed before the URL can be sized, so loading happens inside
        // BoxWithConstraints.
        BoxWithConstraints(modifier = modifier ?: Modifier) {
            // Bounded dimensions use their maximum, unbounded ones their minimum
            val params = ParameterHolder(
                if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth,
                if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
            )
            // Configure runs on each recomposition, and buildUrl depends on it having run first.
            this@RemoteImageDisplayable.configure(params)
            val previewMode = LocalInspectionMode.current
            // In preview mode the model is null, so Glide makes no network request and buildUrl is
            // not called.
            val uri = takeIf { !previewMode }?.run { buildUrl() }
            // SVG sources get an extra request option outside of preview mode
            val fallback: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = {
                when {
                    // The URL is checked after configure, so size parameters are already part of
                    // the string being searched.
                    !previewMode && this@RemoteImageDisplayable.buildUrl().contains(".svg") -> it.h(j_2.b)
                    else -> it
                }
            }
            when {
                else -> GlideImage(
                    model = uri,
                    contentDescription = description,
                    modifier = Modifier.fillMaxSize(),
                    alignment = alignment ?: c_2.a.e(),
                    contentScale = contentScale ?: h_2.a.c(),
                    alpha = alpha ?: 1f,
                    colorFilter = colorFilter,
                    requestBuilderTransform = fallback
                )
            }
        }
    }

    /**
     * Sizes are in pixels from layout constraints; an unbounded dimension with no minimum gives 0.
     */
    data class ParameterHolder(val width: Int, val height: Int, val ar: AspectRatio? = null)
}
