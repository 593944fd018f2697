/*
 * Holds the two views of an explore collection layout, an ImageView and an AutoResizeTextView, as
 * final fields that a subclass fills once from views it has already looked up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.evrolor.common.customs.AutoResizeTextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExploreCollectionBaseBinding extends ViewDataBinding {

    // views
    public final ImageView coverImage;
    public final AutoResizeTextView titleText;

    /**
     * Passes the component, root and local field count to ViewDataBinding and stores the given
     * views; it does no lookups of its own.
     */
    public ExploreCollectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImage
        , AutoResizeTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
    }
}
