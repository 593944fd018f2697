package com.evrolor.talretor.ui.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import app.main.injection.MainActivityInjector;
import app.resources8.LegalDialogActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection runs once, when the context becomes available, rather than in onCreate.
 */
public abstract class BaseMainActivity extends LegalDialogActivity {

    public boolean injected = false;


    public BaseMainActivity() {
        // The listener is registered in the constructor so it exists before the context is
        // attached.
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag keeps repeated calls from injecting twice.
        if (!injected) {
            injected = true;
            MainActivityInjector injector =
                    (MainActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The cast to MainActivity fails unless the concrete subclass is MainActivity.
            injector.injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
