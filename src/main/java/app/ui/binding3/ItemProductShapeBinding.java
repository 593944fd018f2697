/*
 * Typed holder for the item_product_shape layout: a LinearLayout root containing a background
 * CardView, an icon and three text views for size, label and units. inflate builds the tree and
 * delegates to bind. bind resolves the five children in field order and constructs the holder only
 * after all five are found; the first absent id ends binding with a NullPointerException that
 * names it.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class ItemProductShapeBinding {
    /**
     * The root view, a LinearLayout.
     */
    public final LinearLayout root;

    /**
     * Background card of the product shape.
     */
    public final androidx.cardview.widget.CardView cvProductShapeBg;

    /**
     * Icon ImageView from ViewIds.iv_product_shape_icon, looked up second, after the background
     * card.
     */
    public final android.widget.ImageView ivProductShapeIcon;

    /**
     * Product shape size.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvProductShapeSize;

    /**
     * Product shape text.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvProductShapeText;

    /**
     * Product shape units.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvProductShapeUnits;

    /**
     * Assigns the views without checks; bind is the path that ensures every argument is non-null
     * and of the declared type.
     */
    public ItemProductShapeBinding(
            LinearLayout root,
            androidx.cardview.widget.CardView cvProductShapeBg,
            android.widget.ImageView ivProductShapeIcon,
            androidx.appcompat.widget.AppCompatTextView tvProductShapeSize,
            androidx.appcompat.widget.AppCompatTextView tvProductShapeText,
            androidx.appcompat.widget.AppCompatTextView tvProductShapeUnits) {
        this.root = root;
        this.cvProductShapeBg = cvProductShapeBg;
        this.ivProductShapeIcon = ivProductShapeIcon;
        this.tvProductShapeSize = tvProductShapeSize;
        this.tvProductShapeText = tvProductShapeText;
        this.tvProductShapeUnits = tvProductShapeUnits;
    }

    /**
     * Returns the root as a LinearLayout, the same instance bind received.
     */
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemProductShapeBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so a non-null parent only supplies layout params; attachToParent
        // true with a null parent fails at addView below.
        View root = inflater.inflate(LayoutIds.item_product_shape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemProductShapeBinding bind(View rootView) {
        int id;
        // Example: if tv_product_shape_size is missing, the card and icon lookups succeed, id
        // becomes ViewIds.tv_product_shape_size, that lookup returns null and the block exits
        // before text and units are checked.
        missingId: {
            id = ViewIds.cv_product_shape_bg;
            androidx.cardview.widget.CardView cvProductShapeBg = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvProductShapeBg == null) {
                break missingId;
            }

            id = ViewIds.iv_product_shape_icon;
            android.widget.ImageView ivProductShapeIcon = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProductShapeIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_product_shape_size;
            androidx.appcompat.widget.AppCompatTextView tvProductShapeSize = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductShapeSize == null) {
                break missingId;
            }

            id = ViewIds.tv_product_shape_text;
            androidx.appcompat.widget.AppCompatTextView tvProductShapeText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductShapeText == null) {
                break missingId;
            }

            id = ViewIds.tv_product_shape_units;
            androidx.appcompat.widget.AppCompatTextView tvProductShapeUnits = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductShapeUnits == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the layout root is not a LinearLayout.
            return new ItemProductShapeBinding((LinearLayout) rootView, cvProductShapeBg, ivProductShapeIcon, tvProductShapeSize, tvProductShapeText, tvProductShapeUnits);
        }
        // getResourceName turns the failing numeric id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
