/*
 * Abstract binding for item_simple_section that exposes one title TextView. A subclass supplies
 * the view, and the static inflate methods create the binding through the data binding library.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources6.LayoutIds;

public abstract class SimpleSectionItemBinding extends ViewDataBinding {





    @NonNull
    public final TextView titleText;

    public SimpleSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    /**
     * Calls the four-argument overload with a null component.
     */
    @NonNull
    public static SimpleSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SimpleSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the binding created for item_simple_section to extend this class;
        // otherwise a ClassCastException is thrown.
        return (SimpleSectionItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_simple_section, root, attachToRoot, component);
    }
}
