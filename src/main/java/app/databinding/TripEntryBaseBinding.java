/*
 * Declares the base binding type for trip entries. It holds final references to a container and a
 * title view, and two public bindable inputs, a TripItem t and a photoCount, which
 * ItemTripEntryBindingImpl reads on each binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.beans.TripItem;

public abstract class TripEntryBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    /**
     * Null until assigned; ItemTripEntryBindingImpl then binds empty texts and hides the
     * indicator.
     */
    @Bindable
    public TripItem t;
    /**
     * Starts at 0, which makes ItemTripEntryBindingImpl hide the container until a positive count
     * is stored.
     */
    @Bindable
    public int photoCount;

    public TripEntryBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.title = title;
    }

}
