package app.addentry;

import a00.a_2;
import a00.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import c00.c_2;
import c00.e_2;

import com.evrolor.talretor.ui.addentry.AddEntryActivity;

/**
 * Base activity that builds its component manager lazily and injects itself once, when a context
 * first becomes available.
 */
public abstract class InjectableActivity  extends BaseActivity implements c_2 {
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public h_2 retainedHolder;

    public InjectableActivity() {
        // Registered in the constructor so that injection runs before onCreate uses any injected
        // field.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(
                new g.b_2() {
                    @Override
                    public void a(Context context) {
                        InjectableActivity.this.inject();
                    }
                }
        );
    }

    @Override
    public final a_2 f1() {

        // Double-checked locking. The field is volatile, so the unlocked read never sees a
        // half-built manager, and only one manager is ever created.
        if (this.componentManager == null) {
            Object localObject = this.componentLock;

            synchronized (localObject) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public void inject() {
        // The flag makes repeated context callbacks inject only once.
        if(!this.injected) { this.injected = true;
            AddEntryActivityInjector localAddEntryActivityInjector = (AddEntryActivityInjector) this.s0();
            AddEntryActivity addEntryActivity = (AddEntryActivity) e_2.a(this);
            localAddEntryActivityInjector.inject(addEntryActivity);
        }
    }

    @Override
    public final Object s0()
    {
        return this.f1().s0();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    private void initViewModelExtras()
    {
        // Retained state is set up only when the application implements c00.b_2, so retainedHolder
        // can stay null.
        if ((this.getApplication() instanceof c00.b_2))
        {
            this.retainedHolder = this.f1().b();
            if (this.retainedHolder.b())
            {
                this.retainedHolder.c(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        this.initViewModelExtras();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Null when the onCreate branch was skipped.
        if (this.retainedHolder != null) {
            this.retainedHolder.a();
        }
    }
}
