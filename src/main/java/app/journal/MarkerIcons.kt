/*
 * Turns a place category code into a Google Maps marker image. getMarkerResource maps each known
 * category to its drawable, and any other code falls back to the "other" marker. getMarkerIcon
 * uses that drawable as it is. createScaledMarker decodes it and redraws it at 1.2 times or 0.7
 * times its size into a new bitmap.
 */
package app.journal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.resources6.DrawableIds
import com.evrolor.talretor.helpers.CategoryHelper
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object MarkerIcons {

    private fun getMarkerResource(category: Int): Int {
        return when (category) {
            CategoryHelper.CAT_ACCOMMODATION -> DrawableIds.marker_accommodation
            CategoryHelper.CAT_ACTIVITY -> DrawableIds.marker_activity
            CategoryHelper.CAT_NATURE -> DrawableIds.marker_nature
            CategoryHelper.CAT_FOOD -> DrawableIds.marker_food
            CategoryHelper.CAT_SHOPPING -> DrawableIds.marker_shopping
            CategoryHelper.CAT_NIGHTLIFE -> DrawableIds.marker_nightlife
            CategoryHelper.CAT_CULTURE_ART -> DrawableIds.marker_culture_art
            CategoryHelper.CAT_OTHER -> DrawableIds.marker_other
            CategoryHelper.CAT_WORTH_SEEING -> DrawableIds.marker_worth_seeing
            CategoryHelper.CAT_TRANSPORT -> DrawableIds.marker_transport
            CategoryHelper.CAT_COFFEE_DRINKS -> DrawableIds.marker_coffee_drinks
            CategoryHelper.CAT_ENTERTAINMENT -> DrawableIds.marker_entertainment
            CategoryHelper.CAT_ARCHITECTURE -> DrawableIds.marker_architecture
            CategoryHelper.CAT_RELAX -> DrawableIds.marker_relax
            else -> DrawableIds.marker_other
        }
    }

    fun getMarkerIcon(category:Int) : BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(getMarkerResource(category))
    }

    fun createScaledMarker(c: Context, category: Int, big: Boolean = true): BitmapDescriptor {
        // For example, a 100x80 source gives 120x96 when big and 70x56 otherwise; toInt truncates
        // any fraction.
        val mScale: Double = if (big) 1.2 else 0.7
        val opts = BitmapFactory.Options()
        // Decodes at the resource's stored pixel size with no density scaling, so the factor
        // applies to raw pixels.
        opts.inScaled = false
        val src = BitmapFactory.decodeResource(c.resources, getMarkerResource(category), opts)
        val scaledWidth = (src.width * mScale).toInt()
        val scaledHeight = (src.height * mScale).toInt()
        val dest = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)

        // Recomputed from the truncated sizes so the drawn image exactly fills dest; for a 100x80
        // source with big set, both are 1.2.
        val scaleX = scaledWidth / src.width.toFloat()
        val scaleY = scaledHeight / src.height.toFloat()

        val pivotPointX = scaledWidth / 2f
        val pivotPointY = scaledHeight / 2f

        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY)

        // Draw the source centered, scaled around the center of the destination
        val canvas = Canvas(dest)
        canvas.setMatrix(matrix)
        // With a 100x80 source and a 120x96 dest, the bitmap is drawn at (10, 8). Scaling by 1.2
        // around (60, 48) maps its x edges 10 and 110 to 0 and 120, and its y edges 8 and 88 to 0
        // and 96, so it covers the whole destination.
        canvas.drawBitmap(src, pivotPointX - src.width / 2, pivotPointY - src.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))
        return BitmapDescriptorFactory.fromBitmap(dest)
    }
}
