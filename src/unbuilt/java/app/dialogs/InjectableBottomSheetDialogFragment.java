package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Injection base for InformationalBottomSheetFragment, supplying a component-aware context and
 * layout inflater.
 */
public abstract class InjectableBottomSheetDialogFragment extends BottomSheetDialogFragment implements c00.c_2 {

    public ContextWrapper componentContext;
    public boolean isHiltContext;
    public volatile a00.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object s0() {
        return f1().s0();
    }

    @Override
    public final a00.g_2 f1() {
        // Double-checked locking; the volatile field keeps a half-built manager from being seen.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    public final void initializeContext() {
        // Context wrapper is created once and reused for every later call.
        if (componentContext == null) {
            componentContext = a00.g_2.b(super.getContext(), this);
            isHiltContext = wz.a_2.a(super.getContext());
        }
    }

    public void injectFragment() {
        // Guard keeps injection to once, since both onAttach overloads may run.
        if (!injected) {
            injected = true;
            ((FragmentInjector) s0()).injectFragment((InformationalBottomSheetFragment) c00.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attachment there is no base context, so null is returned unless the context is a
        // Hilt one.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails if a retained fragment reattaches to a different activity, since the cached
        // wrapper would point at the old one.
        c00.d_2.d(contextWrapper == null || a00.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflater is cloned with the wrapped context so inflated views can be injected too.
        return inflater.cloneInContext(a00.g_2.c(inflater, this));
    }

}
