package ui.signupoptions;

import a00.a_2;
import a00.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import c00.b_2;
import c00.c_2;
import c00.e_2;

import com.evrolor.auth.ui.signupoptions.SignUpOptionsFullScreenActivity;

/**
 * Base for the sign-up options activity that lazily creates its component manager and injects
 * itself once.
 */
public abstract class HiltActivity extends BaseActivity implements c_2 {
	public h_2 componentHolder;
	public volatile a_2 componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	/**
	 * Double-checked locking with the volatile field, so only one manager is ever created.
	 */
	@Override
	public final a_2 f1() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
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

	/**
	 * The flag is set first, so repeated context callbacks do not inject twice.
	 */
	public void injectActivity() {
		if (!this.injected) {
			this.injected = true;
			((SignUpOptionsActivityComponent)this.s0()).injectSignUpOptionsActivity((SignUpOptionsFullScreenActivity)e_2.a(this));
		}

	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object s0() {
		return this.f1().s0();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initComponentHolder();
	}

	/**
	 * The holder is null when the application was not b_2 or the holder check failed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		h_2 holder = this.componentHolder;
		if (holder != null) {
			holder.a();
		}
	}

	/**
	 * Registers injection at construction time so that it happens before onCreate continues.
	 */
	public HiltActivity() {
		this.initInjection();
	}

	// Injects the activity as soon as a context is available.
	private void initInjection() {
		this.addOnContextAvailableListener(new g.b_2() {
			@Override
			public void a(Context context) {
				HiltActivity.this.injectActivity();
			}
		});
	}

	/**
	 * Holder setup happens only when the application implements b_2 and the holder's b() returns
	 * true.
	 */
	private void initComponentHolder() {
		if (this.getApplication() instanceof b_2 && (this.componentHolder = this.f1().b()).b()) {
			this.componentHolder.c(this.getDefaultViewModelCreationExtras());
		}
	}
}
