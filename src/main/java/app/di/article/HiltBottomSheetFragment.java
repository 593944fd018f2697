/*
 * Base bottom-sheet dialog fragment that connects CopyOrPreviewBottomSheetFragment to a Hilt
 * fragment component. On attach it wraps the host context once and then injects fields through
 * ArticleFragmentInjector. getContext and the layout inflater return Hilt-aware wrappers, so
 * dialog views can reach the component. The component manager is built lazily under a lock and
 * backs generatedComponent.
 */
package app.di.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Extends BottomSheetDialogFragment directly rather than BaseFragment, so it repeats the Hilt
 * wiring on that base type.
 */
public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Caches FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext still
     * returns the wrapper after the host context is cleared.
     */
    public boolean hasInjectorContext;
    /**
     * Volatile so the unlocked read in componentManager never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // Wraps the host context once so the fragment component can be resolved from it.
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasInjectorContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: only the first caller while the field is null enters the lock,
        // and the second null test prevents a duplicate manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Performs member injection at most once.
    public void injectOnce() {
        // Guards against the double call from the two onAttach overloads, since androidx invokes
        // onAttach(Activity) from onAttach(Context) when the host is an activity.
        if (!injected) {
            injected = true;
            ((ArticleFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once the fragment is detached, super.getContext() is null; unless the fix is disabled,
        // this returns null rather than a stale wrapper.
        if (super.getContext() == null && !hasInjectorContext) {
            return null;
        }
        // Builds the wrapper on demand if getContext is called before attach has run.
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes Hilt view models to the fragment component and leaves others to the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context wrapper must be set up before injecting, because generatedComponent resolves
        // the component through it.
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflates the dialog's views with a fragment-bound context so they can reach the fragment
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = contextWrapper;
        // Because the wrapper is created only once, reattaching to another activity would keep the
        // old host; this check fails fast instead.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }
}
