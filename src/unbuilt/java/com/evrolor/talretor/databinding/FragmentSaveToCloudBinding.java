/*
 * Abstract data binding for the fragment_save_to_cloud layout. It exposes four views by id, a
 * RecyclerView, two SwitchCompat toggles and a TextView, plus one bindable variable holding a
 * SaveToCloudFragment. The subclass uses that fragment as the target of the switches' check-change
 * callbacks. Static inflate overloads build the tree from the layout with DataBindingUtil, and
 * bind overloads wrap an existing view. The forms without a component pass the default component.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.settings.SaveToCloudFragment;

public abstract class FragmentSaveToCloudBinding extends ViewDataBinding {
  /**
   * Held so that the bound listeners can reach the fragment; it stays null until setFragment runs.
   */
  @Bindable
  protected SaveToCloudFragment mFragment;

  /**
   * The view fields are final and fixed at construction from the mapped bindings array, so callers
   * can use them directly after inflate or bind returns.
   */
  @NonNull
  public final RecyclerView rvTrips;

  @NonNull
  public final SwitchCompat swtBackupTripDropbox;

  @NonNull
  public final SwitchCompat swtBackupTripGdrive;

  @NonNull
  public final TextView tvSyncedTrips;

  protected FragmentSaveToCloudBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvTrips, SwitchCompat swtBackupTripDropbox,
      SwitchCompat swtBackupTripGdrive, TextView tvSyncedTrips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTrips = rvTrips;
    this.swtBackupTripDropbox = swtBackupTripDropbox;
    this.swtBackupTripGdrive = swtBackupTripGdrive;
    this.tvSyncedTrips = tvSyncedTrips;
  }

  @Nullable
  public SaveToCloudFragment getFragment() {
    return mFragment;
  }

  /**
   * Implementations record the fragment and request a rebind; the switch callbacks read the stored
   * value each time a switch changes.
   */
  public abstract void setFragment(@Nullable SaveToCloudFragment fragment);

  @NonNull
  public static FragmentSaveToCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSaveToCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentSaveToCloudBinding>inflate(inflater, R.layout.fragment_save_to_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSaveToCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSaveToCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given and attachToRoot is false, so the caller must attach the returned root
    // view.
    return DataBindingUtil.<FragmentSaveToCloudBinding>inflate(inflater, R.layout.fragment_save_to_cloud, null, false, component);
  }

  public static FragmentSaveToCloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSaveToCloudBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from fragment_save_to_cloud, the layout id
    // passed here.
    return (FragmentSaveToCloudBinding)bind(component, view, R.layout.fragment_save_to_cloud);
  }
}
