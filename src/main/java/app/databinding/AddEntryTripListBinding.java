/*
 * Abstract data-binding holder for the fragment_add_entry_trip_list layout. It keeps final
 * references to the add button, the floating action button, the trip list and the toolbar, plus a
 * presenter field that setPresenter is declared to fill. Both static inflate methods end in
 * ViewDataBinding.inflateInternal, which builds the concrete binding for that layout and returns
 * it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evrolor.talretor.ui.addentrytriplist.TripChooserFragment;
import app.resources6.LayoutIds;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AddEntryTripListBinding extends ViewDataBinding {
    public final Button addButton;
    public final FloatingActionButton fab;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it;
     * setPresenter is the abstract hook declared for it.
     */
    public TripChooserFragment presenter;
    public final RecyclerView tripList;
    public final Toolbar toolbar;

    public AddEntryTripListBinding(Object obj, View view, int localFieldCount, Button button, FloatingActionButton floatingActionButton, RecyclerView recyclerView, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.addButton = button;
        this.fab = floatingActionButton;
        this.tripList = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Convenience overload that calls the four-argument inflate with a null binding component.
     */
    public static AddEntryTripListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    public abstract void setPresenter(TripChooserFragment tripChooserFragment);

    public static AddEntryTripListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (AddEntryTripListBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_add_entry_trip_list, viewGroup, attachToParent, obj);
    }
}
