/*
 * Declares the views and the view model slot for bindings of the cloud backup fragment layout, and
 * inflates that layout. inflateFrom passes a null component to inflateInternal, which inflates
 * LayoutIds.fragment_cloud_backup through ViewDataBinding and casts the result to this type. The
 * concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.ui.state.StateConstraintLayout;
import com.evrolor.talretor.ui.settings.CloudBackupViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import app.resources6.LayoutIds;

public abstract class CloudBackupBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView tripsList;
    public final StateConstraintLayout stateLayout;
    public final SwitchCompat dropboxSwitch;
    public final SwitchCompat gdriveSwitch;
    public final TextView syncedTripsText;
    /**
     * Written by setViewModel; the views are final fields fixed at construction.
     */
    public CloudBackupViewModel viewModel;

    public CloudBackupBinding(Object component, View view, int resId, LinearLayout container, RecyclerView tripsList, StateConstraintLayout stateLayout, SwitchCompat dropboxSwitch, SwitchCompat gdriveSwitch, TextView syncedTripsText) {
        // resId goes to ViewDataBinding as its local field count; CloudBackupBindingImpl passes 0.
        super(component, view, resId);
        this.container = container;
        this.tripsList = tripsList;
        this.stateLayout = stateLayout;
        this.dropboxSwitch = dropboxSwitch;
        this.gdriveSwitch = gdriveSwitch;
        this.syncedTripsText = syncedTripsText;
    }

    public static CloudBackupBinding inflateFrom(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The default component is read and its value discarded, so inflation always runs with a
        // null component.
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToRoot, null);
    }

    public static CloudBackupBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding created for the layout is not a
        // CloudBackupBinding.
        return (CloudBackupBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_cloud_backup, parent, attachToRoot, component);
    }

    public abstract void setViewModel(CloudBackupViewModel viewModel);

}
