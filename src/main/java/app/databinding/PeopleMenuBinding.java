/*
 * Declares the views and variables of the people menu layout: an included badge binding, two
 * option views and a plus button, plus plusVisible, selectedTab and listener, which the concrete
 * binding reads. The static helpers inflate LayoutIds.menu_people with a null component and cast
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.PositionListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import app.resources6.LayoutIds;

public abstract class PeopleMenuBinding extends ViewDataBinding {
    public final SingleTextBinding plusBadge;
    public final LinearLayout firstOption;
    public final TextView secondOption;
    public final TextView plusButton;
    /**
     * Written by the abstract setters below; getSelectedTab returns the last stored tab index.
     */
    public boolean plusVisible;
    public int selectedTab;
    public PositionListener listener;

    public PeopleMenuBinding(Object component, View view, int resId, SingleTextBinding plusBadge, LinearLayout firstOption, TextView secondOption, TextView plusButton) {
        super(component, view, resId);
        this.plusBadge = plusBadge;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.plusButton = plusButton;
    }

    public static PeopleMenuBinding inflateFrom(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The default component is read and discarded, so inflation always uses a null component.
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToRoot, null);
    }

    public static PeopleMenuBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding created for the layout is not a
        // PeopleMenuBinding.
        return (PeopleMenuBinding) inflateInternal(inflater, LayoutIds.menu_people, parent, attachToRoot, component);
    }

    public abstract void setPlusVisible(boolean plusVisible);

    public abstract void setSelectedTab(int selectedTab);

    public int getSelectedTab() {
        return selectedTab;
    }

    public abstract void setListener(PositionListener listener);

}
