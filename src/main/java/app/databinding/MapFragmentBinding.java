/*
 * Abstract binding for fragment_map that holds the map screen's views. These are a MapView, two
 * toolbars, search layouts, two floating action buttons, a hint text and the binding of an
 * included card_entry_preview layout. A subclass such as MapScreenBinding supplies them
 * positionally through the constructor. The static inflate methods create the concrete binding
 * through the data binding library.
 */
package app.databinding;

import com.evrolor.talretor.databinding.CardEntryPreviewBinding;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources6.LayoutIds;

public abstract class MapFragmentBinding extends ViewDataBinding {





    @NonNull
    public final RelativeLayout mapOverlay;
    @NonNull
    public final FloatingActionButton changeMapTypeFab;
    @NonNull
    public final FloatingActionButton focusLocationFab;
    /**
     * A nested binding rather than a view; MapScreenBinding registers it with setContainedBinding
     * and forwards invalidation, pending checks and execution to it.
     */
    @NonNull
    public final CardEntryPreviewBinding cardEntryPreview;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RelativeLayout searchBackground;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final Toolbar searchToolbar;
    @NonNull
    public final Toolbar mainToolbar;
    @NonNull
    public final TextView longTapPinText;



    public MapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout mapOverlay
        , FloatingActionButton changeMapTypeFab
        , FloatingActionButton focusLocationFab
        , CardEntryPreviewBinding cardEntryPreview
        , MapView mapView
        , RelativeLayout searchBackground
        , RelativeLayout searchLayout
        , Toolbar searchToolbar
        , Toolbar mainToolbar
        , TextView longTapPinText) {
        // The superclass records the component, the root and how many observable local fields the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.mapOverlay = mapOverlay;
        this.changeMapTypeFab = changeMapTypeFab;
        this.focusLocationFab = focusLocationFab;
        this.cardEntryPreview = cardEntryPreview;
        this.mapView = mapView;
        this.searchBackground = searchBackground;
        this.searchLayout = searchLayout;
        this.searchToolbar = searchToolbar;
        this.mainToolbar = mainToolbar;
        this.longTapPinText = longTapPinText;
    }

    @NonNull
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires that the binding created for fragment_map extends this class;
        // otherwise a ClassCastException is thrown.
        return (MapFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_map, root, attachToRoot, component);
    }
}
