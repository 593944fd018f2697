/*
 * Abstract binding for the layout item_settings_backup_trip that exposes its switch and title
 * text. A concrete subclass supplies the two views through the constructor, and the static inflate
 * methods build an instance through the data binding library.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources6.LayoutIds;

public abstract class BackupTripItemBinding extends ViewDataBinding {


    @NonNull
    public final Switch backupSwitch;
    @NonNull
    public final TextView titleText;

    public BackupTripItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Switch backupSwitch, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backupSwitch = backupSwitch;
        this.titleText = titleText;
    }

    /**
     * Inflates by calling the four-argument overload with a null component.
     */
    @NonNull
    public static BackupTripItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static BackupTripItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the library creates for it;
        // the cast requires that binding to extend this class, otherwise a ClassCastException is
        // thrown.
        return (BackupTripItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_settings_backup_trip, root, attachToRoot, component);
    }
}
