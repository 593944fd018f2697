/*
 * Base for BookPhotoSheet, built on LanguageSettingsBottomSheet. It keeps its own
 * componentContext, made once on attach. It overrides inject to take the component from s0() on
 * e_2.a(this) cast to c_2, and then calls inject6 through BottomSheetComponent. Both onAttach
 * overloads run setup and inject, and the injected flag keeps injection to a single run.
 */
package app.book.detail;

import a00.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import settings.LanguageSettingsBottomSheet;

import c00.c_2;
import c00.d_2;
import c00.e_2;

import wz.a_2;

/**
 * Base bottom sheet that injects its members via Hilt when attached.
 */
public abstract class HiltBottomSheetFragment extends LanguageSettingsBottomSheet {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = a_2.a(super.getContext());
        }
    }

    // Injects once; the casts hold only for BookPhotoSheet.
    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((BottomSheetComponent) ((c_2) e_2.a(this)).s0())
                    .inject6((BookPhotoSheet) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, this returns null rather than building
        // componentContext from a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, or when componentContext still leads through g_2.d
        // to this activity.
        d_2.d(
                componentContext == null
                        || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                g_2.c(inflater, this));
    }
}
