/*
 * Data binding adapters that let layout XML set view sizes, margins, images, colors, text and
 * visibility from bound values. The binding library picks each static method by its attribute name
 * and calls it with the bound value. Image loading goes through ImageUtil, trip colors and covers
 * through TripHelper, and category drawables through CategoryHelper. Several adapters do nothing
 * on a zero resource id, an empty string or a null item, which leaves the view as it was. The
 * slide animation adapter keeps its pending target in a view tag so that repeated calls during an
 * animation are ignored.
 */
package com.evrolor.talretor.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.BindingAdapter;

import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.helpers.CategoryHelper;
import com.evrolor.talretor.helpers.TripHelper;

public class BindingAdaptersUtil {

    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The float from XML is cast to int, so a size of 12.7 becomes 12; setLayoutParams is
        // called again so the changed width is laid out.
        lp.width = (int) width;
        view.setLayoutParams(lp);
    }

    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int) height;
        view.setLayoutParams(lp);
    }

    @BindingAdapter("android:src")
    public static void setImageUrl(ImageView iv, int url) {
        // A resource id of 0 means no image, so the view keeps whatever drawable it already has.
        if (url != 0) iv.setImageResource(url);
    }

    @BindingAdapter({"imageGuid", "imageColor"})
    public static void setImageGuid(ImageView iv, String pictureGuid, int color) {
        // A null or empty guid loads nothing; otherwise the color is handed to ImageUtil along
        // with the guid.
        if (!TextUtils.isEmpty(pictureGuid)) {
            ImageUtil.Companion.getInstance(iv.getContext()).loadPictureIntoViewRet(pictureGuid, iv, color);
        }
    }

    @BindingAdapter("imageTripCover")
    public static void setImageTripCover(ImageView iv, TripItem tripItem) {
        // With a trip, its picture guid is loaded with the trip color and the category cover from
        // TripHelper; with no trip, a null guid is passed on to ImageUtil.
        if (tripItem != null) {
            ImageUtil.Companion.getInstance(iv.getContext()).loadPictureIntoViewRet(tripItem.pictureGuid, iv, TripHelper.getTripColor(iv.getContext(), tripItem),
                    TripHelper.getTripCover(tripItem.categoryId));
        } else {
            ImageUtil.Companion.getInstance(iv.getContext()).loadPictureIntoViewRet(null, iv);
        }
    }

    @BindingAdapter("colorTripCover")
    public static void setColorTripCover(View v, TripItem tripItem) {
        if (v == null) return;
        // Without a trip or without a picture, the color comes from TripHelper, which may get a
        // null trip; with a picture, pictureColor goes through ConvertUtil.getColor and then
        // Color.parseColor, so it must give a string that parseColor accepts.
        if (tripItem == null || tripItem.pictureGuid == null) {
            v.setBackgroundColor(TripHelper.getTripColor(v.getContext(), tripItem));
        } else {
            v.setBackgroundColor(Color.parseColor(ConvertUtil.getColor(tripItem.pictureColor)));
        }
    }

    @BindingAdapter("colorTripCardCover")
    public static void setColorTripCardCover(CardView v, TripItem tripItem) {
        if (v == null) return;
        // The same rule as setColorTripCover, applied to the card background instead of the view
        // background.
        if (tripItem == null || tripItem.pictureGuid == null) {
            v.setCardBackgroundColor(TripHelper.getTripColor(v.getContext(), tripItem));
        } else {
            v.setCardBackgroundColor(Color.parseColor(ConvertUtil.getColor(tripItem.pictureColor)));
        }
    }

    @BindingAdapter("imageGuidRect")
    public static void setImageGuidRect(ImageView iv, String pictureGuid) {
        if (!TextUtils.isEmpty(pictureGuid)) {
            ImageUtil.Companion.getInstance(iv.getContext()).loadPictureIntoViewScreenSized(pictureGuid, iv);
        }
    }

    @BindingAdapter("iconColor")
    public static void setIconColor(TextView text, int iconColor) {
        // iconColor is a color resource id that ContextCompat resolves to a color, not a raw
        // color; 0 leaves the current text color.
        if (iconColor != 0) {
            text.setTextColor(ContextCompat.getColor(text.getContext(), iconColor));
        }
    }

    @BindingAdapter("contentString")
    public static void setContentString(TextView text, int text_res) {
        // text_res is a string resource id; 0 leaves the existing text.
        if (text_res != 0) {
            text.setText(text_res);
        }
    }

    @BindingAdapter("backgroundTintColor")
    public static void setBackgroundTintColor(AppCompatTextView text, @ColorRes int color) {
        if (color != 0) {
            // The color resource is resolved to a ColorStateList and set as the background tint
            // through ViewCompat; 0 leaves the tint unchanged.
            ViewCompat.setBackgroundTintList(text, ContextCompat.getColorStateList(text.getContext(), color));
        }
    }

    @BindingAdapter("backgroundTintColorString")
    public static void setBackgroundTintColor(AppCompatTextView text, String colorString) {
        // colorString must be in a form Color.parseColor accepts, such as #RRGGBB; a null or
        // malformed value throws instead of being skipped.
        ViewCompat.setBackgroundTintList(text, ColorStateList.valueOf(Color.parseColor(colorString)));
    }

    @BindingAdapter("timelineCategoryIcon")
    public static void setTimelineCategoryIcon(View view, EntryItem entryItem) {
        if (entryItem != null) {
            // The category id selects a drawable resource through CategoryHelper, which becomes
            // the view background; a null entry leaves the background unchanged.
            ViewCompat.setBackground(view, ContextCompat.getDrawable(view.getContext(), CategoryHelper.getCatDrawable(entryItem.categoryId)));
        }
    }

    @BindingAdapter("visibilitySlideV")
    public static void setVisibility(final View view, final int visibility) {
        // The tag holds the visibility that a running animation will end at; when no tag is set,
        // the view's current visibility is what gets compared.
        Integer finalVisibility = (Integer) view.getTag(R.id.finalVisibility);
        if(finalVisibility == null) {
            finalVisibility = view.getVisibility();
        }
        // Example: a VISIBLE view asked for GONE starts a slide-out and tags GONE once the
        // animation starts; a second GONE call before the end finds the tag and does nothing.
        if (finalVisibility == visibility) {
            // View already has the same visibility => nothing to do
        } else {
            // The direction depends only on the known state: from VISIBLE the view slides out and
            // ends GONE, and from any other state it slides in and ends VISIBLE, whatever value
            // was requested.
            boolean hideOnEnd = finalVisibility == View.VISIBLE;

            final Animation slide;
            if(hideOnEnd) {
                slide = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_bottom);
            } else {
                slide = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_in_bottom);
            }

            slide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Remember the target visibility while the animation runs
                    view.setTag(R.id.finalVisibility, visibility);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the tag makes later calls compare against the real visibility
                    // again.
                    view.setTag(R.id.finalVisibility, null);

                    if(hideOnEnd) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            view.startAnimation(slide);
        }
    }

    @BindingAdapter("invisible")
    public static void setInvisible(View view, boolean invisible) {
        // INVISIBLE hides the view but keeps its layout space.
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    @BindingAdapter("gone")
    public static void setGone(View view, boolean invisible) {
        // GONE hides the view and removes its layout space.
        view.setVisibility(invisible ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        // The reverse of invisible: true shows the view, and false hides it while keeping its
        // space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("CLPBShow")
    public static void setCLPBShow(ContentLoadingProgressBar clpb, boolean show) {
        // ContentLoadingProgressBar applies its own minimum delay and display time, so the bar may
        // not appear or disappear at once.
        if(show) clpb.show();
        else clpb.hide();
    }

    @BindingAdapter("layout_marginTop")
    public static void setLayoutMarginTop(View view, int marginTop){
        // The cast expects the parent to supply MarginLayoutParams; marginTop is in dp and
        // converted to pixels, while the other three margins are kept.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if (params != null) {
            params.setMargins(params.leftMargin, ConvertUtil.dpToPx(view.getContext(), marginTop), params.rightMargin, params.bottomMargin);
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("layout_marginBottom")
    public static void setLayoutMarginBottom(View view, int marginBottom){
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if (params != null) {
            // Works like the top margin adapter, but only the bottom margin changes, again from dp
            // to pixels.
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, ConvertUtil.dpToPx(view.getContext(), marginBottom));
            view.setLayoutParams(params);
        }
    }
}
