package usersearch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.l1_2;

import app.about.BaseFragment;
import com.evrolor.talretor.ui.usersearch.UserSearchFragment;

/**
 * Base for UserSearchFragment that wraps its context and injects once on attach.
 */
public abstract class HiltBaseFragment extends BaseFragment implements c00.c_2 {


    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public volatile a00.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is built once from the first attached context; later attaches reuse it.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = a00.g_2.b(super.getContext(), this);
            disableGetContext = wz.a_2.a(super.getContext());
        }
    }

    @Override
    public final a00.g_2 f1() {
        // Double-checked locking; volatile makes the unlocked read safe.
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

    public void inject() {
        // The flag is set before injecting, so the two onAttach overloads inject only once.
        if (!injected) {
            injected = true;
            ((FragmentInjector) s0()).injectFragment2((UserSearchFragment) c00.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless disableGetContext was set from the first context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public l1_2.c_2 getDefaultViewModelProviderFactory() {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapped context so inflated views see the fragment's
        // component.
        return layoutInflater.cloneInContext(a00.g_2.c(
                layoutInflater, this));
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment reattached to a different activity would keep a stale wrapper, so
        // this check rejects it.
        c00.d_2.d(
                contextWrapper == null
                        || a00.g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();

    }
}
