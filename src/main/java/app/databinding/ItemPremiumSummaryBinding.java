/*
 * View binding for the item_premium_summary layout. bind finds a feature-name TextView and a plain
 * View by id under a LinearLayout root, and inflate creates the layout and then delegates to bind.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;

public final class ItemPremiumSummaryBinding {
    public final LinearLayout root;

    public final TextView featureName;

    public final View dot;


    public ItemPremiumSummaryBinding(LinearLayout root, TextView featureName, View dot) {
        this.root = root;
        this.featureName = featureName;
        this.dot = dot;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemPremiumSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPremiumSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent supplies only layout params, then adds the view
        // itself when asked. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(LayoutIds.item_premium_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPremiumSummaryBinding bind(View rootView) {
        int id;
// The id of the current lookup stays in id after a break, so the thrown message names the first
// view that is missing.
missingId: {
            id = ViewIds.tv_premium_feature_name;
            TextView featureName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (featureName == null) {
                break missingId;
            }

            id = ViewIds.v_premium_basic_summary_dot;
            // Kept as a plain View with no cast, so a view of any type with this id is accepted.
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            return new ItemPremiumSummaryBinding((LinearLayout) rootView, featureName, dot
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
