/*
 * Gives typed access to the single text view of the destination list item layout. inflate and
 * inflateWithBinding both end in the library's inflateInternal with that layout id, and a subclass
 * supplies the view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources6.LayoutIds;

public abstract class DestinationItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView descriptionText;
    
    public DestinationItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
    }
    @NonNull
    public static DestinationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithBinding(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DestinationItemBinding inflateWithBinding(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot, Object bindingComponent) {
        // A null bindingComponent comes through inflate. The cast requires the binding registered
        // for item_destination to extend this class.
        return (DestinationItemBinding)inflateInternal(inflater, LayoutIds.item_destination, root, attachToRoot, bindingComponent);
    }

}
