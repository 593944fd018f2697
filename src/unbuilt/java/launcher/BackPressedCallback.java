/*
 * Back callback whose press handler reads the function from onBackState at press time and invokes
 * it, instead of storing a fixed function.
 */
package launcher;

import app.lifecycle.OnBackPressedCallback;

import c1.State;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final State onBackState;

    public BackPressedCallback(boolean enabled, State onBackState) {
        super(enabled);
        this.onBackState = onBackState;
    }

    @Override
    public void handleOnBackPressed() {
        BackHandler.getCallbackCopy(onBackState).invoke();
    }
}
