/*
 * Supplies the host activity's ViewModelStore as a zero-argument Kotlin function, so a view model
 * looked up through it lives in the activity's store.
 */
package com.evrolor.print.ui.shopping;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

  public final Fragment fragment;

  @Override public final ViewModelStore invoke() {
    // Resolved on each call; throws if the fragment is not attached.
    ComponentActivity requireActivity = fragment.requireActivity();
    ViewModelStore viewModelStore = requireActivity.getViewModelStore();

    return viewModelStore;
  }

  public ViewModelStoreSupplier(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
