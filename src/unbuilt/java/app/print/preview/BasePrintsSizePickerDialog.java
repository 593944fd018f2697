package app.print.preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog;

// Hilt base that wraps the fragment context and injects PrintsSizePickerBottomSheetDialog on attach.
public abstract class BasePrintsSizePickerDialog extends BottomSheetDialogFragment implements c00.c_2 {
    /**
     * Volatile for the double-checked creation in f1().
     */
    public volatile a00.g_2 componentCache;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to a single run even though both onAttach overloads call injectOnce().
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    /**
     * Computed together with contextWrapper. While the wrapper is unset it is false, so getContext
     * returns null before attach.
     */
    public boolean hasFallbackContext;

    /**
     * Builds the wrapper once from the current base context. Later calls keep the first wrapper
     * even if the base context changes.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = a00.g_2.b(super.getContext(), this);
            hasFallbackContext = wz.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked lazy creation under componentLock; one manager per fragment.
     */
    @Override
    public final a00.g_2 f1() {
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public a00.g_2 createComponentManager() {
        return new a00.g_2(this);
    }

    /**
     * Called from both onAttach overloads; the flag makes the second call do nothing. The flag is
     * set before injecting, so a failure is not retried.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((PrintsSizePickerInjector) s0()).injectSizePicker((PrintsSizePickerBottomSheetDialog) c00.e_2.a(this));
        }
    }

    /**
     * Returns null only when no base context exists and no fallback was recorded. In every other
     * case it returns the same wrapper, never the raw context.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * The inflater is cloned onto a wrapped context, so views inflated by this fragment see that
     * context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(a00.g_2.c(inflater, this));
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    /**
     * A second attach is rejected unless the existing wrapper's base is this same activity. The
     * first attach passes because the wrapper is still null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        c00.d_2.d(
                contextWrapper == null || a00.g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        injectOnce();
    }
}
