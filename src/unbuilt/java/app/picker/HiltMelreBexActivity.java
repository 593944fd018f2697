package app.picker;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import a00.a_2;
import a00.h_2;

import c00.b_2;
import c00.c_2;
import c00.e_2;

import com.evrolor.image.ui.melrebex.BaseMelreBexActivity;
import com.evrolor.image.ui.melrebex.GeneralMelreBexActivity;

/**
 * Base for the element picker activity; it injects once and manages the holder's lifecycle.
 */
public abstract class HiltMelreBexActivity extends BaseMelreBexActivity implements c_2 {
	public h_2 componentHolder;
	public volatile a_2 componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	/**
	 * Double-checked lazy creation; the volatile field makes the published manager visible to
	 * other threads.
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
	 * Guarded by the flag so that repeated context callbacks inject only once.
	 */
	public void injectActivity() {
		if (!this.injected) {
			this.injected = true;
			((GeneralPickerInjector)this.s0()).injectPickerActivity((GeneralMelreBexActivity)e_2.a(this));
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
	 * Releases the holder after super.onDestroy; the holder is null when onCreate never set it.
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
	 * The listener is registered in the constructor so that injection runs before onCreate uses
	 * any injected field.
	 */
	public HiltMelreBexActivity() {
		this.initInjection();
	}

	// Injects the activity as soon as a context is available.
	private void initInjection() {
		this.addOnContextAvailableListener(new g.b_2() {
			@Override
			public void a(Context context) {
				HiltMelreBexActivity.this.injectActivity();
			}
		});
	}

	/**
	 * Takes a holder only when the application implements b_2, and passes it the view-model
	 * creation extras only when its b() check passes.
	 */
	private void initComponentHolder() {
		if (this.getApplication() instanceof b_2 && (this.componentHolder = this.f1().b()).b()) {
			this.componentHolder.c(this.getDefaultViewModelCreationExtras());
		}
	}
}
