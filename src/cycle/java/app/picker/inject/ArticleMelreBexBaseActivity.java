package app.picker.inject;

import a00.a_2;
import a00.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import c00.c_2;
import c00.e_2;

import com.evrolor.image.ui.melrebex.BaseMelreBexActivity;
import com.evrolor.print.ui.article.ArticleMelreBexActivity;

/**
 * Activity base that injects its fields once, when a context first becomes available.
 */
public abstract class ArticleMelreBexBaseActivity extends BaseMelreBexActivity implements c_2 {

    public volatile a_2 componentCache;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public h_2 componentManager;

    public ArticleMelreBexBaseActivity() {
        // Registered in the constructor so inject() runs before onCreate uses any injected field.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Only runs when the application implements c00.b_2; otherwise componentManager stays null and
     * onDestroy skips it.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof c00.b_2){
            componentManager = f1().b();

            if (componentManager.b()) {
                componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final a_2 f1() {
        // Volatile field plus a second null check under the lock means at most one a_2 is ever
        // created per activity.
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    /**
     * The flag makes repeated context callbacks harmless; injection happens at most once per
     * instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ArticleMelreBexInjector) s0()).injectArticleMelreBex(((ArticleMelreBexActivity) e_2.a(this)));
        }
    }

    @Override
    public final Object s0(){
        return f1().s0();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called after super.onCreate so the default view-model creation extras are available.
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application check in injectIfNeeded failed, so the guard avoids a crash
        // here.
        if(componentManager != null){
            componentManager.a();
        }
    }

}
