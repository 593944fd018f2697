/*
 * Base fragment that connects DigitalArticlePreviewFragment to a Hilt fragment component. On
 * attach it wraps the host context once and then performs injection through
 * ArticleBottomSheetInjector. getContext and the layout inflater both return Hilt-aware wrappers,
 * so code and views that use them can reach the fragment component. The component manager is
 * created lazily under a lock and backs generatedComponent.
 */
package app.di.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltArticleFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when true,
     * getContext keeps returning the wrapper even after the host context is gone.
     */
    public boolean hasInjectorContext;
    /**
     * Volatile for the double-checked locking in componentManager.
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
        // The outer test skips the lock once the manager is built; the inner test keeps two racing
        // threads from creating two managers.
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
        // Both onAttach overloads call this, because androidx Fragment.onAttach(Context) also
        // calls onAttach(Activity) when hosted by an activity, so the flag stops the second call
        // from injecting again.
        if (!injected) {
            injected = true;
            ((ArticleBottomSheetInjector) generatedComponent()).injectBottomSheet(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null: with the fix enabled (hasInjectorContext
        // false) this returns null, as a plain fragment would; with it disabled, the old wrapper
        // is still returned.
        if (super.getContext() == null && !hasInjectorContext) {
            return null;
        }
        // Creates the wrapper lazily if getContext is called before onAttach has done so.
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models resolve from the fragment component, and others fall back to the
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper has to exist before injectOnce, since generatedComponent resolves through
        // the fragment's context.
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a fragment-bound wrapper so that views inflated in this
        // fragment see a context tied to its component.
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
        // contextWrapper is created only once, so reattaching to a different activity would keep
        // the old host; this check fails fast instead, for example when a retained fragment moves
        // to a recreated activity.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }
}
