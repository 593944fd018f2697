package app.articleinfo.previews;

import a00.a_2;
import a00.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.print.postpurchase.UploadActivityBase;

import c00.b_2;
import c00.c_2;
import c00.e_2;

import com.evrolor.print.ui.article.info.ArticleInfoActivity;

public abstract class BaseArticleInfoActivity extends UploadActivityBase implements c_2 {

    public h_2 viewModelHandle;
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseArticleInfoActivity() {
        // Registered in the constructor so fields are injected as soon as a context exists, before
        // subclass onCreate code runs.
        registerInjectionListener();
    }

    private void injectViewModel() {
        // Skipped unless the application is a b_2; viewModelHandle then stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof b_2) {
            h_2 holder = f1().b();
            this.viewModelHandle = holder;
            if (holder.b()) {
                this.viewModelHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                BaseArticleInfoActivity.this.inject();
            }
        });
    }

    @Override
    public final a_2 f1() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    public void inject() {
        // The flag is set before injecting, so repeat listener calls do nothing and a failed
        // injection is not retried.
        if (!this.injected) {
            this.injected = true;
            ((ArticleInfoInjector) s0()).injectActivity((ArticleInfoActivity) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if injectViewModel skipped the holder or onCreate never ran.
        h_2 componentHolder = this.viewModelHandle;
        if (componentHolder != null) {
            componentHolder.a();
        }
    }
}
