/*
 * View binding for the item_premium_detail layout that pairs its LinearLayout root with an icon, a
 * description text and a title text. inflate creates the views and hands the root to bind. bind
 * finds the three children by id and throws, with the missing view's resource name, when one is
 * absent.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;

public final class ItemPremiumDetailBinding {
    public final LinearLayout root;

    public final AppCompatImageView icon;

    public final TextView descText;

    public final TextView titleText;


    public ItemPremiumDetailBinding(LinearLayout root, AppCompatImageView icon,
                                     TextView descText, TextView titleText) {
        this.root = root;
        this.icon = icon;
        this.descText = descText;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemPremiumDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPremiumDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, so the parent supplies only layout params during
        // inflation. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_premium_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPremiumDetailBinding bind(View rootView) {
        int id;
// Lookups run in the order icon, description, title. The first absent view breaks out with its id
// still in id, so only that view is reported even if later ones are also missing.
missingId: {
            id = ViewIds.iv_premium_detail_icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.tv_premium_detail_desc;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = ViewIds.tv_premium_detail_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or the cast throws ClassCastException.
            return new ItemPremiumDetailBinding((LinearLayout) rootView, icon, descText,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
