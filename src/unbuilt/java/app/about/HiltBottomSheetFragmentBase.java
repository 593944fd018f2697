package app.about;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base Fragment class to inject members by Hilt.
 */
public abstract class HiltBottomSheetFragmentBase extends BottomSheetDialogFragment implements c00.c_2 {

    // ContextWrapper is only created when needed, so let's create it lazily.
    public ContextWrapper contextWrapper;
    /**
     * Set once, together with contextWrapper; getContext relies on it to decide whether a null
     * base context is acceptable.
     */
    public boolean injected;

    /**
     * Volatile so the double-checked lock in f1 never hands out a partly built manager.
     */
    public volatile a00.g_2 componentManager;
    public final Object lock = new Object();
    public boolean membersInjected = false;

    /**
     * Runs at most once per instance, because contextWrapper is only assigned while it is null.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = a00.g_2.b(super.getContext(), this);
            injected = wz.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking: only the first caller creates the manager, and later calls skip the
     * lock.
     */
    @Override
    public final a00.g_2 f1() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public a00.g_2 createComponentManager() {
        return new a00.g_2(this);
    }

    /**
     * The flag guards against injecting twice; this injects through FragmentListenerInjector into
     * an EntryOptionsSheet, so subclasses must be that type.
     */
    public void injectMembers() {
        if (!membersInjected) {
            membersInjected = true;
            ((FragmentListenerInjector) s0()).injectListener((EntryOptionsSheet) c00.e_2.a(this));
        }
    }

    @CheckResult
    @Override
    public Context getContext() {
        // Before attach, with no base context and no injection, returns null instead of building a
        // wrapper around null.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context makes inflated views see the same context
        // as getContext.
        return inflater.cloneInContext(a00.g_2.c(inflater, this));
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    @SuppressWarnings("deprecation")
    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Fails if the sheet is attached again to a different activity than the one its wrapper
        // was built on.
        c00.d_2.d(
                contextWrapper == null || a00.g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }
}
