/*
 * Binding for one category row layout, exposing its check icon, radio button, row container and
 * name text as final references set in the constructor. Callers create it through inflate, which
 * inflates the item_entry_category layout and returns the binding created for it. The selected
 * index goes through the abstract setter, which a concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources6.LayoutIds;

public abstract class CategoryItemBinding extends ViewDataBinding {
    public final AppCompatImageView checkIcon;
    public final AppCompatRadioButton categoryRadio;
    public final RelativeLayout categoryRow;
    public final TextView categoryName;
    public int selectedIndex;
    public CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatImageView checkIcon, AppCompatRadioButton categoryRadio,
                               RelativeLayout categoryRow, TextView categoryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.categoryRadio = categoryRadio;
        this.categoryRow = categoryRow;
        this.categoryName = categoryName;
    }

    /**
     * Delegates to the four-argument form with a null binding component.
     */
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding made for this layout is not a
        // CategoryItemBinding.
        return ((CategoryItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_entry_category, root, attachToRoot, component));
    }

    public abstract void setSelectedIndex(int selectedIndex);
}
