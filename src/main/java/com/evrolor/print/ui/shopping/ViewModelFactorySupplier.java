/*
 * Supplies the host activity's default ViewModelProvider.Factory as a zero-argument Kotlin
 * function, so view models created with it are built by the activity's factory and not the
 * fragment's.
 */
package com.evrolor.print.ui.shopping;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    public final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException while the fragment is detached, so invoke
        // must only run while it is attached.
        ComponentActivity requireActivity = fragment.requireActivity();
        ViewModelProvider.Factory defaultViewModelProviderFactory =  requireActivity.getDefaultViewModelProviderFactory();

        return defaultViewModelProviderFactory;
    }

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
