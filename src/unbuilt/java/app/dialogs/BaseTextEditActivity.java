package app.dialogs;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.common.ui.TextEditActivity;

/**
 * Injection base for TextEditActivity; injection happens once the context becomes available,
 * before onCreate's body.
 */
public abstract class BaseTextEditActivity extends BaseActivity implements c00.c_2 {
    public a00.h_2 componentManager;

    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                BaseTextEditActivity.this.injectActivity();
            }
        });
    }

    public BaseTextEditActivity() {
        // Registered in the constructor so injection runs before any subclass code uses injected
        // fields.
        registerContextListener();
    }

    public volatile a00.a_2 component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object s0() {
        return f1().s0();
    }

    @Override
    public final a00.a_2 f1() {
        // Double-checked locking; component is volatile so a half-built object is never seen by
        // another thread.
        if (this.component == null) {
            synchronized(this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public a00.a_2 createComponent() {
        return new a00.a_2(this);
    }

    private void injectIfNeeded() {
        // View model components are only set up when the application implements c00.b_2.
        if (getApplication() instanceof c00.b_2) {
            a00.h_2 viewModelComponentBuilder = f1().b();
            this.componentManager = viewModelComponentBuilder;
            if (viewModelComponentBuilder.b()) {
                this.componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectActivity() {
        // Guard keeps injection to once even if the context listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) s0()).inject((TextEditActivity) c00.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        // Releases the view model component after the super call; skipped when it was never
        // created.
        super.onDestroy();
        a00.h_2 viewModelComponentBuilder = this.componentManager;
        if (viewModelComponentBuilder != null) {
            viewModelComponentBuilder.a();
        }
    }
}
