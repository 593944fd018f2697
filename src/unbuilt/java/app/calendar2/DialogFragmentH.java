/*
 * Adds one-time injection and a stored context to a LanguageSettingsBottomSheet. Both onAttach
 * overloads store a ContextWrapper from g_2.b, then call injectOnce, which injects this instance
 * as a DropPosition through a SheetInjectorO. getContext and onGetLayoutInflater hand out that
 * stored context, or a new one, in place of the host's.
 */
package app.calendar2;

import a00.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import settings.LanguageSettingsBottomSheet;

import wz.a_2;

public abstract class DialogFragmentH extends LanguageSettingsBottomSheet {
    public boolean injected = false;
    public ContextWrapper baseContext;
    public boolean contextChecked;

    private void initContext() {
        if (this.baseContext == null) {
            this.baseContext = g_2.b(super.getContext(), this);
            this.contextChecked = a_2.a(super.getContext());
        }
    }

    @Override
    public void injectOnce() {
        if (!this.injected) {
            // The flag is set first, so the second onAttach overload does not inject twice; the
            // casts need c00.e_2.a(this) to give a c00.c_2 whose s0 result is a SheetInjectorO.
            this.injected = true;
            ((SheetInjectorO) ((c00.c_2) c00.e_2.a(this)).s0()).inject((DropPosition) c00.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContext();
        return this.baseContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(g_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseContext = this.baseContext;
        // The condition holds on the first attach, while baseContext is null, or when g_2.d of the
        // stored context is the same object as the new activity.
        c00.d_2.d(baseContext == null || g_2.d(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }
}
