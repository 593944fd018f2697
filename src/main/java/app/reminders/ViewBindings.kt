/*
 * Static view helpers, callable from Java, that set tints, background colours, visibility, margins
 * and images. The image methods fetch ImageUtil from the application's Hilt entry point on every
 * call instead of holding a reference, so the view's application context must be the Hilt
 * application. Trips without a picture guid take their colour from TripHelper, and the others use
 * their own pictureColor.
 */
package app.reminders

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.image.glide.ImageUtil
import app.mvi.ImageUtilProvider
import dagger.hilt.android.EntryPointAccessors
import app.journal.CategoryResources
import app.journal.TripHelper
import app.ui.DimensionUtils
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.OfflinePicture
import com.evrolor.talretor.beans.TripItem

object ViewBindings {

    // Entry point exposing the shared image loader
    interface ImageLoaderProvider {
        val imageLoader2: ImageUtil
    }

    @JvmStatic
    fun setTintResource(imageView: AppCompatImageView, resId: Int) {
        // A resId of 0 means no resource, so the existing tint is left in place.
        if (resId != 0) {
            ViewCompat.setBackgroundTintList(imageView, ContextCompat.getColorStateList(imageView.context, resId))
        }
    }

    @JvmStatic
    fun setTintColorHex(view: AppCompatTextView?, hex: String?) {
        // Requires a non-null view and a string that Color.parseColor accepts, such as "#FF8800".
        // If either is missing or invalid, the call throws instead of leaving the tint unchanged.
        ViewCompat.setBackgroundTintList(view!!, ColorStateList.valueOf(Color.parseColor(hex)))
    }

    @JvmStatic
    fun setCardColorForTrip(view: CardView?, item: TripItem?) {
        if (view == null) return

        // A null trip is also passed to TripHelper. A trip with a picture uses its pictureColor,
        // which is converted to a hex string and parsed back into a colour int.
        if (item == null || item.pictureGuid == null) {
            view.setCardBackgroundColor(TripHelper.getTripColor(view.context, item))
        } else {
            view.setCardBackgroundColor(Color.parseColor(DimensionUtils.toHexColor(item.pictureColor)))
        }
    }

    @JvmStatic
    fun setBackgroundForTrip(view: View?, item: TripItem?) {
        if (view == null) return
        // Makes the same colour choice as setCardColorForTrip, applied as a plain view background.
        if (item == null || item.pictureGuid == null) {
            view.setBackgroundColor(TripHelper.getTripColor(view.context, item))
        } else {
            view.setBackgroundColor(Color.parseColor(DimensionUtils.toHexColor(item.pictureColor)))
        }
    }

    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int) {
        val imageUtil: ImageUtil = EntryPointAccessors.fromApplication(
            view.context.applicationContext,
            ImageUtilProvider::class.java
        ).imageUtil
        // A null or empty url loads nothing, so the view keeps what it showed before and the
        // placeholder is not applied.
        if (!TextUtils.isEmpty(url)) {
            imageUtil.loadRetBackground(url, view, placeholder)
        }
    }

    @JvmStatic
    fun loadImageUrl(view: ImageView, url: String?) {
        val imageUtil: ImageUtil = EntryPointAccessors.fromApplication(
            view.context.applicationContext,
            ImageUtilProvider::class.java
        ).imageUtil
        if (!TextUtils.isEmpty(url)) {
            imageUtil.loadRet(url, view)
        }
    }

    @JvmStatic
    fun loadTripImage(view: ImageView, item: TripItem?) {
        val imageUtil: ImageUtil = EntryPointAccessors.fromApplication(
            view.context.applicationContext,
            ImageUtilProvider::class.java
        ).imageUtil

        // There are three cases. A picture guid loads the offline picture in FORMAT_RET. A trip
        // without a guid gets its trip colour and category background. A null trip passes only a
        // null url.
        if (item != null) {
            if (item.pictureGuid != null) {
                val picGuid = item.pictureGuid!!
                OfflinePicture(picGuid).loadImageAsync(
                    imageUtil,
                    view,
                    ImageUtil.ImageFormat.FORMAT_RET
                )
            } else {
                imageUtil.loadRetBackground(
                    null,
                    view,
                    TripHelper.getTripColor(view.context, item),
                    TripHelper.getCategoryBackgroundRes(item.category)
                )
            }
        } else {
            imageUtil.loadRetBackground(null, view)
        }
    }

    @JvmStatic
    fun setImageRes(view: ImageView, resId: Int) {
        // As in setTintResource, 0 means no resource and the current image stays.
        if (resId != 0) {
            view.setImageResource(resId)
        }
    }

    @JvmStatic
    fun setInvisibleKeepSpace(view: View, invisible: Boolean) {
        // INVISIBLE keeps the view's layout space, unlike setGone.
        view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    fun setBottomMargin(view: View, bottomMargin: Int) {
        // The cast throws if the parent's layout params are not MarginLayoutParams. bottomMargin
        // is given in dp and converted to pixels, and the other three margins are kept as they
        // are.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            DimensionUtils.dpToPx(view.context, bottomMargin)
        )
        view.layoutParams = params
    }

    @JvmStatic
    fun setActivityTint(view: View, item: EntryItem?) {
        // A null entry leaves the background unchanged. Otherwise the drawable comes from the
        // resource that CategoryResources returns for the entry's activityTypeId.
        if (item != null) {
            ViewCompat.setBackground(
                view,
                ContextCompat.getDrawable(
                    view.context,
                    CategoryResources.getCategoryNameRes(item.activityTypeId)
                )
            )
        }
    }

    @JvmStatic
    fun loadCover(view: ImageView, guid: String?, color: Int) {
        // The profile cover: the picture by guid over the cover colour.
        EntryPointAccessors.fromApplication(
            view.context.applicationContext,
            ImageUtilProvider::class.java
        ).imageUtil.loadRetBackground(guid, view, color)
    }

    @JvmStatic
    fun loadProfilePicture(view: ImageView, guid: String?) {
        EntryPointAccessors.fromApplication(
            view.context.applicationContext,
            ImageUtilProvider::class.java
        ).imageUtil.loadProfile(guid, view)
    }
}
