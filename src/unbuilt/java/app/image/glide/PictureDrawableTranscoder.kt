/*
 * Turns the Picture taken from the transcoded resource into a BitmapDrawable. The picture is drawn
 * once at its intrinsic size into an ARGB_8888 bitmap, and the drawable wraps that bitmap with the
 * context's resources, so later draws show fixed pixels rather than replaying the picture.
 */
package app.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import app.ui.Logger
import df.j_2
import jf.e_2
import ve.g_2
import xe.u_2
import xf.h_2

/**
 * Transcodes an SVG to a drawable by drawing its [Picture] into a bitmap.
 */

class PictureDrawableTranscoder(private val context: Context) : e_2<h_2, Drawable> {
    override fun a(toTranscode: u_2<h_2>, options: g_2): u_2<Drawable> {
        val picture = toTranscode.get().n()
        Logger.logVerboseTagged("Drawable", "Picture width${picture.width} height:${picture.height}")
        val bitmap = pictureToBitmap(picture)
        val drawable = BitmapDrawable(context.resources, bitmap)
        return j_2(drawable)
    }

    private fun pictureToBitmap(picture: Picture): Bitmap {
        val p = PictureDrawable(picture)
        // The size comes from the picture's own width and height, and createBitmap throws if
        // either is zero or negative.
        val bitmap = Bitmap.createBitmap(p.intrinsicWidth, p.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawPicture(p.picture)
        return bitmap
    }
}
