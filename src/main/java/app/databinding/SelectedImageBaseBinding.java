/*
 * Holds the views of a selectable image item: the photo, the selectedCircle image, the
 * selectedMark RelativeLayout and an order text. A subclass supplies each view once through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SelectedImageBaseBinding extends ViewDataBinding {

    // views
    public final ImageView photo;
    public final ImageView selectedCircle;
    public final RelativeLayout selectedMark;
    public final TextView orderText;

    public SelectedImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView photo
        , ImageView selectedCircle
        , RelativeLayout selectedMark
        , TextView orderText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
        this.selectedCircle = selectedCircle;
        this.selectedMark = selectedMark;
        this.orderText = orderText;
    }
}
