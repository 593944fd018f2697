package app.media.addentry;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.l1_2;

import app.about.BaseFragment;

import com.evrolor.talretor.ui.addentrytriplist.TripChooserFragment;

/**
 * Fragment base that wraps its context in a component context and injects the subclass once.
 */
public abstract class HiltAddEntryTripListFragment
        extends BaseFragment
        implements c00.c_2 {

    @Override
    public Context getContext() {
        // Returns null while the fragment is detached, unless the flag read from the host context
        // turns this off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    private void ensureComponentContext() {
        // The component context and the flag are built once, on first need, from the host context.
        if (componentContext == null) {
            componentContext = a00.g_2.b(super.getContext(), this);
            disableGetContextFix = wz.a_2.a(super.getContext());
        }
    }

    public ContextWrapper componentContext;

    public volatile a00.g_2 fragmentComponentManager;

    public final Object fragmentLock = new Object();

    public boolean injected = false;

    public boolean disableGetContextFix;

    @Override
    public final a00.g_2 f1() {
        if (fragmentComponentManager == null) {
            synchronized (fragmentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    public a00.g_2 createComponentManager() {
        return new a00.g_2(this);
    }

    public void injectFragment() {
        // Both onAttach overloads call this. The flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((AddEntryTripListFragmentInjector) s0()).injectFragment5((TripChooserFragment) c00.e_2.a(this));
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A retained fragment that is reattached to a different activity fails this check.
        c00.d_2.d(wrapper == null || a00.g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public l1_2.c_2 getDefaultViewModelProviderFactory() {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that inflated views see the component context.
        return inflater.cloneInContext(a00.g_2.c(inflater, this));
    }
}
