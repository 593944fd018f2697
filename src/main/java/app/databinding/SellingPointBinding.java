/*
 * Looks up the views of a selling point card with the view binding library and holds them as final
 * fields. inflate creates the layout and passes its root to bind. bind finds each required child
 * by ID and either builds the binding or throws an exception naming the first view it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SellingPointBinding {

    public final CardView root;

    public final CardView cardView;

    public final AppCompatImageView dismissIcon;

    public final ImageView mainImage;

    public final TextView subtitleText;

    public final TextView titleText;

    public static SellingPointBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        // The layout is inflated detached and added afterwards, so the returned root is always the
        // inflated card and not the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.card_selling_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SellingPointBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a CardView fails with
            // ClassCastException rather than the missing-ID error.
            CardView cardView = (CardView) rootView;

            // Each lookup writes its ID into id first, so after a break id names the view that was
            // not found. For example, a missing iv_main leaves id at that value, and the exception
            // message uses its resource name.
            id = ViewIds.iv_dismiss;
            AppCompatImageView dismissIcon = ViewBindings.findChildViewById(rootView, id);
            if (dismissIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_main;
            ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
            if (mainImage == null) {
                break missingId;
            }

            id = ViewIds.tv_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as cardView, so the root and cardView
            // fields refer to the same card.
            return new SellingPointBinding((CardView) rootView, cardView, dismissIcon, mainImage,
                    subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public SellingPointBinding(CardView rootView, CardView cardView,
                                AppCompatImageView dismissIcon, ImageView mainImage,
                                TextView subtitleText, TextView titleText) {
        this.root = rootView;
        this.cardView = cardView;
        this.dismissIcon = dismissIcon;
        this.mainImage = mainImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public CardView getRoot() {
        return root;
    }
}
