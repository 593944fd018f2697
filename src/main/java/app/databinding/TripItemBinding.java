/*
 * Declares the views of a trip list item card as final fields: a card root, four guidelines, a
 * primary image, two circular avatars, three icons, a map view, a container and several text
 * views. It also holds the selected flag and the TripItem they show. All views are assigned once
 * by the constructor from the values a concrete subclass passes in, and this class adds no setters
 * or binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.gms.maps.MapView;
import com.evrolor.common.customs.InlineIconTextView;
import com.evrolor.talretor.beans.TripItem;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TripItemBinding extends ViewDataBinding {
    public final CardView cardRoot;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final Guideline guidelineEnd;
    public final Guideline guidelineBottom;
    public final AppCompatImageView imagePrimary;
    public final CircleImageView avatarFirst;
    public final CircleImageView avatarSecond;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final MapView mapView;
    public final RelativeLayout container;
    public final AppCompatTextView titleText;
    public final TextView dateText;
    public final TextView subtitleText;
    public final TextView durationText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView actionText;
    public final InlineIconTextView iconText;
    /**
     * selected and tripItem are plain fields with no dirty tracking here, so writing them does not
     * by itself request a rebind.
     */
    public boolean selected;
    public TripItem tripItem;

    public TripItemBinding(Object component, View view, int resId, CardView cardRoot, Guideline guidelineStart, Guideline guidelineTop, Guideline guidelineEnd, Guideline guidelineBottom, AppCompatImageView imagePrimary, CircleImageView avatarFirst, CircleImageView avatarSecond, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, MapView mapView, RelativeLayout container, AppCompatTextView titleText, TextView dateText, TextView subtitleText, TextView durationText, AppCompatTextView detailText, AppCompatTextView actionText, InlineIconTextView iconText) {
        // resId reaches ViewDataBinding as its local field count, the third argument of that
        // constructor.
        super(component, view, resId);
        this.cardRoot = cardRoot;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.imagePrimary = imagePrimary;
        this.avatarFirst = avatarFirst;
        this.avatarSecond = avatarSecond;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.mapView = mapView;
        this.container = container;
        this.titleText = titleText;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.detailText = detailText;
        this.actionText = actionText;
        this.iconText = iconText;
    }

}
