/*
 * Extends a_2 to adjust Glide. b hands the builder an nf.h_2 configured with j_2.a, and a
 * registers SvgStreamDecoder to turn InputStream into h_2 and PictureDrawableTranscoder to turn
 * h_2 into BitmapDrawable.
 */
package com.evrolor.image.utils

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import app.image.glide.PictureDrawableTranscoder
import app.image.glide.SvgStreamDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import lf.a_2
import xe.j_2
import xf.h_2
import java.io.InputStream

class SettingsAppGlideModule : a_2() {

    override fun b(context: Context, builder: GlideBuilder) {
        builder.c(
            nf.h_2()
                .h(j_2.a)
                .i()
        )
    }

    override fun c(): Boolean = false

    override fun a(context: Context, glide: Glide, registry: Registry) {
        // Decode SVG streams and transcode them to bitmap drawables.
        registry
            .q(h_2::class.java, BitmapDrawable::class.java, PictureDrawableTranscoder(context))
            .b(InputStream::class.java, h_2::class.java, SvgStreamDecoder())
    }
}
